package unnamed;

public class ItemGroup {
    public final int index;
    public final ItemEntry[] items;
    @Deprecated
    public ItemGroup(int index, ItemEntry[] items) {
        this.index = index;
        this.items = items;
    }
}
