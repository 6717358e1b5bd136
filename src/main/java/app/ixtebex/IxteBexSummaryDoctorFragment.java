/*
 * One tab of the doctor order summary. It takes IxteBexSummaryViewModel from the activity, so it
 * shares the instance that IxteBexSummaryFragment fills. It redraws its rows whenever the doctor
 * summaries change. The binding also receives the view model for the layout's own expressions.
 */
package app.ixtebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.IxteBexSummaryByDoctorFragmentBinding;
import app.ui.binding.IxteBexSummaryByDoctorListItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.IxteBexSummaryReportDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Tab of the IxteBex summary: one row per doctor summary that the activity-scoped
 * IxteBexSummaryViewModel holds.
 */
public class IxteBexSummaryDoctorFragment extends Fragment {
    private IxteBexSummaryByDoctorFragmentBinding binding;

    private void renderSummaries(List<IxteBexSummaryReportDTO> summaries) {
        // All rows are dropped before redrawing, so each update shows exactly the current list.
        // When isNotEmpty is false, the tab is left blank.
        binding.llData.removeAllViews();
        if (CommonUtils.isNotEmpty(summaries)) {
            for (IxteBexSummaryReportDTO summary : summaries) {
                // Null entries are skipped so the row binding never receives a null summary.
                if (summary == null) continue;
                IxteBexSummaryByDoctorListItemBinding itemBinding = DataBindingUtil.inflate(
                        getLayoutInflater(), R.layout.doctor_order_summary_by_doctor_list_item, binding.llData, false);
                itemBinding.setSummary(summary);
                binding.llData.addView(itemBinding.getRoot());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // requireActivity scope is what lets this tab see the data loaded by the parent fragment.
        // A fragment scope would give it a separate, empty view model.
        IxteBexSummaryViewModel viewModel = new ViewModelProvider(requireActivity()).get(IxteBexSummaryViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.getDoctorSummaries().observe(getViewLifecycleOwner(), this::renderSummaries);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_order_summary_by_doctor_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
