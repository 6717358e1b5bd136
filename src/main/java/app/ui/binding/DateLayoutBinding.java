/*
 * Shows a date in one text view with a hint that gains a trailing asterisk when the date is
 * required. hint, required and date each have a setter that stores the value and sets its own
 * dirty bit (0x1, 0x2 and 0x4). The setter then notifies observers and requests a rebind.
 * invalidateAll sets 0x8. executeBindings clears the flags under the lock, then redraws the hint
 * when hint, required or invalidate-all changed, and redraws the text when date or invalidate-all
 * changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.DateUtils;
import java.util.Calendar;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of date_layout: a date field with its hint; the hint is marked when the date is
 * required.
 */
public class DateLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The text view is found by id and kept public, so callers can attach listeners to the
        // same view this binding writes to.
        sViewsWithIds.put(R.id.delivery_date_text, 1);
    }

    @NonNull
    public final TextView deliveryDateText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private String mHint;
    private boolean mRequired;
    @Nullable
    private Calendar mDate;

    public DateLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DateLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The only bound view; both the hint and the date text are written to it.
        this.deliveryDateText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 passes both masks in executeBindings, so a full invalidation redraws both the
            // hint and the date.
            mDirtyFlags = 0x8L;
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
        if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.required == variableId) {
            // Unboxing the Boolean throws NullPointerException when null is passed for required.
            setRequired((Boolean) variable);
        } else if (BR.date == variableId) {
            setDate((Calendar) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.hint);
        super.requestRebind();
    }

    @Nullable
    public String getHint() {
        return mHint;
    }

    /**
     * Takes a primitive, so required has no null state and stays false until it is set.
     */
    public void setRequired(boolean required) {
        this.mRequired = required;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.required);
        super.requestRebind();
    }

    public boolean getRequired() {
        return mRequired;
    }

    /**
     * A null date is allowed and clears the displayed text on the next pass.
     */
    public void setDate(@Nullable Calendar date) {
        this.mDate = date;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }

    @Nullable
    public Calendar getDate() {
        return mDate;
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
        // The three fields are copied once so that both branches use the same snapshot.
        String hint = mHint;
        boolean required = mRequired;
        Calendar date = mDate;

        // Mask 0xb covers bits 0x1, 0x2 and 0x8, that is hint, required and invalidate-all.
        // Setting only the date gives 0x4, and 0x4 & 0xb is zero, so the hint is left alone.
        if ((dirtyFlags & 0xbL) != 0) {
            // With hint Due and required true the hint reads "Due *". A null hint stays null even
            // when required, so no lone asterisk appears.
            this.deliveryDateText.setHint(required && hint != null ? hint + " *" : hint);
        }

        // Mask 0xc is the date bit plus invalidate-all. setHint alone gives 0x1, which fails this
        // mask, so the shown date is not reformatted.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null date clears the text; otherwise the display string is whatever
            // DateUtils.formatDate returns for the calendar.
            TextViewBindingAdapter.setText(this.deliveryDateText, date != null ? DateUtils.formatDate(date) : null);
        }
    }

    @NonNull
    public static DateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.date_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DateLayoutBinding bind(@NonNull View view) {
        // The cast succeeds only for a view inflated from date_layout.
        return (DateLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.date_layout);
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
