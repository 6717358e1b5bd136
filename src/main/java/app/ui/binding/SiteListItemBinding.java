/*
 * Fills one row of the site list with a site's name and address, and exposes the row container and
 * its image view. The flow matches SiteLayoutBinding. setSite stores the entity and sets bit 0x1,
 * invalidateAll sets 0x2, and executeBindings writes both texts whenever either bit is set. The
 * image view is only located and is never written here. Changes inside a SiteEntity are not
 * observed, so a row refreshes only when setSite is called again.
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

import app.entity.SiteEntity;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of site_list_item: one site (image, name and address) of the site list.
 */
public class SiteListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image is looked up by id into slot 3, after the two tag-bound text views at 1 and 2.
        sViewsWithIds.put(R.id.iv_image, 3);
    }

    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @Nullable
    private SiteEntity mSite;

    public SiteListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses four slots: the row at 0, the texts at 1 and 2, and the image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SiteListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root view is exposed as the public layoutItem instead of being kept private.
        this.layoutItem = (LinearLayout) bindings[0];
        this.layoutItem.setTag(null);
        // Found by id, so it carries no binding tag to clear.
        this.ivImage = (ImageView) bindings[3];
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
            // 0x2 is the full-invalidate bit; 0x1 belongs to the site.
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
        // Only BR.site is handled; another type under that id fails the cast.
        if (BR.site == variableId) {
            setSite((SiteEntity) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Null is accepted; both texts are cleared on the next pass.
     */
    public void setSite(@Nullable SiteEntity site) {
        this.mSite = site;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that site changed, then schedules a pass.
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
            // The flags are copied and cleared under the lock, so a setSite during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SiteEntity site = mSite;

        // Example: after only invalidateAll, flags are 0x2, and 0x2 & 0x3 is nonzero, so the texts
        // are written even with no site set and show empty.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, site != null ? site.getName() : null);
        }

        // Same mask for the address text, so both texts always update together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, site != null ? site.getAddress() : null);
        }
    }

    @NonNull
    public static SiteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.site_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SiteListItemBinding bind(@NonNull View view) {
        return (SiteListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.site_list_item);
    }

    /**
     * Starts with all bits set; the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
