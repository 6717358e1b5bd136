/*
 * Renders the activity-scoped ReportViewModel's product calendar list as one bound row per
 * product, followed by a bold total row. Each emission of the list clears the container and
 * rebuilds every row from the emitted list.
 */
package app.prescription;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.PrescriptionSummaryByProductBinding;
import app.ui.binding.PrescriptionSummaryByProductItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;
import java.util.Locale;

/**
 * Prescription summary by product fragment
 */
public class PrescriptionSummaryByProductFragment extends Fragment {
    /**
     * Shared with the activity, so the product list comes from the same report state as the other
     * summary fragments.
     */
    private ReportViewModel viewModel;
    private PrescriptionSummaryByProductBinding binding;
    private Context context;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ProductSummaryViewModel modelViewModel = new ViewModelProvider(this).get(ProductSummaryViewModel.class);
        viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        binding.setViewModel(viewModel);
        observeData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_summary_by_product_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * render product list with a total row
     *
     * @param summaryList Summary List
     */
    private void renderProducts(List<ProductDcrOrRxCalendarDTO> summaryList) {
        // Clearing first keeps repeated emissions from stacking rows. A null or empty list leaves
        // the container empty, with no total row.
        binding.container.removeAllViews();
        if (CommonUtils.isNotEmpty(summaryList)) {
            // count total
            int totalCount = 0;
            for (ProductDcrOrRxCalendarDTO iSummary : summaryList) {
                if (iSummary != null) {
                    PrescriptionSummaryByProductItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prescription_summary_by_product_list_item, null, false);
                    itemBinding.setItem(iSummary);
                    binding.container.addView(itemBinding.getRoot());
                    // Null counts are skipped. For example, 3, null and 2 sum to 5.
                    if (iSummary.getCount() != null) totalCount += iSummary.getCount();
                }
            }
            // Unlike the market summary, the total row here is always added whenever the list has
            // entries, even if every entry is null.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.prescription_summary_by_product_list_item, null);
            TextView tvName = layout.findViewById(R.id.tv_name);
            TextView tvCount = layout.findViewById(R.id.tv_count);
            tvName.setText(R.string.common_total);
            // Locale.US keeps the total's digits ASCII.
            tvCount.setText(String.format(Locale.US, "%d", totalCount));
            tvName.setTypeface(tvName.getTypeface(), Typeface.BOLD);
            tvCount.setTypeface(tvCount.getTypeface(), Typeface.BOLD);
            binding.container.addView(layout);
        }
    }

    /********************
     ******************** Live observe
     ********************/

    /**
     * observe PrescriptionSummary
     */
    private void observeData() {
        LiveData<List<ProductDcrOrRxCalendarDTO>> liveData = viewModel.getProductCalendar();
        observeProducts(liveData);
    }

    /**
     * observe product list
     *
     * @param liveData live data
     */
    private void observeProducts(LiveData<List<ProductDcrOrRxCalendarDTO>> liveData) {
        // The view lifecycle owner ties the observer to the current view, and the emitted list is
        // passed straight to renderProducts.
        liveData.observe(getViewLifecycleOwner(), this::renderProducts);
    }
}
