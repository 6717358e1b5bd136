/*
 * Edits one chamber's fields and saves them either to the server or into the shared in-memory
 * list. onCreateView reads the arguments, onViewCreated fills the inputs when a chamber was
 * passed, and the submit button builds a ChamberDTO from the inputs. The server path waits for
 * onResult before going back. The list path writes a new list into ChamberListViewModel and
 * navigates up at once, and ChamberListFragment's observer then redraws it.
 */
package com.dalveno.generic.ui.chamber;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.doctor.ChamberAddTask;
import app.doctor.filter.ChamberListViewModel;
import app.entity.Chamber;
import app.mapper.ChamberMapper;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.ChamberManageFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

/**
 * Adds or edits one chamber (dest_chamber_manage). TYPE 0 adds a chamber to a saved doctor
 * (DOCTOR_ID) through {@link ChamberAddTask}; TYPE 2 and 3 add it to the chambers of the doctor
 * form (the activity's {@link ChamberListViewModel}); TYPE 4 edits the chamber passed as CHAMBER,
 * at the list's selected index.
 */
public class ChamberManageFragment extends Fragment implements TaskListener {

    private ChamberManageFragmentBinding binding;
    private ChamberListViewModel chamberViewModel;
    private Context context;
    /**
     * Defaults to 0 when there are no arguments or no TYPE, and 0 selects the server path in
     * onSubmitClick.
     */
    private int type;
    /**
     * Null unless DOCTOR_ID is in the arguments.
     */
    private Long doctorId;
    /**
     * Null when adding; when set, it pre-fills the form and is the base of the submitted DTO.
     */
    private Chamber chamber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chamber_manage_fragment, container, false);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("TYPE", 0);
            if (args.containsKey("DOCTOR_ID")) doctorId = args.getLong("DOCTOR_ID");
            // getSerializable returns null for a missing key, and casting null is allowed.
            chamber = (Chamber) args.getSerializable("CHAMBER");
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chamberViewModel = new ViewModelProvider(requireActivity()).get(ChamberListViewModel.class);
        if (chamber != null) {
            binding.nameEdit.setText(chamber.getName());
            binding.addressEdit.setText(chamber.getAddress());
            binding.phoneEdit.setText(chamber.getPhone());
            // A null day count leaves the field empty, which onSubmitClick turns back into null.
            if (chamber.getPracticeDayCount() != null) {
                binding.practiceDayCountEdit.setText(String.valueOf(chamber.getPracticeDayCount()));
            }
            binding.remarksEdit.setText(chamber.getRemarks());
        }
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void onSubmitClick(View view) {
        String name = binding.nameEdit.getText().toString().trim();
        // The name is the only required field. The error reuses the field's label string, and
        // nothing is saved.
        if (TextUtils.isEmpty(name)) {
            binding.nameEdit.setError(getString(R.string.customers_chamber_name));
            return;
        }
        // When editing, the DTO starts from the mapped original, so whatever ChamberMapper carries
        // over that the form does not overwrite stays in it.
        ChamberDTO dto = chamber != null ? ChamberMapper.toChamberDto(chamber) : new ChamberDTO();
        dto.setName(name);
        dto.setAddress(binding.addressEdit.getText().toString().trim());
        dto.setPhone(binding.phoneEdit.getText().toString().trim());
        String days = binding.practiceDayCountEdit.getText().toString().trim();
        // Example: "5" becomes 5, and an empty field becomes null.
        dto.setPracticeDayCount(TextUtils.isEmpty(days) ? null : Integer.valueOf(days));
        dto.setRemarks(binding.remarksEdit.getText().toString().trim());
        // The chamber is linked to the doctor by id only. The return skips the shared list, and
        // navigation waits for onResult.
        if (type == 0) {
            DoctorDTO doctor = new DoctorDTO();
            doctor.setId(doctorId);
            dto.setDoctor(doctor);
            new ChamberAddTask(context, this).addChamber(dto);
            return;
        }
        List<ChamberDTO> chambers = chamberViewModel.getChambers().getValue();
        // Works on a copy so the list the view model holds is not changed in place before
        // setChambers publishes the new one.
        chambers = chambers != null ? new ArrayList<>(chambers) : new ArrayList<>();
        int index = chamberViewModel.getSelectedIndex();
        // Example: TYPE 4 with index 1 and three chambers replaces the second one. An index of -1
        // or at least the size, or TYPE 2 or 3, appends instead, giving four chambers.
        if (type == 4 && index >= 0 && index < chambers.size()) {
            chambers.set(index, dto);
        } else {
            chambers.add(dto);
        }
        chamberViewModel.setChambers(chambers);
        // Going back right away is what lets ChamberListFragment show the updated list.
        Navigation.findNavController(binding.getRoot()).navigateUp();
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // Results with other tags are ignored.
        if (result == null || !CommonUtils.isEqual(result.getTag(), ChamberAddTask.taskId)) return;
        // EmptyResult means no success: no dialog, and the form stays open. Any other data is
        // taken as success.
        if (result.getData() instanceof EmptyResult) return;
        UiUtils.showDialogAndNavigateUp(context, binding.getRoot(), R.string.dialog_title_success,
                R.string.customers_chamber_added);
    }
}
