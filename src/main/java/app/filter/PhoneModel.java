/*
 * Holds one Phone and notifies with id 14 only when Phone.areEqual reports a different phone.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import app.entity.Phone;

public class PhoneModel extends BaseObservable {
	private Phone phone;

	public Phone getPhone() {
		return phone;
	}

	public void setPhone(Phone phone) {
		if (!Phone.areEqual(this.phone, phone)) {
			this.phone = phone;
			notifyPropertyChanged(14);
		}
	}

}
