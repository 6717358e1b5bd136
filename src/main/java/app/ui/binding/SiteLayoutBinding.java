/*
 * Shows one site's name and address in two text views and refreshes them when the site is
 * replaced. setSite stores the entity, sets flag bit 0x1 and asks for a rebind. executeBindings
 * then reads name and address from the stored entity and writes both texts. Bit 0x2 stands for a
 * full invalidation, and either bit triggers both writes. Changes inside the entity are not
 * observed, so only a new setSite call refreshes the views.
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

import app.entity.SiteEntity;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of site_layout: the name and address of the visited site.
 */
public class SiteLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private SiteEntity mSite;

    public SiteLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: 0 for the root, 1 and 2 for the text views. All are found by their
        // binding tags because no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SiteLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once it has been mapped.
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
            // 0x2 is the full-invalidate bit, one above the single variable bit 0x1.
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
        // Only BR.site is accepted; passing another type under that id makes the cast throw
        // ClassCastException.
        if (BR.site == variableId) {
            setSite((SiteEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The site is stored even when null; a null site clears both texts on the next pass.
     */
    public void setSite(@Nullable SiteEntity site) {
        this.mSite = site;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that site changed, then schedules executeBindings.
        notifyPropertyChanged(BR.site);
        super.requestRebind();
    }

    @Nullable
    public SiteEntity getSite() {
        return mSite;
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
        // Read once after the flags are taken, so both texts come from the same entity.
        SiteEntity site = mSite;

        // Mask 0x3 covers the site bit and the full bit. Example: after only setSite, flags are
        // 0x1, and 0x1 & 0x3 = 0x1, so the name is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, site != null ? site.getName() : null);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Same check again for the address; a null site gives null text here too.
            TextViewBindingAdapter.setText(this.mboundView2, site != null ? site.getAddress() : null);
        }
    }

    @NonNull
    public static SiteLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.site_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteLayoutBinding bind(@NonNull View view) {
        return (SiteLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_layout);
    }

    /**
     * Starts with all bits set; the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
