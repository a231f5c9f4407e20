/*
 * Runs a fade-out, then a bounds change, then a fade-in, one after another, as one transition.
 */
package unnamed;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

public class PagerTabs extends TransitionSet {
  public PagerTabs() {
    setOrdering(1);
    addTransition(new Fade(2));
    addTransition(new ChangeBounds());
    addTransition(new Fade(1));
  }
}
