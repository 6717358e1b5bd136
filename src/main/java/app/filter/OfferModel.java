/*
 * Holds created and from dates, a status and a coupon as bindable state. The date and status
 * setters notify only when a new reference arrives, and copy carries over all four fields,
 * including the coupon.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import app.entity.Doctor;
import model.Market;

import java.util.Calendar;

public class OfferModel extends BaseObservable {
	private Calendar createdDate;
	private Calendar fromDate;
	private Market status;
	private Doctor coupon;

	/**
	 * Returns null for null input; the copy holds the same coupon, status and Calendar references
	 * as the original.
	 */
	public static OfferModel copy(OfferModel o) {
		if (o == null) {
			return null;
		}
		OfferModel n = new OfferModel();
		n.createdDate = o.createdDate;
		n.fromDate = o.fromDate;
		n.status = o.status;
		n.coupon = o.coupon;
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
		// Identity comparison means an equal but distinct Calendar still triggers a notification.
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
