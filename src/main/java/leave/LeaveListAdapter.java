/*
 * Binds each leave to a data-bound leave_list_item and turns a tap into navigation. The list is
 * replaced only as a whole through setLeaves, and each replacement redraws every row.
 */
package leave;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LeaveListItemBinding;

import com.dalveno.generic.dto.UserLeaveDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the leave list, one leave_list_item per UserLeaveDTO; a row opens dest_leave_details.
 */
public class LeaveListAdapter extends RecyclerView.Adapter<LeaveListAdapter.LeaveViewHolder> {
    /**
     * Starts empty, so the list shows no rows before the first setLeaves call.
     */
    private List<UserLeaveDTO> leaves = new ArrayList<>();

    /** A null list shows as empty. */
    public void setLeaves(List<UserLeaveDTO> leaves) {
        // The given list itself is kept, not a copy. Changing it later without calling setLeaves
        // again is not signalled to the RecyclerView.
        this.leaves = leaves != null ? leaves : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LeaveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LeaveListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.leave_list_item, parent, false);
        return new LeaveViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull LeaveViewHolder holder, int position) {
        UserLeaveDTO leave = leaves.get(position);
        holder.binding.setLeave(leave);
        holder.binding.executePendingBindings();
        // The listener is set again on every bind and captures this row's leave, so a recycled
        // holder opens the leave it now shows.
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // A leave without an id still navigates, but with an empty bundle. The details screen
            // then finds no LEAVE_ID and loads nothing.
            if (leave.getId() != null) bundle.putLong("LEAVE_ID", leave.getId());
            Navigation.findNavController(v).navigate(R.id.dest_leave_details, bundle);
        });
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    public static class LeaveViewHolder extends RecyclerView.ViewHolder {
        final LeaveListItemBinding binding;

        public LeaveViewHolder(LeaveListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
