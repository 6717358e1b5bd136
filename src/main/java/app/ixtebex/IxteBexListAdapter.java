/*
 * RecyclerView adapter that binds each doctor order to a doctor_order_list_item row. Tapping a row
 * navigates to dest_doctor_order_details with the order's id under ixteBexId, the argument
 * IxteBexDetailsFragment reads. setOrders replaces the whole list and redraws it at once.
 */
package app.ixtebex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.IxteBexListItemBinding;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the IxteBex (doctor order) list, one doctor_order_list_item per IxteBexDTO; a row opens
 * its details (dest_doctor_order_details).
 */
public class IxteBexListAdapter extends RecyclerView.Adapter<IxteBexListAdapter.IxteBexViewHolder> {
    private List<IxteBexDTO> orders = new ArrayList<>();

    /** A null list shows as empty. */
    public void setOrders(List<IxteBexDTO> orders) {
        this.orders = orders != null ? orders : new ArrayList<>();
        // notifyDataSetChanged redraws every row without per-item animation. The given list is
        // kept by reference, not copied.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IxteBexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        IxteBexListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.doctor_order_list_item, parent, false);
        return new IxteBexViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull IxteBexViewHolder holder, int position) {
        holder.binding.setIxteBex(orders.get(position));
        // Binds now rather than on the next frame, so a recycled row does not briefly show the
        // previous order's values.
        holder.binding.executePendingBindings();
        // putLong unboxes this when the row is tapped, so each order needs a non-null id.
        Long id = orders.get(position).getId();
        holder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("ixteBexId", id);
            Navigation.findNavController(v).navigate(R.id.dest_doctor_order_details, bundle);
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public static class IxteBexViewHolder extends RecyclerView.ViewHolder {
        final IxteBexListItemBinding binding;

        public IxteBexViewHolder(IxteBexListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
