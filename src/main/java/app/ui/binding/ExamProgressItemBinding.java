/*
 * Connects the views of exam_progress_list_item, a card with a question text, with a nullable
 * AnsweringQuestionDto item. mapBindings fills a three-slot array with the root and the two views
 * listed by id, and the private constructor casts each slot into its field. setItem or setVariable
 * store the item, set bit 0x1 and ask for a rebind, while invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.examV2.AnsweringQuestionDto;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of exam_progress_list_item: one question of the exam progress grid.
 */
public class ExamProgressItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the card in slot 1 and the text in slot 2; unlike the root, these views are found
        // by id, and the constructor clears no tag on them.
        sViewsWithIds.put(R.id.card_question, 1);
        sViewsWithIds.put(R.id.tv_question, 2);
    }

    @NonNull
    public final MaterialCardView cardQuestion;
    @NonNull
    public final TextView tvQuestion;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private AnsweringQuestionDto mItem;

    public ExamProgressItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExamProgressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardQuestion = (MaterialCardView) bindings[1];
        this.tvQuestion = (TextView) bindings[2];
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass covers every expression whether or not
        // setItem is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero bit: 0x1 after setItem, 0x2 after invalidateAll, until
            // executeBindings resets the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is handled; other ids return false with no change, and a value that is
        // neither null nor an AnsweringQuestionDto throws ClassCastException.
        if (BR.item == variableId) {
            setItem((AnsweringQuestionDto) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable AnsweringQuestionDto item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about the new item before the rebind is requested.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public AnsweringQuestionDto getItem() {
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
            mDirtyFlags = 0;
        }
        AnsweringQuestionDto item = mItem;
    }

    @NonNull
    public static ExamProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.exam_progress_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExamProgressItemBinding bind(@NonNull View view) {
        return (ExamProgressItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_progress_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
