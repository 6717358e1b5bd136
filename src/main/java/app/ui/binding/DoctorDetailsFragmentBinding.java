/*
 * Maps the doctor details fragment layout to its name text, the FrameLayout with id
 * menu_fragment_container and the approve button, and declares no data variables. The constructor
 * maps the tree once, keeps the views as fields and schedules a first pass. setVariable rejects
 * every id, and executeBindings only clears the single dirty bit under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of doctor_details_fragment: the doctor's name, the approve button and the container of its
 * menu.
 */
public class DoctorDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The three ids take indexes 1 to 3 and the root takes index 0, so mapBindings is asked
        // for an array of 4.
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.menu_fragment_container, 2);
        sViewsWithIds.put(R.id.approve_button, 3);
    }

    @NonNull
    public final Button approveButton;
    @NonNull
    public final FrameLayout menuFragmentContainer;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final LinearLayout mboundView0;

    public DoctorDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DoctorDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is reached by its layout tag, which is cleared after mapping; the three views
        // mapped by id keep their tags.
        this.mboundView0.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.menuFragmentContainer = (FrameLayout) bindings[2];
        this.approveButton = (Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit, because the layout declares no variables.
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
        // The layout has no variable ids, so every id is rejected with false.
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
            // Reads and clears the flags under the lock that invalidateAll uses. No view is
            // updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static DoctorDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.doctor_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DoctorDetailsFragmentBinding bind(@NonNull View view) {
        return (DoctorDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.doctor_details_fragment);
    }

    /**
     * All bits are set until the constructor's call to invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
