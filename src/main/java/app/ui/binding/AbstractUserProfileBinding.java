/*
 * Abstract data-binding class for the profile screen. It exposes the profile image with its
 * capture and browse buttons, the market list container and the menu container of
 * profile_info_fragment, along with one UserItemViewModel variable. A concrete subclass implements
 * setViewModel. setVariable sends the viewModel BR id to it. inflate and bind resolve the binding
 * through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import user.UserItemViewModel;

import com.dalveno.generic.BR;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Binding of profile_info_fragment: the user profile (image with capture and browse buttons, name,
 * code, mobile, role, designation, markets and menu). UserProfileBinding binds it.
 */
public abstract class AbstractUserProfileBinding extends ViewDataBinding {
    /**
     * Views are found by the subclass in the inflated layout and passed to the constructor.
     */
    @NonNull
    public final ImageView ivBrowseImage;
    @NonNull
    public final ImageView ivCaptureImage;
    @NonNull
    public final ImageView ivUserProfile;
    @NonNull
    public final LinearLayout llMarket;
    /**
     * Container into which another fragment can be placed.
     */
    @NonNull
    public final FrameLayout menuFragmentContainer;

    /**
     * Stored by the subclass setter and returned by getViewModel.
     */
    @Nullable
    protected UserItemViewModel mViewModel;

    protected AbstractUserProfileBinding(
            Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBrowseImage,
            ImageView ivCaptureImage, ImageView ivUserProfile, LinearLayout llMarket,
            FrameLayout menuFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBrowseImage = ivBrowseImage;
        this.ivCaptureImage = ivCaptureImage;
        this.ivUserProfile = ivUserProfile;
        this.llMarket = llMarket;
        this.menuFragmentContainer = menuFragmentContainer;
    }

    public abstract void setViewModel(@Nullable UserItemViewModel viewModel);

    @Nullable
    public UserItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Accepts only viewModel; other ids return false so the caller can tell the variable was not
     * set. A value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((UserItemViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @NonNull
    public static AbstractUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the concrete binding class for profile_info_fragment.
        return DataBindingUtil.inflate(inflater, R.layout.profile_info_fragment, root, attachToRoot);
    }

    /**
     * Nullable because DataBindingUtil may find no binding for the view.
     */
    @Nullable
    public static AbstractUserProfileBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
