/*
 * Fills the Rx count and the prescriber count on a card from AbstractCardBinding's remark and
 * collectedBy strings. setRemark sets dirty bit 0x1 and setCollectedBy sets 0x2; each also
 * notifies observers of its property and requests a rebind. invalidateAll sets 0x4.
 * executeBindings copies and zeroes the flags under the lock, then updates only the text views
 * whose own bit or the invalidate-all bit is set.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of dashboard_prescriber_count_item: a dashboard card showing the Rx count and the prescriber count, held in the remark and
 * collectedBy variables of AbstractCardBinding.
 */
public class DashboardPrescriberCountItemBinding extends AbstractCardBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The container is the only view found by id, at slot 3. The two count texts in slots 1
        // and 2 are mapped by tag and kept private.
        sViewsWithIds.put(R.id.inventory_details_container, 3);
    }

    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DashboardPrescriberCountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DashboardPrescriberCountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root card at slot 0 and the container at slot 3 go to AbstractCardBinding, which
        // exposes the card as cardView.
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (LinearLayout) bindings[3]
            );
        this.cardView.setTag(null);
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
            // Setting the flags to exactly 0x4 rather than OR-ing it in still causes both texts to
            // refresh, because 0x4 passes both masks in executeBindings.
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
        // An id other than remark or collectedBy returns false. A value that is not a String
        // throws ClassCastException at the cast.
        if (BR.remark == variableId) {
            setRemark((String) variable);
        } else if (BR.collectedBy == variableId) {
            setCollectedBy((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setRemark(@Nullable String remark) {
        // The field is assigned before the dirty bit, so the next pass reads the new string.
        this.remark = remark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear about the change at once; the view updates on
        // the next rebind.
        notifyPropertyChanged(BR.remark);
        super.requestRebind();
    }

    @Override
    public void setCollectedBy(@Nullable String collectedBy) {
        this.collectedBy = collectedBy;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.collectedBy);
        super.requestRebind();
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
        // Snapshotted after the flags are taken, so both branches below work from the same values.
        String remark = this.remark;
        String collectedBy = this.collectedBy;

        // Mask 0x5 selects remark or invalidate-all. After setCollectedBy alone the flags are 0x2,
        // and 0x2 & 0x5 is zero, so the first text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, remark);
        }

        // Mask 0x6 selects collectedBy or invalidate-all. A null string passed in clears the text.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, collectedBy);
        }
    }

    @NonNull
    public static DashboardPrescriberCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.dashboard_prescriber_count_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DashboardPrescriberCountItemBinding bind(@NonNull View view) {
        // Succeeds only for a view inflated from dashboard_prescriber_count_item.
        return (DashboardPrescriberCountItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dashboard_prescriber_count_item);
    }

    /**
     * All ones until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
