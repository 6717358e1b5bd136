/*
 * Shows one chamber's name and address in two text views and shows or hides its edit and delete
 * images by the showActions flag. Callers set the chamber and showActions directly or through
 * setVariable. Each setter stores the value, sets its own dirty bit and requests a rebind.
 * executeBindings then takes the bits and updates only the views whose masks they hit. The views
 * are found through layout tags, not ids, so the id table stays null.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;
import app.entity.Chamber;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chamber_with_address_list_item: a chamber with its address and, when showActions is
 * true, the edit and delete buttons.
 */
public class ChamberWithAddressListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is located by its binding tag in the layout rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final ImageView editButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * The chamber may be null; both text views are then set to null.
     */
    @Nullable
    private Chamber mChamber;
    private boolean mShowActions;

    public ChamberWithAddressListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root, name text, address text, edit image and delete image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChamberWithAddressListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag used to locate a view during mapping is cleared once the view is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.editButton = (ImageView) bindings[3];
        this.editButton.setTag(null);
        this.deleteButton = (ImageView) bindings[4];
        this.deleteButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit layout: 0x1 is chamber, 0x2 is showActions, 0x4 is everything; invalidateAll
            // sets only 0x4.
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
        // A non-Chamber value throws ClassCastException. A null showActions throws
        // NullPointerException when the Boolean is unboxed.
        if (BR.chamber == variableId) {
            setChamber((Chamber) variable);
        } else if (BR.showActions == variableId) {
            setShowActions((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setChamber(@Nullable Chamber chamber) {
        // The value is stored before the bit is set, so a pass triggered by the bit reads the new
        // chamber.
        this.mChamber = chamber;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners before the rebind request; the text views change only on the
        // next pass.
        notifyPropertyChanged(BR.chamber);
        super.requestRebind();
    }

    @Nullable
    public Chamber getChamber() {
        return mChamber;
    }

    public void setShowActions(boolean showActions) {
        this.mShowActions = showActions;
        synchronized(this) {
            // Only bit 0x2 is added, so the next pass leaves the text views alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showActions);
        super.requestRebind();
    }

    public boolean getShowActions() {
        return mShowActions;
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
            // Swapping the flags out under the lock keeps a setter call made during the pass for
            // the next pass.
            mDirtyFlags = 0;
        }
        // Values are read into locals after the flags are taken, so one pass uses a single
        // consistent snapshot.
        Chamber chamber = mChamber;
        boolean showActions = mShowActions;

        // Mask 0x5 covers the chamber bit and the all bit. For example, flags 0x2 after
        // setShowActions give 0x2 & 0x5 = 0, so the name is not rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, chamber != null ? chamber.getName() : null);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, chamber != null ? chamber.getAddress() : null);
        }

        // Mask 0x6 covers the showActions bit and the all bit. Flags 0x1 after setChamber give 0x1
        // & 0x6 = 0, so the visibility of the buttons stays untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setVisible(this.editButton, showActions);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Both images always receive the same showActions value, so edit and delete appear
            // together.
            BindingAdapters.setVisible(this.deleteButton, showActions);
        }
    }

    @NonNull
    public static ChamberWithAddressListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chamber_with_address_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChamberWithAddressListItemBinding bind(@NonNull View view) {
        return (ChamberWithAddressListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chamber_with_address_list_item);
    }

    /**
     * All bits until the constructor's invalidateAll sets 0x4, so the first pass writes every
     * view.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
