/*
 * Binds one row of tour_plan_details_item. The market name and note of a ZaltaRoDTO go into two
 * text views, and an editable flag is handed to the manage button's visibility adapter. Setters
 * store a variable, set its dirty bit and request a rebind. executeBindings then rewrites only the
 * views whose own bit, or the full-refresh bit, is set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of tour_plan_details_item: one tour plan of a day (market and note) with its manage
 * button, shown while editable.
 */
public class ZaltaRoDetailsItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Both tables are null, so all four views, root included, are found through the tags the
     * layout places on views with expressions. That gives the count of 4 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final Button btnManage;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * The bits are 0x1 for dto, 0x2 for editable and 0x4 for a full refresh.
     */
    @Nullable
    private ZaltaRoDTO mDto;
    @Nullable
    private Boolean mEditable;

    public ZaltaRoDetailsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ZaltaRoDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutContainer = (LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.btnManage = (Button) bindings[3];
        this.btnManage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both masks that executeBindings tests, so the first pass writes all
            // three views even if no variable was set.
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
        if (BR.dto == variableId) {
            // A wrong type fails in the cast. Null is accepted and clears the bound texts on the
            // next pass.
            setDto((ZaltaRoDTO) variable);
        } else if (BR.editable == variableId) {
            setEditable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDto(@Nullable ZaltaRoDTO dto) {
        this.mDto = dto;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dto);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoDTO getDto() {
        return mDto;
    }

    public void setEditable(@Nullable Boolean editable) {
        this.mEditable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }

    @Nullable
    public Boolean getEditable() {
        return mEditable;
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
        ZaltaRoDTO dto = mDto;
        Boolean editable = mEditable;

        // 0x5 is the dto bit or the full-refresh bit. After only setEditable the flags are 0x2,
        // and 0x2 & 0x5 is 0, so both texts are left alone and only the button below is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null dto or a null market yields null text, which the adapter shows as an empty
            // view.
            TextViewBindingAdapter.setText(this.mboundView1, dto != null && dto.getMarket() != null ? dto.getMarket().getName() : null);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The note is passed as given; it is null when dto is null.
            TextViewBindingAdapter.setText(this.mboundView2, dto != null ? dto.getNote() : null);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is the editable bit or the full-refresh bit. The Boolean, null included, is
            // handed unchanged to the adapter.
            BindingAdapters.setVisible(this.btnManage, editable);
        }
    }

    @NonNull
    public static ZaltaRoDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.tour_plan_details_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZaltaRoDetailsItemBinding bind(@NonNull View view) {
        // Only valid on a view inflated from tour_plan_details_item; the cast relies on the
        // library choosing the binding by that layout id.
        return (ZaltaRoDetailsItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_details_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
