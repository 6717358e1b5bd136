/*
 * Binds a list of IntentMenuItem entries to rows that show an icon and a title, and starts a row's
 * intent when it is tapped. A null list is replaced by an empty one, and rows whose item has no
 * intent are not clickable.
 */
package ui.selection;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.util.UiUtils;

import model.IntentMenuItem;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {
    // Fields
    private List<IntentMenuItem> items;
    private Context context;

    // Constructors
    public MenuAdapter(Context context, List<IntentMenuItem> items) {
        this.context = context;
        this.items = items;
        if (this.items == null) this.items = new ArrayList<>();
    }


    // Event Methods
    private void onItemClicked(IntentMenuItem item, View view) {
        // The item's intent is started from the adapter's context, not from the clicked view.
        context.startActivity(item.getIntent());
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int i) {
        final IntentMenuItem item = items.get(i);
        // A null entry still counts as a row but keeps whatever the reused holder last showed.
        if (item != null) {
            // If the icon resource is missing, the view shows no icon.
            try {
                holder.icon.setImageDrawable(context.getResources().
                        getDrawable(item.getIcon()));
            } catch (Resources.NotFoundException e) {
                holder.icon.setImageDrawable(null);
            }
            // getTitle is converted with Integer.valueOf and resolved as a string resource through
            // UiUtils.
            holder.title.setText(UiUtils.getString(context, Integer.valueOf(item.getTitle())));
            // The listener is set or cleared on every bind because holders are reused; otherwise a
            // row without an intent would keep the previous item's click action.
            if (item.getIntent() != null)
                holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
            else
                holder.itemView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_menu_details_activity, parent, false);
        return new MenuViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Inner Classes
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        // Fields
        public ImageView icon;
        public TextView title;

        // Constructors
        public MenuViewHolder(View itemView) {
            super(itemView);
            // Get references to widgets in menu item layout
            icon = (ImageView) itemView.findViewById(R.id.image_view);
            title = (TextView) itemView.findViewById(R.id.text_view);
        }
    }
}
