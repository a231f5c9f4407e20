package unnamed;

public class PagerTabs extends TabsAdapter {
  /**
   * Positions follow addTab order, so the default index refers to that order.
   */
  public PagerTabs() {
    setDefaultTab(1);
    addTab(new FavoritesTab(2));
    addTab(new DefaultTab());
    addTab(new FavoritesTab(1));
  }
}
