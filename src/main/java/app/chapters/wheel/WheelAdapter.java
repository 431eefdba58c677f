/*
 * Read-only source of wheel entries: an item by index and the total count.
 */
package app.chapters.wheel;

public interface WheelAdapter {
        Object getItem(int index);

        int getItemsCount();
    }
