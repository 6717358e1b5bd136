/*
 * Shows the campaign list. onViewCreated reads the optional chemist filter from the arguments,
 * starts a CampaignListTask with this fragment as its listener, and observes the fragment-scoped
 * CampaignViewModel. When the task reports back through onResult, the list is stored in the view
 * model, and its observer then builds a new CampaignListAdapter for the list view. Rows therefore
 * reach the screen only through the observer.
 */
package com.dalveno.generic.ui.campaign;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.campaign.CampaignListTask;
import app.campaign2.CampaignListAdapter;
import app.campaign2.CampaignViewModel;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.CampaignListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Lists the campaigns (dest_campaign_list), those of one chemist when opened with TYPE 1 and a
 * CHEMIST_ID.
 */
public class CampaignListFragment extends Fragment implements TaskListener {

    /**
     * Inflated in onCreateView; showCampaigns relies on it being set.
     */
    private CampaignListFragmentBinding binding;
    private CampaignViewModel viewModel;
    /**
     * Saved in onAttach, which runs before onViewCreated, so it is set before the task and adapter
     * use it.
     */
    private Context context;
    /**
     * Stays null unless the arguments carry TYPE 1 and CHEMIST_ID, and is handed to the task as
     * is.
     */
    private Long chemistId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.campaign_list_fragment, container, false);
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // getInt falls back to 0 when TYPE is missing. Example: TYPE 1 with CHEMIST_ID 42 gives
        // chemistId 42; TYPE 1 without the key, or any other TYPE, leaves it null.
        if (bundle != null && bundle.getInt("TYPE", 0) == 1 && bundle.containsKey("CHEMIST_ID")) {
            chemistId = bundle.getLong("CHEMIST_ID");
        }
        viewModel = new ViewModelProvider(this).get(CampaignViewModel.class);
        // Observing with the view's lifecycle drops the observer when the view is destroyed.
        // Because the view model is scoped to the fragment, a recreated view gets the last list at
        // once, while a new task is still started below.
        viewModel.getCampaigns().observe(getViewLifecycleOwner(), this::showCampaigns);
        CampaignListTask task = new CampaignListTask(context, this);
        // The filter must be set before execute.
        task.setChemistId(chemistId);
        task.execute();
    }

    private void showCampaigns(List<CampaignDTO> campaigns) {
        binding.lvCampaigns.setAdapter(new CampaignListAdapter(context, campaigns));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        // Only results carrying this task's tag and a List are taken. The cast does not check the
        // element type.
        if (result != null && CommonUtils.isEqual(result.getTag(), CampaignListTask.requestId)
                && result.getData() instanceof List) {
            viewModel.setCampaigns((List<CampaignDTO>) result.getData());
        }
    }
}
