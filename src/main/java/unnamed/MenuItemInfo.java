package unnamed;

public class MenuItemInfo {
    public boolean enabled;
    public int iconRes;
    public String label;
    public boolean checked;
    public int sortOrder;
    public int titleRes;

    /**
     * The checked flag starts false and is set only by direct field writes.
     */
    public MenuItemInfo(boolean enabled, int iconRes, int titleRes, int index, int sortOrder, String label) {
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.sortOrder = sortOrder;
        this.label = label;
    }
}
