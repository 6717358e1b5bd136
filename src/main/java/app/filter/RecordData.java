/*
 * Holds a label and check-in/check-out Calendars for serialization. It is not observable, and its
 * setters assign without any comparison or notification.
 */
package app.filter;

import java.io.Serializable;
import java.util.Calendar;

public class RecordData implements Serializable {

	private String label;
	private Calendar checkIn;
	private Calendar checkOut;

	public Calendar getCheckOut() {
		return checkOut;
	}

	public Calendar getCheckIn() {
		return checkIn;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Overwrites unconditionally; a null argument clears the field.
	 */
	public void setCheckOut(Calendar checkOut) {
		this.checkOut = checkOut;
	}

	public void setCheckIn(Calendar checkIn) {
		this.checkIn = checkIn;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
