/*
 * Holds a label and a start/end date range as bindable state that can also be serialized. Setters
 * notify only on change, and copy duplicates all three fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import app.util.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;

public class PeriodModel extends BaseObservable implements Serializable {
	private String label;
	private Calendar endDate;
	private Calendar startDate;

	/**
	 * Returns null for null input. Both Calendars are shared, so moving a date on the copy moves
	 * it on the original too.
	 */
	public static PeriodModel copy(PeriodModel o) {
		if (o == null) {
			return null;
		}
		PeriodModel n = new PeriodModel();
		n.label = o.label;
		n.startDate = o.startDate;
		n.endDate = o.endDate;
		return n;
	}

	public String getLabel() {
		return label;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	public void setLabel(String label) {
		if (!CommonUtils.isEqual(this.label, label)) {
			this.label = label;
			notifyPropertyChanged(4);
		}
	}

	public void setEndDate(Calendar endDate) {
		// End date fires id 31 and start date id 117, the reverse of the pairing seen in
		// BookingModel.
		if (this.endDate != endDate) {
			this.endDate = endDate;
			notifyPropertyChanged(31);
		}
	}

	public void setStartDate(Calendar startDate) {
		if (this.startDate != startDate) {
			this.startDate = startDate;
			notifyPropertyChanged(117);
		}
	}

}
