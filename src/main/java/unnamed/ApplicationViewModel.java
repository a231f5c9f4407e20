/*
 * Empty ViewModel with no state and only a no-argument constructor.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public class ApplicationViewModel extends ViewModel {

    public ApplicationViewModel() {
    }
}
