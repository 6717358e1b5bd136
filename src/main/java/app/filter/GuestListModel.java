/*
 * Holds a name, an address, a status and a list of guests as bindable state. Each setter compares
 * the incoming value with the stored one and fires notifyPropertyChanged only on a difference.
 * copy produces a second instance that points at the same objects.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Address;
import model.Market;
import model.SubSegment;
import app.util.CommonUtils;

import java.util.List;

public class GuestListModel extends BaseObservable {
	private String name;
	private Address address;
	private Market status;
	private List<SubSegment> guests;

	/**
	 * The guests list is shared, not duplicated, so adding or removing entries through either
	 * instance changes both.
	 */
	public static GuestListModel copy(GuestListModel o) {
		if (o == null) {
			return null;
		}
		GuestListModel n = new GuestListModel();
		n.name = o.name;
		n.status = o.status;
		n.address = o.address;
		n.guests = o.guests;
		return n;
	}

	public String getName() {
		return name;
	}

	public Address getAddress() {
		return address;
	}

	public Market getStatus() {
		return status;
	}

	public List<SubSegment> getGuests() {
		return guests;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setAddress(Address address) {
		if (this.address != address) {
			this.address = address;
			notifyPropertyChanged(17);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setGuests(List<SubSegment> guests) {
		// Compares list references, so editing the stored list and passing it back in fires no
		// notification; a new list instance is needed.
		if (this.guests != guests) {
			this.guests = guests;
			notifyPropertyChanged(120);
		}
	}

}
