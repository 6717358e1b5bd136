/*
 * Binds tour days to rows and turns a tap into a day selection plus navigation. setItems replaces
 * the whole list, and each bind fills the day binding and the joined market names. A tap writes
 * the row's position and day into the activity's ZaltaRoDayViewModel, then navigates to the
 * details destination with the same position as an argument.
 */
package zaltaro;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TourDay;
import app.ui.binding.ZaltaRoItemBinding;
import app.viewmodel2.ZaltaRoDayViewModel;

import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Days of the monthly tour plan list (ZaltaRoFragment), one row each with its date and the markets
 * planned for it. A tap selects the day in the activity-scoped ZaltaRoDayViewModel and opens the
 * day's details.
 */
public class ZaltaRoAdapter extends RecyclerView.Adapter<ZaltaRoAdapter.DayViewHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount works before any setItems.
     */
    private List<TourDay> items = new ArrayList<>();

    public ZaltaRoAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<TourDay> items) {
        // The caller's list is kept as given, and null becomes an empty list. notifyDataSetChanged
        // then redraws every row.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZaltaRoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.tour_plan_item, parent, false);
        return new DayViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        TourDay day = items.get(position);
        holder.binding.setDay(day);
        holder.binding.tvPlans.setText(marketNames(day));
        // Applies the binding at once, so a recycled row shows the new day before it is drawn.
        holder.binding.executePendingBindings();
        // The position is read at tap time, while the day is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> openDay(holder.getAdapterPosition(), day, v));
    }

    private static String marketNames(TourDay day) {
        StringBuilder names = new StringBuilder();
        // Example: markets "North", a plan with no market, and "South" give "North, South". Null
        // plans, markets or names are skipped.
        if (day.getTourPlans() == null) return "";
        for (ZaltaRoDTO plan : day.getTourPlans()) {
            if (plan == null || plan.getMarket() == null || plan.getMarket().getName() == null) continue;
            if (names.length() > 0) names.append(", ");
            names.append(plan.getMarket().getName());
        }
        return names.toString();
    }

    private void openDay(int position, TourDay day, View view) {
        // Navigation needs the activity's nav host, so other contexts do nothing.
        if (!(context instanceof FragmentActivity)) return;
        // Scoped to the activity so that the details screen gets this same instance and reads the
        // selected day.
        ZaltaRoDayViewModel dayViewModel =
                new ViewModelProvider((FragmentActivity) context).get(ZaltaRoDayViewModel.class);
        dayViewModel.setPosition(position);
        dayViewModel.setSelectedDay(day);
        Bundle bundle = new Bundle();
        bundle.putInt("POSITION_KEY", position);
        Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                .navigate(R.id.dest_tour_plan_details, bundle);
    }

    /** Holds the binding of one day row. */
    public static class DayViewHolder extends RecyclerView.ViewHolder {
        final ZaltaRoItemBinding binding;

        DayViewHolder(@NonNull ZaltaRoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
