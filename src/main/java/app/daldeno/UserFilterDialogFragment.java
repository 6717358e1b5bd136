/*
 * Dialog that lists users with their roles for a date, lets the user search by name, and returns
 * the picked user. The date from the arguments goes to UserWithRoleViewModel, whose user list
 * LiveData feeds both the total label and the UserAdapter. The search view drives the adapter's
 * filter on every keystroke. Picking a row records the choice in the view model, tells the
 * UserSelectListener and closes the dialog.
 */
package app.daldeno;

import app.entity.AccompanyDoctorItem;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.UserWithRoleListDialogBinding;

import java.util.Calendar;
import java.util.List;

public class UserFilterDialogFragment extends DialogFragment {

    private UserWithRoleListDialogBinding binding;
    private UserWithRoleViewModel viewModel;
    private UserSelectListener listener;
    private UserAdapter adapter;
    private Context context;

    public UserFilterDialogFragment() {
    }

    /**
     * Reads the date that newInstance stored under the same key and passes it to the view model;
     * without arguments, nothing is set.
     */
    private void loadFilterDate() {
        Bundle args = getArguments();
        if (args != null) {
            Calendar filterDate = (Calendar) args.getSerializable("FILTER_DATE");
            viewModel.setCalendar(filterDate);
        }
    }

    private void onCloseClick(View x) {
        dismiss();
    }

    private void onUserPicked(AccompanyDoctorItem user) {
        viewModel.selectUserWithRole(user);
        // The listener set through setUserSelectListener is not kept when the fragment is
        // recreated, so it may be null here.
        if (listener != null) {
            listener.onUserSelected(user);
        }
        dismiss();
    }

    /**
     * The date travels in the arguments bundle, which is kept when the fragment is recreated,
     * unlike the listener.
     */
    public static UserFilterDialogFragment newInstance(Calendar calendar) {
        UserFilterDialogFragment fragment = new UserFilterDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("FILTER_DATE", calendar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rows are laid out vertically, and a row click goes to onUserPicked.
     */
    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvUsers.setLayoutManager(layoutManager);
        adapter = new UserAdapter(context, user -> onUserPicked(user));
        binding.rvUsers.setAdapter(adapter);
    }

    private void initViews() {
        setupRecycler();
    }

    private void observeUsers() {
        LiveData<List<AccompanyDoctorItem>> users = viewModel.getUserWithRoleList();
        observeUserList(users);
    }

    private void observeUserList(LiveData<List<AccompanyDoctorItem>> users) {
        users.observe(
                getViewLifecycleOwner(),
                this::showUserCount);
    }

    /**
     * The total shows the size of the full list, not the filtered rows. A null list leaves the
     * label unchanged but still reaches the adapter, which treats it as empty.
     */
    private void showUserCount(List<AccompanyDoctorItem> users) {
        if (users != null) {
            binding.tvTotal.setText(UiUtils.formatResource(context,
                    R.string.tour_plan_total_user_tv,
                    users.size()));
        }
        if (adapter != null) {
            adapter.setAllUsers(users);
        }
    }

    protected void bindListeners() {
        binding.btnClose.setOnClickListener(x -> onCloseClick(x));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this dialog and must exist before it is bound to the layout
        // and before the date and observers use it.
        viewModel = new ViewModelProvider(this).get(UserWithRoleViewModel.class);
        binding.setViewModel(viewModel);
        // Expands the search field at once and then drops its focus, so the field is open for
        // input without taking focus when the dialog appears.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {
                    // Filtering runs on every change, including clearing the text, which brings
                    // back the full list. Returning false leaves the search view's default
                    // handling in place.
                    adapter.getFilter().filter(newText);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });

        loadFilterDate();
        // The adapter is created before the observer is added, so the first list delivered finds
        // it.
        initViews();
        observeUsers();
        bindListeners();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (UserWithRoleListDialogBinding) DataBindingUtil.inflate(inflater, R.layout.user_with_role_list_dialog_fragment, container, false);
        // With the lifecycle owner set, LiveData bound in the layout updates the views. The title
        // bar is removed before the dialog shows its content.
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    public void setUserSelectListener(UserSelectListener listener) {
        this.listener = listener;
    }

    public interface UserSelectListener {
        public void onUserSelected(AccompanyDoctorItem user);
    }
}
