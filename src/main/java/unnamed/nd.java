package unnamed;

/**
 * Generic base whose subclasses receive one statement and one value of type T per call.
 */
public abstract class nd<T> extends xd {
    public abstract void ooooooo(me_2 statement, T value);

    public nd(td database) {
        super(database);
    }
}
