/*
 * Holds created and from dates plus a status as bindable state. Setters notify only when given a
 * different reference, and copy duplicates all three fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;

import java.util.Calendar;

public class TripModel extends BaseObservable {
	private Calendar createdDate;
	private Calendar fromDate;
	private Market status;

	/**
	 * Returns null for null input; the copy shares the original's Calendars and status.
	 */
	public static TripModel copy(TripModel o) {
		if (o == null) {
			return null;
		}
		TripModel n = new TripModel();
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
		// An equal but distinct Calendar still notifies; editing the stored one in place does not.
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
