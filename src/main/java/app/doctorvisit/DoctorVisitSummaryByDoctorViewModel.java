/*
 * Empty view model scoped to the by-doctor summary fragment.
 */
package app.doctorvisit;

import androidx.lifecycle.ViewModel;

public class DoctorVisitSummaryByDoctorViewModel extends ViewModel {}
