/*
 * Key that pairs an object compared by identity with a ReferenceHolder compared by equals. It also
 * carries a volatile valid flag that starts true and can be read across threads.
 */
package unnamed;

public final class TagKey {

    public final Object key;
    public final ReferenceHolder ref;
    public volatile boolean valid;

    public TagKey(Object key, ReferenceHolder tag) {
        this.key = key;
        this.ref = tag;
        this.valid = true;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof TagKey) {
            TagKey other = (TagKey) o;
            return key == other.key && ref.equals(other.ref);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Needs a non-null key and a non-null ref.reference; identical keys and equal holders must
        // hash alike for this to match equals.
        return key.hashCode() + ref.reference.hashCode();
    }
}
