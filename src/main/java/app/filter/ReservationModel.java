/*
 * Holds a name, a rate, a room and a status as bindable state. Setters fire notifyPropertyChanged
 * only after detecting a change: the name through CommonUtils.isEqual, and the rate, room and
 * status by reference. copy duplicates all four fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;
import model.Market;
import app.model.Rate;
import app.model.Room;
import app.util.CommonUtils;

public class ReservationModel extends BaseObservable {
	private String name;
	private Rate rate;
	private Room room;
	private Market status;

	/**
	 * Returns null for null input; the copy refers to the same Rate, Room and status objects.
	 */
	public static ReservationModel copy(ReservationModel o) {
		if (o == null) {
			return null;
		}
		ReservationModel n = new ReservationModel();
		n.name = o.name;
		n.rate = o.rate;
		n.room = o.room;
		n.status = o.status;
		return n;
	}

	public String getName() {
		return name;
	}

	public Market getStatus() {
		return status;
	}

	public Room getRoom() {
		return room;
	}

	public Rate getRate() {
		return rate;
	}

	public void setName(String name) {
		if (!CommonUtils.isEqual(this.name, name)) {
			this.name = name;
			notifyPropertyChanged(4);
		}
	}

	public void setStatus(Market status) {
		if (this.status != status) {
			this.status = status;
			notifyPropertyChanged(57);
		}
	}

	public void setRoom(Room room) {
		// Room and rate are compared by identity, so an equal but separate object still notifies.
		if (this.room != room) {
			this.room = room;
			notifyPropertyChanged(115);
		}
	}

	public void setRate(Rate rate) {
		if (this.rate != rate) {
			this.rate = rate;
			notifyPropertyChanged(116);
		}
	}

}
