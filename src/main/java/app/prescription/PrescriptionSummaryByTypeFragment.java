/*
 * Renders the activity-scoped ReportViewModel's prescription summary as one bound block per entry.
 * Each block gets one extra text line per rx source count, plus that entry's total rx count. Every
 * emission clears and rebuilds the whole container.
 */
package app.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.PrescriptionSummaryByTypeBinding;
import app.ui.binding.PrescriptionSummaryByTypeItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.generic.dto.RxFromCountDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Prescription summary by type fragment
 */
public class PrescriptionSummaryByTypeFragment extends Fragment {
    /**
     * Shared with the activity, so this fragment shows the same report state as its sibling
     * summary fragments.
     */
    private ReportViewModel viewModel;
    private PrescriptionSummaryByTypeBinding binding;
    private Context context;

    /**
     * observe PrescriptionSummary
     */
    private void observeData() {
        LiveData<List<MarketRxByRxFromDTO>> typeLive = viewModel.getPrescriptionSummary();
        observeTypes(typeLive);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TypeSummaryViewModel modelViewModel = new ViewModelProvider(this).get(TypeSummaryViewModel.class);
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
        binding = DataBindingUtil.inflate(inflater, R.layout.prescription_summary_by_type_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * On types changed
     *
     * @param list types list
     */
    private void onTypesChanged(List<MarketRxByRxFromDTO> list) {
        renderTypes();
    }

    /**
     * render rx counts per market, one line per rx source
     */
    private void renderTypes() {
        // The list is read back from the view model rather than taken from the callback argument,
        // which carries the same value.
        List<MarketRxByRxFromDTO> typeList = viewModel.getPrescriptionSummary().getValue();
        // The container is cleared before rebuilding so repeated emissions do not duplicate
        // blocks.
        binding.container.removeAllViews();
        if (CommonUtils.isNotEmpty(typeList)) {
            for (MarketRxByRxFromDTO iType : typeList) {
                if (iType != null) {
                    PrescriptionSummaryByTypeItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.prescription_summary_by_type_list_item, null, false);
                    itemBinding.setItem(iType);
                    if (iType.getRxFromList() != null) {
                        for (RxFromCountDTO iCount : iType.getRxFromList()) {
                            // A count whose source is null gets no line, because the line is
                            // labelled with the source's name.
                            if (iCount.getRxFrom() != null) {
                                TextView tv = new TextView(context);
                                tv.setTextColor(getResources().getColor(R.color.colorBlack));
                                // The string resource is formatted with the source name and its
                                // count, in that order, so its placeholders must match.
                                tv.setText(String.format(getString(R.string.prescription_rx_summary_total), iCount.getRxFrom().getName(), iCount.getCount()));
                                itemBinding.rxFromContainer.addView(tv);
                            }
                        }
                    }
                    // With a null total, the total field keeps whatever the layout sets by
                    // default.
                    if (iType.getTotalRxCount() != null) {
                        itemBinding.totalRxCount.setText(String.valueOf(iType.getTotalRxCount()));
                    }
                    binding.container.addView(itemBinding.getRoot());
                }
            }
        }
    }

    /********************
     ******************** Live observe
     ********************/

    /**
     * observe type list
     *
     * @param liveData live data
     */
    private void observeTypes(LiveData<List<MarketRxByRxFromDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onTypesChanged);
    }
}
