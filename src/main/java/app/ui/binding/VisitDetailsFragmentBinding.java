/*
 * Locates the visit details views by id and exposes them: four TextViews for name, visit type,
 * note and creation time, plus edit, approve and reject buttons. It binds no variables or
 * expressions, so nothing here fills the texts or handles the buttons. mDirtyFlags only tracks
 * whether the constructor's full bind has run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of visit_details_fragment: one chemist or site visit with its type, note and date, and
 * the edit, approve and reject buttons.
 */
public class VisitDetailsFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Seven ids map to slots 1 through 7; slot 0 is the root, so mapBindings is asked for 8
        // slots.
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.tv_visit_type, 2);
        sViewsWithIds.put(R.id.tv_note, 3);
        sViewsWithIds.put(R.id.tv_created_at, 4);
        sViewsWithIds.put(R.id.btn_edit, 5);
        sViewsWithIds.put(R.id.btn_approve, 6);
        sViewsWithIds.put(R.id.btn_reject, 7);
    }

    @NonNull
    public final Button btnApprove;
    @NonNull
    public final Button btnEdit;
    @NonNull
    public final Button btnReject;
    @NonNull
    public final TextView tvCreatedAt;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNote;
    @NonNull
    public final TextView tvVisitType;
    @NonNull
    private final LinearLayout mboundView0;

    public VisitDetailsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VisitDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the seven child views are found through the id table.
        this.mboundView0.setTag(null);
        // The casts follow the slot order of the id table. Reordering one side without the other
        // puts a view in the wrong field or fails the cast.
        this.tvName = (TextView) bindings[1];
        this.tvVisitType = (TextView) bindings[2];
        this.tvNote = (TextView) bindings[3];
        this.tvCreatedAt = (TextView) bindings[4];
        this.btnEdit = (Button) bindings[5];
        this.btnApprove = (Button) bindings[6];
        this.btnReject = (Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until the first executeBindings after construction or after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variables.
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
            // Nothing is bound, so the pass ends after clearing the flag.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static VisitDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates visit_details_fragment with the default binding component.
        return inflateInternal(inflater, R.layout.visit_details_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VisitDetailsFragmentBinding bind(@NonNull View view) {
        return (VisitDetailsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.visit_details_fragment);
    }

    /**
     * Narrowed to 0x1 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
