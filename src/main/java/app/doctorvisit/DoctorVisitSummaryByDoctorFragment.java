/*
 * Shows per-doctor visit summaries from the activity-scoped DoctorVisitSummarySharedViewModel as
 * inflated rows. Each emission clears the container and rebuilds it, ending with a bold total row
 * whose placeholder doctor carries the "total" label.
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

import app.ui.binding.DoctorVisitSummaryByDoctorFragmentBinding;
import app.ui.binding.DoctorVisitSummaryByDoctorListItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

public class DoctorVisitSummaryByDoctorFragment extends Fragment {

  private DoctorVisitSummaryByDoctorFragmentBinding binding;
  private Context context;
  private DoctorVisitSummarySharedViewModel sharedViewModel;

  /**
   * Null items are skipped and null visit counts add nothing, so counts 3, null and 5 give a total
   * of 8. When CommonUtils.isNotEmpty rejects the list, the container is left empty with no total
   * row.
   */
  private void renderDoctorSummaries(List<DcrSummaryByDoctorDTO> summaryList) {
    // Clearing first stops old rows from piling up when the LiveData emits again.
    binding.container.removeAllViews();
    if (CommonUtils.isNotEmpty(summaryList)) {
      int sumTotal = 0;
      for (DcrSummaryByDoctorDTO item : summaryList) {
        if (item != null) {
          DoctorVisitSummaryByDoctorListItemBinding itemBinding =
              DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.doctor_visit_summary_by_doctor_list_item,
                  null,
                  false);
          itemBinding.setSummary(item);
          binding.container.addView(itemBinding.getRoot());
          if (item.getVisitCount() != null) {
            sumTotal += item.getVisitCount();
          }
        }
      }
      // total row
      DcrSummaryByDoctorDTO total = new DcrSummaryByDoctorDTO();
      // The total row reuses the list-item layout, so it needs a doctor object to carry the label.
      DoctorDTO dummyDoctor = new DoctorDTO();
      dummyDoctor.setName(context.getResources().getString(R.string.common_total));
      total.setDoctor(dummyDoctor);
      total.setVisitCount(sumTotal);
      DoctorVisitSummaryByDoctorListItemBinding itemBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context),
              R.layout.doctor_visit_summary_by_doctor_list_item,
              null,
              false);
      itemBinding.setSummary(total);
      // Bold is applied on top of the current typeface so the total stands apart from the rows
      // above it.
      itemBinding.nameText.setTypeface(itemBinding.nameText.getTypeface(), Typeface.BOLD);
      itemBinding.countText.setTypeface(itemBinding.countText.getTypeface(), Typeface.BOLD);
      binding.container.addView(itemBinding.getRoot());
    }
  }

  private void observeDoctorSummaries(LiveData<List<DcrSummaryByDoctorDTO>> liveData) {
    // Tied to the view lifecycle, so the observer stops when the view is destroyed and a new view
    // registers again.
    liveData.observe(getViewLifecycleOwner(), list -> this.renderDoctorSummaries(list));
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    DoctorVisitSummaryByDoctorViewModel viewModel =
        new ViewModelProvider(this).get(DoctorVisitSummaryByDoctorViewModel.class);
    sharedViewModel =
        new ViewModelProvider(requireActivity()).get(DoctorVisitSummarySharedViewModel.class);
    binding.setSharedViewModel(sharedViewModel);
    LiveData<List<DcrSummaryByDoctorDTO>> doctors = sharedViewModel.getDoctorSummaries();
    observeDoctorSummaries(doctors);
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Used to inflate rows and to read the total label.
    this.context = context;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.doctor_visit_summary_by_doctor_fragment, container, false);
    // Binding expressions follow the view's lifecycle rather than the fragment's.
    binding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }
}
