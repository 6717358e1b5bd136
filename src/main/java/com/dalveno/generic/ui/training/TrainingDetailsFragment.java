/*
 * Shows one training and its comment thread. On activity creation it draws the training passed in
 * the arguments, then loadTraining fetches a fresh copy by id and redraws from it. The training
 * field holds whichever copy was drawn last and supplies the id for both the reload and new
 * comments. sendComment posts a TrainingActivityDTO and disables the send button while the call is
 * out. On success it clears the input and reloads, so the server's thread, including the new
 * comment, replaces the list.
 */
package com.dalveno.generic.ui.training;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.TrainingApi;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.ui.binding.TrainingDetailsFragmentBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TrainingDetailsResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Response;

/**
 * One training (dest_training_details, argument "training" from TrainingAdapter): shows it and its
 * comments, reloaded from training/{id}; the form sends the typed comment to training/comment and
 * reloads the training.
 */
public class TrainingDetailsFragment extends Fragment {
    /**
     * Set in onAttach and used for the adapter, the API service, toasts and dialogs.
     */
    private Context context;
    private TrainingDetailsFragmentBinding binding;
    private TrainingActivityAdapter adapter;
    /**
     * Null until showTraining receives a non-null training. While it is null, loadTraining and
     * sendComment return without a request.
     */
    private TrainingDTO training;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.training_details_fragment, container, false);
        // Lets the data binding observe LiveData for as long as this fragment is alive.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before showTraining runs, because showTraining pushes the
        // activity list into it.
        adapter = new TrainingActivityAdapter(context);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
        binding.btnSend.setOnClickListener(view -> sendComment());
        Bundle bundle = getArguments();
        // With no arguments or no "training" entry this passes null. showTraining ignores null, so
        // the screen stays blank.
        showTraining(bundle != null ? (TrainingDTO) bundle.getSerializable("training") : null);
        // Must run after showTraining, because it reads the id from the field that showTraining
        // sets.
        loadTraining();
    }

    private void showTraining(TrainingDTO training) {
        // A null training keeps the one already drawn, so a reply without a training leaves the
        // screen unchanged.
        if (training == null) return;
        this.training = training;
        binding.tvName.setText(UiUtils.dummyIfEmpty(context, training.getName()));
        binding.tvDescription.setText(UiUtils.dummyIfEmpty(context, training.getDescription()));
        binding.tvDate.setText(UiUtils.dummyIfEmpty(context, training.getStartDate()));
        adapter.setActivities(training.getActivityList());
    }

    private TrainingApi api() {
        // A new Retrofit service is built on every call rather than kept in a field.
        return ApiFactory.createPharmaApi(context).create(TrainingApi.class);
    }

    private void loadTraining() {
        // Without an id there is nothing to fetch, and the copy from the arguments stays on
        // screen.
        if (training == null || training.getId() == null) return;
        api().getTrainingDetails(training.getId()).enqueue(new ApiCallback<TrainingDetailsResponse>(context) {
            @Override
            public void onSuccess(Response<TrainingDetailsResponse> response) {
                TrainingDetailsResponse body = response.body();
                // A null body or data leaves the current display as it is.
                if (body != null && body.getData() != null) showTraining(body.getData().getTraining());
            }

            @Override
            public void onFailure(Throwable throwable) {
                UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, throwable.getMessage());
            }
        });
    }

    /** An empty comment is refused with a toast; a sent one clears the form. */
    private void sendComment() {
        // Trimming turns input made only of spaces into an empty string before the emptiness
        // check.
        String comment = binding.etComment.getText().toString().trim();
        if (CommonUtils.isEmpty(comment)) {
            UiUtils.toastResource(context, R.string.training_comment_required);
            return;
        }
        // Checked after the emptiness test, so an empty comment still gets its toast even when no
        // training is set.
        if (training == null) return;
        TrainingActivityDTO activity = new TrainingActivityDTO();
        activity.setTrainingId(training.getId());
        activity.setComment(comment);
        // Blocks a second tap from sending the same comment while the request is pending. Both
        // callbacks enable the button again.
        binding.btnSend.setEnabled(false);
        api().addTrainingComment(activity).enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                binding.btnSend.setEnabled(true);
                // Cleared only on success. On failure the typed text stays, so it can be sent
                // again.
                binding.etComment.setText(null);
                UiUtils.toastResource(context, R.string.training_comment_sent);
                // The new comment is not added locally; the reload fetches the whole thread from
                // the server.
                loadTraining();
            }

            @Override
            public void onFailure(Throwable throwable) {
                binding.btnSend.setEnabled(true);
                UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, throwable.getMessage());
            }
        });
    }
}
