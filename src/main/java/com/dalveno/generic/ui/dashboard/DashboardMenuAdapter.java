/*
 * Binds a list of MenuEntry tiles into a RecyclerView grid and turns a tap into either a
 * navigation or an activity start. Each bound row gets an icon, a title and a click listener that
 * calls onItemClick with that row's entry. The adapter's context must be the Activity that holds
 * my_nav_host_fragment, because onItemClick casts it to reach the navigation controller.
 */
package com.dalveno.generic.ui.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuEntry;

/**
 * The module tiles of the dashboard grid (DashboardMenu's items). A tap opens the item's
 * destination in the home screen's navigation host, or starts its activity.
 */
public class DashboardMenuAdapter extends RecyclerView.Adapter<DashboardMenuAdapter.MenuViewHolder> {

    private Context context;
    /**
     * Never null after the constructor, which swaps a null list for an empty one so getItemCount
     * returns 0.
     */
    private List<MenuEntry> items;

    public DashboardMenuAdapter(Context context, List<MenuEntry> items) {
        this.context = context;
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
    }

    private void onItemClick(MenuEntry item, View view) {
        // A non-zero destination wins, so an entry with both a destination and an activity class
        // navigates. An entry with neither does nothing.
        if (item.getDestinationId() != 0) {
            // The cast needs an Activity context. The entry's extras become the destination's
            // arguments.
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(item.getDestinationId(), item.getExtras());
        } else if (item.getActivityClass() != null) {
            Intent intent = new Intent(context, item.getActivityClass());
            // Extras are optional for activity starts.
            if (item.getExtras() != null) intent.putExtras(item.getExtras());
            context.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_features_list_item, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        MenuEntry item = items.get(position);
        if (item == null) return;
        // A local icon is set directly from its resource; otherwise the value is given to Picasso,
        // which loads it into the view.
        if (item.hasLocalIcon()) {
            holder.icon.setImageResource(item.getIconRes());
        } else {
            Picasso.get().load(item.getIconRes()).into(holder.icon);
        }
        // Zero means no title; setText with resource 0 would throw Resources.NotFoundException.
        if (item.getTitleRes() != 0) holder.title.setText(item.getTitleRes());
        // The lambda captures the entry bound now, and rebinding replaces the listener, so a
        // recycled holder opens the entry it currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the two views, looked up once per inflated row, so binding does not repeat
     * findViewById.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.text_view);
        }
    }
}
