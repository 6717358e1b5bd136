/*
 * Binds an InstituteViewModel to the details screen. It writes the name and address of the view
 * model's institute into two text views and exposes the image and the map button. setViewModel
 * sets bit 0x2, and invalidateAll sets 0x4. The institute LiveData is registered as observed field
 * 0, so a change to its value reaches onFieldChange, which sets bit 0x1 and leads to a rebind.
 * Each pass fetches the LiveData from the current view model again, re-registers it and rewrites
 * both texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import model.DepartmentFilter;

import com.dalveno.generic.BR;
import com.dalveno.generic.ui.institute.InstituteViewModel;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of institute_details_fragment: an institute's name and address, with its image and the
 * map button.
 */
public class InstituteDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        // The image and the map button take slots 1 and 2 by id. The root and the two text views,
        // at slots 0, 3 and 4, give 5 slots.
        sViewsWithIds.put(R.id.btn_map, 2);
    }

    @NonNull
    public final Button btnMap;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private InstituteViewModel mViewModel;

    public InstituteDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InstituteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument, 1, reserves one observed-field slot, which
        // updateLiveDataRegistration(0, ...) fills with the institute LiveData.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.ivImage = (ImageView) bindings[1];
        this.btnMap = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 sits above the field bit 0x1 and the view-model bit 0x2, so the 0x7 mask in
            // executeBindings covers all three.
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
        // Only BR.viewModel is accepted. A value of another type throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((InstituteViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable InstituteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // A new view model marks 0x2, so the next pass fetches that model's institute LiveData
            // and moves the observation to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public InstituteViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's institute.
        if (localFieldId == 0 && fieldId == BR._all) {
            // A change in the LiveData's value arrives as BR._all on field 0. Setting 0x1 and
            // returning true makes the base class schedule a rebind, while any other change is
            // ignored and returns false.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstituteViewModel viewModel = mViewModel;
        // institute stays null when the view model is null, and both texts are then cleared.
        DepartmentFilter institute = null;
        // Example: a LiveData update alone leaves the flags at 0x1, which passes the 0x7 mask, so
        // both texts are rewritten from the new value.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<DepartmentFilter> instituteLiveData = viewModel != null ? viewModel.getInstitute() : null;
            // Registering on every pass replaces whatever slot 0 observed before. Passing null,
            // after setViewModel(null), stops the observation.
            updateLiveDataRegistration(0, instituteLiveData);
            institute = instituteLiveData != null ? instituteLiveData.getValue() : null;
            // @{viewModel.institute.name} and @{viewModel.institute.address}
            TextViewBindingAdapter.setText(this.mboundView3, institute != null ? institute.getName() : null);
            TextViewBindingAdapter.setText(this.mboundView4, institute != null ? institute.getAddress() : null);
        }
    }

    @NonNull
    public static InstituteDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.institute_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InstituteDetailsFragmentBinding bind(@NonNull View view) {
        return (InstituteDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.institute_details_fragment);
    }

    /**
     * The constructor's invalidateAll replaces this value with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
