/*
 * Holds a name, check-in date, status and birth date as bindable state. Setters notify only when
 * the stored value changes: names use CommonUtils.isEqual and the rest use reference identity.
 * copy mirrors all four fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class GuestModel extends BaseObservable {
	private String name;
	private Calendar checkInDate;
	private Market status;
	private Calendar birthDate;

	/**
	 * Returns null for null input; both Calendars are shared with the original, and no
	 * notifications fire.
	 */
	public static GuestModel copy(GuestModel o) {
		if (o == null) {
			return null;
		}
		GuestModel n = new GuestModel();
		n.name = o.name;
		n.birthDate = o.birthDate;
		n.checkInDate = o.checkInDate;
		n.status = o.status;
		return n;
	}

	public String getName() {
		return name;
	}

	public Calendar getCheckInDate() {
		return checkInDate;
	}

	public Market getStatus() {
		return status;
	}

	public Calendar getBirthDate() {
		return birthDate;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setCheckInDate(Calendar checkInDate) {
		// Check-in fires id 31 and birth date id 117; the same ids are used for other date fields
		// in the sibling models.
		if (this.checkInDate != checkInDate) {
			this.checkInDate = checkInDate;
			notifyPropertyChanged(31);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setBirthDate(Calendar birthDate) {
		if (this.birthDate != birthDate) {
			this.birthDate = birthDate;
			notifyPropertyChanged(117);
		}
	}

}
