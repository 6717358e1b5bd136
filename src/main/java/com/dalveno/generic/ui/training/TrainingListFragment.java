/*
 * Lists trainings in a RecyclerView with dividers. Once the activity is created, it sets up the
 * list and adapter, reads the TYPE argument and issues a single request. On success the page's
 * content goes straight into TrainingAdapter; on failure a dialog shows the exception's message.
 * The code has no paging or refresh of its own: each onActivityCreated loads once.
 */
package com.dalveno.generic.ui.training;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.TrainingApi;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.ui.binding.TrainingListFragmentBinding;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TrainingListResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The trainings (dest_training_list, from the Menu tab's Training entry with TYPE 3): loads them
 * from training/list, or the subordinates' ones from training/listOfSubordinates for TYPE 4 (the
 * team type of the visit lists), and lists them with TrainingAdapter.
 */
public class TrainingListFragment extends Fragment {
    /**
     * The context from onAttach. TrainingAdapter later casts it to Activity when a row is tapped.
     */
    private Context context;
    private TrainingListFragmentBinding binding;
    private TrainingAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.training_list_fragment, container, false);
        // Lets the data binding observe LiveData while this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The divider takes the layout manager's orientation, which is vertical because the
        // manager is built with only a context.
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, layoutManager.getOrientation()));
        adapter = new TrainingAdapter(context);
        binding.recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        // Only a TYPE of exactly 4 picks the subordinates' list. A missing key (default 0),
        // missing arguments or any other number loads the user's own trainings.
        loadTrainings(bundle != null && bundle.getInt("TYPE", 0) == 4);
    }

    private void loadTrainings(boolean subordinates) {
        TrainingApi api = ApiFactory.createPharmaApi(context).create(TrainingApi.class);
        // A new criteria object with nothing set, so this screen sends no filter of its own.
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        Call<TrainingListResponse> call = subordinates
                ? api.searchSubordinateTrainings(criteria) : api.searchTrainings(criteria);
        call.enqueue(new ApiCallback<TrainingListResponse>(context) {
            @Override
            public void onSuccess(Response<TrainingListResponse> response) {
                TrainingListResponse body = response.body();
                // A null body or data leaves whatever the list already shows.
                if (body != null && body.getData() != null) {
                    // Only the page's content list is shown. A null content becomes an empty list
                    // inside setTrainings.
                    adapter.setTrainings(body.getData().getContent());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // The only error handling: the message of the thrown exception is shown in an OK
                // dialog.
                UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, throwable.getMessage());
            }
        });
    }
}
