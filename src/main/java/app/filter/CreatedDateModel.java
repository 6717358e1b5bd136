/*
 * Holds one createdDate Calendar and fires notifyPropertyChanged(10) only when setCreatedDate
 * receives a different reference.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import java.util.Calendar;

public class CreatedDateModel extends BaseObservable {
	private Calendar createdDate;

	public Calendar getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Calendar createdDate) {
		if (this.createdDate != createdDate) {
			this.createdDate = createdDate;
			notifyPropertyChanged(10);
		}
	}

}
