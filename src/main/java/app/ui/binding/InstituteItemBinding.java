/*
 * Writes the name of one DepartmentFilter into a list row's text view and exposes the row's image
 * view for callers. setInstitute stores the object, sets bit 0x1 and asks for a rebind.
 * invalidateAll sets 0x2, and executeBindings writes the name when either bit is set. The object
 * itself is not observed, so a later change to its name appears only after setInstitute or
 * invalidateAll runs again.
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

import model.DepartmentFilter;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of institute_list_item: one institute with its image and name.
 */
public class InstituteItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image is located by id at slot 2. The root at slot 0 and the name text at slot 1
        // give the 3 slots.
        sViewsWithIds.put(R.id.image, 2);
    }

    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private DepartmentFilter mInstitute;

    public InstituteItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InstituteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.image = (ImageView) bindings[2];
        // The name text view is found by mapping and then has its tag cleared, while the image
        // keeps its own tag.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate bit, just above the institute bit 0x1, forming the 0x3 mask.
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
        // Only BR.institute is accepted. A value that is not a DepartmentFilter throws
        // ClassCastException.
        if (BR.institute == variableId) {
            setInstitute((DepartmentFilter) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setInstitute(@Nullable DepartmentFilter institute) {
        this.mInstitute = institute;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners learn of the change now, but the text is updated only in the scheduled pass.
        notifyPropertyChanged(BR.institute);
        super.requestRebind();
    }

    @Nullable
    public DepartmentFilter getInstitute() {
        return mInstitute;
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
        // The institute is read once, after the flags have been taken, so the pass uses a single
        // value.
        DepartmentFilter institute = mInstitute;

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: an institute named "North Ward" shows "North Ward". A null institute sets
            // the text to null, which clears the view.
            TextViewBindingAdapter.setText(this.mboundView1, institute != null ? institute.getName() : null);
        }
    }

    @NonNull
    public static InstituteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.institute_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InstituteItemBinding bind(@NonNull View view) {
        return (InstituteItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.institute_list_item);
    }

    /**
     * The constructor's invalidateAll replaces this value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
