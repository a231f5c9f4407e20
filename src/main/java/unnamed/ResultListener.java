/*
 * Callback receiving either a string value or any number of WorkSpec items.
 */
package unnamed;

public interface ResultListener {

    void notifyString(String value);

    void notifyItems(WorkSpec... workSpecs);
}
