/*
 * Gives the training details screen typed access to its name, description and date text views, the
 * comment list, the comment input and the send button. The public constructor maps the tagged
 * views of the inflated layout into a seven-slot array, and the private constructor casts each
 * slot to its field. inflate and bind both reach that constructor through the data binding
 * runtime. No variables are bound, so executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of training_details_fragment: the training, its comments and the comment form.
 */
public class TrainingDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for the views that carry ids; slot 0 holds the root, leaving 1 to 6 for these
     * six views in the order the fields are assigned below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_description, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.et_comment, 5);
        sViewsWithIds.put(R.id.btn_send, 6);
    }

    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText etComment;
    @NonNull
    public final Button btnSend;
    @NonNull
    private final LinearLayout mboundView0;

    public TrainingDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus six id slots; adding a view to sViewsWithIds means raising this
        // count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TrainingDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag below keeps this binding on the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvDescription = (TextView) bindings[2];
        this.tvDate = (TextView) bindings[3];
        // The cast requires the view with id recycler_view to be a RecyclerView or a subclass; any
        // other widget type there fails with a ClassCastException at construction.
        this.recyclerView = (RecyclerView) bindings[4];
        this.etComment = (EditText) bindings[5];
        this.btnSend = (Button) bindings[6];
        setRootTag(root);
        // Sets the dirty flag to 0x1 and schedules a rebind, which for this layout only clears the
        // flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll call until executeBindings resets the
            // flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no binding variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TrainingDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates through the default DataBindingComponent registered with DataBindingUtil;
        // attachToRoot decides whether the new root is added to root.
        return inflateInternal(inflater, R.layout.training_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TrainingDetailsFragmentBinding bind(@NonNull View view) {
        return (TrainingDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.training_details_fragment);
    }

    /**
     * All bits set at first; the constructor's invalidateAll overwrites this with 0x1 before the
     * binding is handed out.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
