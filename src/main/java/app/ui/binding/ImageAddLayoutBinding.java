/*
 * Binds a title and four flags to an image field. The title goes to the text view, and each flag
 * shows or hides one button through BindingAdapters.setVisible. Each setter stores its value, sets
 * its own dirty bit (title 0x1, canPick 0x2, canCapture 0x4, enabled 0x8, removable 0x10) and
 * requests a rebind, while invalidateAll sets 0x20. executeBindings then updates only the views
 * whose bit, or the 0x20 bit, is set. The image view is exposed for callers and is not written
 * here.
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

import adapter.BindingAdapters;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of image_add_layout: an image field with its title, the image and the gallery, camera,
 * select and remove buttons.
 */
public class ImageAddLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only image_view is located by id, at slot 6. The root, the title and the four buttons
        // fill slots 0 to 5, giving 7 slots.
        sViewsWithIds.put(R.id.image_view, 6);
    }

    @NonNull
    public final Button cameraButton;
    @NonNull
    public final Button galleryButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button removeButton;
    @NonNull
    public final Button selectButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private String mTitle;
    private boolean mCanPick;
    private boolean mCanCapture;
    private boolean mEnabled;
    private boolean mRemovable;

    public ImageAddLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ImageAddLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The views that bindings write have their tags cleared once they are mapped. imageView,
        // which is found by id, is left as it is.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.imageView = (ImageView) bindings[6];
        this.galleryButton = (Button) bindings[2];
        this.galleryButton.setTag(null);
        this.cameraButton = (Button) bindings[3];
        this.cameraButton.setTag(null);
        this.selectButton = (Button) bindings[4];
        this.selectButton.setTag(null);
        this.removeButton = (Button) bindings[5];
        this.removeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the bit just above the five variable bits. It appears in every mask in
            // executeBindings, so a full invalidate refreshes all five views.
            mDirtyFlags = 0x20L;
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
        // The Boolean casts are unboxed into the primitive setters, so null for canPick,
        // canCapture, enabled or removable throws NullPointerException. A wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.canPick == variableId) {
            setCanPick((Boolean) variable);
        } else if (BR.canCapture == variableId) {
            setCanCapture((Boolean) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.removable == variableId) {
            setRemovable((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are told that title changed now, but the text view is only updated in the
        // scheduled pass.
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public void setCanPick(boolean canPick) {
        this.mCanPick = canPick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.canPick);
        super.requestRebind();
    }

    public boolean getCanPick() {
        return mCanPick;
    }

    public void setCanCapture(boolean canCapture) {
        this.mCanCapture = canCapture;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.canCapture);
        super.requestRebind();
    }

    public boolean getCanCapture() {
        return mCanCapture;
    }

    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    public boolean getEnabled() {
        return mEnabled;
    }

    public void setRemovable(boolean removable) {
        this.mRemovable = removable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.removable);
        super.requestRebind();
    }

    public boolean getRemovable() {
        return mRemovable;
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
        // All five values are read once, after the flags have been taken, so a single pass applies
        // one consistent set.
        String title = mTitle;
        boolean canPick = mCanPick;
        boolean canCapture = mCanCapture;
        boolean enabled = mEnabled;
        boolean removable = mRemovable;

        // Example: after only setTitle, the flags are 0x1, so only this 0x21 mask matches and no
        // button is touched. After invalidateAll, 0x20 matches every mask.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }

        if ((dirtyFlags & 0x22L) != 0) {
            BindingAdapters.setVisible(this.galleryButton, canPick);
        }

        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setVisible(this.cameraButton, canCapture);
        }

        // The enabled flag decides whether the select button is visible, not whether it responds
        // to taps.
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setVisible(this.selectButton, enabled);
        }

        // 0x30 pairs removable's bit 0x10 with the invalidate bit.
        if ((dirtyFlags & 0x30L) != 0) {
            BindingAdapters.setVisible(this.removeButton, removable);
        }
    }

    @NonNull
    public static ImageAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.image_add_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageAddLayoutBinding bind(@NonNull View view) {
        return (ImageAddLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_add_layout);
    }

    /**
     * The constructor's invalidateAll replaces this value with 0x20 before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
