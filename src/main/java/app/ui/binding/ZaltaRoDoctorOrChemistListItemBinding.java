/*
 * Binds one tour_plan_doctor_or_chemist_list_item row from two plain strings. The name goes to the
 * first text view and the details to the second. The image view is only exposed as a field for
 * callers to fill. Setting a string marks its own dirty bit and requests a rebind. executeBindings
 * then writes just the text views whose bit, or the full-refresh bit, is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of tour_plan_doctor_or_chemist_list_item: a doctor or chemist of a route with image,
 * name and details.
 */
public class ZaltaRoDoctorOrChemistListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the image has an id-based mapping. Its slot 3 comes after the two text views in slots 1
     * and 2, which carry expressions and are found by tag, so mapBindings needs 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 3);
    }

    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * The bits are 0x1 for name, 0x2 for details and 0x4 for a full refresh.
     */
    @Nullable
    private String mName;
    @Nullable
    private String mDetails;

    public ZaltaRoDoctorOrChemistListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZaltaRoDoctorOrChemistListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The image view has no expression, so no tag is cleared on it, unlike the three views
        // around it.
        this.ivImage = (ImageView) bindings[3];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks below, so the first pass writes both texts even if neither
            // string was set, passing null.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.name == variableId) {
            // A non-String value fails with ClassCastException; null is accepted.
            setName((String) variable);
        } else if (BR.details == variableId) {
            setDetails((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
    }

    public void setDetails(@Nullable String details) {
        this.mDetails = details;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.details);
        super.requestRebind();
    }

    @Nullable
    public String getDetails() {
        return mDetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = mName;
        String details = mDetails;

        // For example, setName alone leaves 0x1. 0x1 & 0x5 is nonzero, so the name is written; 0x1
        // & 0x6 is 0, so the details view stays untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, name);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A null details string goes straight to the adapter and leaves the view empty.
            TextViewBindingAdapter.setText(this.mboundView2, details);
        }
    }

    @NonNull
    public static ZaltaRoDoctorOrChemistListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component, so any custom adapters come from it; attachToRoot behaves as
        // in LayoutInflater.
        return inflateInternal(inflater, R.layout.tour_plan_doctor_or_chemist_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZaltaRoDoctorOrChemistListItemBinding bind(@NonNull View view) {
        return (ZaltaRoDoctorOrChemistListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_doctor_or_chemist_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
