/*
 * Binds a list of TopicHolder entries to rows inflated from topic_list_row. Each bound row shows
 * an entry's title and book text, and the row count always equals the list size.
 */
package onestop.edupoint.com.k8GanitUpBoardSol.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import onestop.edupoint.com.k8GanitUpBoardSol.R;

/**
 * Shows each chapter's title and book line in a row.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.MyViewHolder> {
    /**
     * The caller's list is kept by reference, so changes to it show only after the matching notify
     * call on this adapter.
     */
    private final List<TopicHolder> topicList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView book;

        MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            book = view.findViewById(R.id.book);
        }
    }

    public TopicAdapter(List<TopicHolder> topicList) {
        this.topicList = topicList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, and attachToRoot stays false because RecyclerView
        // attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TopicHolder topic = topicList.get(position);
        holder.title.setText(topic.getTitle());
        holder.book.setText(topic.getBook());
    }

    @Override
    public int getItemCount() {
        return topicList.size();
    }
}
