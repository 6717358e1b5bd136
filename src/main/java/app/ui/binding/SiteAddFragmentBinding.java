package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.site.SiteFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of site_add_fragment: the site form (type, owner, contacts, product lines and image).
 */
public class SiteAddFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"filter_spinner_layout", "filter_spinner_layout"}, new int[] {1, 2}, new int[] {R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 3);
        sViewsWithIds.put(R.id.layout_mobile, 4);
        sViewsWithIds.put(R.id.layout_owner_mobile, 5);
        sViewsWithIds.put(R.id.layout_owner_email, 6);
        sViewsWithIds.put(R.id.layout_product_line, 7);
        sViewsWithIds.put(R.id.layout_image, 8);
    }

    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final ImageCaptureLayoutBinding layoutImage;
    @NonNull
    public final EditValueLayoutBinding layoutMobile;
    @NonNull
    public final EditValueLayoutBinding layoutOwnerEmail;
    @NonNull
    public final EditValueLayoutBinding layoutOwnerMobile;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutOwnerType;
    @NonNull
    public final SelectListLayoutBinding layoutProductLine;
    @NonNull
    public final FilterSpinnerLayoutBinding layoutSiteType;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SiteFilterViewModel mViewModel;

    public SiteAddFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SiteAddFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSubmit = (Button) bindings[3];
        this.layoutSiteType = (FilterSpinnerLayoutBinding) bindings[1];
        setContainedBinding(this.layoutSiteType);
        this.layoutOwnerType = (FilterSpinnerLayoutBinding) bindings[2];
        setContainedBinding(this.layoutOwnerType);
        this.layoutMobile = EditValueLayoutBinding.bind((View) bindings[4]);
        this.layoutOwnerMobile = EditValueLayoutBinding.bind((View) bindings[5]);
        this.layoutOwnerEmail = EditValueLayoutBinding.bind((View) bindings[6]);
        this.layoutProductLine = SelectListLayoutBinding.bind((View) bindings[7]);
        this.layoutImage = ImageCaptureLayoutBinding.bind((View) bindings[8]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        layoutSiteType.invalidateAll();
        layoutOwnerType.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutSiteType.hasPendingBindings()) {
            return true;
        }
        if (layoutOwnerType.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SiteFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SiteFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SiteFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutSiteType.setLifecycleOwner(lifecycleOwner);
        layoutOwnerType.setLifecycleOwner(lifecycleOwner);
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
        SiteFilterViewModel viewModel = mViewModel;
        executeBindingsOn(layoutSiteType);
        executeBindingsOn(layoutOwnerType);
    }

    @NonNull
    public static SiteAddFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.site_add_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteAddFragmentBinding bind(@NonNull View view) {
        return (SiteAddFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_add_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
