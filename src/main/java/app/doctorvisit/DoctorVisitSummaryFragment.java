/*
 * Shows per-brand visit counts from an activity-scoped view model as a column of inflated rows,
 * followed by a bold total row. onCreateView inflates the layout. onActivityCreated fetches the
 * shared view model, binds it and observes its brand summary on the view lifecycle. Each emission
 * clears the container and rebuilds every row.
 */
package app.doctorvisit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.DoctorVisitSummaryByBrandFragmentBinding;
import app.ui.binding.DoctorVisitSummaryItemBinding;

import app.util.CommonUtils;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class DoctorVisitSummaryFragment extends Fragment {

    private DoctorVisitSummaryByBrandFragmentBinding binding;
    private DoctorVisitSummarySharedViewModel sharedViewModel;
    /**
     * Saved in onAttach and used to inflate rows and read the total label string.
     */
    private Context context;

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.doctor_visit_summary_by_brand_fragment,
                container,
                false
            );
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // create view models
        VisitSummaryViewModel visitSummaryViewModel = new ViewModelProvider(this).get(
            VisitSummaryViewModel.class
        );
        // shared view model
        this.sharedViewModel =
                new ViewModelProvider(requireActivity())
                    .get(DoctorVisitSummarySharedViewModel.class);
        // The view model is scoped to the activity, so other fragments of the same activity see
        // the same summary data.
        binding.setViewModel(sharedViewModel);
        // observe data
        this.observeSummary(this.sharedViewModel.getBrandSummary());
    }

    private void observeSummary(
        LiveData<List<ProductBrandOrRxDcrCalendarDTO>> summary
    ) {
        // Observing with the view lifecycle owner stops updates once the fragment's view is
        // destroyed, so rows are never added to a dead container.
        summary.observe(
            getViewLifecycleOwner(),
            summaryArray -> {
                this.renderSummary(summaryArray);
            }
        );
    }

    /**
     * Clears old rows first so repeated emissions do not stack. A null or empty list leaves the
     * container empty with no total row. Null entries are skipped, and a null count adds nothing;
     * counts 3, null and 5 give three rows plus a total of 8.
     */
    private void renderSummary(List<ProductBrandOrRxDcrCalendarDTO> summaryArray) {
        binding.summaryContainer.removeAllViews();
        if (!CommonUtils.isNotEmpty(summaryArray)) {
            return;
        }
        int total = 0;
        for (ProductBrandOrRxDcrCalendarDTO summary : summaryArray) {
            if (summary == null) {
                continue;
            }
            // Inflated without a parent and attached by addView below.
            DoctorVisitSummaryItemBinding visitSummaryItemBinding =
                    (DoctorVisitSummaryItemBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(this.context),
                    R.layout.doctor_visit_summary_by_brand_list_item,
                    null,
                    false
                );
            visitSummaryItemBinding.setItem(summary);
            binding.summaryContainer.addView(
                    visitSummaryItemBinding.getRoot()
            );
            if (summary.getCount() != null) {
                total += summary.getCount();
            }
        }
        // total section
        {
            // The total row is a synthetic summary item whose brand name is the localized total
            // label and whose count is the running sum.
            ProductBrandOrRxDcrCalendarDTO summary = new ProductBrandOrRxDcrCalendarDTO();
            ProductBrandDTO brand = new ProductBrandDTO();
            brand.setName(
                    context.getResources().getString(R.string.common_total)
            );
            summary.setProductBrand(brand);
            summary.setCount(total);
            DoctorVisitSummaryItemBinding visitSummaryItemBinding =
                    (DoctorVisitSummaryItemBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(this.context),
                    R.layout.doctor_visit_summary_by_brand_list_item,
                    null,
                    false
                );
            visitSummaryItemBinding.setItem(summary);
            // Keeps the existing typeface and only adds bold, to set the total row apart.
            visitSummaryItemBinding.tvName.setTypeface(
                visitSummaryItemBinding.tvName.getTypeface(),
                Typeface.BOLD
            );
            visitSummaryItemBinding.tvCount.setTypeface(
                visitSummaryItemBinding.tvCount.getTypeface(),
                Typeface.BOLD
            );
            binding.summaryContainer.addView(
                    visitSummaryItemBinding.getRoot()
            );
        }
    }
}
