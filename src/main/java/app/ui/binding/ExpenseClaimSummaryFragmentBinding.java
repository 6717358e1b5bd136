/*
 * Shows a monthly TA, DA, mileage and expense summary in six text views under a linear root.
 * setSummary stores the summary, raises dirty bit 0x1 and asks for a rebind, while invalidateAll
 * raises bit 0x2. On the next rebind, executeBindings snapshots and clears the flags under the
 * lock. It then rewrites every text view when either bit is set, so each change redraws all six
 * texts from a single read of the summary.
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
import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

import app.menu.TaDaSummary;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of expense_claim_summary_fragment: the month's TA, DA, mileage and total expense of the
 * user, with the TA/DA total and the month's total that TaDaSummary computes.
 */
public class ExpenseClaimSummaryFragmentBinding extends ViewDataBinding {

    /**
     * There are no includes and no id-only views, so mapBindings fills every slot from a tag.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final TextView tvTotalDa;
    @NonNull
    public final TextView tvTotalExpense;
    @NonNull
    public final TextView tvTotalMileageExpense;
    @NonNull
    public final TextView tvTotalTa;
    @NonNull
    public final TextView tvTotalTaDa;
    @NonNull
    public final TextView tvMonthlyTotal;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private MonthlyTaDaAndMileageSummaryDTO mSummary;

    public ExpenseClaimSummaryFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root and 1 to 6 are the text views, in the order the constructor
        // reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimSummaryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the layout tag that mapBindings matched on.
        this.mboundView0.setTag(null);
        this.tvTotalTa = (TextView) bindings[1];
        this.tvTotalTa.setTag(null);
        this.tvTotalDa = (TextView) bindings[2];
        this.tvTotalDa.setTag(null);
        this.tvTotalMileageExpense = (TextView) bindings[3];
        this.tvTotalMileageExpense.setTag(null);
        this.tvTotalExpense = (TextView) bindings[4];
        this.tvTotalExpense.setTag(null);
        this.tvTotalTaDa = (TextView) bindings[5];
        this.tvTotalTaDa.setTag(null);
        this.tvMonthlyTotal = (TextView) bindings[6];
        this.tvMonthlyTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the whole-binding bit, kept apart from the summary's 0x1, so either one alone
            // passes the 0x3 checks in executeBindings.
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
        // Only BR.summary is accepted; any other id returns false so the caller knows the variable
        // is not part of this layout. A value of another type fails the cast with a
        // ClassCastException, while null is accepted.
        if (BR.summary == variableId) {
            setSummary((MonthlyTaDaAndMileageSummaryDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSummary(@Nullable MonthlyTaDaAndMileageSummaryDTO summary) {
        this.mSummary = summary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is queued; the texts change only when
        // executeBindings runs later.
        notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Nullable
    public MonthlyTaDaAndMileageSummaryDTO getSummary() {
        return mSummary;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes the flags in one locked step, so a setSummary that lands during the
        // view updates sets a fresh bit and queues another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so all six texts come from the same summary, even if setSummary
        // replaces it mid-pass.
        MonthlyTaDaAndMileageSummaryDTO summary = mSummary;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null summary or a null total clears the text; otherwise the String.valueOf form of
            // the total is shown. So a summary whose getTotalTa is null, set after one whose total
            // was 1200, blanks the field rather than keeping 1200.
            TextViewBindingAdapter.setText(this.tvTotalTa, summary != null && summary.getTotalTa() != null ? String.valueOf(summary.getTotalTa()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalDa, summary != null && summary.getTotalDa() != null ? String.valueOf(summary.getTotalDa()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalMileageExpense, summary != null && summary.getTotalMileageExpense() != null ? String.valueOf(summary.getTotalMileageExpense()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTotalExpense, summary != null && summary.getTotalExpense() != null ? String.valueOf(summary.getTotalExpense()) : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // These two come from TaDaSummary applied to the whole summary rather than from a
            // getter, so only a null summary blanks them.
            TextViewBindingAdapter.setText(this.tvTotalTaDa, summary != null ? String.valueOf(TaDaSummary.getMonthlyTotalTaDa(summary)) : null);
            TextViewBindingAdapter.setText(this.tvMonthlyTotal, summary != null ? String.valueOf(TaDaSummary.getMonthlyTotalExpense(summary)) : null);
        }
    }

    @NonNull
    public static ExpenseClaimSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.expense_claim_summary_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpenseClaimSummaryFragmentBinding bind(@NonNull View view) {
        return (ExpenseClaimSummaryFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expense_claim_summary_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
