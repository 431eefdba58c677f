package app.event;

/**
 * The library entered (true) or left (false) edit mode.
 */
public class LibraryEditEvent {
    public boolean editing;

    public LibraryEditEvent() {
    }

    public LibraryEditEvent(boolean editing) {
        this.editing = editing;
    }
}
