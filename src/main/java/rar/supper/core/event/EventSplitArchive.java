/*
 * Immutable holder of one path string, set once in the constructor.
 */
package rar.supper.core.event;

public class EventSplitArchive {
    public final String path;


    public EventSplitArchive(String path) {
        this.path = path;
    }
}
