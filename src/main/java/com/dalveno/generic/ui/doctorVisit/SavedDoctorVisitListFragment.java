/*
 * Lists doctor visit drafts kept on the device and reopens one in the visit form when tapped.
 * onActivityCreated observes TerritoryCache's LiveData for the application database. Each emission
 * rebuilds the rows in showDrafts, and a tap passes the draft to openDraft, which navigates with
 * it.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.entity.TerritoryEntity;
import app.repository.TerritoryCache;
import app.ui.binding.SavedDoctorVisitListFragmentBinding;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Doctor visit drafts saved on the device (dest_saved_doctor_visit_list), read from
 * TerritoryCache; a row reopens the draft in the visit form (dest_doctor_visit_create, TYPE 3 with
 * the draft as DOCTOR_VISIT).
 */
public class SavedDoctorVisitListFragment extends Fragment {
    private Context context;
    private SavedDoctorVisitListFragmentBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.saved_doctor_visit_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache instance is built from the application's database. It is observed with the
        // view's lifecycle, so every change to the drafts redraws the list while the view exists.
        TerritoryCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .getTerritories().observe(getViewLifecycleOwner(), this::showDrafts);
    }

    private void showDrafts(List<TerritoryEntity> drafts) {
        // Rows are cleared before the null check, so a null emission leaves an empty list.
        binding.llVisits.removeAllViews();
        if (drafts == null) return;
        for (TerritoryEntity draft : drafts) {
            TextView row = new TextView(context);
            row.setText(UiUtils.dummyIfEmpty(context, draft.getDoctorName()) + " · "
                    + (draft.getVisitDate() != null ? DateUtils.formatDate(draft.getVisitDate()) : ""));
            row.setOnClickListener(v -> openDraft(draft));
            binding.llVisits.addView(row);
        }
    }

    private void openDraft(TerritoryEntity draft) {
        // Navigation needs the activity to find the nav host view; if the context is not an
        // Activity, a tap does nothing.
        if (!(context instanceof Activity)) return;
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 3);
        // The whole draft travels as a Serializable argument, which the form receives under
        // DOCTOR_VISIT.
        bundle.putSerializable("DOCTOR_VISIT", draft);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_doctor_visit_create, bundle);
    }
}
