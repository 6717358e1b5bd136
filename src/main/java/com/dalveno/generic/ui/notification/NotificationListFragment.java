/*
 * Lists the stored notifications from NotificationViewModel's LiveData. Each new list builds a new
 * NotificationAdapter, sets it on the list view, and reapplies the query already in the search
 * box. The search listeners filter through whatever adapter is current and do nothing before the
 * first list arrives.
 */
package com.dalveno.generic.ui.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import app.data.entity.Notification;
import app.notification.NotificationAdapter;
import app.notification.NotificationViewModel;
import app.ui.binding.NotificationListFragmentBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * The received notifications (dest_notification_list): NotificationViewModel's list from the
 * local database in a NotificationAdapter, whose filter the search box drives.
 */
public class NotificationListFragment extends Fragment {
    private Context context;
    private NotificationListFragmentBinding binding;
    /**
     * Null until the first list is observed, so the search callbacks check it first.
     */
    private NotificationAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notification_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept in a local variable, because the observer registered below is the only later use.
        NotificationViewModel viewModel = new ViewModelProvider(this).get(NotificationViewModel.class);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) adapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) adapter.getFilter().filter(newText);
                return true;
            }
        });
        viewModel.getNotifications().observe(getViewLifecycleOwner(), this::showNotifications);
    }

    private void showNotifications(List<Notification> notifications) {
        // A fresh adapter is built for every list the LiveData posts, so any filtering applied to
        // the previous adapter is lost.
        adapter = new NotificationAdapter(context, notifications);
        binding.listView.setAdapter(adapter);
        CharSequence query = binding.searchView.getQuery();
        // The current query is reapplied so the new list stays filtered. An empty query is
        // skipped, and the full list is shown.
        if (query != null && query.length() > 0) adapter.getFilter().filter(query);
    }
}
