/*
 * Holds created and from dates plus a status as bindable state. Each setter notifies only when
 * handed a different reference, and copy duplicates all three fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;

import java.util.Calendar;

public class ScheduleModel extends BaseObservable {
	private Calendar createdDate;
	private Calendar fromDate;
	private Market status;

	/**
	 * Returns null for null input; the copy shares both Calendars and the status object.
	 */
	public static ScheduleModel copy(ScheduleModel o) {
		if (o == null) {
			return null;
		}
		ScheduleModel n = new ScheduleModel();
		n.createdDate = o.createdDate;
		n.fromDate = o.fromDate;
		n.status = o.status;
		return n;
	}

	public Calendar getFromDate() {
		return fromDate;
	}

	public Market getStatus() {
		return status;
	}

	public Calendar getCreatedDate() {
		return createdDate;
	}

	public void setFromDate(Calendar fromDate) {
		// Mutating the stored Calendar in place and setting it again fires no notification.
		if (this.fromDate != fromDate) {
			this.fromDate = fromDate;
			notifyPropertyChanged(31);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setCreatedDate(Calendar createdDate) {
		if (this.createdDate != createdDate) {
			this.createdDate = createdDate;
			notifyPropertyChanged(117);
		}
	}

}
