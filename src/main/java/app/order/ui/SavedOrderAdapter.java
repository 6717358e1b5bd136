/*
 * Lists saved orders in a RecyclerView and filters them by text. allItems holds the full list and
 * items holds what is shown. setOrders replaces both, and the filter builds a subset of allItems
 * that then becomes items. A tap opens the order-manage destination with TYPE 3 and the tapped
 * order, and the last row gets an extra bottom margin.
 */
package app.order.ui;

import entity.ChamberEntity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DmsSavedOrderListItemBinding;
import app.util.CommonUtils;
import app.util.CurrencyFormatter;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class SavedOrderAdapter extends RecyclerView.Adapter<SavedOrderAdapter.SavedOrderViewHolder>
        implements Filterable {
    private Context context;
    private List<ChamberEntity> items;
    private List<ChamberEntity> allItems;
    private OrderFilter filter;

    public class OrderFilter extends Filter{

        /**
         * A term matches if it is contained in the chemist name, the formatted created date or the
         * formatted total. The test runs on the helper-formatted text, not the raw values.
         */
        private boolean matches(ChamberEntity order, String term) {
            if (order == null) return false;
            //  for name
            String name = order.getChemistName();
            if (CommonUtils.contains(name, term)) return true;
            // for date
            String date = DateUtils.formatDate(order.getCreatedAt());
            if (CommonUtils.contains(date, term)) return true;
            // for amount
            String amount = CurrencyFormatter.format(order.getTotal());
            if (CommonUtils.contains(amount, term)) return true;
            // ---------------no match ---------------
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            int count;
            if (constraint == null || constraint.length() == 0) {
                results.values = allItems;
                count = allItems.size();
            } else {
                List<ChamberEntity> matchedItems = new ArrayList<>();
                String term = constraint.toString();
                for (ChamberEntity item : allItems) {if (matches(item, term)) matchedItems.add(item);}
                results.values = matchedItems;
                count = matchedItems.size();
            }
            results.count = count;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            displayOrders((List<ChamberEntity>) results.values);
        }
    }

    public static class SavedOrderViewHolder extends RecyclerView.ViewHolder{
        DmsSavedOrderListItemBinding binding;
        public SavedOrderViewHolder(DmsSavedOrderListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SavedOrderAdapter(Context context) {
        this.items = new ArrayList<>();
        this.allItems = new ArrayList<>();
        this.context = context;
    }

    private void onItemClick(ChamberEntity order, View view){
        if(context instanceof Activity){
            Bundle args = new Bundle();
            args.putInt("TYPE", 3);
            args.putSerializable("ORDER", order);
            // Navigation goes through the activity's nav host. If the context is not an Activity,
            // the tap does nothing.
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_dms_order_manage, args);
        }
    }

    // The last item gets extra room so the floating add button does not cover it
    private void updateItemMargin(int position, SavedOrderViewHolder holder) {
        // For example, with 5 items only position 4 gets the margin. Other rows are set back to 0
        // because recycled holders may still carry the large margin.
        boolean isItemLast = (items.size() - 1 == position);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.card.getLayoutParams();
        if (isItemLast) {
            float dimension = context.getResources().getDimension(R.dimen.margin_bottom_above_floating_add_button);
            int marginBottom = Math.round(dimension);
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = marginBottom;
        } else {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
        }
        holder.binding.card.setLayoutParams(layoutParams);
    }

    private void displayOrders(List<ChamberEntity> orders) {
        this.items = orders;
        // Null becomes an empty list so getItemCount and onBindViewHolder never read null.
        if(this.items == null) this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SavedOrderViewHolder holder, int position) {
        updateItemMargin(position, holder);
        ChamberEntity order = items.get(position);
        holder.binding.setOrder(order);
        holder.binding.executePendingBindings();
        // The listener is re-set on every bind so a recycled holder opens the order it now shows.
        holder.itemView.setOnClickListener((view -> onItemClick(order, view)));
    }

    @Override
    public SavedOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DmsSavedOrderListItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.dms_saved_order_list_item,
                parent, false);
        return new SavedOrderViewHolder(binding);
    }

    public void setOrders(List<ChamberEntity> orders) {
        // A new list shows in full, and any earlier filter text is not reapplied.
        this.allItems = orders;
        if(this.allItems == null) this.allItems = new ArrayList<>();
        displayOrders(orders);
    }

    @Override
    public Filter getFilter() {
        // The Filter is created lazily and reused on later calls.
        if(filter == null) filter = new OrderFilter();
        return filter;
    }

    @Override
    public int getItemCount() {return items.size();}
}
