package com.dalveno.generic.ui.fragment.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.util.DateUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;

/*
This class can be used to let the user input a date range
 */
public class FilterDateRangeFragment extends Fragment {


  private Context context;
  private DateRangeListener listener;
  /**
   * These may be the caller's own Calendar objects (see setDates). A picked date is written into
   * them in place.
   */
  private Calendar startDate;
  private Calendar endDate;
  private TextView startDateView;
  private TextView endDateView;
  private ImageView startDateButton;
  private ImageView endDateButton;


  public FilterDateRangeFragment() {
    // Required empty public constructor
  }

  /**
   * Opens the date picker for start or end date based on which button was clicked
   */
  private void openDatePicker(int viewId) {
    // Use viewId to determine which button was clicked (start or end date)
    Calendar currentSelection = (viewId == startDateButton.getId()) ? startDate :
        (viewId == endDateButton.getId()) ? endDate : null;
    showDatePickerDialog(viewId, currentSelection);
  }

  /**
   *  Start Date Button click handler
   */
  private void onStartDateClick(View view) {
    openDatePicker(startDateButton.getId());
  }

  // End Date Button click handler
  private void onEndDateClick(View view) {
    openDatePicker(endDateButton.getId());
  }

  // Update the end date TextView if an end date is selected
  private void updateEndDateText() {
    // The view can be null when setDates runs before onCreateView. The stored date is shown later
    // by updateDateTexts in onCreateView.
    if (endDate != null && endDateView != null) {
      String formattedEndCal = String.format("%s", DateUtils.formatDate(endDate));
      endDateView.setText(formattedEndCal);
    }
  }

// Update the start date TextView if a start date is selected
  private void updateStartDateText() {
    if (startDate != null && startDateView != null) {
      String formattedStartCal = String.format("%s", DateUtils.formatDate(startDate));
      startDateView.setText(formattedStartCal);
    }
  }

  // Update the text view for both the start and end dates
  private void updateDateTexts() {
    updateStartDateText();
    updateEndDateText();
  }

  /**
   * Creates and shows a DatePickerDialog for selecting a date.
   *
   * @param viewId          The ID of the view clicked (to differentiate between start and end date).
   * @param initialCalendar The initial date to display in the dialog.
   */
  private void showDatePickerDialog(final int viewId, Calendar initialCalendar) {
    // Set the listener for when the ok button is clicked
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // DatePicker months are 0-based like Calendar.MONTH (January = 0), so month is stored
        // without adjustment. A new Calendar keeps the current time of day; only the date fields
        // are replaced.
        if (viewId == startDateButton.getId()) {
          if (startDate == null) startDate = Calendar.getInstance();
          startDate.set(Calendar.YEAR, year);
          startDate.set(Calendar.MONTH, month);
          startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
          updateStartDateText();
        } else if (viewId == endDateButton.getId()) {
          if (endDate == null) endDate = Calendar.getInstance();
          endDate.set(Calendar.YEAR, year);
          endDate.set(Calendar.MONTH, month);
          endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
          updateEndDateText();
        }

        // Either date may still be null when only one side has been picked.
        if (listener != null) {
          listener.onDateRangeChanged(startDate, endDate);
        }

      }
    };

    Calendar calendarToUse = initialCalendar;
    if (calendarToUse == null) {
      // If no date was previously selected for this button, default to today
      calendarToUse = Calendar.getInstance();
    } else {
      // The dialog only reads from this copy, so opening it never changes the stored date.
      calendarToUse = (Calendar) initialCalendar.clone();
    }

    new DatePickerDialog(context, dateSetListener,
        calendarToUse.get(Calendar.YEAR),
        calendarToUse.get(Calendar.MONTH),
        calendarToUse.get(Calendar.DAY_OF_MONTH)).show();
  }


  public interface DateRangeListener {

    void onDateRangeChanged(Calendar startDate, Calendar endDate);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;

    try {
      // If the host does not implement DateRangeListener, the exception is printed and listener
      // stays null. Picked dates are then shown but not reported.
      this.listener = (DateRangeListener) context;
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_filter_date_range, container, false);
    // Initialize UI variables
    startDateView =  view.findViewById(R.id.tv_start_date);
    endDateView =  view.findViewById(R.id.tv_end_date);
    startDateButton = view.findViewById(R.id.iv_start_date);
    endDateButton = view.findViewById(R.id.iv_end_date);

    // Set click listeners
    startDateButton.setOnClickListener(view1 -> onStartDateClick(view1));
    endDateButton.setOnClickListener(view1 -> onEndDateClick(view1));
    // Shows any dates set through setDates before the view existed.
    updateDateTexts();

    return view;
  }

  /**
   * Stores the given references rather than copies. Later picks change these same objects, and
   * null leaves that side blank.
   */
  public void setDates(Calendar startDate, Calendar endDate) {
    this.startDate = startDate;
    this.endDate = endDate;
    updateDateTexts();
  }
}
