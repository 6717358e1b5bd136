/*
 * Connects the views of exam_list_v2_fragment with a nullable ExamListViewModel and records
 * changes as bits in mDirtyFlags. The public constructor has mapBindings collect the root and four
 * views by id into a five-slot array, and the private constructor casts those slots into fields.
 * setViewModel, setVariable and invalidateAll set bits and request a rebind. executeBindings later
 * takes and clears those bits under the object's lock, and inflate and bind create instances from
 * a layout inflater or an existing view.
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
import androidx.recyclerview.widget.RecyclerView;

import app.exam2.ExamListViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.chip.Chip;

/**
 * Binding of exam_list_v2_fragment: the exam list with the upcoming and past chips and the filter
 * button.
 */
public class ExamListV2FragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives slots 1 to 4 of the bindings array to the views with these ids; slot 0 holds the root,
     * so mapBindings is asked for 5 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upcoming_chip, 1);
        sViewsWithIds.put(R.id.past_chip, 2);
        sViewsWithIds.put(R.id.filter_button, 3);
        sViewsWithIds.put(R.id.exam_recycler, 4);
    }

    @NonNull
    public final RecyclerView examRecycler;
    @NonNull
    public final Button filterButton;
    @NonNull
    public final Chip pastChip;
    @NonNull
    public final Chip upcomingChip;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExamListViewModel mViewModel;

    public ExamListV2FragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExamListV2FragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upcomingChip = (Chip) bindings[1];
        this.pastChip = (Chip) bindings[2];
        this.filterButton = (Button) bindings[3];
        this.examRecycler = (RecyclerView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, one above the view-model bit 0x1; plain assignment
            // replaces whatever bits were pending.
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
            setViewModel((ExamListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ExamListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps pending bits, e.g. 0x2 left by invalidateAll becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ExamListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and resetting in one locked step means a setter that runs during this pass sets
        // its bit again for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamListViewModel viewModel = mViewModel;
    }

    @NonNull
    public static ExamListV2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_list_v2_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamListV2FragmentBinding bind(@NonNull View view) {
        return (ExamListV2FragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_list_v2_fragment);
    }

    /**
     * Its initializer runs after the super constructor but before the constructor body. The
     * constructor's invalidateAll then sets it to 0x2, so a new binding reports pending bindings
     * until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
