package nestscroll;

/**
 * A layout manager whose scrolling can be switched off, so that an enclosing list scrolls instead.
 */
public interface ScrollToggle {
    void setScrollEnabled(boolean scrollEnabled);
}
