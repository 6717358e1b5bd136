/*
 * Loads the notice board each time the view is created. NoticeBoardListTask reports back to
 * onResult, which stores the list in NoticeBoardListViewModel. The view model's LiveData then
 * pushes the whole list into the adapter through setAllNotices. The search view's text, both on
 * submit and on each change, is passed to the adapter's filter, so the shown rows narrow as the
 * user types.
 */
package com.dalveno.generic.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.notice.NoticeBoardAdapter;
import app.notice.NoticeBoardListViewModel;
import app.noticeboard.NoticeBoardListTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.NoticeListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * The notice board (dest_notice_list, from the dashboard): loads the notices through
 * NoticeBoardListTask into NoticeBoardListViewModel and lists them with NoticeBoardAdapter, whose
 * filter the search box drives. A tap opens dest_notice_details.
 */
public class NoticeListFragment extends Fragment implements TaskListener {
    private Context context;
    private NoticeListFragmentBinding binding;
    private NoticeBoardListViewModel viewModel;
    /**
     * Created in onActivityCreated, before the search listener and the observer that use it.
     */
    private NoticeBoardAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notice_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(NoticeBoardListViewModel.class);
        adapter = new NoticeBoardAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        // The listener is set after the adapter is created, so its callbacks never see a null
        // adapter.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                // Returning true marks the submit as handled, so the SearchView does not carry out
                // its default submit action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return true;
            }
        });
        // Every new list replaces the adapter's full set of notices; the search filter works over
        // that set.
        viewModel.getNoticeBoards().observe(getViewLifecycleOwner(), adapter::setAllNotices);
        // Runs again whenever the activity-created step repeats for a new view, so each view
        // reloads from the server.
        new NoticeBoardListTask(context, this).execute();
    }

    /**
     * The task hands the notices, or an EmptyResult on failure, which leaves the list as it is.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // The cast is unchecked: the list's elements are taken to be NoticeBoardDTO.
        if (CommonUtils.isEqual(result.getTag(), NoticeBoardListTask.requestTag) && result.getData() instanceof List) {
            viewModel.setNoticeBoards((List<NoticeBoardDTO>) result.getData());
        }
    }
}
