/*
 * Declares a ViewModel that holds no state and adds no members.
 */
package app.prescription;

import androidx.lifecycle.ViewModel;

public class ProductSummaryViewModel extends ViewModel {
}
