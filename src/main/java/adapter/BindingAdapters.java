package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import app.util.CurrencyFormatter;
import app.util.DateUtils;
import app.util.UiUtils;

import java.util.List;

/**
 * The app's binding adapters, called by the bindings' executeBindings.
 */
public class BindingAdapters {

    /**
     * Shows the view for true and hides it (GONE) for false or null.
     */
    @BindingAdapter("visible")
    public static void setVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the text, or clears it for null.
     */
    @BindingAdapter("text")
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /**
     * Sets the format (a label such as "Code: %s") filled with the value; a null value fills in an
     * empty text.
     */
    @BindingAdapter({"format", "value"})
    public static void setFormattedText(TextView view, String format, Object value) {
        Object shown = value == null ? "" : value;
        view.setText(format == null ? String.valueOf(shown) : String.format(format, shown));
    }

    /**
     * Sets a number with the common double format, or clears the text for null.
     */
    @BindingAdapter("doubleText")
    public static void setDoubleText(TextView view, Double value) {
        view.setText(UiUtils.doubleText(view.getContext(), value));
    }

    /**
     * Sets a whole number, or clears the text for null.
     */
    @BindingAdapter("integerText")
    public static void setIntegerText(TextView view, Integer value) {
        view.setText(value == null ? null : String.valueOf(value));
    }

    /**
     * Sets an amount as money (two decimals); null is written as zero.
     */
    @BindingAdapter("amount")
    public static void setAmount(TextView view, Double amount) {
        view.setText(CurrencyFormatter.format(amount));
    }

    /**
     * Sets a date-time text of the server in the display format.
     */
    @BindingAdapter("dateText")
    public static void setDateText(TextView view, String dateTime) {
        view.setText(DateUtils.formatDateTime(dateTime));
    }

    /**
     * Puts a number into an input field with the common double format, or clears it for null.
     */
    @BindingAdapter("editTextDouble")
    public static void setEditTextDouble(EditText view, Double value) {
        view.setText(UiUtils.doubleText(view.getContext(), value));
    }

    /**
     * Enables the button for true and disables it for false or null.
     */
    @BindingAdapter("buttonEnabled")
    public static void setButtonEnabled(Button view, Boolean enabled) {
        view.setEnabled(Boolean.TRUE.equals(enabled));
    }

    /**
     * Sets the approval status: pending for null, approved for true, rejected for false.
     */
    @BindingAdapter("approvalStatus")
    public static void setApprovalStatus(TextView view, Boolean approved) {
        view.setText(UiUtils.approvalStatusText(view.getContext(), approved));
    }

    /**
     * Sets the approval status as the two-argument form does; the approval list itself is shown by
     * the screen.
     */
    @BindingAdapter({"approvalStatus", "approvalList"})
    public static void setApprovalStatus(TextView view, Boolean approved, List<?> approvals) {
        setApprovalStatus(view, approved);
    }
}
