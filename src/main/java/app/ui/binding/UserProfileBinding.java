/*
 * Shows a user's name, code, mobile, role and designation from a UserItemViewModel on a profile
 * screen. setViewModel stores the model and sets bit 0x2. executeBindings reads viewModel.user,
 * registers an observer on that LiveData in slot 0 and writes all five texts from its current
 * value. When the user LiveData later changes, onFieldChange sets bit 0x1, so the next pass
 * reloads all five fields. The image views, the market layout and the fragment container are
 * captured only for the base class and get no bindings here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import adapter.BindingAdapters;
import user.UserItemViewModel;
import app.util.UiUtils;

public class UserProfileBinding extends AbstractUserProfileBinding {
    @Nullable
    private static final IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INT_VIEWS = new SparseIntArray();
    private final NestedScrollView scrollRoot;
    private final TextView tvName;
    private final TextView tvCode;
    private final TextView tvMobile;
    private final TextView tvRole;
    private final TextView tvDesignation;

    private long mDirtyFlags = -1;

    static {
        // These five views have no binding expression; they are found by id and fill slots 6 to
        // 10.
        SPARSE_INT_VIEWS.put(R.id.iv_user_profile, 6);
        SPARSE_INT_VIEWS.put(R.id.iv_capture_image, 7);
        SPARSE_INT_VIEWS.put(R.id.iv_browse_image, 8);
        SPARSE_INT_VIEWS.put(R.id.ll_market, 9);
        SPARSE_INT_VIEWS.put(R.id.menu_fragment_container, 10);
    }

    public UserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots in all: slots 0 to 5 are the scroll root and five TextViews found by binding
        // tags, and slots 6 to 10 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_INT_VIEWS));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single LiveData observer slot, used for viewModel.user.
        super(bindingComponent, root, 1, (ImageView) bindings[8], (ImageView) bindings[7], (ImageView) bindings[6],
                (LinearLayout) bindings[9], (FrameLayout) bindings[10]);
        this.scrollRoot = (NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvCode = (TextView) bindings[2];
        this.tvCode.setTag(null);
        this.tvMobile = (TextView) bindings[3];
        this.tvMobile.setTag(null);
        this.tvRole = (TextView) bindings[4];
        this.tvRole.setTag(null);
        this.tvDesignation = (TextView) bindings[5];
        this.tvDesignation.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit alone, so the first pass runs even before a model is
        // set and writes null texts.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable UserItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // A new model sets a bit inside the 0x7 mask, so its user LiveData is re-read and
            // re-registered on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshot and cleared under the lock; a user change that arrives
            // mid-pass is bound on the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserItemViewModel viewModel = this.mViewModel;
        String viewModelUserValueCode = null;
        String viewModelUserValueName = null;
        String viewModelUserValueDesignation = null;
        String viewModelUserValueMobile = null;
        String viewModelUserValueMobileText = null;
        UserDTO viewModelUserValue = null;
        String viewModelUserValueUserRoleName = null;
        UserRoleDTO viewModelUserValueUserRole = null;
        LiveData<UserDTO> viewModelUser = null;

        // 0x7 combines the user bit, the model bit and invalidate-all. Any one of them refreshes
        // every text, since all five texts come from one user value.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.user
                viewModelUser = viewModel.getUser();
            }
            // With no model this registers null, which removes the observer from any earlier user
            // LiveData.
            updateLiveDataRegistration(0, viewModelUser);
            if (viewModelUser != null) {
                viewModelUserValue = viewModelUser.getValue();
            }


            // With no user value all five strings stay null, and of these only the mobile passes
            // through notAvailableIfEmpty before display.
            if (viewModelUserValue != null) {
                // read viewModel.user.code
                viewModelUserValueCode = viewModelUserValue.getCode();
                // read viewModel.user.name
                viewModelUserValueName = viewModelUserValue.getName();
                // read viewModel.user.designation
                viewModelUserValueDesignation = viewModelUserValue.getDesignation();
                // read viewModel.user.mobile
                viewModelUserValueMobile = viewModelUserValue.getMobile();
                // read viewModel.user.userRole
                viewModelUserValueUserRole = viewModelUserValue.getUserRole();
            }
            // read UiUtils.notAvailableIfEmpty(viewModel.user.mobile)
            viewModelUserValueMobileText = UiUtils.notAvailableIfEmpty(getRoot().getContext(), viewModelUserValueMobile);


            // A user without a role leaves the role text null.
            if (viewModelUserValueUserRole != null) {
                // read viewModel.user.userRole.name
                viewModelUserValueUserRoleName = viewModelUserValueUserRole.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // All five texts are written together, so they always reflect the same user snapshot.
            BindingAdapters.setText(this.tvName, viewModelUserValueName);
            BindingAdapters.setText(this.tvCode, viewModelUserValueCode);
            BindingAdapters.setText(this.tvMobile, viewModelUserValueMobileText);
            BindingAdapters.setText(this.tvRole, viewModelUserValueUserRoleName);
            BindingAdapters.setText(this.tvDesignation, viewModelUserValueDesignation);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The invalidate-all bit 0x4 falls inside the 0x7 mask, so this reloads every text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true between a setter, user change or invalidateAll and the pass that clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * fieldId 0 means the whole user value changed; setting 0x1 and returning true lets the base
     * binding schedule a rebind.
     */
    private boolean onChangeUser(MutableLiveData<UserDTO> ignored, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, and it holds viewModel.user.
        switch (localFieldId) {
            case 0:
                return onChangeUser((MutableLiveData<UserDTO>) object, fieldId);
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.user
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/

}
