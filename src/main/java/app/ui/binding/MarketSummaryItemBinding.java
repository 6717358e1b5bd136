/*
 * Binds one market row of the attendance summary. A summary DTO set through setSummary or
 * setVariable becomes the user count and attended count texts. Setting the summary stores it, sets
 * bit 0x1, notifies observers of the binding and requests a rebind. executeBindings then takes and
 * clears the bits under the lock and writes the two counts. tvName is only exposed as a field for
 * callers.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.AttendanceSummaryByMarketDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of attendance_summary_by_market_list_item: one market row with its user and attended
 * counts.
 */
public class MarketSummaryItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_name is found by its id at index 3, so the constructor leaves its tag alone while
        // clearing the tags of the tagged views.
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    @NonNull
    public final TextView tvAttendedCount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvUserCount;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AttendanceSummaryByMarketDTO mSummary;

    public MarketSummaryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root at 0, the user count at 1, the attended count at 2 and
        // the id-found name at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarketSummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserCount = (TextView) bindings[1];
        this.tvUserCount.setTag(null);
        this.tvAttendedCount = (TextView) bindings[2];
        this.tvAttendedCount.setTag(null);
        this.tvName = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-rebind bit and 0x1 marks a new summary, and the mask 0x3 covers
            // both.
            mDirtyFlags = 0x2L;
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
        // Only BR.summary is accepted. Other ids return false, and a value that is not an
        // AttendanceSummaryByMarketDTO throws a ClassCastException at the cast.
        if (BR.summary == variableId) {
            setSummary((AttendanceSummaryByMarketDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSummary(@Nullable AttendanceSummaryByMarketDTO summary) {
        this.mSummary = summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding's own summary property learn of the change before the rebind is
        // requested.
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Nullable
    public AttendanceSummaryByMarketDTO getSummary() {
        return mSummary;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset share one lock, so a setSummary arriving during the pass marks
        // bit 0x1 again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AttendanceSummaryByMarketDTO summary = mSummary;

        // Example: setSummary with a user count of 12 leaves the flags at 0x1, and 0x1 & 0x3 is
        // nonzero, so the view shows "12". A null summary or count sets null text, which empties
        // the view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvUserCount, summary != null && summary.getUserCount() != null ? String.valueOf(summary.getUserCount()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // This test uses the same mask and the same snapshot as the one above, so both counts
            // always refresh together from the same mSummary.
            TextViewBindingAdapter.setText(this.tvAttendedCount, summary != null && summary.getAttendedCount() != null ? String.valueOf(summary.getAttendedCount()) : null);
        }
    }

    @NonNull
    public static MarketSummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates attendance_summary_by_market_list_item with the default binding component.
        // attachToRoot follows the LayoutInflater convention.
        return inflateInternal(inflater, R.layout.attendance_summary_by_market_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketSummaryItemBinding bind(@NonNull View view) {
        // Binds an existing view of the same list item layout with the default component and casts
        // the result to this type.
        return (MarketSummaryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attendance_summary_by_market_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
