/*
 * Holds a price and a status as bindable state. Both setters notify only for a new reference, and
 * copy duplicates both fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import model.MarketAmount;

public class PriceStatusModel extends BaseObservable {
	private MarketAmount price;
	private Market status;

	/**
	 * Returns null for null input; price and status objects are shared with the original.
	 */
	public static PriceStatusModel copy(PriceStatusModel o) {
		if (o == null) {
			return null;
		}
		PriceStatusModel n = new PriceStatusModel();
		n.price = o.price;
		n.status = o.status;
		return n;
	}

	public Market getStatus() {
		return status;
	}

	public MarketAmount getPrice() {
		return price;
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setPrice(MarketAmount price) {
		if (this.price != price) {
			this.price = price;
			notifyPropertyChanged(130);
		}
	}

}
