/*
 * Callback receiving batches of string entries removed from, or added to, a list.
 */
package unnamed;

import java.util.List;

public interface ListChangeListener {
    void onRemoved(List<String> list);

    void onAdded(List<String> list);
}
