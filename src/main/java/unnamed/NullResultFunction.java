package unnamed;

/**
 * Shared stateless instance. It always returns null.
 */
public final class NullResultFunction implements Function2 {
    public static final NullResultFunction instance = new NullResultFunction();

    private NullResultFunction() {
    }

    @Override
    public final Object apply(Object o) {
        // Any argument that is not a ResultItem throws ClassCastException.
        ResultItem resultItem = (ResultItem) o;
        return null;
    }
}
