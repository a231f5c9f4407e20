package unnamed;

import java.util.List;

import rar.supper.core.ListItem;

/**
 * Finds the archives that the archive-list screen shows.
 */
public interface ExtractPresenter {
    List<ListItem> loadItems();
}
