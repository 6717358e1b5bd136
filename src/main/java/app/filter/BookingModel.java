/*
 * Holds a title, start and end dates, status and price as bindable state. Each setter fires
 * notifyPropertyChanged with its own id, and only after a comparison shows the value changed.
 * Titles use CommonUtils.isEqual and every other field uses reference identity.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import model.MarketAmount;
import app.util.CommonUtils;

import java.util.Calendar;

public class BookingModel extends BaseObservable {
	private String title;
	private Calendar startDate;
	private Calendar endDate;
	private Market status;
	private MarketAmount price;

	public String getTitle() {
		return title;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	public Market getStatus() {
		return status;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	public MarketAmount getPrice() {
		return price;
	}

	public void setTitle(String title) {
		// Title goes through CommonUtils.isEqual; the other fields compare by reference.
		if (!CommonUtils.isEqual(this.title, title)) {
			this.title = title;
			notifyPropertyChanged(4);
		}
	}

	public void setStartDate(Calendar startDate) {
		// A distinct Calendar holding the same time still counts as a change and notifies. A
		// stored Calendar that is mutated in place and passed back again does not notify.
		if (this.startDate != startDate) {
			this.startDate = startDate;
			notifyPropertyChanged(31);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setEndDate(Calendar endDate) {
		if (this.endDate != endDate) {
			this.endDate = endDate;
			notifyPropertyChanged(117);
		}
	}

	public void setPrice(MarketAmount price) {
		// Price is compared by reference too, so two separate MarketAmount objects always count as
		// different here.
		if (this.price != price) {
			this.price = price;
			notifyPropertyChanged(130);
		}
	}

}
