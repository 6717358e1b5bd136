/*
 * Binds one tour_plan_item row from a TourDay. The day's date is formatted through DateUtils into
 * the date text view, while the plans view and the row layout are exposed as fields. setDay marks
 * bit 0x1 and requests a rebind. executeBindings rewrites the date when that bit or the
 * full-refresh bit 0x2 is set.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.TourDay;
import app.util.DateUtils;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of tour_plan_item: one day of the monthly tour plan list, its date and the markets
 * planned for it.
 */
public class ZaltaRoItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * tv_plans is found by id into slot 2. The root and the date view carry expressions and are
     * found by tag, which gives three slots.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_plans, 2);
    }

    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvPlans;
    @Nullable
    private TourDay mDay;

    public ZaltaRoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ZaltaRoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutItem = (LinearLayout) bindings[0];
        this.layoutItem.setTag(null);
        this.tvDate = (TextView) bindings[1];
        this.tvDate.setTag(null);
        // The plans view has no expression, so its tag is left as it is.
        this.tvPlans = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit, the only bit besides 0x1 for the day.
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
        if (BR.day == variableId) {
            // A wrong type fails in the cast. Null is accepted and blanks the date on the next
            // pass.
            setDay((TourDay) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setDay(@Nullable TourDay day) {
        this.mDay = day;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.day);
        super.requestRebind();
    }

    @Nullable
    public TourDay getDay() {
        return mDay;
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
        TourDay day = mDay;

        // 0x3 covers both bits, so either a new day or a full refresh formats the date again.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null day or a null date gives null text and an empty view, and
            // DateUtils.formatDate is only called with a non-null date.
            TextViewBindingAdapter.setText(this.tvDate, day != null && day.getDate() != null ? DateUtils.formatDate(day.getDate()) : null);
        }
    }

    @NonNull
    public static ZaltaRoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default component; attachToRoot behaves as in LayoutInflater.
        return inflateInternal(inflater, R.layout.tour_plan_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZaltaRoItemBinding bind(@NonNull View view) {
        // Only valid on a view inflated from tour_plan_item; the library chooses the binding by
        // layout id.
        return (ZaltaRoItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tour_plan_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
