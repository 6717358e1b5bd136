/*
 * Holds a name and a date as bindable state. Setters notify only on change, and copy duplicates
 * both fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import app.util.CommonUtils;

import java.util.Calendar;

public class EventModel extends BaseObservable {
	private String name;
	private Calendar date;

	/**
	 * Returns null for null input; the copy shares the original's Calendar object.
	 */
	public static EventModel copy(EventModel o) {
		if (o == null) {
			return null;
		}
		EventModel n = new EventModel();
		n.name = o.name;
		n.date = o.date;
		return n;
	}

	public String getName() {
		return name;
	}

	public Calendar getDate() {
		return date;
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

}
