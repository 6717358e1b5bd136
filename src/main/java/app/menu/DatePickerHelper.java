/*
 * Opens a system date picker preset to a given day and reports the chosen date back through a
 * callback as a Calendar.
 */
package app.menu;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerHelper {

    public interface DateSelectedListener {
        void onDateSelected(Calendar calendar);
    }

    public static void showDatePicker(Context context, Calendar calendar, DateSelectedListener listener) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Starts from the current moment, so only year, month and day come from the
                // picker; the time-of-day fields keep the time at which the date was chosen.
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.YEAR,year);
                selectedCalendar.set(Calendar.MONTH,month);
                selectedCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);

                if(listener != null) {
                    listener.onDateSelected(selectedCalendar);
                }
            }
        };

        // A null calendar presets the dialog to today. The month passed on is Calendar's
        // zero-based month, which DatePickerDialog also uses, so no conversion is needed.
        if(calendar == null) {
            calendar  = Calendar.getInstance();
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Create a DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(context ,dateSetListener, year, month, day);
        // Show the DatePickerDialog
        datePickerDialog.show();
    }

}
