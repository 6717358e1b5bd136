/*
 * Holds a name, due and created dates, a status and notes as bindable state. Each setter fires its
 * own id through notifyPropertyChanged only after detecting a change. copy duplicates all five
 * fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class InvoiceModel extends BaseObservable {
	private String name;
	private Calendar dueDate;
	private Market status;
	private Calendar createdDate;
	private String notes;

	/**
	 * Returns null for null input. Assignment is direct, so the Calendars and status object are
	 * shared with the original, and the new instance starts with no listeners.
	 */
	public static InvoiceModel copy(InvoiceModel o) {
		if (o == null) {
			return null;
		}
		InvoiceModel n = new InvoiceModel();
		n.name = o.name;
		n.status = o.status;
		n.createdDate = o.createdDate;
		n.dueDate = o.dueDate;
		n.notes = o.notes;
		return n;
	}

	public String getName() {
		return name;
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

	public String getNotes() {
		return notes;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setDueDate(Calendar dueDate) {
		// A different Calendar object with an identical time still notifies.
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

	public void setNotes(String notes) {
		// Notes, like name, go through CommonUtils.isEqual; the date and status setters compare
		// by reference.
		if (!CommonUtils.isEqual(this.notes, notes)) {
			this.notes = notes;
			// Unlike ChargeModel, which fires id 4 for notes, this class fires id 118.
			notifyPropertyChanged(118);
		}
	}

}
