package pickerview.model;

public class SimplePickerItem implements PickerItem {
    public String label;
    public String key;
    public String bel;

    /**
     * Arguments come as key, label, extra, unlike the field order. Swapping the first two still
     * compiles.
     */
    public SimplePickerItem(String key,String label,String bel) {
        this.key = key;
        this.label = label;
        this.bel = bel;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the bel field.
     */
    public String getExtra(){
        return bel;
    }
}
