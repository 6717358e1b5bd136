package app.stock2;

import androidx.lifecycle.ViewModel;

/**
 * View model of {@link ProductQuantityDialogFragment}; the dialog keeps its selection itself.
 */
public class QuantityViewModel extends ViewModel {
}
