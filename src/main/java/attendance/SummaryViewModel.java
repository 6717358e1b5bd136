/*
 * A ViewModel with no fields or methods of its own.
 */
package attendance;

import androidx.lifecycle.ViewModel;

public class SummaryViewModel extends ViewModel {
}
