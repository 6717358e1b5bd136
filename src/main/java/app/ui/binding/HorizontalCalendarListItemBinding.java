/*
 * Shows the day of month of one TourDay in tvDate and exposes the card and the text view; the card
 * is never written here. setDay stores the day, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later reads the stored day and rewrites the text when the day bit or the
 * full-invalidate bit 0x2 is set. Several calls to setDay before a pass collapse into one text
 * update.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.TourDay;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of horizontal_calendar_list_item: one day of the tour plan calendar strip.
 */
public class HorizontalCalendarListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        // card and tv_date occupy slots 1 and 2 and the root occupies slot 0, giving the 3 slots
        // passed to mapBindings.
        sViewsWithIds.put(R.id.tv_date, 2);
    }

    @NonNull
    public final CardView card;
    @NonNull
    public final TextView tvDate;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private TourDay mDay;

    public HorizontalCalendarListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HorizontalCalendarListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.card = (CardView) bindings[1];
        this.tvDate = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the invalidate-all bit, one above the day bit 0x1. Together they form the 0x3
            // mask that executeBindings tests.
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
        // Only BR.day is accepted, and any other id returns false so callers can tell that the
        // variable is not part of this layout. A value that is not a TourDay throws
        // ClassCastException.
        if (BR.day == variableId) {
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
        // notifyPropertyChanged informs listeners on this binding that day changed. The text
        // itself is written later, in executeBindings.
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
        // The day is read into a local only after the flags have been taken, so one pass works
        // with one value even if setDay runs again meanwhile.
        TourDay day = mDay;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a day whose date Calendar is on the 7th shows "7". A null day or a null
            // date sets the text to null, which clears the view.
            tvDate.setText(day != null && day.getDate() != null
                    ? String.valueOf(day.getDate().get(java.util.Calendar.DAY_OF_MONTH)) : null);
        }
    }

    @NonNull
    public static HorizontalCalendarListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.horizontal_calendar_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HorizontalCalendarListItemBinding bind(@NonNull View view) {
        return (HorizontalCalendarListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.horizontal_calendar_list_item);
    }

    /**
     * The constructor's invalidateAll replaces this value with 0x2 before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
