/*
 * Holds created and due dates, a status and free-text notes as bindable state. Each setter
 * notifies listeners only when its value changes: notes are compared through CommonUtils.isEqual,
 * and the other fields by reference. copy duplicates all four fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class ChargeModel extends BaseObservable {
	private Calendar createdDate;
	private Calendar dueDate;
	private Market status;
	private String notes;

	/**
	 * Returns null for null input. The new instance points at the same Calendar and Market
	 * objects, so mutating a date on one is visible through the other.
	 */
	public static ChargeModel copy(ChargeModel o) {
		if (o == null) {
			return null;
		}
		ChargeModel n = new ChargeModel();
		n.createdDate = o.createdDate;
		n.dueDate = o.dueDate;
		n.status = o.status;
		n.notes = o.notes;
		return n;
	}

	public String getNotes() {
		return notes;
	}

	public Calendar getDueDate() {
		return dueDate;
	}

	public Market getStatus() {
		return status;
	}

	public Calendar getCreatedDate() {
		return createdDate;
	}

	public void setNotes(String notes) {
		if (!CommonUtils.isEqual(this.notes, notes)) {
			this.notes = notes;
			// Notes fire id 4, the same id the other models here fire for name, title and label
			// changes.
			notifyPropertyChanged(4);
		}
	}

	public void setDueDate(Calendar dueDate) {
		if (this.dueDate != dueDate) {
			this.dueDate = dueDate;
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
