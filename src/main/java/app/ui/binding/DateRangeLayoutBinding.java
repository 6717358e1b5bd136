/*
 * Shows two Calendar values as text, formatted by DateUtils.formatDate. Each setter stores its
 * date, sets its dirty bit and requests a rebind. The framework later calls executeBindings, which
 * takes and clears the bits under the lock and rewrites only the texts whose bits are set. Bit 0x1
 * marks fromDate, 0x2 marks toDate, and 0x4 is the full refresh set by invalidateAll.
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
 * Binding of view_date_range_layout: the from and to dates of a report.
 */
public class DateRangeLayoutBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no lookups by id, so the three bound views are found by
     * their binding tags alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private Calendar mFromDate;
    @Nullable
    private Calendar mToDate;

    public DateRangeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three slots: 0 is the LinearLayout root, 1 the from-date text and 2
        // the to-date text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DateRangeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-refresh bit, so the first
        // executeBindings fills both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Unknown variable ids return false. A value that is not a Calendar, given for a known id,
        // throws ClassCastException.
        if (BR.fromDate == variableId) {
            setFromDate((Calendar) variable);
        } else if (BR.toDate == variableId) {
            setToDate((Calendar) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setFromDate(@Nullable Calendar fromDate) {
        this.mFromDate = fromDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fromDate);
        super.requestRebind();
    }

    @Nullable
    public Calendar getFromDate() {
        return mFromDate;
    }

    public void setToDate(@Nullable Calendar toDate) {
        this.mToDate = toDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toDate);
        super.requestRebind();
    }

    @Nullable
    public Calendar getToDate() {
        return mToDate;
    }

    /**
     * No observable fields are registered (the local field count is 0), so there is nothing here
     * to react to.
     */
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
        Calendar fromDate = mFromDate;
        Calendar toDate = mToDate;

        // 0x5 combines fromDate's bit with the full-refresh bit. Example: after setFromDate alone
        // the flags are 0x1. 0x1 & 0x5 is 1, so this text is rewritten, while 0x1 & 0x6 is 0, so
        // the to-date text stays as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null date clears the text by passing null instead of formatting.
            TextViewBindingAdapter.setText(this.mboundView1, fromDate != null ? DateUtils.formatDate(fromDate) : null);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, toDate != null ? DateUtils.formatDate(toDate) : null);
        }
    }

    @NonNull
    public static DateRangeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.view_date_range_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DateRangeLayoutBinding bind(@NonNull View view) {
        return (DateRangeLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_date_range_layout);
    }

    /**
     * Instance initializers run before the constructor body, so this all-ones value holds until
     * invalidateAll overwrites it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
