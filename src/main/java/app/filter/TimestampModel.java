/*
 * Holds a single timestamp Calendar and fires notifyPropertyChanged(10) only when setTimestamp
 * receives a different reference.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

public class TimestampModel extends BaseObservable {
	private Calendar timestamp;

	public Calendar getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Calendar timestamp) {
		if (this.timestamp != timestamp) {
			this.timestamp = timestamp;
			notifyPropertyChanged(10);
		}
	}

}
