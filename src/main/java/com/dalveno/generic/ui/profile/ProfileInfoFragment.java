/*
 * Fills a fragment-scoped UserItemViewModel from the stored user first, so the screen shows at
 * once, then replaces that user when UserSelfTask answers. ImagePicker is built on this fragment,
 * so camera and gallery results come back to onActivityResult, which hands them to the picker. The
 * picker reports a bitmap through imageListener, which previews and uploads it; the URL returned
 * by the upload is loaded with Picasso. In onActivityCreated the binding gets the model before the
 * user is set, and the picker exists before the image buttons can use it.
 */
package com.dalveno.generic.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import api.request.ProfileImageUploadTask;
import api.request.UserSelfTask;
import app.menu.ImageResultListener;
import app.menu.UserPrefs;
import app.model.MenuEntry;
import app.menu2.MenuFragment;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.AbstractUserProfileBinding;
import app.util.CommonUtils;
import image.ImagePicker;
import user.UserItemViewModel;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

/**
 * The signed-in user's profile (dest_profile_info, from the dashboard): shows the stored user at
 * once, reloads it through UserSelfTask, and lists the user menu of UserPrefs (update attendance
 * location, change password) in a MenuFragment. A photo taken or picked through ImagePicker is
 * sent as base64 JPEG through ProfileImageUploadTask.
 */
public class ProfileInfoFragment extends Fragment implements TaskListener {
    private Context context;
    private AbstractUserProfileBinding binding;
    private UserItemViewModel viewModel;
    private ImagePicker imagePicker;

    /**
     * Held as a field so the picker can report back to this fragment; a null bitmap is ignored,
     * and image info is not used.
     */
    private final ImageResultListener imageListener = new ImageResultListener() {
        @Override
        public void onImageLoaded(Bitmap bitmap) {
            if (bitmap != null) uploadImage(bitmap);
        }

        @Override
        public void onImageInfo(String name, String duration, String size) {
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_info_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(UserItemViewModel.class);
        binding.setViewModel(viewModel);
        // The stored user appears immediately, before the network reload at the end of this
        // method.
        viewModel.setUser(UserPrefs.getUser(context));
        // The menu is built from the stored user id and replaces whatever MenuFragment the
        // container already holds.
        showUserMenu();
        showImage(UserPrefs.getUserImageUrl(context));
        imagePicker = new ImagePicker(context, this, imageListener);
        binding.ivCaptureImage.setOnClickListener(v -> imagePicker.openCamera());
        binding.ivBrowseImage.setOnClickListener(v -> imagePicker.openGallery());
        // Started last, after the model and the listeners are ready to take its answer.
        new UserSelfTask(context, this).execute();
    }

    private void showImage(String url) {
        // An empty URL loads nothing, and the image shown before stays.
        if (!CommonUtils.isEmpty(url)) Picasso.get().load(url).into(binding.ivUserProfile);
    }

    private void uploadImage(Bitmap bitmap) {
        // The bitmap is shown at once as a preview, before the upload answers.
        binding.ivUserProfile.setImageBitmap(bitmap);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 out of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Only the image field is set on the DTO sent for upload.
        UserDTO dto = new UserDTO();
        // NO_WRAP keeps the base64 text on one line, with no line breaks.
        dto.setImage(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        new ProfileImageUploadTask(context, this).uploadProfileImage(dto);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; the camera result needs no intent data, while a gallery
        // result is passed on only when its data is present.
        if (requestCode == ImagePicker.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            imagePicker.onCameraResult();
        } else if (requestCode == ImagePicker.REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            imagePicker.onGalleryResult(data);
        }
    }

    private void showUserMenu() {
        // The menu items are copied into a new ArrayList before they are passed to newInstance.
        ArrayList<MenuEntry> menu = new ArrayList<>(UserPrefs.buildUserMenu(context, UserPrefs.getUserId(context)));
        getChildFragmentManager().beginTransaction()
                .replace(binding.menuFragmentContainer.getId(), MenuFragment.newInstance(menu))
                .commit();
    }

    /**
     * UserSelfTask hands the reloaded user (already saved in UserPrefs), ProfileImageUploadTask the
     * new image URL; an EmptyResult on failure keeps what is shown.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), UserSelfTask.requestTag) && result.getData() instanceof UserDTO) {
            // The reloaded user replaces the stored one in the view model, and the binding
            // redraws.
            viewModel.setUser((UserDTO) result.getData());
        } else if (CommonUtils.isEqual(result.getTag(), ProfileImageUploadTask.requestTag) && result.getData() instanceof String) {
            // The new URL is loaded over the local preview that uploadImage set.
            showImage((String) result.getData());
        }
    }
}
