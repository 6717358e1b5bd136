package adapter;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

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
}
