/*
 * Wraps the field force last location layout, whose root view is itself a FragmentContainerView.
 * inflate creates the view unattached and adds it to the parent by hand when asked. bind casts the
 * given root and throws NullPointerException on null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.dalveno.seliconPlus.dblPharma.R;

public final class SyvaNorLocationBinding {
    private final FragmentContainerView rootView;

    private SyvaNorLocationBinding(FragmentContainerView rootView,
        FragmentContainerView syvaNorLocationFragmentContainer) {
        this.rootView = rootView;
    }

    public FragmentContainerView getRoot() {
        return rootView;
    }

    public static SyvaNorLocationBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching still applies its layout params; attachToParent
        // true then requires a non-null parent.
        View root = inflater.inflate(R.layout.field_force_last_location_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SyvaNorLocationBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the root is not a FragmentContainerView.
        FragmentContainerView syvaNorLocationFragmentContainer = (FragmentContainerView) rootView;

        return new SyvaNorLocationBinding((FragmentContainerView) rootView, syvaNorLocationFragmentContainer);
    }
}
