/*
 * A picker entry read through three string accessors: label, key and extra.
 */
package pickerview.model;

public interface PickerItem {
    String getLabel();

    String getKey();

    String getExtra();
}
