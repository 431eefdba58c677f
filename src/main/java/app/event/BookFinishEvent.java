package app.event;

/**
 * The reader reached the end of a book.
 */
public class BookFinishEvent {
    public int bookId;
    public boolean onBookshelf;

    public BookFinishEvent() {
    }

    public BookFinishEvent(int bookId, boolean onBookshelf) {
        this.bookId = bookId;
        this.onBookshelf = onBookshelf;
    }
}
