/*
 * Binds a layout that passes its single image view up to ImageBaseBinding and carries one
 * AccompanyEntry variable named listener, kept in the inherited listener field. setListener stores
 * the entry, raises bit 0x1 and queues a rebind, while invalidateAll raises 0x2. executeBindings
 * clears the flags and writes to no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import app.model.AccompanyEntry;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of file_display_layout: the image of an attached file, with the listener variable held
 * in ImageBaseBinding. No screen uses this layout.
 */
public class FileDisplayLayoutBinding extends ImageBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image view is matched by id into slot 1 and is the only view besides the root.
        sViewsWithIds.put(R.id.image_view, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public FileDisplayLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image view from slot 1 goes to ImageBaseBinding's constructor, together with the
        // component and the root.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Full-rebind bit; setListener uses 0x1.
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
        // Only BR.listener is accepted; a value that is not an AccompanyEntry fails the cast,
        // while null is accepted.
        if (BR.listener == variableId) {
            setListener((AccompanyEntry) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(@Nullable AccompanyEntry listener) {
        // Writes the inherited field, so getListener and the base class read the same object.
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public AccompanyEntry getListener() {
        return listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags, which is enough for hasPendingBindings to report false
        // afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FileDisplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.file_display_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileDisplayLayoutBinding bind(@NonNull View view) {
        return (FileDisplayLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.file_display_layout);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
