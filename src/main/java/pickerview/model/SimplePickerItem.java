/*
 * Mutable PickerItem that holds the three strings as public fields, which its getters return.
 */
package pickerview.model;

public class SimplePickerItem implements PickerItem {
    public String label;
    public String key;
    public String extra;

    /**
     * Arguments come key first, then label, unlike the field order.
     */
    public SimplePickerItem(String key,String label,String extra) {
        this.key = key;
        this.label = label;
        this.extra = extra;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public String getExtra(){
        return extra;
    }
}
