/*
 * Binds menu entries to rows that show an icon and a title, and routes a click either to a
 * Navigation destination or to an Activity start. The context given to the constructor is used for
 * both routes and must be an Activity for the navigation route to work.
 */
package app.menu2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuEntry;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private Context context;
    private List<MenuEntry> items;

    public MenuAdapter(Context context, List<MenuEntry> items) {
        this.context = context;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        // A null entry returns before any view is touched.
        MenuEntry item = items.get(position);
        if (item == null) {
            return;
        }

        // A local icon is set directly. Any other icon goes through Picasso, which shows the menu
        // drawable while loading and if loading fails.
        if (item.hasLocalIcon()) {
            holder.icon.setImageResource(item.getIconRes());
        } else {
            Picasso.get()
                    .load(item.getIconRes())
                    .placeholder(R.drawable.baseline_menu_black_24)
                    .error(R.drawable.baseline_menu_black_24)
                    .into(holder.icon);
        }

        holder.title.setText(item.getTitleRes());
        // A nonzero navigate id wins over an activity class. An item with neither gets its click
        // listener cleared.
        if (item.getDestinationId() != 0) {
            holder.itemView.setOnClickListener(v -> onNavigateItemClick(item, v));
        } else if (item.getActivityClass() != null){
            holder.itemView.setOnClickListener(v -> onActivityItemClick(item, v));
        } else {
            holder.itemView.setOnClickListener(null);
        }
    }

    private void onNavigateItemClick(MenuEntry item, View v) {
        // The cast throws ClassCastException if the adapter was built with a context that is not
        // an Activity. The activity's layout must contain my_nav_host_fragment with a
        // NavController, or findNavController throws.
        Activity activity = (Activity) context;
        Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
                .navigate(item.getDestinationId(), item.getExtras());
    }

    private void onActivityItemClick(MenuEntry item, View view) {
        this.startItemActivity(item.getActivityClass(), item.getExtras());
    }

    private void startItemActivity(Class<?> clazz, Bundle bundle) {
        // A null class does nothing; otherwise the extras bundle, when present, is copied into the
        // intent before the start.
        if (clazz == null) return;
        Intent intent = new Intent(context, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row RecyclerView layout params
        // without adding it to the parent, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_more_menu, parent, false);
        MenuViewHolder holder = new MenuViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public MenuViewHolder(View itemView) {
            super(itemView);
            // Views are found once per created holder and reused on every bind.
            icon = itemView.findViewById(R.id.image_view);
            title = itemView.findViewById(R.id.text_view);
        }
    }
}
