/*
 * An empty ViewModel that holds no state or behaviour of its own.
 */
package app.doctorvisit;

import androidx.lifecycle.ViewModel;

public class VisitSummaryViewModel extends ViewModel {}
