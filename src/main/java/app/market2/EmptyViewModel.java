/*
 * Declares a ViewModel with no state or behaviour of its own.
 */
package app.market2;

import androidx.lifecycle.ViewModel;

public class EmptyViewModel extends ViewModel {
}
