/*
 * Immutable pair of strings, both fixed when the object is constructed.
 */
package unnamed;

public class StringPair {
    public final String first;
    public final String second;
    public StringPair(String f, String s){ first=f; second=s; }
}
