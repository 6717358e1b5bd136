/*
 * Shows one row of the visit summary by doctor: a name TextView and a count TextView inside a root
 * LinearLayout. setSummary stores a DcrSummaryByDoctorDTO and marks bit 0x1. The queued pass reads
 * the doctor's name and the visit count into the two texts, and a missing value turns into null
 * text. invalidateAll marks bit 0x2, which also refreshes both texts, so a recycled row can be
 * redrawn without passing the DTO again.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_visit_summary_by_doctor_list_item: one doctor of the visit summary with its
 * name and visit count.
 */
public class DoctorVisitSummaryByDoctorListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.count_text, 2);
    }

    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private DcrSummaryByDoctorDTO mSummary;

    public DoctorVisitSummaryByDoctorListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is name_text and 2 is count_text, as put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DoctorVisitSummaryByDoctorListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.countText = (TextView) bindings[2];
        setRootTag(root);
        // The first pass runs with 0x2 set even if setSummary is never called. Both texts are then
        // set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2, which passes the 0x3 test in executeBindings, so both texts are rewritten
            // from the current mSummary.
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
        // Accepts only the summary id. A caller binding a list row by id gets false for anything
        // else.
        if (BR.summary == variableId) {
            setSummary((DcrSummaryByDoctorDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSummary(@Nullable DcrSummaryByDoctorDTO summary) {
        this.mSummary = summary;
        synchronized(this) {
            // 0x1 alone also passes the 0x3 mask. For example, after the first pass, setSummary
            // leaves flags at 0x1, and 0x1 & 0x3 = 1, so the row updates.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Nullable
    public DcrSummaryByDoctorDTO getSummary() {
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
            mDirtyFlags = 0;
        }
        DcrSummaryByDoctorDTO summary = mSummary;
        // Either bit, the new summary (0x1) or full invalidation (0x2), triggers the text update.
        // With flags at 0, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null summary or a null doctor gives null text, so nothing is dereferenced on a row
            // without data.
            nameText.setText(summary != null && summary.getDoctor() != null ? summary.getDoctor().getName() : null);
            // The count is checked for null first, so a missing count shows no text while a count
            // of 0 shows "0". A count of 12 becomes "12" through String.valueOf.
            countText.setText(summary != null && summary.getVisitCount() != null ? String.valueOf(summary.getVisitCount()) : null);
        }
    }

    @NonNull
    public static DoctorVisitSummaryByDoctorListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_visit_summary_by_doctor_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorVisitSummaryByDoctorListItemBinding bind(@NonNull View view) {
        return (DoctorVisitSummaryByDoctorListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_visit_summary_by_doctor_list_item);
    }

    /**
     * Java sets all bits here before the constructor body, and invalidateAll there lowers them to
     * 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
