/*
 * Data binding for image_layout, which declares no variables. It exposes the image view and the
 * take-photo and pick-photo buttons, all found by id, and keeps the root LinearLayout.
 * Construction maps the four views, records the binding on the root and schedules a first pass.
 * executeBindings only consumes the dirty flags, so the views keep whatever the layout and callers
 * give them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of image_layout: the picked image with its camera and gallery buttons.
 */
public class ImageLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.take_photo_button, 2);
        // The three ids take slots 1 to 3 and the root takes slot 0, hence 4 slots. The
        // constructor's casts rely on this order: the take-photo button is at 2 and the pick-photo
        // button is at 3.
        sViewsWithIds.put(R.id.pick_photo_button, 3);
    }

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final Button pickPhotoButton;
    @NonNull
    public final Button takePhotoButton;
    @NonNull
    private final LinearLayout mboundView0;

    public ImageLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the three id-mapped views keep theirs.
        this.mboundView0.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.takePhotoButton = (Button) bindings[2];
        this.pickPhotoButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit here, and it means a full pass.
            mDirtyFlags = 0x1L;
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
        // Every id returns false, so setting a variable through the generic API has no effect on
        // this layout.
        return false;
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
            // Zeroing the flags is all a pass does here, and it makes hasPendingBindings report
            // false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ImageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.image_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageLayoutBinding bind(@NonNull View view) {
        return (ImageLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.image_layout);
    }

    /**
     * The constructor's invalidateAll replaces this value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
