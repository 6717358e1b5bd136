/*
 * Shows one tab of a product summary report. onCreateView inflates the data-bound layout, and
 * onActivityCreated then binds the view model shared with the host activity and observes its
 * product summaries. Each list it emits rebuilds the llData container from scratch, with one
 * inflated row per non-null summary. The binding has to exist before onActivityCreated runs.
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

import app.ui.binding.IxteBexSummaryByProductListItemBinding;
import app.ui.binding.ProductSummaryReportBindingBase;
import app.util.CommonUtils;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Tab of the IxteBex summary: the date range and one row per product summary that the
 * activity-scoped IxteBexSummaryViewModel holds.
 */
public class IxteBexSummaryProductFragment extends Fragment {
    private ProductSummaryReportBindingBase binding;

    private void renderSummaries(List<IxteBexProductSummaryReportDTO> summaries) {
        // Clearing first stops rows from piling up when the observer fires again. A null or empty
        // list leaves the container empty.
        binding.llData.removeAllViews();
        if (CommonUtils.isNotEmpty(summaries)) {
            for (IxteBexProductSummaryReportDTO summary : summaries) {
                if (summary == null) continue;
                // The row is inflated with attachToParent false so that the addView call below
                // adds it only once.
                IxteBexSummaryByProductListItemBinding itemBinding = DataBindingUtil.inflate(
                        getLayoutInflater(), R.layout.doctor_order_summary_by_product_list_item, binding.llData, false);
                itemBinding.setSummary(summary);
                binding.llData.addView(itemBinding.getRoot());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping to requireActivity means every fragment of this activity gets the same view
        // model instance.
        IxteBexSummaryViewModel viewModel = new ViewModelProvider(requireActivity()).get(IxteBexSummaryViewModel.class);
        binding.setViewModel(viewModel);
        // Observing with the view lifecycle owner stops updates once this fragment's view is
        // destroyed.
        viewModel.getProductSummaries().observe(getViewLifecycleOwner(), this::renderSummaries);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_order_summary_by_product_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
