/*
 * Binds a list of training comments to RecyclerView rows. setActivities swaps the whole backing
 * list and redraws. onCreateViewHolder inflates a data-bound row, and onBindViewHolder fills the
 * comment, the author's name and the creation time, each passed through UiUtils.dummyIfEmpty.
 */
package com.dalveno.generic.ui.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TrainingActivityListItemBinding;
import app.util.UiUtils;

import com.dalveno.generic.dto.TrainingActivityDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a training's comments: the text, its author and its time.
 */
public class TrainingActivityAdapter extends RecyclerView.Adapter<TrainingActivityAdapter.ActivityViewHolder> {
    private final Context context;
    /**
     * Starts empty and is never set to null, so getItemCount and onBindViewHolder work before any
     * data arrives.
     */
    private List<TrainingActivityDTO> activities = new ArrayList<>();

    public TrainingActivityAdapter(Context context) {
        this.context = context;
    }

    public void setActivities(List<TrainingActivityDTO> activities) {
        // The caller's list is kept by reference, not copied. A null argument becomes an empty
        // list, which clears every row.
        this.activities = activities != null ? activities : new ArrayList<>();
        // Redraws all rows, since no per-item difference is worked out.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TrainingActivityListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.training_activity_list_item, parent, false);
        return new ActivityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        TrainingActivityDTO activity = activities.get(position);
        holder.binding.tvComment.setText(UiUtils.dummyIfEmpty(context, activity.getComment()));
        // A comment without a user hands null to dummyIfEmpty instead of dereferencing the missing
        // user.
        holder.binding.tvUser.setText(UiUtils.dummyIfEmpty(context,
                activity.getUser() != null ? activity.getUser().getName() : null));
        holder.binding.tvCreatedAt.setText(UiUtils.dummyIfEmpty(context, activity.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder reaches the row's views directly, without lookups.
         */
        final TrainingActivityListItemBinding binding;

        ActivityViewHolder(TrainingActivityListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
