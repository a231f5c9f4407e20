/*
 * Forwards a click to the owning controller's listener with the stored tab position; the listener
 * is read on each click, so nothing happens while it is null.
 */
package unnamed;

import android.view.View;

/**
 * Performs the tab selection request when the view is clicked.
 */
public class TabClickListener extends ClickListener {

  public final TabsController owner;
  public final int position;

  @Override
  public void onClick(View view) {
    TabsController controller = owner;
    TabsController.Listener listener = controller.listener;
    if (listener != null) {
      listener.onTabSelected(position);
    }
  }

  public TabClickListener(TabsController owner, int position) {
    this.owner = owner;
    this.position = position;
  }
}
