/*
 * Holds a name, date and status as bindable state for data binding. Each setter stores a value and
 * calls notifyPropertyChanged only when it differs from the stored one, so listeners see real
 * changes. copy builds a second instance from an existing one.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class AppointmentModel extends BaseObservable {
	private String name;
	private Calendar date;
	private Market status;

	/**
	 * Returns null for null input. Fields are assigned directly, so the copy shares the same
	 * Calendar and status objects and fires no change events.
	 */
	public static AppointmentModel copy(AppointmentModel o) {
		if (o == null) {
			return null;
		}
		AppointmentModel n = new AppointmentModel();
		n.name = o.name;
		n.date = o.date;
		n.status = o.status;
		return n;
	}

	public String getName() {
		return name;
	}

	public Calendar getDate() {
		return date;
	}

	public Market getStatus() {
		return status;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setDate(Calendar date) {
		if (this.date != date) {
			this.date = date;
			notifyPropertyChanged(10);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

}
