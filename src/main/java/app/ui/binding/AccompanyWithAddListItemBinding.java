/*
 * Concrete data binding for one accompany row of the tour plan dialog. The constructor maps the
 * row, name and shift views into slots of a bindings array, tags the root and calls invalidateAll
 * to schedule a first pass. Setting accompanyWith raises bit 0x1 of mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the flags under a lock. Access to the flags is
 * synchronized because setters can run on any thread, while the rebind runs on the UI thread.
 * inflate and bind go through ViewDataBinding helpers with the default component.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of accompany_with_add_list_item: one accompany row of the tour plan dialog, its name and
 * shift.
 */
public class AccompanyWithAddListItemBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so there are no include slots.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots in the bindings array: slot 0 is the root, 1 is the name, 2
        // is the shift spinner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.sp_shift, 2);
    }

    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final Spinner spShift;
    @NonNull
    public final TextView tvName;
    @Nullable
    private ZaltaRoAccompanyWithDTO mAccompanyWith;

    /**
     * The 3 passed to mapBindings is the slot count, the root plus the two id-mapped views.
     */
    public AccompanyWithAddListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AccompanyWithAddListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.layoutItem = (LinearLayout) bindings[0];
        // Clears the binding tag that the layout had on this view, so the view tag is free again.
        this.layoutItem.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.spShift = (Spinner) bindings[2];
        // Links the root view to this binding so that bind on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind; it replaces the all-ones starting value.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only accompanyWith is accepted; other ids return false. A value of another type throws
        // ClassCastException.
        if (BR.accompanyWith == variableId) {
            setAccompanyWith((ZaltaRoAccompanyWithDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setAccompanyWith(@Nullable ZaltaRoAccompanyWithDTO accompanyWith) {
        this.mAccompanyWith = accompanyWith;
        synchronized(this) {
            // Bit 0x1 marks accompanyWith as changed for the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then schedules the rebind.
        notifyPropertyChanged(BR.accompanyWith);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoAccompanyWithDTO getAccompanyWith() {
        return mAccompanyWith;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared in one locked step, so a setter call racing with this
        // pass marks a new rebind and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZaltaRoAccompanyWithDTO accompanyWith = mAccompanyWith;
    }

    @NonNull
    public static AccompanyWithAddListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates the layout and returns this class, using the default binding component.
        return inflateInternal(inflater, R.layout.accompany_with_add_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AccompanyWithAddListItemBinding bind(@NonNull View view) {
        // Reuses a binding already tied to the view, or creates one for
        // accompany_with_add_list_item.
        return (AccompanyWithAddListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.accompany_with_add_list_item);
    }

    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
