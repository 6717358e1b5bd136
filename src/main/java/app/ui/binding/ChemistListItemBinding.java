/*
 * Binds one chemist row: the chemist's name goes into tvName whenever the chemist variable is set
 * or the whole binding is invalidated. Setting the chemist sets bit 0x1, invalidateAll sets bit
 * 0x2, and executeBindings writes the name when either bit is set, clearing the text when the
 * chemist is null. The root container and the image are exposed as fields, and nothing here writes
 * to the image.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.entity.Customer;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of chemist_list_item: one chemist row with its image and name.
 */
public class ChemistListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id; tvName in slot 1 has no entry here and is found by its
        // binding tag.
        sViewsWithIds.put(R.id.image, 2);
    }

    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final TextView tvName;
    @Nullable
    private Customer mChemist;

    public ChemistListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ChemistListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.itemContainer = (LinearLayout) bindings[0];
        // The root container is slot 0; its binding tag is cleared once it has been found.
        this.itemContainer.setTag(null);
        this.tvName = (TextView) bindings[1];
        // tvName's binding tag is cleared too, since the view was matched by that tag.
        this.tvName.setTag(null);
        this.image = (ImageView) bindings[2];
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.chemist == variableId) {
            setChemist((Customer) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setChemist(@Nullable Customer chemist) {
        this.mChemist = chemist;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chemist);
        super.requestRebind();
    }

    @Nullable
    public Customer getChemist() {
        return mChemist;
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
        Customer chemist = mChemist;

        // Mask 0x3 covers both bits, so a new chemist or a full pass each rewrite the name.
        // Example: the first pass after construction sees flags 0x2 and writes the name, or null
        // if no chemist has been set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null chemist gives null text, which empties the view instead of leaving an earlier
            // name in it.
            TextViewBindingAdapter.setText(this.tvName, chemist != null ? chemist.getName() : null);
        }
    }

    @NonNull
    public static ChemistListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.chemist_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChemistListItemBinding bind(@NonNull View view) {
        return (ChemistListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chemist_list_item);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
