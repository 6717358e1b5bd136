/*
 * A RecyclerView adapter listing AccompanyDoctorItem rows, with a text filter. setAllItems stores
 * the full list and shows it. SyvaNorFilter builds, from allItems, the subset whose name, code,
 * role name or market name contains the query, and publishResults swaps that subset in as the
 * displayed rows. Each row loads its image through Picasso with a circle transform, or shows a
 * placeholder icon when there is none. Tapping a row navigates to the field-force details
 * destination, passing the item's id.
 */
package syvanor;

import app.entity.AccompanyDoctorItem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.util.CommonUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import app.ui.binding.FieldForceListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class SyvaNorListAdapter extends RecyclerView.Adapter<SyvaNorListAdapter.SyvaNorViewHolder> implements Filterable {
    private Context context;
    /**
     * The rows on screen: either allItems itself or a filtered subset. setItems never leaves it
     * null.
     */
    private List<AccompanyDoctorItem> items = new ArrayList<>();
    /**
     * The unfiltered source that every search runs against.
     */
    private List<AccompanyDoctorItem> allItems = new ArrayList<>();

    private SyvaNorFilter filter;

    public SyvaNorListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SyvaNorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FieldForceListItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.field_force_list_item, parent, false);
        return new SyvaNorViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(SyvaNorViewHolder holder, int position) {
        AccompanyDoctorItem item = items.get(position);
        holder.binding.setItem(item);
        // Without an image, any pending Picasso load for this recycled ImageView is cancelled
        // first, so an earlier row's image cannot arrive late and overwrite the placeholder.
        if(item != null && CommonUtils.isNotEmpty(item.getImage())) {
            Picasso.get().load(CommonUtils.getImageUrl(item.getImage()))
                    .error(R.drawable.baseline_sync_problem_24)
                    .transform(new CircleTransform())
                    .into(holder.binding.ivImage);
        } else {
            Picasso.get().cancelRequest(holder.binding.ivImage);
            holder.binding.ivImage.setImageResource(R.drawable.baseline_account_circle_24);
        }
        // Applies the bound item now rather than on the next frame, so a recycled row doesn't
        // briefly show the previous item's text.
        holder.binding.executePendingBindings();
        // The lambda captures the item bound to this position; it is replaced each time the holder
        // is rebound.
        holder.itemView.setOnClickListener(v -> openDetails(item, v));
    }

    private void openDetails(AccompanyDoctorItem item, View v) {

        // The nav host is looked up through the Activity, so a click does nothing when the context
        // is not an Activity.
        if(context instanceof Activity) {
            Bundle bundle = new Bundle();
            Long userId = null;
            if(item != null) {
                userId = item.getId();
            }
            // An item without an id still navigates, but with an empty bundle that has no
            // USER_ID_KEY.
            if(userId != null) {
                bundle.putSerializable("USER_ID_KEY", userId);
            }
            Navigation.findNavController(((Activity) context)
                    .findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_field_force_details, bundle);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if(filter == null) {
            filter = new SyvaNorFilter();
        }
        return filter;
    }

    /**
     * A null list is replaced by an empty one, so getItemCount is safe. notifyDataSetChanged then
     * rebinds every row.
     */
    private void setItems(List<AccompanyDoctorItem> items) {
        this.items = items;
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setAllItems(List<AccompanyDoctorItem> allItems) {
        this.allItems = allItems;
        if(this.allItems == null) {
            this.allItems = new ArrayList<>();
        }
        // The original argument is passed on; for null, setItems makes its own empty list,
        // separate from allItems.
        setItems(allItems);
    }

    public static class SyvaNorViewHolder extends RecyclerView.ViewHolder {
        FieldForceListItemBinding binding;
        public SyvaNorViewHolder(FieldForceListItemBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }
    }

    public class SyvaNorFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // performFiltering runs on a Filter worker thread and reads allItems from there.
            FilterResults results = new FilterResults();
            int count = 0;
            if(constraint == null || constraint.length() == 0) {
                // An empty or null query returns the allItems instance itself, not a copy.
                results.values = allItems;
                count = allItems.size();
            } else {
                List<AccompanyDoctorItem> filterResult = new ArrayList<>();
                // Case and whitespace handling are left to CommonUtils.contains.
                String query = constraint.toString();
                for(AccompanyDoctorItem item: allItems) {
                    if(matches(item, query)) {
                        filterResult.add(item);
                    }
                }
                results.values = filterResult;
                count = filterResult.size();
            }
            results.count = count;
            return results;
        }

        /**
         * Null items never match. Fields are tried in order: name, code, role name, market name,
         * and the first hit returns true. For example, query "12" matches an item whose code is
         * "A12", even if its name lacks it.
         */
        private boolean matches(AccompanyDoctorItem item, String query) {
            if(item == null) {
                return false;
            }
            if(CommonUtils.contains(item.getName(), query)) {
                return true;
            }
            if(CommonUtils.contains(item.getCode(), query)) {
                return true;
            }
            if(CommonUtils.contains(item.getRoleName(), query)) {
                return true;
            }
            if(CommonUtils.contains(item.getMarketName(), query)) {
                return true;
            }
            return false;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread; a null result is turned into an empty list by setItems.
            setItems((List<AccompanyDoctorItem>) filterResults.values);
        }

    }
}
