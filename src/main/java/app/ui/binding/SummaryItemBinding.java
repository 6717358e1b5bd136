/*
 * Binds a SummaryModel to a row with two labels, a main text and an icon. setSummary stores the
 * model, sets bit 1 and requests a rebind. executeBindings copies the model's two texts into the
 * labels and compares its two quantities to choose between the main text and the icon. With zero
 * local fields, nothing is observed, so the row changes only through setSummary or invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;
import model.SummaryModel;
import app.util.CommonUtils;

public class SummaryItemBinding extends DoctorChamberItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    // One bit per variable whose bindings still have to be applied
    private long mDirtyFlags = -1L;

    public SummaryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views, which are indices 0 to 4 in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SummaryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the base class means there are no local field ids, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.mainText.setTag(null);
        this.icon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full pass, because mask 3 in executeBindings contains it alongside
            // the summary bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setSummary(@Nullable SummaryModel Summary) {
        this.summary = Summary;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String firstLabelStr;
        Double prescribedQty;
        String convertDoubleToString;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SummaryModel summary2 = this.summary;
        boolean equals = false;
        boolean isDifferent = false;
        Double prescribedQty2 = null;
        String firstLabelStr2 = null;
        String secondLabelStr = null;
        if ((dirtyFlags & 3) != 0) {
            // With a null summary, both quantities and both texts stay null, so
            // CommonUtils.isEqual compares null with null and both labels receive null.
            if (summary2 != null) {
                prescribedQty2 = summary2.getFirstQuantity();
                prescribedQty = summary2.getSecondQuantity();
                firstLabelStr2 = summary2.getFirstText();
                secondLabelStr = summary2.getSecondText();
            } else {
                prescribedQty = null;
            }
            equals = CommonUtils.isEqual(prescribedQty2, prescribedQty);
            isDifferent = !equals;
            // The local names are crossed: firstLabelStr holds getSecondText and goes to
            // secondLabel, while convertDoubleToString holds getFirstText and goes to firstLabel.
            firstLabelStr = secondLabelStr;
            convertDoubleToString = firstLabelStr2;
        } else {
            firstLabelStr = null;
            convertDoubleToString = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // Exactly one of mainText and icon is shown: mainText when the two quantities match
            // per CommonUtils.isEqual, icon otherwise.
            BindingAdapters.setVisible(this.mainText, equals);
            BindingAdapters.setVisible(this.icon, isDifferent);
            // BindingAdapters.setTextValue receives the texts exactly as the model returns them,
            // including null.
            BindingAdapters.setTextValue(this.firstLabel, convertDoubleToString);
            BindingAdapters.setTextValue(this.secondLabel, firstLabelStr);
        }
    }
}
