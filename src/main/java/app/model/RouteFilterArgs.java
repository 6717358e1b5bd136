package app.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The arguments of the route dialogs, passed as a Serializable under FRAGMENT_DATA_HOLDER: the day
 * and whether the add-route dialog should open at once.
 */
public class RouteFilterArgs implements Serializable {
    private Calendar date;
    private boolean pendingAdd;

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public boolean isPendingAdd() {
        return pendingAdd;
    }

    public void setPendingAdd(boolean pendingAdd) {
        this.pendingAdd = pendingAdd;
    }
}
