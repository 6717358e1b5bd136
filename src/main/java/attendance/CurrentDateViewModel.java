/*
 * Holds no state; the constructor reads the current time and discards it.
 */
package attendance;

import androidx.lifecycle.ViewModel;

import java.util.Calendar;

public class CurrentDateViewModel extends ViewModel {

    public CurrentDateViewModel() {
        Calendar currentDate = Calendar.getInstance();
    }
}
