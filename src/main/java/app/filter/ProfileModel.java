/*
 * Holds a name, number, customer, status, active flag and guest list as bindable state. Each
 * setter fires its own id through notifyPropertyChanged, and only after deciding the value
 * changed. The name and number setters decide through CommonUtils.isEqual, and the others by
 * reference.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import enums.Customer;
import model.Market;
import model.SubSegment;
import app.util.CommonUtils;

import java.util.List;

public class ProfileModel extends BaseObservable {
	private String name;
	private Long number;
	private Customer customer;
	private Market status;
	private Boolean active;
	private List<SubSegment> guests;

	/**
	 * Returns null for null input. All six fields are assigned directly, so the guest list and
	 * other objects are shared with the original.
	 */
	public static ProfileModel copy(ProfileModel o) {
		if (o == null) {
			return null;
		}
		ProfileModel n = new ProfileModel();
		n.name = o.name;
		n.number = o.number;
		n.status = o.status;
		n.active = o.active;
		n.customer = o.customer;
		n.guests = o.guests;
		return n;
	}

	public String getName() {
		return name;
	}

	public Long getNumber() {
		return number;
	}

	public Customer getCustomer() {
		return customer;
	}

	public Market getStatus() {
		return status;
	}

	public List<SubSegment> getGuests() {
		return guests;
	}

	public Boolean getActive() {
		return active;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setNumber(Long number) {
		// Long values go through CommonUtils.isEqual rather than ==, which would compare
		// boxed references.
		if (!CommonUtils.isEqual(this.number, number)) {
			this.number = number;
			// Fires id 14, the same id PhoneModel uses for its phone.
			notifyPropertyChanged(14);
		}
	}

	public void setCustomer(Customer customer) {
		// Customer is compared by reference like status, not through CommonUtils.isEqual.
		if (this.customer != customer) {
			this.customer = customer;
			notifyPropertyChanged(39);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setGuests(List<SubSegment> guests) {
		// In-place edits to the stored list are invisible to this check; only a different list
		// instance notifies.
		if (this.guests != guests) {
			this.guests = guests;
			notifyPropertyChanged(120);
		}
	}

	public void setActive(Boolean active) {
		if (this.active != active) {
			this.active = active;
			notifyPropertyChanged(125);
		}
	}

}
