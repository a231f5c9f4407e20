/*
 * Reports an array type's element size, length and tag, and creates arrays.
 */
package unnamed;

public interface ArrayTypeAdapter<T> {
    int getElementSize();

    int getLength(T array);

    String getTag();

    T newArray(int length);
}
