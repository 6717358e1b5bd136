/*
 * Shows per-product summary quantities from the activity-scoped DoctorVisitSummarySharedViewModel
 * as inflated rows. Each emission clears the container and rebuilds it, ending with a bold total
 * row whose placeholder product carries the "total" label.
 */
package app.doctorvisit;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.DoctorVisitSummaryByProductFragmentBinding;
import app.ui.binding.DoctorVisitSummaryByProductListItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class DoctorVisitSummaryByProductFragment extends Fragment {

  private DoctorVisitSummaryByProductFragmentBinding binding;
  private Context context;
  private DoctorVisitSummarySharedViewModel sharedViewModel;

  /**
   * Null items and null quantities are skipped, and the rest are added into an int running total,
   * so 2, null and 4 sum to 6. The total row stores that sum back as a double. When
   * CommonUtils.isNotEmpty rejects the list, no rows and no total are shown.
   */
  private void renderProductSummaries(List<DcrSummaryByProductDTO> summaryList) {
    // Clearing first stops old rows from piling up when the LiveData emits again.
    binding.container.removeAllViews();
    if (CommonUtils.isNotEmpty(summaryList)) {
      int sumTotal = 0;
      for (DcrSummaryByProductDTO item : summaryList) {
        if (item != null) {
          DoctorVisitSummaryByProductListItemBinding itemBinding =
              DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.doctor_visit_summary_by_product_list_item,
                  null,
                  false);
          itemBinding.setSummary(item);
          binding.container.addView(itemBinding.getRoot());
          if (item.getQuantity() != null) {
            sumTotal += item.getQuantity();
          }
        }
      }
      // total row
      DcrSummaryByProductDTO total = new DcrSummaryByProductDTO();
      // The total row reuses the list-item layout, so it needs a product object to carry the
      // label.
      ProductDTO dummyProduct = new ProductDTO();
      dummyProduct.setName(context.getResources().getString(R.string.common_total));
      total.setProduct(dummyProduct);
      total.setQuantity((double) sumTotal);
      DoctorVisitSummaryByProductListItemBinding itemBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context),
              R.layout.doctor_visit_summary_by_product_list_item,
              null,
              false);
      itemBinding.setSummary(total);
      // Bold is applied on top of the current typeface so the total stands apart from the rows
      // above it.
      itemBinding.nameText.setTypeface(itemBinding.nameText.getTypeface(), Typeface.BOLD);
      itemBinding.quantityText.setTypeface(itemBinding.quantityText.getTypeface(), Typeface.BOLD);
      binding.container.addView(itemBinding.getRoot());
    }
  }

  private void observeProductSummaries(LiveData<List<DcrSummaryByProductDTO>> liveData) {
    // Tied to the view lifecycle, so the observer stops when the view is destroyed.
    liveData.observe(getViewLifecycleOwner(), list -> this.renderProductSummaries(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    DoctorVisitSummaryByProductViewModel viewModel =
        new ViewModelProvider(this).get(DoctorVisitSummaryByProductViewModel.class);
    sharedViewModel =
        new ViewModelProvider(requireActivity()).get(DoctorVisitSummarySharedViewModel.class);
    binding.setSharedViewModel(sharedViewModel);
    LiveData<List<DcrSummaryByProductDTO>> doctors = sharedViewModel.getProductSummaries();
    observeProductSummaries(doctors);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.doctor_visit_summary_by_product_fragment, container, false);
    // Binding expressions follow the view's lifecycle rather than the fragment's.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }
}
