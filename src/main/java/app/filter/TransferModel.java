/*
 * Holds a name, status, departure and arrival dates, a price and a vehicle as bindable state. Each
 * setter fires its own id through notifyPropertyChanged, and only after a comparison finds a
 * change. Names are compared through CommonUtils.isEqual and every other field by reference. copy
 * duplicates all six fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import common.ProductOption;
import model.Market;
import model.MarketAmount;
import app.util.CommonUtils;

import java.util.Calendar;

public class TransferModel extends BaseObservable {
	private String name;
	private Market status;
	private Calendar departureDate;
	private Calendar arrivalDate;
	private MarketAmount price;
	private ProductOption vehicle;

	/**
	 * Returns null for null input. Every field is assigned directly, so dates, price and vehicle
	 * objects are shared with the original, and the new instance fires no events.
	 */
	public static TransferModel copy(TransferModel o) {
		if (o == null) {
			return null;
		}
		TransferModel n = new TransferModel();
		n.name = o.name;
		n.departureDate = o.departureDate;
		n.arrivalDate = o.arrivalDate;
		n.status = o.status;
		n.price = o.price;
		n.vehicle = o.vehicle;
		return n;
	}

	public String getName() {
		return name;
	}

	public Calendar getArrivalDate() {
		return arrivalDate;
	}

	public Market getStatus() {
		return status;
	}

	public Calendar getDepartureDate() {
		return departureDate;
	}

	public MarketAmount getPrice() {
		return price;
	}

	public ProductOption getVehicle() {
		return vehicle;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setArrivalDate(Calendar arrivalDate) {
		// Arrival fires id 31 and departure fires id 117. A new Calendar with the same time still
		// notifies.
		if (this.arrivalDate != arrivalDate) {
			this.arrivalDate = arrivalDate;
			notifyPropertyChanged(31);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setDepartureDate(Calendar departureDate) {
		if (this.departureDate != departureDate) {
			this.departureDate = departureDate;
			notifyPropertyChanged(117);
		}
	}

	public void setPrice(MarketAmount price) {
		if (this.price != price) {
			this.price = price;
			notifyPropertyChanged(130);
		}
	}

	public void setVehicle(ProductOption vehicle) {
		// Vehicle is compared by reference; id 136 is fired only by this setter in these models.
		if (this.vehicle != vehicle) {
			this.vehicle = vehicle;
			notifyPropertyChanged(136);
		}
	}

}
