/*
 * Holds one string fixed at construction; null is not rejected.
 */
package unnamed;

public class Wrapper {
    public final String value;

    public Wrapper(final String value) {
        this.value = value;
    }

}
