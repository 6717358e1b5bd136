/*
 * Holds no state; each dialog obtains one scoped to itself.
 */
package ui.selection;

import androidx.lifecycle.ViewModel;

public class MultiSelectViewModel extends ViewModel {

    public MultiSelectViewModel() {
    }
}
