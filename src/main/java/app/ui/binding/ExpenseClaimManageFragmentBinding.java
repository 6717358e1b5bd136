/*
 * Wraps the claim form: the date and type sections, an included image section, the amount and note
 * fields, and the submit button. Data flows both ways between the fields and the view model.
 * executeBindings copies the view model's amount and note observable fields into the two fields
 * and registers them as local fields 0 and 1. The text watchers send each edit back through
 * amountListener or noteListener into those same observable fields. A change to either field
 * reaches onFieldChange, which sets bit 0x4 or 0x8 and causes a rebind. The dirty bits are 0x1 for
 * the view model, 0x2 for invalidate, 0x4 for the amount and 0x8 for the note.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.expense.ExpenseClaimFormViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of expense_claim_manage_fragment: the expense claim form with its date, type, details,
 * image, the amount and note (two-way bound to the view model) and the submit button.
 */
public class ExpenseClaimManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 matches the binding count given to mapBindings; inside the root, the image layout
        // fills index 1 as a ready binding.
        sIncludes = new IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"image_add_layout"}, new int[] {1}, new int[] {R.layout.image_add_layout});
        sViewsWithIds = new SparseIntArray();
        // Indexes 2 to 7 are views found by id; the date and type sections among them are wrapped
        // by their own classes' bind in the constructor.
        sViewsWithIds.put(R.id.info_container, 2);
        sViewsWithIds.put(R.id.submit_button, 3);
        sViewsWithIds.put(R.id.date_section, 4);
        sViewsWithIds.put(R.id.type_section, 5);
        sViewsWithIds.put(R.id.et_expense_amount, 6);
        sViewsWithIds.put(R.id.et_note, 7);
    }

    @NonNull
    public final DateButtonLayoutBinding dateSection;
    @NonNull
    public final ImageAddLayoutBinding imageSection;
    @NonNull
    public final EditText etExpenseAmount;
    @NonNull
    public final EditText etNote;
    @NonNull
    public final LinearLayout infoContainer;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TypeSpinnerLayoutBinding typeSection;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private ExpenseClaimFormViewModel mViewModel;

    public ExpenseClaimManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ExpenseClaimManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, the amount (0) and the note (1), that
        // updateRegistration fills later.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoContainer = (LinearLayout) bindings[2];
        this.submitButton = (Button) bindings[3];
        this.dateSection = DateButtonLayoutBinding.bind((View) bindings[4]);
        this.typeSection = TypeSpinnerLayoutBinding.bind((View) bindings[5]);
        this.etExpenseAmount = (EditText) bindings[6];
        this.etNote = (EditText) bindings[7];
        // The image section is cast because mapBindings already built it as a binding, and it is
        // then linked as a child so that its rebinds go through this binding.
        this.imageSection = (ImageAddLayoutBinding) bindings[1];
        setContainedBinding(this.imageSection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 survives an invalidate, and that bit alone is what causes the text
            // watchers to be attached again in executeBindings.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the image section also rebinds in the next pass.
        imageSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (imageSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ExpenseClaimFormViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(@Nullable ExpenseClaimFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ExpenseClaimFormViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        imageSection.setLifecycleOwner(lifecycleOwner);
    }

    /** Local field 0 is the amount (dirty bit 4), 1 the note (dirty bit 8). */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set notifies with the BR._all id, so that is the only change counted
        // here; other ids report false and cause no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            // A new amount from the view model sets flags to 0x4; the next pass sees 0x4 & 0xF !=
            // 0 and rewrites both fields.
            mDirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
        }
        return true;
    }

    /** Copies the typed amount into the view model's amount field. */
    private final InverseBindingListener amountListener = () -> {
        // With no view model, the typed text is not stored anywhere.
        if (mViewModel != null) {
            mViewModel.getExpenseAmount().set(TextViewBindingAdapter.getTextString(ExpenseClaimManageFragmentBinding.this.etExpenseAmount));
        }
    };

    /** Copies the typed note into the view model's note field. */
    private final InverseBindingListener noteListener = () -> {
        if (mViewModel != null) {
            mViewModel.getNote().set(TextViewBindingAdapter.getTextString(ExpenseClaimManageFragmentBinding.this.etNote));
        }
    };

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpenseClaimFormViewModel viewModel = mViewModel;
        // Any of the four bits (mask 0xF) causes the texts to be rewritten; when the view model is
        // null, the fields are neither registered again nor rewritten.
        if ((dirtyFlags & 0xFL) != 0 && viewModel != null) {
            ObservableField<String> amount = viewModel.getExpenseAmount();
            ObservableField<String> note = viewModel.getNote();
            // Registering here keeps the binding watching the observable fields of the current
            // view model, so that their later changes reach onFieldChange.
            updateRegistration(0, amount);
            updateRegistration(1, note);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the value that a watcher just wrote back does not reset the field or the cursor.
            TextViewBindingAdapter.setText(this.etExpenseAmount, amount.get());
            TextViewBindingAdapter.setText(this.etNote, note.get());
        }
        // The watchers are attached only on passes that carry the invalidate bit, such as the
        // first pass after construction; a change of view model does not attach them again.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the after-change hook is given, so each edit reaches the inverse listener and
            // so ends up in the view model's observable field.
            TextViewBindingAdapter.setTextWatcher(this.etExpenseAmount, null, null, null, amountListener);
            TextViewBindingAdapter.setTextWatcher(this.etNote, null, null, null, noteListener);
        }
        // The image section's pending bindings run in this same pass, after the fields of this
        // binding.
        executeBindingsOn(imageSection);
    }

    @NonNull
    public static ExpenseClaimManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.expense_claim_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExpenseClaimManageFragmentBinding bind(@NonNull View view) {
        return (ExpenseClaimManageFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.expense_claim_manage_fragment);
    }

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
