/*
 * Shows a product list with check boxes and a text filter. The adapter never edits the selection
 * list itself. A click only reports the opposite of the row's current state, and the redraw then
 * shows whatever change the listener made to the shared selection. Filtering always starts again
 * from the full list given at construction.
 */
package app.stock2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import app.entity.Product;
import app.model2.PricingInfo;
import app.ui.binding.CheckableItemBaseBinding;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of products with a check box, for {@link ProductQuantityDialogFragment}. A row is checked
 * while the selection holds an entry for its product that is not marked approved (an unchecked
 * entry kept in the list); each click reports the new state to the listener.
 */
public class ProductCheckAdapter extends RecyclerView.Adapter<ProductCheckAdapter.ViewHolder> {

    /** Told when a row is checked or unchecked. */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(Product product, Boolean checked);
    }

    private final Context context;
    private final OnSelectionChangedListener listener;
    private final List<Product> allProducts;
    /**
     * The rows shown. It starts as allProducts and is replaced by each filter result.
     */
    private List<Product> products;
    private final List<PricingInfo> selection;

    public ProductCheckAdapter(Context context, OnSelectionChangedListener listener, List<Product> products, List<PricingInfo> selection) {
        this.context = context;
        this.listener = listener;
        // A null product list becomes empty, so getItemCount and filtering need no null checks.
        this.allProducts = products != null ? products : new ArrayList<>();
        this.products = this.allProducts;
        // A null selection gets a fresh list that no caller holds, so every row then shows
        // unchecked.
        this.selection = selection != null ? selection : new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(CheckableItemBaseBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Product product = products.get(position);
        holder.binding.setProduct(product);
        holder.binding.setSelected(isSelected(product));
        holder.binding.executePendingBindings();
        holder.binding.getRoot().setOnClickListener(v -> {
            // The new state is computed from the selection as it is before the listener runs. For
            // example, a row whose entry has approved null reads checked, so the click reports
            // false.
            boolean checked = !isSelected(product);
            listener.onSelectionChanged(product, checked);
            // Redraws the row from the selection after the listener has run, so the box changes
            // only if the listener changed the selection.
            notifyItemChanged(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    private boolean isSelected(Product product) {
        for (PricingInfo info : selection) {
            if (info != null && info.getMarket() != null && CommonUtils.isEqual(info.getMarket().getId(), product.getId())) {
                // The first entry for the product decides: approved true means unchecked, and null
                // or false means checked.
                return !Boolean.TRUE.equals(info.getApproved());
            }
        }
        return false;
    }

    /** Narrows the rows to the products whose name or code holds the text. */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both sides are lower-cased for a case-insensitive match. A null or empty text
                // matches every product with a non-null name or code, but a product with both null
                // is never listed.
                String text = constraint == null ? "" : constraint.toString().toLowerCase();
                List<Product> found = new ArrayList<>();
                // Searches allProducts, not the current rows, so a new query is not narrowed by
                // the previous one.
                for (Product product : allProducts) {
                    if ((product.getName() != null && product.getName().toLowerCase().contains(text))
                            || (product.getCode() != null && product.getCode().toLowerCase().contains(text))) {
                        found.add(product);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread and swaps the shown rows for the filtered list.
                products = (List<Product>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckableItemBaseBinding binding;

        ViewHolder(CheckableItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
