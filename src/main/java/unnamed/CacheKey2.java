/*
 * Pairs a string key with an int index as a value key; equality and hashing use both, so keys
 * match only when key and index are equal.
 */
package unnamed;

public class CacheKey2 {
  public final String key;
  public final int index;

  public CacheKey2(String key, int index) {
    this.key = key;
    this.index = index;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || CacheKey2.class != o.getClass()) return false;
    CacheKey2 that = (CacheKey2) o;
    return index == that.index && key.equals(that.key);
  }

  @Override public int hashCode() {
    int result = key.hashCode();
    result = 31 * result + index;
    return result;
  }
}
