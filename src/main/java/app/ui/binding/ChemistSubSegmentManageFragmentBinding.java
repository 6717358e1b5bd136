/*
 * Data binding for a layout with a LinearLayout root, a fragment container and a submit button,
 * plus one variable, the SegmentFilterViewModel. mapBindings walks the inflated tree into a
 * three-slot array that the private constructor unpacks. setViewModel marks bit 0x1 dirty and
 * requests a rebind, and executeBindings takes a snapshot of the flags and clears them.
 * executeBindings sets no view properties, so callers work through the two public view fields.
 */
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
import androidx.fragment.app.FragmentContainerView;

import app.chemist2.SegmentFilterViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chemist_sub_segment_manage_fragment: the segment picker and the submit button.
 */
public class ChemistSubSegmentManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These are slot numbers in the bindings array: slot 0 is the root, 1 the fragment
        // container and 2 the submit button. The array size 3 passed to mapBindings covers all
        // three.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.segment_sub_segment_fragment_container, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
    }

    @NonNull
    public final FragmentContainerView segmentSubSegmentFragmentContainer;
    @NonNull
    public final Button submitButton;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private SegmentFilterViewModel mViewModel;

    public ChemistSubSegmentManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChemistSubSegmentManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapping read from the root. setRootTag below then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.segmentSubSegmentFragmentContainer = (FragmentContainerView) bindings[1];
        this.submitButton = (Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit and 0x1 the viewModel bit, so setting 0x2 forces a
            // full pass.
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
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if the id matches but the object is of another
            // type.
            setViewModel((SegmentFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable SegmentFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the viewModel property, then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public SegmentFilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset under the lock, so a setter running during the pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SegmentFilterViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ChemistSubSegmentManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chemist_sub_segment_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChemistSubSegmentManageFragmentBinding bind(@NonNull View view) {
        return (ChemistSubSegmentManageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chemist_sub_segment_manage_fragment);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
