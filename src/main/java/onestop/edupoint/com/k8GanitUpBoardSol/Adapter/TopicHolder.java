package onestop.edupoint.com.k8GanitUpBoardSol.Adapter;

/**
 * One chapter row: its title, the book line under it, and the chapter number that picks its PDF.
 */
public class TopicHolder {
    private final String title;
    private final String book;
    private final String cNUM;

    public TopicHolder(String title, String book, String cNUM) {
        this.title = title;
        this.book = book;
        this.cNUM = cNUM;
    }

    public String getTitle() {
        return title;
    }

    public String getBook() {
        return book;
    }

    public String getcNUM() {
        return cNUM;
    }
}
