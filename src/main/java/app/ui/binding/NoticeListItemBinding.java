/*
 * Shows the title of one notice in a TextView, bound from a NoticeBoardDTO variable. A caller sets
 * the notice through setNotice, or through setVariable with BR.notice. The setter marks bit 0x1
 * dirty, reports the change and requests a rebind, and executeBindings later copies the title into
 * the text view. Bit 0x2 marks a full rebind. The constructor sets it through invalidateAll, so
 * the first pass writes the text even before any notice is given.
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

import com.dalveno.generic.BR;
import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of notice_list_item: one notice (its title) of the notice board.
 */
public class NoticeListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id. Both views are reached only through their positions
     * in the mapped array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private NoticeBoardDTO mNotice;

    public NoticeListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the LinearLayout root at 0 and the title TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NoticeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit, one above the notice bit 0x1, so the two can be tested
            // together.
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
        // Any id other than BR.notice returns false, which tells the caller the variable does not
        // belong to this layout. An object of the wrong type passed with BR.notice throws
        // ClassCastException at the cast.
        if (BR.notice == variableId) {
            setNotice((NoticeBoardDTO) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setNotice(@Nullable NoticeBoardDTO notice) {
        // The field is written before the flag is raised, so a rebind started by that flag reads
        // the new notice.
        this.mNotice = notice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This tells observers of the binding that the notice property changed, separately from
        // updating the view.
        notifyPropertyChanged(BR.notice);
        super.requestRebind();
    }

    @Nullable
    public NoticeBoardDTO getNotice() {
        return mNotice;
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
        NoticeBoardDTO notice = mNotice;

        // The mask 0x3 covers both the notice bit and the full-rebind bit. Example: a fresh
        // binding that has been given a notice holds 0x3, and one pass writes the title. A later
        // setNotice alone gives 0x1, which still passes the check.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null notice writes null text, which clears any title shown before.
            TextViewBindingAdapter.setText(this.mboundView1, notice != null ? notice.getTitle() : null);
        }
    }

    @NonNull
    public static NoticeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.notice_list_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NoticeListItemBinding bind(@NonNull View view) {
        return (NoticeListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.notice_list_item);
    }

    /**
     * invalidateAll in the constructor overwrites this start value, because the initializer runs
     * before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
