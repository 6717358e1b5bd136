/*
 * Shows products in a RecyclerView, each row bound through data binding with a round image loaded
 * by Picasso, and opens the product details screen when a row is tapped. allProducts keeps the
 * full list given to setAllProducts, while products holds what is on screen. The search filter
 * builds a subset from allProducts and swaps it into products. The last row gets an extra bottom
 * margin so a floating add button does not cover it.
 */
package app.stock2;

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

import app.entity.Product;
import app.menu.ProductHelper;
import app.ui.binding.ProductItemBindingBase;
import app.util.CircleTransform;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> implements Filterable {

  /**
   * Rows currently shown. It is never null and is replaced by showProducts with the full list or a
   * filtered subset.
   */
  private List<Product> products = new ArrayList<>();
  /**
   * Full list that the filter searches. It is non-null after setAllProducts.
   */
  private List<Product> allProducts = new ArrayList<>();
  private Context context;
  private ProductFilter filter;

  public ProductListAdapter(Context context) {
    this.context = context;
  }

  /**
   * A null argument becomes an empty list for both fields. With a non-null argument, both fields
   * hold the same list until a filter result replaces the shown one.
   */
  public void setAllProducts(List<Product> products) {
    this.allProducts = products;
    if (this.allProducts == null) {
      this.allProducts = new ArrayList<>();
    }
    showProducts(products);
  }

  @Override
  public ProductListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    ProductItemBindingBase binding = (ProductItemBindingBase) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.product_list_item, parent, false);
    return new ViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(ProductListAdapter.ViewHolder holder, int position) {
    updateItemMargin(position, holder);
    Product product = this.products.get(position);
    holder.binding.setProduct(product);
    holder.binding.executePendingBindings();
    // The image address is built from the product's first name through ProductHelper and
    // CommonUtils. A placeholder shows while loading, and a sync-problem icon shows if loading
    // fails.
    Picasso
      .get()
      .load(CommonUtils.getImageUrl(ProductHelper.firstProductName(product)))
      .placeholder(R.drawable.ic_product)
      .error(R.drawable.baseline_sync_problem_24)
      .transform(new CircleTransform())
      .into(holder.binding.ivProduct);
    // Captures this row's product, so a tap opens the item bound at this moment.
    holder.itemView.setOnClickListener(view -> openProductDetails(product, view));
  }

  @Override
  public int getItemCount() {
    return this.products.size();
  }

  /**
   * Shows only provided products
   *
   * @param products selected products
   */
  private void showProducts(List<Product> products) {
    this.products = products;
    if (this.products == null) {
      this.products = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    // Created once and reused for every later query.
    if (this.filter == null) {
      this.filter = new ProductFilter();
    }
    return this.filter;
  }

  /**
   * Holds the binding of a product list item
   *
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Binding of the product list item
     */
    ProductItemBindingBase binding;

    public ViewHolder(ProductItemBindingBase binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /**
   * Filters products
   *
   */
  public class ProductFilter extends Filter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      if (constraint == null || constraint.length() == 0) {
        results.values = allProducts;
        results.count = allProducts.size();
      } else {
        List<Product> selectedProducts = new ArrayList<>();
        String filterText = constraint.toString();
        for (Product product : allProducts) {
          if (matches(product, filterText)) {
            selectedProducts.add(product);
          }
        }
        results.values = selectedProducts;
        results.count = selectedProducts.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs on the UI thread and replaces the shown list, which triggers a full redraw through
      // notifyDataSetChanged.
      showProducts((List<Product>) results.values);
    }

    /**
     * Checks if a product matches filter text
     *
     * @param product    product being tested
     * @param filterText applied filter text
     * @return <code>true</code> if product matches otherwise <code>false</code>
     */
    private boolean matches(Product product, String filterText) {
      if (product == null) {
        return false;
      }
      // Name is tested first, then code, both through CommonUtils.contains. A null product never
      // matches.
      if (CommonUtils.contains(product.getName(), filterText)) {
        return true;
      }
      if (CommonUtils.contains(product.getCode(), filterText)) {
        return true;
      }
      return false;
    }
  }

  /**
   * Views detail information about the selected product
   *
   * @param product product to be viewed
   * @param view    clicked item view
   */
  private void openProductDetails(Product product, View view) {
    // Navigation needs an Activity that holds the nav host view. With any other context the tap is
    // ignored.
    if (this.context instanceof Activity) {
      Long productId = product.getId();
      Bundle bundle = new Bundle();
      bundle.putSerializable("PRODUCT_ID", productId);
      NavController navController = Navigation.findNavController(((Activity) this.context).findViewById(R.id.my_nav_host_fragment));
      navController.navigate(R.id.dest_product_details, bundle);
    }
  }

  /**
   * Adds bottom margin to the last item so that it stays above the floating add button
   *
   * @param position item position in the list
   * @param holder   current item
   */
  private void updateItemMargin(int position, ViewHolder holder) {
    // Example: with 5 products, only position 4 gets the dimension margin. The reset to 0 matters
    // because holders are recycled and could still carry the margin from an earlier bind as the
    // last row.
    boolean isLast = this.products.size() - 1 == position;
    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.binding.layoutItem.getLayoutParams();
    if (isLast) {
      params.bottomMargin = this.context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
    } else {
      params.bottomMargin = 0;
    }
    holder.binding.layoutItem.setLayoutParams(params);
  }
}
