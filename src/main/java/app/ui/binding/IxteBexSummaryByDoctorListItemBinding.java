/*
 * Shows one doctor row of the summary: an IxteBexSummaryReportDTO given through setSummary or
 * setVariable fills three TextViews with the doctor's name, the count converted by
 * CommonUtils.toText and the amount formatted by CommonUtils.formatDecimal. setSummary sets bit
 * 0x1 and invalidateAll sets bit 0x2 in mDirtyFlags, and both request a rebind. executeBindings
 * takes and clears the flags under the lock and rewrites all three texts when either bit is set.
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

import app.util.CommonUtils;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.IxteBexSummaryReportDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_order_summary_by_doctor_list_item: one doctor of the IxteBex summary, its
 * name, number of orders and amount.
 */
public class IxteBexSummaryByDoctorListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private IxteBexSummaryReportDTO mSummary;

    public IxteBexSummaryByDoctorListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root LinearLayout in slot 0, then the name, count and amount TextViews
        // in slots 1 to 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IxteBexSummaryByDoctorListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass even when no summary is set. That pass writes null to all three
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 replaces the flags, because a full refresh already covers a pending 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are checked under the same lock the setters use, so a bit set on another
            // thread is seen here.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only summary is accepted. Any other id returns false, which tells the caller the
        // variable is not part of this layout.
        if (BR.summary == variableId) {
            setSummary((IxteBexSummaryReportDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSummary(@Nullable IxteBexSummaryReportDTO summary) {
        this.mSummary = summary;
        synchronized(this) {
            // ORing keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Nullable
    public IxteBexSummaryReportDTO getSummary() {
        return mSummary;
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
            // The flags are read and zeroed in one locked step, so a setter that runs during this
            // pass gets a later pass of its own.
            mDirtyFlags = 0;
        }
        // The summary is read once into a local, so all three texts come from the same object.
        IxteBexSummaryReportDTO summary = mSummary;

        // Example: after invalidateAll alone the flags are 0x2, and 0x2 & 0x3 = 2, so all texts
        // refresh from whatever summary is held, even null.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null summary or a null doctor leaves the name text null.
            TextViewBindingAdapter.setText(this.mboundView1,
                    summary != null && summary.getDoctor() != null ? summary.getDoctor().getName() : null);
            // The count and amount helpers are only called for a non-null summary. Otherwise the
            // text is null.
            TextViewBindingAdapter.setText(this.mboundView2, summary != null ? CommonUtils.toText(summary.getCount()) : null);
            TextViewBindingAdapter.setText(this.mboundView3,
                    summary != null ? CommonUtils.formatDecimal(summary.getAmount()) : null);
        }
    }

    @NonNull
    public static IxteBexSummaryByDoctorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_order_summary_by_doctor_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IxteBexSummaryByDoctorListItemBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from doctor_order_summary_by_doctor_list_item.
        return (IxteBexSummaryByDoctorListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.doctor_order_summary_by_doctor_list_item);
    }

    /**
     * Starts as all ones, then the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
