/*
 * Holds the views of one active exam row (root container, timer label, timer text and start
 * button) and an optional ExamInfoDTO item. Setters and invalidateAll record changes as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock, and hasPendingBindings reports whether any bits remain.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.examV2.ExamInfoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of exam_list_v2_active_item: one running exam with its timer and start button.
 */
public class ExamActiveItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so ids start at 1, and the count of 4 passed below covers slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_timer_label, 1);
        sViewsWithIds.put(R.id.tv_timer, 2);
        sViewsWithIds.put(R.id.btn_start, 3);
    }

    @NonNull
    public final Button btnStart;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView tvTimer;
    @NonNull
    public final TextView tvTimerLabel;
    @Nullable
    private ExamInfoDTO mItem;

    public ExamActiveItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the views in slot order; the private
        // constructor then casts each slot to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExamActiveItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.tvTimerLabel = (TextView) bindings[1];
        this.tvTimer = (TextView) bindings[2];
        this.btnStart = (Button) bindings[3];
        // Links the root view to this binding before invalidateAll schedules the first binding
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x2 alone marks the whole row invalid, replacing any
            // bits set earlier.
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
        if (BR.item == variableId) {
            setItem((ExamInfoDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable ExamInfoDTO item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 marks a new item. It is ORed in so that a pending 0x2 from invalidateAll is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public ExamInfoDTO getItem() {
        return mItem;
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
            // Reads and clears the flags in one locked step. A setter that runs after this point
            // sets fresh bits and requests another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        ExamInfoDTO item = mItem;
    }

    @NonNull
    public static ExamActiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_list_v2_active_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamActiveItemBinding bind(@NonNull View view) {
        return (ExamActiveItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_list_v2_active_item);
    }

    /**
     * Starts with every bit set. Java runs this initializer after the super constructor returns
     * and before the constructor body, whose invalidateAll call then replaces the value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
