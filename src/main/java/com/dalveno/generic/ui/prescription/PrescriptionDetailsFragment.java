/*
 * Keeps the prescription in a fragment-scoped view model, seeded from the arguments and then
 * reloaded from the server by its id. The layout binds to that model, and an observer relists the
 * product rows each time the prescription changes. Approve and reject send the id with the
 * decision, and any answer triggers a new detail load, so the shown state and permissions follow
 * the server. Edit passes the currently held prescription on to the form.
 */
package com.dalveno.generic.ui.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import app.prescription.PrescriptionViewModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.AbstractPrescriptionDetailBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.PrescriptionDTO;
import com.dalveno.generic.dto.PrescriptionDetailDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import prescription.PrescriptionApproveTask;
import prescription.PrescriptionDetailsTask;

/**
 * Prescription details (dest_prescription_details): shows the PRESCRIPTION_KEY prescription,
 * reloads it with PrescriptionDetailsTask and approves or rejects it with
 * PrescriptionApproveTask, reloading after each decision; its edit button opens the form. Its
 * products and competitor products are listed by name.
 */
public class PrescriptionDetailsFragment extends Fragment implements TaskListener {
    private Context context;
    private AbstractPrescriptionDetailBinding binding;
    private PrescriptionViewModel viewModel;

    /**
     * Gives null when no prescription is held, for example when there were no arguments.
     */
    private Long getPrescriptionId() {
        PrescriptionDTO dto = viewModel.getPrescription().getValue();
        return dto != null ? dto.getId() : null;
    }

    private void loadDetails() {
        Long id = getPrescriptionId();
        // With no id, no task is started and the prescription from the arguments stays as shown.
        if (id != null) new PrescriptionDetailsTask(context, this).fetchDetails(id);
    }

    private void approve(boolean approve) {
        // The decision is sent as a boolean; the answer arrives in onResult under
        // PrescriptionApproveTask.resultCode.
        new PrescriptionApproveTask(context, this).approve(getPrescriptionId(), approve);
    }

    /** Opens the prescription form in its edit mode (TYPE 4) over the shown prescription. */
    private void edit() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 4);
        bundle.putSerializable("PRESCRIPTION_KEY", viewModel.getPrescription().getValue());
        Navigation.findNavController(binding.getRoot()).navigate(R.id.dest_prescription_manage, bundle);
    }

    /** Lists the prescription's products and competitor products under their headings. */
    private void showProducts(PrescriptionDTO dto) {
        // Both lists are cleared before refilling, so repeated emissions do not add rows twice.
        binding.llProduct.removeAllViews();
        binding.llCompetitorProduct.removeAllViews();
        // A null prescription or a null detail list leaves both lists empty.
        if (dto == null || dto.getDetailList() == null) return;
        for (PrescriptionDetailDTO detail : dto.getDetailList()) {
            if (detail == null) continue;
            TextView text = new TextView(context);
            // A product takes priority: a detail with both a product and a competitor product
            // appears only under products, and a detail with neither gets a TextView that is never
            // added.
            if (detail.getProduct() != null) {
                text.setText(detail.getProduct().getName());
                binding.llProduct.addView(text);
            } else if (detail.getCompetitorProduct() != null) {
                text.setText(detail.getCompetitorProduct().getName());
                binding.llCompetitorProduct.addView(text);
            }
        }
    }

    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), PrescriptionDetailsTask.resultCode)
                && result.getData() instanceof PrescriptionDTO) {
            PrescriptionDTO dto = (PrescriptionDTO) result.getData();
            // Setting the prescription fires the observer, which redraws the products; the
            // permissions are then recomputed from the fresh data.
            viewModel.setPrescription(dto);
            viewModel.applyPermissions(dto);
        } else if (CommonUtils.isEqual(result.getTag(), PrescriptionApproveTask.resultCode)
                && result.getData() instanceof Boolean) {
            // Any Boolean answer reloads the details, so the approved or rejected state comes from
            // the server.
            loadDetails();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PrescriptionViewModel.class);
        Bundle args = getArguments();
        if (args != null) {
            // getInt gives 0 when POSITION_KEY is absent.
            viewModel.setPosition(args.getInt("POSITION_KEY"));
            // The cast allows null when PRESCRIPTION_KEY is absent; setPrescription and
            // applyPermissions then receive null.
            PrescriptionDTO dto = (PrescriptionDTO) args.getSerializable("PRESCRIPTION_KEY");
            viewModel.setPrescription(dto);
            viewModel.applyPermissions(dto);
        }
        // The model is bound before the observer and the buttons are set up, so the layout shows
        // the argument data at once.
        binding.setViewModel(viewModel);
        viewModel.getPrescription().observe(getViewLifecycleOwner(), this::showProducts);
        binding.btnApprove.setOnClickListener(v -> approve(true));
        binding.btnReject.setOnClickListener(v -> approve(false));
        binding.btnEdit.setOnClickListener(v -> edit());
        // The network reload runs last, after the listeners that handle its result are in place.
        loadDetails();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
