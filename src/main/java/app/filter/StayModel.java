/*
 * Holds a name, check-in and check-out dates and a payment as bindable, serializable state.
 * Setters notify only on change: names through CommonUtils.isEqual and the other fields by
 * reference. copy duplicates all four fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Payment;
import app.util.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;

public class StayModel extends BaseObservable implements Serializable {
	private String name;
	private Calendar checkInDate;
	private Calendar checkOutDate;
	private Payment payment;

	/**
	 * Returns null for null input. Direct assignment means the Calendars and Payment are shared,
	 * so the original sees changes made to them through the copy.
	 */
	public static StayModel copy(StayModel o) {
		if (o == null) {
			return null;
		}
		StayModel n = new StayModel();
		n.name = o.name;
		n.checkInDate = o.checkInDate;
		n.checkOutDate = o.checkOutDate;
		n.payment = o.payment;
		return n;
	}

	public String getName() {
		return name;
	}

	public Calendar getCheckOutDate() {
		return checkOutDate;
	}

	public Calendar getCheckInDate() {
		return checkInDate;
	}

	public Payment getPayment() {
		return payment;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setCheckOutDate(Calendar checkOutDate) {
		// Check-out fires id 31 and check-in fires id 117.
		if (this.checkOutDate != checkOutDate) {
			this.checkOutDate = checkOutDate;
			notifyPropertyChanged(31);
		}
	}

	public void setCheckInDate(Calendar checkInDate) {
		if (this.checkInDate != checkInDate) {
			this.checkInDate = checkInDate;
			notifyPropertyChanged(117);
		}
	}

	public void setPayment(Payment payment) {
		// Payment is compared by reference; an equal but separate Payment still notifies with id
		// 123.
		if (this.payment != payment) {
			this.payment = payment;
			notifyPropertyChanged(123);
		}
	}

}
