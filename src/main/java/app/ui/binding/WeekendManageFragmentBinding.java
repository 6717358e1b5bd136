/*
 * Binds the weekend management fragment layout. It exposes the day container, the effective-from
 * text view and the submit button, all found by id under a root linear layout. The layout has no
 * variables, so the only state is the full-refresh dirty bit 0x1, and executeBindings writes
 * nothing. The day container, the text and the button are handled through the public fields, and
 * instances come from inflate.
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
 * Binding of weekend_manage_fragment: the container of the day boxes, the effective-from date and
 * the submit button.
 */
public class WeekendManageFragmentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow this order, and the constructor casts each slot to its view type. If
        // a view's type changes in the layout, construction fails with ClassCastException.
        sViewsWithIds.put(R.id.ll_days, 1);
        sViewsWithIds.put(R.id.tv_effective_from, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    @NonNull
    public final LinearLayout llDays;
    @NonNull
    public final TextView tvEffectiveFrom;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    private final LinearLayout mboundView0;

    public WeekendManageFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WeekendManageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.llDays = (LinearLayout) bindings[1];
        this.tvEffectiveFrom = (TextView) bindings[2];
        this.btnSubmit = (Button) bindings[3];
        setRootTag(root);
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
            // True only between invalidateAll and the next rebind pass, since nothing else sets a
            // flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static WeekendManageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates weekend_manage_fragment with the default binding component and returns its
        // binding cast to this class.
        return inflateInternal(inflater, R.layout.weekend_manage_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
