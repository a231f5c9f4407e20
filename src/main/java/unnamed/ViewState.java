/*
 * Plain mutable record of a view's size, margins, padding, offsets, flags, gravity and state, with
 * no behavior.
 */
package unnamed;

public class ViewState {
    public int height;
    public int marginEnd;
    public int marginStart;
    public int[] offsets;
    public int paddingBottom;
    public int paddingTop;
    public int width;
    public boolean visible;
    public boolean enabled;
    public int gravity;
    public int state;
}
