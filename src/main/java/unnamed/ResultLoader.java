/*
 * A cancelable loader producing one value, plus a factory building loaders from typed input.
 */
package unnamed;

import java.io.IOException;

public interface ResultLoader<T> {
    interface LoaderFactory<T> {
        ResultLoader<T> create(T input);
        Class<T> getType();
    }

    T load() throws IOException;
    void cancel();
}
