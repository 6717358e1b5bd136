/*
 * Holds typed references to every view of the tour_plan_details_fragment layout, plus three
 * nullable view-model variables. Construction maps the inflated tree into a 15-slot array using
 * the id table. It then copies each slot into a final field and marks everything dirty. Each
 * setter stores its variable, sets its own dirty bit and asks for a rebind. executeBindings later
 * reads and clears those bits under the same lock. Callers reach the list, radio groups, buttons
 * and point containers through the public fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.ZaltaRoDayViewModel;
import app.viewmodel2.ZaltaRoDetailsViewModel;
import app.viewmodel2.ZaltaRoListViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of tour_plan_details_fragment: the tour plans of one day with the start and end points
 * and the accompanying users.
 */
public class ZaltaRoDetailsBinding extends ViewDataBinding {

    /**
     * No layout here gets its own binding slot as an include, so the table is null. The accompany
     * layout is reached through the id table instead.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so these run from 1 to 14 and the count passed to mapBindings is 15. Adding a view needs
        // a new id, a new slot and a larger count together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zalta_ro_recycler_view, 1);
        sViewsWithIds.put(R.id.start_type_group, 2);
        sViewsWithIds.put(R.id.start_doctor_radio, 3);
        sViewsWithIds.put(R.id.start_chemist_radio, 4);
        sViewsWithIds.put(R.id.add_start_point_button, 5);
        sViewsWithIds.put(R.id.start_point_container, 6);
        sViewsWithIds.put(R.id.end_type_group, 7);
        sViewsWithIds.put(R.id.end_doctor_radio, 8);
        sViewsWithIds.put(R.id.end_chemist_radio, 9);
        sViewsWithIds.put(R.id.add_end_point_button, 10);
        sViewsWithIds.put(R.id.end_point_container, 11);
        sViewsWithIds.put(R.id.manage_button, 12);
        sViewsWithIds.put(R.id.save_button, 13);
        sViewsWithIds.put(R.id.accompany_layout, 14);
    }

    /**
     * Built from the plain view in slot 14 with its own bind call, not as a contained binding.
     * invalidateAll, hasPendingBindings and executeBindings here therefore never reach it.
     */
    @NonNull
    public final AccompanyLayoutBinding accompanyLayout;
    @NonNull
    public final Button addEndPointButton;
    @NonNull
    public final Button addStartPointButton;
    @NonNull
    public final RadioButton endChemistRadio;
    @NonNull
    public final RadioButton endDoctorRadio;
    @NonNull
    public final LinearLayout endPointContainer;
    @NonNull
    public final RadioGroup endTypeGroup;
    @NonNull
    public final Button manageButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final RadioButton startChemistRadio;
    @NonNull
    public final RadioButton startDoctorRadio;
    @NonNull
    public final LinearLayout startPointContainer;
    @NonNull
    public final RadioGroup startTypeGroup;
    @NonNull
    public final RecyclerView zaltaRoRecyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * There are three variables with one dirty bit each: 0x1 details, 0x2 selection and 0x4 list.
     * Bit 0x8 stands for a full refresh.
     */
    @Nullable
    private ZaltaRoDetailsViewModel mDetailsViewModel;
    @Nullable
    private ZaltaRoDayViewModel mSelectionViewModel;
    @Nullable
    private ZaltaRoListViewModel mListViewModel;

    public ZaltaRoDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the views in slot order, and the private
        // constructor casts them to the field types. A layout whose view types differ fails here
        // with ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ZaltaRoDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields; onFieldChange always returns false
        // because none are watched.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root now that mapping has found it. setRootTag below then records
        // this binding on the root, so a later lookup on that view returns it.
        this.mboundView0.setTag(null);
        this.zaltaRoRecyclerView = (RecyclerView) bindings[1];
        this.startTypeGroup = (RadioGroup) bindings[2];
        this.startDoctorRadio = (RadioButton) bindings[3];
        this.startChemistRadio = (RadioButton) bindings[4];
        this.addStartPointButton = (Button) bindings[5];
        this.startPointContainer = (LinearLayout) bindings[6];
        this.endTypeGroup = (RadioGroup) bindings[7];
        this.endDoctorRadio = (RadioButton) bindings[8];
        this.endChemistRadio = (RadioButton) bindings[9];
        this.addEndPointButton = (Button) bindings[10];
        this.endPointContainer = (LinearLayout) bindings[11];
        this.manageButton = (Button) bindings[12];
        this.saveButton = (Button) bindings[13];
        this.accompanyLayout = AccompanyLayoutBinding.bind((View) bindings[14]);
        setRootTag(root);
        // Instance field initializers run right after super, so mDirtyFlags is all ones here even
        // though it is declared last. invalidateAll then narrows it to 0x8 and requests the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x8 alone already means every expression must be
        // evaluated again, whatever single bits were pending.
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed; executeBindings is what clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for a variable id this layout does not declare, so the caller can tell it
        // was refused. An object of the wrong type fails with ClassCastException in the cast.
        if (BR.detailsViewModel == variableId) {
            setDetailsViewModel((ZaltaRoDetailsViewModel) variable);
        } else if (BR.selectionViewModel == variableId) {
            setSelectionViewModel((ZaltaRoDayViewModel) variable);
        } else if (BR.listViewModel == variableId) {
            setListViewModel((ZaltaRoListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDetailsViewModel(@Nullable ZaltaRoDetailsViewModel detailsViewModel) {
        // The field is written before the bit is set inside the lock. A bind that takes the lock
        // and sees the bit therefore also sees this value.
        this.mDetailsViewModel = detailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding first, then asks for executeBindings to run later.
        // executePendingBindings forces it at once.
        notifyPropertyChanged(BR.detailsViewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoDetailsViewModel getDetailsViewModel() {
        return mDetailsViewModel;
    }

    public void setSelectionViewModel(@Nullable ZaltaRoDayViewModel selectionViewModel) {
        this.mSelectionViewModel = selectionViewModel;
        synchronized(this) {
            // Bit 0x2 of the same mask, with the same order of steps as setDetailsViewModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectionViewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoDayViewModel getSelectionViewModel() {
        return mSelectionViewModel;
    }

    public void setListViewModel(@Nullable ZaltaRoListViewModel listViewModel) {
        this.mListViewModel = listViewModel;
        synchronized(this) {
            // Bit 0x4. Setting all three variables before the next pass leaves 0x7, which is
            // handled by one bind.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Nullable
    public ZaltaRoListViewModel getListViewModel() {
        return mListViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and zeroes the flags under the lock. A setter called during this pass then
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ZaltaRoDetailsViewModel detailsViewModel = mDetailsViewModel;
        ZaltaRoDayViewModel selectionViewModel = mSelectionViewModel;
        ZaltaRoListViewModel listViewModel = mListViewModel;
    }

    @NonNull
    public static ZaltaRoDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot behaves as in LayoutInflater: with true, the inflated view is added to
        // root. The default component supplies any custom binding adapters.
        return inflateInternal(inflater, R.layout.tour_plan_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZaltaRoDetailsBinding bind(@NonNull View view) {
        // Only valid on a view inflated from this layout, since the library chooses the binding by
        // layout id.
        return (ZaltaRoDetailsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_details_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
