package onestop.edupoint.com.k8GanitUpBoardSol.Adapter;

import android.content.Context;

/**
 * The divider between chapter rows: the recyclerview library's decoration.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
