/*
 * Exposes the buttons, texts and tour plan container of ta_da_claim_fragment as public fields for
 * the screen code to wire up. The layout declares no variables, so the binding holds no data:
 * setVariable refuses every id, onFieldChange watches nothing and executeBindings only clears the
 * dirty flag. The one flag, 0x1, is set by invalidateAll and keeps hasPendingBindings true until
 * that pass runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of ta_da_claim_fragment: the day's TA/DA claims (daily PelreRa) with reject, forward and
 * approve, and the day's tour plans with the claim by tour plan.
 */
public class PelreRaFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which has no entry
     * here and is found by its tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_claim_count, 1);
        sViewsWithIds.put(R.id.btn_reject, 2);
        sViewsWithIds.put(R.id.btn_forward, 3);
        sViewsWithIds.put(R.id.btn_approve, 4);
        sViewsWithIds.put(R.id.tv_ta, 5);
        sViewsWithIds.put(R.id.tv_da, 6);
        sViewsWithIds.put(R.id.tour_plan_list, 7);
        sViewsWithIds.put(R.id.btn_claim_by_tour_plan, 8);
    }

    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnForward;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final TextView tvClaimCount;
    @NonNull
    public final TextView tvTa;
    @NonNull
    public final TextView tvDa;
    @NonNull
    public final LinearLayout tourPlanList;
    @NonNull
    public final Button btnClaimByTourPlan;
    @NonNull
    private final LinearLayout mboundView0;

    public PelreRaFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PelreRaFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root is cleared of its tag; the eight id views were found by id, and their tags
        // are not touched.
        this.mboundView0.setTag(null);
        this.tvClaimCount = (TextView) bindings[1];
        this.btnReject = (Button) bindings[2];
        this.btnForward = (Button) bindings[3];
        this.btnApprove = (Button) bindings[4];
        this.tvTa = (TextView) bindings[5];
        this.tvDa = (TextView) bindings[6];
        this.tourPlanList = (LinearLayout) bindings[7];
        this.btnClaimByTourPlan = (Button) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value, so the one pass after construction clears a
            // single known bit.
            mDirtyFlags = 0x1L;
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
        // Returns false for every id, so setting a variable on this binding has no effect.
        return false;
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
            // Clearing the flags is the whole pass; no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PelreRaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates ta_da_claim_fragment with the default binding component.
        return inflateInternal(inflater, R.layout.ta_da_claim_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PelreRaFragmentBinding bind(@NonNull View view) {
        // The cast requires a view whose layout is ta_da_claim_fragment.
        return (PelreRaFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ta_da_claim_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
