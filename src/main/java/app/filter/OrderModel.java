/*
 * Holds a name, date, status and price as bindable state. Each setter updates its field and
 * notifies only when the value changed: names through CommonUtils.isEqual, and the others by
 * reference. copy duplicates all four.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import model.MarketAmount;
import app.util.CommonUtils;

import java.util.Calendar;

public class OrderModel extends BaseObservable {
	private String name;
	private Calendar date;
	private Market status;
	private MarketAmount price;

	/**
	 * Returns null for null input; the date and price objects are shared rather than duplicated.
	 */
	public static OrderModel copy(OrderModel o) {
		if (o == null) {
			return null;
		}
		OrderModel n = new OrderModel();
		n.name = o.name;
		n.date = o.date;
		n.status = o.status;
		n.price = o.price;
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

	public MarketAmount getPrice() {
		return price;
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

	public void setPrice(MarketAmount price) {
		// Two MarketAmount instances describing the same amount still differ here and trigger a
		// notification.
		if (this.price != price) {
			this.price = price;
			notifyPropertyChanged(130);
		}
	}

}
