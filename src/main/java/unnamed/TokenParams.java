/*
 * Mutable holder for a single text value.
 */
package unnamed;

public final class TokenParams {
    public String text;
}
