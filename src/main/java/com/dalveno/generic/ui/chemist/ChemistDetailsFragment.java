package com.dalveno.generic.ui.chemist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;

import app.menu.MenuItemFactory;
import app.menu2.MenuFragment;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.ChemistDetailsFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;
import chemist.ChemistApprover;
import chemist.ChemistDetailsLoader;

/**
 * One chemist as the server holds it (dest_chemist_details, CHEMIST_ID), loaded with
 * {@link ChemistDetailsLoader}, with the chemist's menu ({@link MenuItemFactory}); a chemist the
 * user can approve shows the approve button, which sends the approval with {@link ChemistApprover}.
 */
public class ChemistDetailsFragment extends Fragment implements TaskListener {

    private ChemistDetailsFragmentBinding binding;
    private Context context;
    private Long chemistId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chemist_details_fragment, container, false);
        Bundle args = getArguments();
        if (args != null && args.containsKey("CHEMIST_ID")) chemistId = args.getLong("CHEMIST_ID");
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.approveButton.setOnClickListener(v -> new ChemistApprover(context, this).approve(chemistId, true));
        getChildFragmentManager().beginTransaction().replace(R.id.menu_fragment_container,
                MenuFragment.newInstance(new ArrayList<>(MenuItemFactory.buildMenuItems(context, chemistId)))).commit();
        new ChemistDetailsLoader(context, this).loadDetails(chemistId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResult(TaskResult<?> result) {
        if (result == null) return;
        if (CommonUtils.isEqual(result.getTag(), ChemistDetailsLoader.requestTag)
                && result.getData() instanceof ChemistDTO) {
            ChemistDTO chemist = (ChemistDTO) result.getData();
            binding.nameText.setText(chemist.getName());
            binding.addressText.setText(chemist.getAddress());
            boolean canApprove = CommonUtils.isTrue(chemist.getCanApprove())
                    && !CommonUtils.isTrue(chemist.getIsApproved());
            binding.approveButton.setVisibility(canApprove ? View.VISIBLE : View.GONE);
        } else if (CommonUtils.isEqual(result.getTag(), ChemistApprover.requestTag)
                && Boolean.TRUE.equals(result.getData())) {
            binding.approveButton.setVisibility(View.GONE);
            UiUtils.showOkDialog(context, R.string.dialog_title_success, R.string.customers_chemist_approved);
        }
    }
}
