/*
 * Reports a chosen position and asks whether a position is selectable.
 */
package pickerview.model;

/**
 * PickerView 条目选择相关回调
 */
public interface PickerCallback {


    void onItemSelected(int position);

    boolean isItemEnabled(int position);
}
