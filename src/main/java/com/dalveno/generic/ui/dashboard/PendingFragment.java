/*
 * Shows one to-do row for each dashboard menu entry, with the count stored under that entry's
 * count key. The counts arrive as AttendanceRecord key/value pairs from this fragment's
 * DashboardViewModel LiveData. Every emission rebuilds all rows from scratch, so the list reflects
 * the latest counts. Tapping a row navigates to the entry's destination with its extras.
 */
package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dashboard2.DashboardViewModel;
import app.entity.AttendanceRecord;
import app.menu.DashboardMenuBuilder;
import app.model.MenuEntry;
import app.ui.binding.ToDoListItemBinding;

/**
 * Pending approvals (dest_pending, the Menu tab's "Pending" for users with a team): the
 * dashboard's to-do rows (DashboardMenuBuilder) with the counts DashboardApiWorker stored, each
 * row opening its list as on the dashboard.
 */
public class PendingFragment extends Fragment {

    /**
     * The inflated root itself is the container for the rows, so pending_fragment's root view must
     * be a LinearLayout or the cast fails.
     */
    private LinearLayout container;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                             @Nullable Bundle savedInstanceState) {
        container = (LinearLayout) inflater.inflate(R.layout.pending_fragment, parent, false);
        return container;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so
        // showRows does not add rows to a container that is no longer shown.
        new ViewModelProvider(this).get(DashboardViewModel.class).getRecentEntries()
                .observe(getViewLifecycleOwner(), this::showRows);
    }

    private void showRows(List<AttendanceRecord> counts) {
        // A null list yields an empty map, so every row then shows 0. If two records share a key,
        // the later one wins because HashMap.put overwrites.
        Map<String, String> countByKey = new HashMap<>();
        if (counts != null) for (AttendanceRecord count : counts) countByKey.put(count.getKey(), count.getValue());
        // Clearing first keeps rows from piling up when the LiveData emits again.
        container.removeAllViews();
        for (MenuEntry item : DashboardMenuBuilder.buildMenuItems(requireContext())) {
            ToDoListItemBinding row = DataBindingUtil.inflate(getLayoutInflater(), R.layout.to_do_list_item, container, false);
            // For example, a title resource reading "Leave" gives the row title "Approve New
            // Leave".
            row.setTitle("Approve New " + getString(item.getTitleRes()));
            row.icon.setImageResource(item.getIconRes());
            String count = countByKey.get(item.getCountKey());
            // An entry whose key has no record shows "0" rather than a blank count.
            row.setCount(count != null ? count : "0");
            // The entry is captured by the lambda, so each row opens its own destination with its
            // own extras.
            row.row.setOnClickListener(v -> Navigation.findNavController(v).navigate(item.getDestinationId(), item.getExtras()));
            container.addView(row.getRoot());
        }
    }
}
