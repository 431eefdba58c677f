package app.util;

/**
 * Posted (sticky) by BookCacheManager when a chapter of a book has been downloaded into the cache.
 * type names who asked for it: "book_read", "book_batch_download" or "book_detail".
 */
public class BookDownloadEvent {
    public String bookId;
    public int chapter;
    public String type;

    public BookDownloadEvent(String bookId, int chapter, String type) {
        this.bookId = bookId;
        this.chapter = chapter;
        this.type = type;
    }
}
