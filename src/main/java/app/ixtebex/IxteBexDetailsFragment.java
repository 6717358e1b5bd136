/*
 * Shows one doctor order. onActivityCreated gets a fragment-scoped view model, observes its order
 * and starts IxteBexDetailsTask with the ixteBexId argument. The task answers through onResult,
 * which stores the order in the view model. The observer then calls showOrder, which binds the
 * header and rebuilds the detail rows.
 */
package app.ixtebex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ixnetia.IxteBexDetailsTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.IxteBexDetailsFragmentBinding;
import app.ui.binding.IxteBexDetailsListItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * IxteBex (doctor order) details (dest_doctor_order_details): the order named by the ixteBexId
 * argument, loaded by IxteBexDetailsTask, with one doctor_order_details_list_item per product line.
 */
public class IxteBexDetailsFragment extends Fragment implements TaskListener {
    private Context context;
    private IxteBexDetailsFragmentBinding binding;
    private IxteBexDetailViewModel viewModel;

    private void showOrder(IxteBexDTO order) {
        binding.setIxteBex(order);
        // Old rows are removed first so a new or repeated order never stacks rows on the previous
        // ones. A null order or a null detail list leaves the list empty.
        binding.llDetails.removeAllViews();
        if (order == null || order.getDetailList() == null) return;
        for (OrderDetailDTO detail : order.getDetailList()) {
            // Inflated with attachToRoot false and added by hand, so each line's binding is set
            // before its view joins the container.
            IxteBexDetailsListItemBinding itemBinding = DataBindingUtil.inflate(
                    getLayoutInflater(), R.layout.doctor_order_details_list_item, binding.llDetails, false);
            itemBinding.setDetail(detail);
            binding.llDetails.addView(itemBinding.getRoot());
        }
    }

    @Override
    public void onResult(TaskResult result) {
        // The tag check keeps results from other tasks reporting to this listener from being taken
        // as the order. Data of any other type is dropped.
        if (result != null && CommonUtils.isEqual(result.getTag(), IxteBexDetailsTask.eventId)
                && result.getData() instanceof IxteBexDTO) {
            viewModel.setOrder((IxteBexDTO) result.getData());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(IxteBexDetailViewModel.class);
        viewModel.getOrder().observe(getViewLifecycleOwner(), this::showOrder);
        if (getArguments() != null) {
            // This runs on every onActivityCreated, including after rotation, so the order is
            // fetched again even when the view model already holds it.
            new IxteBexDetailsTask(context, this).loadDetails(getArguments().getLong("ixteBexId"));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_order_details_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
