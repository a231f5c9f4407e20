/*
 * Maps taps in a three-entry sort menu to sort codes on the presenter: position 0 gives code 1,
 * position 1 gives 3 and position 2 gives 2. Other positions and deletions are ignored.
 */
package unnamed;

public class DialogCallbackAdapter implements ConfigAdapter.ItemActionListener {
    public final ArchiveBrowserPresenter presenter;

    public DialogCallbackAdapter(ArchiveBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClicked(String s, int position) {
        switch (position) {
            case 0:
                ArchiveBrowserPresenter.applySortOrder(presenter, 1);
                break;
            case 1:
                ArchiveBrowserPresenter.applySortOrder(presenter, 3);
                break;
            case 2:
                ArchiveBrowserPresenter.applySortOrder(presenter, 2);
                break;
        }
    }

    @Override
    public void onItemDeleted(String s, int position) {

    }
}
