package unnamed;

/**
 * Posted on EventBus when files change: a rename carries the old and the new path, any other
 * change only a type (2 = reload the lists, others = redraw the selection).
 */
public class FileUpdateEvent {
    public int type;
    public String oldPath;
    public String newPath;

    public FileUpdateEvent(int type) {
        this.type = type;
    }

    public FileUpdateEvent(String oldPath, String newPath) {
        this.oldPath = oldPath;
        this.newPath = newPath;
    }
}
