package com.dalveno.generic.ui.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import api.request.UserSelfTask;
import app.menu.UserPrefs;
import app.model.MenuItem2;
import app.menu2.MenuFragment;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.AbstractUserProfileBinding;
import app.util.CommonUtils;
import user.UserItemViewModel;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * The signed-in user's profile (dest_profile_info, from the dashboard): shows the stored user at
 * once, reloads it through UserSelfTask, and lists the user menu of UserPrefs (update attendance
 * location, change password) in a MenuFragment.
 */
public class ProfileInfoFragment extends Fragment implements TaskListener {
    private Context context;
    private AbstractUserProfileBinding binding;
    private UserItemViewModel viewModel;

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
        viewModel.setUser(UserPrefs.getUser(context));
        showUserMenu();
        new UserSelfTask(context, this).execute();
    }

    private void showUserMenu() {
        ArrayList<MenuItem2> menu = new ArrayList<>(UserPrefs.buildUserMenu(context, UserPrefs.getUserId(context)));
        getChildFragmentManager().beginTransaction()
                .replace(binding.menuFragmentContainer.getId(), MenuFragment.newInstance(menu))
                .commit();
    }

    /**
     * The task hands the reloaded user (already saved in UserPrefs), or an EmptyResult on failure,
     * which keeps the stored one.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), UserSelfTask.requestTag) && result.getData() instanceof UserDTO) {
            viewModel.setUser((UserDTO) result.getData());
        }
    }
}
