/*
 * Lets the user record a seen Rx count for one doctor. onActivityCreated loads the doctor given by
 * the DOCTOR_ID argument into DepartmentViewModel and shows its name whenever that LiveData
 * changes. The save button builds a SynoRioDTO from the typed count and the doctor's id and hands
 * it to SynoRioSaver, with this fragment as the listener. onResult leaves the screen only when the
 * saver reports back with Long data. onAttach and onCreateView must run first, because
 * onActivityCreated relies on the context and binding they set.
 */
package app.synorio;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.entity.Doctor;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.SynoRioAddFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import synorio.SynoRioSaver;

/**
 * Add a seen Rx (dest_seen_rx_add): shows the doctor of the "DOCTOR_ID" argument through
 * DepartmentViewModel, posts the entered Rx count with that doctor through SynoRioSaver and goes back
 * once it is stored.
 */
public class SynoRioAddFragment extends Fragment implements TaskListener {
    /**
     * Set in onAttach and passed to SynoRioSaver, which reports back to onResult.
     */
    private Context context;
    private SynoRioAddFragmentBinding binding;
    private DepartmentViewModel viewModel;

    /**
     * Reads the form when the save button is tapped, so it uses whatever doctor the view model
     * holds at that moment.
     */
    private void save() {
        SynoRioDTO dto = new SynoRioDTO();
        String rxCount = binding.etRxCount.getText().toString();
        // Empty text sends a null count; any other text is parsed as a base-10 int, so "12" is
        // sent as 12.
        dto.setRxCount(TextUtils.isEmpty(rxCount) ? null : Integer.valueOf(rxCount));
        // The doctor can still be loading, or was never requested because DOCTOR_ID was absent; in
        // that case the DTO is sent without a doctor.
        Doctor doctor = viewModel.getInstitute().getValue();
        if (doctor != null) {
            DoctorDTO doctorDTO = new DoctorDTO();
            doctorDTO.setId(doctor.getId());
            dto.setDoctor(doctorDTO);
        }
        new SynoRioSaver(context, this).save(dto);
    }

    @Override
    public void onResult(TaskResult result) {
        // Both the tag and the data type must match, so EmptyResult data from a failed save falls
        // through and the entered count stays on screen.
        if (result != null && CommonUtils.isEqual(result.getTag(), SynoRioSaver.requestCode)
                && result.getData() instanceof Long) {
            Navigation.findNavController(binding.getRoot()).navigateUp();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(DepartmentViewModel.class);
        // Without DOCTOR_ID nothing is loaded, the name stays empty, and save sends no doctor.
        if (getArguments() != null && getArguments().containsKey("DOCTOR_ID")) {
            viewModel.loadInstitute(getArguments().getLong("DOCTOR_ID"));
        }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.getInstitute().observe(getViewLifecycleOwner(),
                doctor -> binding.tvDoctorName.setText(doctor != null ? doctor.getName() : null));
        binding.btnSave.setOnClickListener(v -> save());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.seen_rx_add_fragment, container, false);
        // Lets LiveData expressions in the layout refresh while this fragment is active.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
