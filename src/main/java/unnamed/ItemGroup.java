/*
 * Pairs an int index with a FontInfo array; both are fixed at construction, and the array is kept
 * by reference.
 */
package unnamed;

import androidx.core.provider.FontsContractCompat;

public class ItemGroup {
    public final int index;
    public final FontsContractCompat.FontInfo[] items;
    @Deprecated
    public ItemGroup(int index, FontsContractCompat.FontInfo[] items) {
        this.index = index;
        this.items = items;
    }
}
