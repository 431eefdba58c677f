package app.event;

/**
 * A book went onto (true) or off (false) the bookshelf.
 */
public class BookStatusEvent {
    public int bookId;
    public boolean onBookshelf;

    public BookStatusEvent() {
    }

    public BookStatusEvent(int bookId, boolean onBookshelf) {
        this.bookId = bookId;
        this.onBookshelf = onBookshelf;
    }
}
