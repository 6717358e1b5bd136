/*
 * Shows a list of menu entries in a bottom sheet and, on a tap, closes the sheet and opens the
 * entry's destination. The fragment passes in the entries, the host activity and itself. Binding
 * fills each row with a title and an icon, and attaches a click listener only to entries that have
 * a destination. A tap dismisses the dialog first and then navigates through the activity's
 * navigation host. The exception is the prescription destination on Android 11 or later without
 * all-files access, which opens the system settings screen for this package instead.
 */
package app.dashboard2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuEntry;

public class DashboardDialogAdapter extends RecyclerView.Adapter<DashboardDialogAdapter.DialogItemViewHolder> {

    /**
     * Never null after construction, because a null list becomes an empty one, so getItemCount
     * returns 0 instead of throwing.
     */
    private List<MenuEntry> items;
    private Context context;
    private DashboardDialogFragment dialog;
    private Activity activity;

    DashboardDialogAdapter(Context context, List<MenuEntry> items, Activity activity, DashboardDialogFragment dialog) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.dialog = dialog;
        if (this.items == null) this.items = new ArrayList<>();
    }

    /**
     * Dismisses before navigating, so the sheet is closed in both branches of navigateTo,
     * including when the settings screen opens instead of the destination.
     */
    private void onItemClicked(MenuEntry item, View view) {
        dialog.dismiss();
        navigateTo(item.getDestinationId(), item.getExtras());
    }

    private void navigateTo(int destination, Bundle arguments){
        // prescriptions need all-files access on Android 11 and later
        if(destination == R.id.dest_prescription_option
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && !Environment.isExternalStorageManager()
        ){
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse(String.format("package:%s",context.getApplicationContext().getPackageName())));
            // This is the request code the activity receives back in onActivityResult; the
            // destination itself is not opened in this branch.
            activity.startActivityForResult(intent, 1286);
        }else {
            // Casts context to Activity, so this branch needs an Activity context; any other
            // context type throws ClassCastException.
            NavController navController = Navigation.findNavController(((Activity)context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(destination, arguments);
        }
    }

    @NonNull
    @Override
    public DialogItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dashboard_dialog_list_item, parent, false);
        return new DialogItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MenuEntry item = items.get(position);
        // A null entry is skipped without binding the holder.
        if (item != null) {
            // A zero resource id means no title, and the text is then cleared.
            if (item.getTitleRes() != 0) {
                holder.textView.setText(item.getTitleRes());
            } else {
                holder.textView.setText(null);
            }
            holder.imageView.setImageResource(item.getIconRes());
            // Holders are recycled, so the listener is cleared for a zero destination; otherwise a
            // row with no destination would keep the previous row's click target.
            if (item.getDestinationId() != 0) {
                holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DialogItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public DialogItemViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated row and reused on every rebind of that holder.
            textView = itemView.findViewById(R.id.text_view);
            imageView = itemView.findViewById(R.id.image_view);
        }
    }
}
