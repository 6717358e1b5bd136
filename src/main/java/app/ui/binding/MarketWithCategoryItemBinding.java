/*
 * Shows one market entry as three text rows: the market name, the doctor category name, and the Rx
 * count as a decimal string. Each setter stores its value, sets its own dirty bit and asks for a
 * rebind. executeBindings then copies only the dirty values into the text views. The bits are 0x1
 * for the market, 0x2 for the category, 0x4 for the Rx count and 0x8 for a full refresh. They are
 * read and written only under the binding's lock, so setters and the binding pass see one
 * consistent set.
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

import model.DoctorCategory;
import model.Market;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of market_with_category_list_item: one chosen market with its doctor category and
 * average Rx count.
 */
public class MarketWithCategoryItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no views found by id, so mapBindings locates all four
     * views by their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private Market mMarket;
    @Nullable
    private DoctorCategory mCategory;
    @Nullable
    private Integer mRxCount;

    /**
     * mapBindings collects four views. Slot 0 is the root LinearLayout, and slots 1 to 3 are the
     * text views for the market, category and Rx count.
     */
    public MarketWithCategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MarketWithCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means none of the variables is observed. A change inside a Market or
        // DoctorCategory object shows only after its setter is called again.
        super(bindingComponent, root, 0);
        this.itemLayout = (LinearLayout) bindings[0];
        // Tags are cleared after mapping because the layout uses them only to locate views.
        // setRootTag then stores this binding on the root.
        this.itemLayout.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 is part of all three masks in executeBindings, so a full refresh rewrites
            // every row.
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
        // Dispatches by the generated BR ids. An unknown id returns false, and a value of the
        // wrong type fails on the cast with ClassCastException.
        if (BR.market == variableId) {
            setMarket((Market) variable);
        } else if (BR.category == variableId) {
            setCategory((DoctorCategory) variable);
        } else if (BR.rxCount == variableId) {
            setRxCount((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A null market is allowed and empties the name row at the next pass.
     */
    public void setMarket(@Nullable Market market) {
        this.mMarket = market;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.market);
        super.requestRebind();
    }

    @Nullable
    public Market getMarket() {
        return mMarket;
    }

    public void setCategory(@Nullable DoctorCategory category) {
        this.mCategory = category;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Nullable
    public DoctorCategory getCategory() {
        return mCategory;
    }

    /**
     * The count is boxed so that null can mean no count. Null empties the third row, while 0 shows
     * "0".
     */
    public void setRxCount(@Nullable Integer rxCount) {
        this.mRxCount = rxCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.rxCount);
        super.requestRebind();
    }

    @Nullable
    public Integer getRxCount() {
        return mRxCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and reset under the lock, so a setter that runs during the pass leaves
        // its bit for the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Market market = mMarket;
        // A null category or count becomes null text, which leaves the row empty.
        String category = mCategory != null ? mCategory.getName() : null;
        String rxCount = mRxCount != null ? String.valueOf(mRxCount) : null;

        // For example, after setRxCount(12) alone the flags are 0x4, so masks 0x9 and 0xa miss and
        // only the third row changes, to "12". After invalidateAll (0x8), all three masks hit.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, market != null ? market.getName() : null);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, category);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, rxCount);
        }
    }

    @NonNull
    public static MarketWithCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.market_with_category_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MarketWithCategoryItemBinding bind(@NonNull View view) {
        return (MarketWithCategoryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.market_with_category_list_item);
    }

    /**
     * The all-ones start value is replaced at once by invalidateAll in the constructor body, which
     * runs after this initializer.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
