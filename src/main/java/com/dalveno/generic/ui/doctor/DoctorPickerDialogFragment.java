/*
 * Shows a dialog that embeds a DoctorListFragment in mode 1 so the user can pick a doctor. The
 * dialog's own search view forwards each text change to the embedded list through applyQuery. The
 * picked doctor arrives through an activity-scoped SelectedItemViewModel. When the doctor has a
 * category and a listener is set, the listener receives it, the shared selection is cleared and
 * the dialog closes. The caller must call setListener before onActivityCreated, because the
 * listener is handed to the embedded list at that point.
 */
package com.dalveno.generic.ui.doctor;

import android.app.Dialog;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.ui.binding.DoctorListDialogFragmentBinding;
import app.doctor.filter.DoctorPermissionViewModel;
import app.doctor.filter.SelectedItemViewModel;
import app.entity.Doctor;

import com.dalveno.seliconPlus.dblPharma.R;

public class DoctorPickerDialogFragment extends DialogFragment {

    private DoctorListDialogFragmentBinding binding;
    private DoctorPermissionViewModel viewModel;
    private SelectedItemViewModel sharedViewModel;
    /**
     * Passed to the embedded list in onActivityCreated and called from onDoctorPicked.
     */
    private DoctorSelectListener listener;

    public DoctorPickerDialogFragment() {
    }

    public static DoctorPickerDialogFragment newInstance() {
        return new DoctorPickerDialogFragment();
    }

    private void navigateToAddDoctor() {
        Navigation.findNavController(requireActivity().findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_doctor_manage);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onAddClick(View view) {
        navigateToAddDoctor();
    }

    private void observeSelection(LiveData<Doctor> selection) {
        selection.observe(getViewLifecycleOwner(), this::onDoctorPicked);
    }

    /**
     * Ignores null doctors, doctors without a category, and any pick made while no listener is
     * set. LiveData replays its last value to new observers, so setting the selection back to null
     * keeps this pick from reaching the next picker opened in the same activity.
     */
    private void onDoctorPicked(Doctor doctor) {
        if (listener != null && doctor != null && doctor.getCategory() != null) {
            listener.onDoctorSelected(doctor);
            sharedViewModel.setSelection(null);
            dismiss();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DoctorPermissionViewModel.class);
        binding.setViewModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SelectedItemViewModel.class);
        // Mode 1 makes the embedded list skip the bottom bar. replace swaps out any list already
        // in the container.
        DoctorListFragment productListFragment = DoctorListFragment.newInstance(1);
        productListFragment.setOnSelectListener(listener);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, productListFragment);
        transaction.commit();
        // Expands the search view so its text field shows at once, then clears focus so the field
        // is not focused when the dialog opens.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                productListFragment.applyQuery(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        observeSelection(sharedViewModel.getSelection());
        binding.dialogHeader.cancelButton.setOnClickListener(this::onCancelClick);
        binding.dialogHeader.closeButton.setOnClickListener(this::onCloseClick);
        binding.addButton.setOnClickListener(this::onAddClick);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_list_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        // requestFeature has to run before the dialog's content is set, which is why it is called
        // here rather than later.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }

    public void setListener(DoctorSelectListener listener) {
        this.listener = listener;
    }

    public interface DoctorSelectListener {
        void onDoctorSelected(Doctor doctor);
    }
}
