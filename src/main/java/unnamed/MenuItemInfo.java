package unnamed;

public class MenuItemInfo {
    public boolean enabled;
    public int iconRes;
    public String label;
    public boolean selected;
    public int sortOrder;
    public int titleRes;

    /**
     * The selected flag starts false and is set only by direct field writes.
     */
    public MenuItemInfo(boolean enabled, int iconRes, int index, int sortOrder, int titleRes, String label) {
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.sortOrder = sortOrder;
        this.label = label;
    }
}
