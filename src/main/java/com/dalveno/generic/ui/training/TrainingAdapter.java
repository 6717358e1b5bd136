/*
 * Binds trainings to clickable RecyclerView rows. setTrainings swaps the backing list and redraws.
 * Each bind shows the name and start date through dummyIfEmpty and attaches a click listener. On a
 * tap, openDetails serializes that row's training into a Bundle and navigates through the host
 * activity's NavController. The constructor's context must therefore be an Activity, because
 * openDetails casts it to find the nav host.
 */
package com.dalveno.generic.ui.training;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TrainingListItemBinding;
import app.util.UiUtils;

import com.dalveno.generic.dto.TrainingDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the training list: name and start date; a tap opens dest_training_details with the
 * training (argument "training").
 */
public class TrainingAdapter extends RecyclerView.Adapter<TrainingAdapter.TrainingViewHolder> {
    private final Context context;
    /**
     * Never null: it starts empty and setTrainings replaces null with an empty list.
     */
    private List<TrainingDTO> trainings = new ArrayList<>();

    public TrainingAdapter(Context context) {
        this.context = context;
    }

    public void setTrainings(List<TrainingDTO> trainings) {
        // A null argument clears the list rather than leaving the old rows.
        this.trainings = trainings != null ? trainings : new ArrayList<>();
        notifyDataSetChanged();
    }

    private void openDetails(TrainingDTO training) {
        Bundle bundle = new Bundle();
        // The whole DTO travels in the bundle, so the details screen can draw it at once before
        // its own reload. putSerializable requires TrainingDTO to be Serializable.
        bundle.putSerializable("training", training);
        // Throws ClassCastException on a tap if the adapter was built with a context that is not
        // an Activity.
        Navigation.findNavController((Activity) context, R.id.my_nav_host_fragment)
                .navigate(R.id.dest_training_details, bundle);
    }

    @NonNull
    @Override
    public TrainingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TrainingListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.training_list_item, parent, false);
        return new TrainingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TrainingViewHolder holder, int position) {
        TrainingDTO training = trainings.get(position);
        holder.binding.tvName.setText(UiUtils.dummyIfEmpty(context, training.getName()));
        holder.binding.tvDate.setText(UiUtils.dummyIfEmpty(context, training.getStartDate()));
        // The listener is set again on every bind because holders are recycled. Capturing this
        // position's training keeps a reused row from opening the item it showed before.
        holder.itemView.setOnClickListener(view -> openDetails(training));
    }

    @Override
    public int getItemCount() {
        return trainings.size();
    }

    static class TrainingViewHolder extends RecyclerView.ViewHolder {
        final TrainingListItemBinding binding;

        TrainingViewHolder(TrainingListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
