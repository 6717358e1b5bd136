/*
 * Holds a name, a start/end date range and a status as bindable state. Each setter notifies only
 * when its field changes: the name through CommonUtils.isEqual, and the others by reference. copy
 * duplicates all four fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class RentalModel extends BaseObservable {
	private String name;
	private Calendar endDate;
	private Market status;
	private Calendar startDate;

	/**
	 * Returns null for null input; the start and end Calendars are shared with the original and no
	 * events fire.
	 */
	public static RentalModel copy(RentalModel o) {
		if (o == null) {
			return null;
		}
		RentalModel n = new RentalModel();
		n.name = o.name;
		n.startDate = o.startDate;
		n.endDate = o.endDate;
		n.status = o.status;
		return n;
	}

	public String getName() {
		return name;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	public Market getStatus() {
		return status;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setEndDate(Calendar endDate) {
		// End date fires id 31 and start date fires id 117.
		if (this.endDate != endDate) {
			this.endDate = endDate;
			notifyPropertyChanged(31);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setStartDate(Calendar startDate) {
		if (this.startDate != startDate) {
			this.startDate = startDate;
			notifyPropertyChanged(117);
		}
	}

}
