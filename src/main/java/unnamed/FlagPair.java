/*
 * Holds two flag ints; combinedFlags ORs them, e.g. 1|4 is 5.
 */
package unnamed;

public class FlagPair {
    public int extraFlags;
    public int flags;

    public int combinedFlags() {
        return this.flags | this.extraFlags;
    }
}
