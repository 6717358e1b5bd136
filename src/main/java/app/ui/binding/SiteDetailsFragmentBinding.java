/*
 * Shows one site's name and mobile number from the LiveData returned by SiteViewModel.getSite().
 * Setting a view model marks bit 0x2. executeBindings then observes that LiveData as local field 0
 * and copies the current site's name and mobile into the text views. Each later emission comes
 * back through onFieldChange as bit 0x1 and runs the same copy, but only once a lifecycle owner is
 * set on the binding. The image view is exposed as a field and is given no value here.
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
import androidx.lifecycle.LiveData;

import app.entity.SiteEntity;

import com.dalveno.generic.BR;
import com.dalveno.generic.ui.site.SiteViewModel;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of site_details_fragment: the details of one site with its image and mobile number.
 */
public class SiteDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.tv_mobile, 2);
    }

    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvMobile;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private SiteViewModel mViewModel;

    public SiteDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SiteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the site LiveData, which executeBindings registers as field 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 3 is a text view without an id, found by its binding tag, and the site name is
        // written into it.
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.ivImage = (ImageView) bindings[1];
        // ivImage and tvMobile come from the id map, and only tvMobile is written by
        // executeBindings.
        this.tvMobile = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The bits are 0x1 for a site emission, 0x2 for a view model set and 0x4 for a full
            // refresh. The 0x7 mask in executeBindings reacts to each of them.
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
        if (BR.viewModel == variableId) {
            setViewModel((SiteViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SiteViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SiteViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's site.
        if (localFieldId == 0 && fieldId == BR._all) {
            // Each emission of the registered site LiveData sets bit 0x1 and requests a rebind,
            // even if the view model is unchanged.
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
        SiteViewModel viewModel = mViewModel;
        SiteEntity site = null;
        // For example, a new site emitted while the view model stays the same sets only 0x1. Since
        // 0x1 & 0x7 is non-zero, both texts are rewritten from the latest value.
        if ((dirtyFlags & 0x7L) != 0) {
            // With no view model, null is registered, which drops any earlier observation, and
            // both texts are cleared below.
            LiveData<SiteEntity> siteLiveData = viewModel != null ? viewModel.getSite() : null;
            updateLiveDataRegistration(0, siteLiveData);
            // getValue() can return null before the first emission, and in that case both texts
            // are cleared as well.
            site = siteLiveData != null ? siteLiveData.getValue() : null;
            // @{viewModel.site.name} and @{viewModel.site.mobile}
            TextViewBindingAdapter.setText(this.mboundView3, site != null ? site.getName() : null);
            // The mobile is written straight from the entity, and a null site leaves the view
            // empty.
            TextViewBindingAdapter.setText(this.tvMobile, site != null ? site.getMobile() : null);
        }
    }

    @NonNull
    public static SiteDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.site_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteDetailsFragmentBinding bind(@NonNull View view) {
        return (SiteDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_details_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
