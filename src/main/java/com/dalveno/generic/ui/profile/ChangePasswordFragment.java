/*
 * Checks on the client only that the new password and its confirmation match, then sends the old
 * and new passwords as a ChangePasswordDTO. The answer arrives in onResult, which on a true value
 * shows a toast and goes up one step through the activity's nav host. The submit listener is set
 * in onCreateView, and the context stored in onAttach is used for the dialog, the task and
 * navigation.
 */
package com.dalveno.generic.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import api.request.ChangePasswordTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.ChangePasswordFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.ChangePasswordDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Change password (dest_change_password, from the dashboard and the profile menu): sends the
 * current and the new password through ChangePasswordTask and goes back on success.
 */
public class ChangePasswordFragment extends Fragment implements TaskListener {
    private Context context;
    private ChangePasswordFragmentBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.change_password_fragment, container, false);
        binding.setLifecycleOwner(this);
        // The listener is attached when the view is created, so submitting is possible as soon as
        // the form shows.
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        return binding.getRoot();
    }

    private void onSubmitClick(View view) {
        String newPassword = binding.etNewPassword.getText().toString();
        // The comparison is exact, with no trimming; two empty fields count as a match and are
        // sent.
        if (!newPassword.equals(binding.etConfirmPassword.getText().toString())) {
            // On a mismatch an error dialog is shown and nothing is sent.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, getString(R.string.change_password_mismatch));
            return;
        }
        ChangePasswordDTO dto = new ChangePasswordDTO();
        dto.setOldPassword(binding.etOldPassword.getText().toString());
        // The old password is not checked here; it is sent for the task to use.
        dto.setNewPassword(newPassword);
        new ChangePasswordTask(context, this).changePassword(dto);
    }

    /**
     * The task hands true on success; an EmptyResult (after its error dialog) leaves the form as
     * it is.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Boolean.TRUE.equals only passes a Boolean true; false, null or other data leave the form
        // open.
        if (CommonUtils.isEqual(result.getTag(), ChangePasswordTask.requestTag) && Boolean.TRUE.equals(result.getData())) {
            UiUtils.showToast(context, getString(R.string.change_password_success));
            // The nav controller is found through the activity's nav host view, so navigation
            // happens only when the stored context is an Activity.
            if (context instanceof Activity) {
                Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigateUp();
            }
        }
    }
}
