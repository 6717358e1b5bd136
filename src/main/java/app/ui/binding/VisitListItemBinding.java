/*
 * Binds one row of the visit list: two text views, found by binding tags under a root linear
 * layout, are filled from a nullable VisitDTO. setVisit stores the DTO, marks bit 0x1 and
 * schedules a rebind, and invalidateAll marks bit 0x2. On the next pass, executeBindings writes
 * the place name into the first text view and the creation time into the second whenever either
 * bit is set.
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
import com.dalveno.generic.dto.VisitDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of visit_list_item: one visit (its chemist, else its site, and date) of the visit list.
 */
public class VisitListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped. Both text views are located by the binding tags in the layout, which
     * together with the root gives 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private VisitDTO mVisit;

    public VisitListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private VisitListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // 0x2 is the full-refresh bit. Combined with bit 0x1 from setVisit, the mask 0x3 in
            // executeBindings covers both.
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
        if (BR.visit == variableId) {
            setVisit((VisitDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setVisit(@Nullable VisitDTO visit) {
        this.mVisit = visit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.visit);
        super.requestRebind();
    }

    @Nullable
    public VisitDTO getVisit() {
        return mVisit;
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
            // Reading and clearing the flags together under the lock means a setVisit made during
            // the pass re-marks bit 0x1 for a later pass.
            mDirtyFlags = 0;
        }
        VisitDTO visit = mVisit;

        // The name is chosen in order: the chemist name when a chemist is set, else the site name
        // when a site is set, else null. A null visit also yields null. For example, a visit with
        // no chemist and a site named Central shows Central.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, visit == null ? null
                    : visit.getChemist() != null ? visit.getChemist().getName()
                    : visit.getSite() != null ? visit.getSite().getName() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // A null visit clears the second text view. Otherwise it shows getCreatedAt as
            // returned, with no formatting here.
            TextViewBindingAdapter.setText(this.mboundView2, visit != null ? visit.getCreatedAt() : null);
        }
    }

    @NonNull
    public static VisitListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.visit_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VisitListItemBinding bind(@NonNull View view) {
        return (VisitListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.visit_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
