/*
 * Holds a status and an active flag as bindable state. copy duplicates both fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;

public class FlagModel extends BaseObservable {
	private Market status;
	private boolean active;

	public static FlagModel copy(FlagModel o) {
		if (o == null) {
			return null;
		}
		FlagModel n = new FlagModel();
		n.status = o.status;
		n.active = o.active;
		return n;
	}

	public Market getStatus() {
		return status;
	}

	public boolean getActive() {
		return active;
	}

	/**
	 * Unlike setStatus, this notifies on every call, even when active already holds the same
	 * value.
	 */
	public void setActive(boolean active) {
		this.active = active;
		notifyPropertyChanged(128);
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

}
