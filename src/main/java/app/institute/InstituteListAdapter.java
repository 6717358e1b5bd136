/*
 * Shows DepartmentFilter entries in a RecyclerView, each row bound through data binding with a
 * circular Picasso image, and supports text filtering. Two lists are kept: allItems is the full
 * set passed to setAllItems, and items is the set on screen. InstituteFilter searches allItems and
 * publishes the matches into items through setItems. Tapping a row navigates to the institute
 * details destination with the item's id under INSTITUTE_ID, which needs the context to be an
 * Activity holding my_nav_host_fragment.
 */
package app.institute;

import model.DepartmentFilter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.util.CommonUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import app.ui.binding.InstituteItemBinding;

import java.util.ArrayList;
import java.util.List;

public class InstituteListAdapter extends RecyclerView.Adapter<InstituteListAdapter.InstituteViewHolder> implements Filterable {

    /**
     * Rows on screen. This is either a filtered subset or the same list object as allItems.
     */
    private List<DepartmentFilter> items = new ArrayList<>();
    /**
     * Source list for filtering. It is non-null after setAllItems.
     */
    private List<DepartmentFilter> allItems = new ArrayList<>();
    private Context context;
    /**
     * Created on the first getFilter call and reused after that.
     */
    private InstituteFilter filter;

    public InstituteListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public InstituteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        InstituteItemBinding instituteItemBinding = InstituteItemBinding.inflate(layoutInflater, parent, false);
        return new InstituteViewHolder(instituteItemBinding);
    }

    private void onItemClick(DepartmentFilter item, View v) {
        openDetails(item);
    }

    @Override
    public void onBindViewHolder(final InstituteViewHolder holder, int position) {
        // getItemCount returns items.size(), so position stays within this list.
        final DepartmentFilter item = items.get(position);
        holder.binding.setInstitute(item);
        // Applies the binding at once, so a recycled row does not show the previous item's values
        // until the next frame.
        holder.binding.executePendingBindings();
        Picasso picasso = Picasso.get();
        // ic_institute is shown while the image loads and also when loading fails. CircleTransform
        // is applied to the loaded image.
        picasso
                .load(CommonUtils.getImageUrl(item.getImage()))
                .placeholder(R.drawable.ic_institute)
                .error(R.drawable.ic_institute)
                .transform(new CircleTransform())
                .into(holder.binding.image);
        // The lambda captures the item bound now, and the next bind replaces it.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Null becomes an empty list. Both fields then refer to the same list object, with no copy
     * made.
     */
    public void setAllItems(List<DepartmentFilter> items) {
        this.allItems = items;
        if (items == null) {
            this.allItems = new ArrayList<>();
        }
        setItems(items);
    }

    /**
     * notifyDataSetChanged redraws every row on each call, including calls that publish filter
     * results.
     */
    public void setItems(List<DepartmentFilter> items) {
        this.items = items;
        if (items == null) {
            this.items = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new InstituteFilter();
        }
        return filter;
    }

    /**
     * Items without an id are ignored. The cast throws ClassCastException if the adapter was built
     * with a context that is not an Activity.
     */
    private void openDetails(DepartmentFilter item) {
        if (item == null || item.getId() == null) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putLong("INSTITUTE_ID", item.getId());
        NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
        navController.navigate(R.id.dest_institute_details, bundle);
    }

    public static class InstituteViewHolder extends RecyclerView.ViewHolder {
        InstituteItemBinding binding;

        public InstituteViewHolder(InstituteItemBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    public class InstituteFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // Null or empty text returns allItems itself, so clearing the query restores the full
            // list.
            if (charSequence != null && charSequence.length() != 0) {
                final List<DepartmentFilter> tempList = new ArrayList<>();
                final String text = charSequence.toString();
                // For example, the query "north" keeps any item whose name, address or code
                // contains it, as judged by CommonUtils.contains.
                for (DepartmentFilter item : allItems) {
                    if (matches(item, text)) {
                        tempList.add(item);
                    }
                }
                results.values = tempList;
                results.count = tempList.size();
            } else {
                results.values = allItems;
                results.count = allItems.size();
            }
            return results;
        }

        /**
         * Name, then address, then code are checked, and the first hit wins. A null item never
         * matches.
         */
        private boolean matches(DepartmentFilter item, String text) {
            if (item == null) {
                return false;
            }
            if (CommonUtils.contains(item.getName(), text)) {
                return true;
            }
            if (CommonUtils.contains(item.getAddress(), text)) {
                return true;
            }
            if (CommonUtils.contains(item.getCode(), text)) {
                return true;
            }
            return false;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // The cast is unchecked because values is an Object. It holds either tempList or
            // allItems.
            setItems((List<DepartmentFilter>) results.values);
        }
    }
}
