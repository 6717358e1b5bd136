/*
 * Backs a product dropdown with a ranked search. allProducts keeps the full list and products
 * holds the list currently shown. The filter scores each product's name and code against the
 * space-separated query words with ValueAccumulator, keeps the products that score above zero,
 * sorts them and publishes them as the shown list. getView fills a cached holder with the name,
 * the formatted code and a round product image loaded by Picasso, and falls back to a default
 * icon.
 */
package app.stock2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import app.menu.ProductHelper;
import app.util.CircleTransform;
import app.util.CommonUtils;

import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.ProductScore;
import app.menu.ValueAccumulator;

/**
 * Adapter for selecting {@link com.dalveno.generic.dto.ProductDTO}
 */
public class ProductSpinnerAdapter extends ArrayAdapter<ProductDTO> {

  /**
   * The full list that searches run against; it starts as the same reference as products.
   */
  private List<ProductDTO> allProducts;
  private List<ProductDTO> products;
  private Context context;
  private LayoutInflater inflater;
  private ProductSearchFilter productFilter;

  public ProductSpinnerAdapter(Context context, List<ProductDTO> products) {
    super(context, R.layout.listitem_product, products);
    this.context = context;
    this.products = products;
    this.allProducts = products;
    inflater =
        (LayoutInflater)
            context.getSystemService( Context.LAYOUT_INFLATER_SERVICE);
    if (this.products == null) {
      this.products = new ArrayList<>();
      this.allProducts = this.products;
    }
  }

  @Override
  public ProductDTO getItem(int position) {
    return products.get(position);
  }

  @Override
  public Filter getFilter() {
    if (productFilter == null) {
      productFilter = new ProductSearchFilter();
    }
    return productFilter;
  }

  public class ProductSearchFilter extends Filter {

    /**
     * The total that ValueAccumulator builds from the query tokens for this product's name and
     * code. A null product gets the accumulator's total with no values added.
     */
    private double scoreProduct(ProductDTO product, String[] tokens) {
      ValueAccumulator accumulator = new ValueAccumulator(tokens);
      if (product != null) {
        accumulator.addValues(product.getName(), product.getCode());
      }
      return accumulator.getTotal();
    }

    @Override
    protected FilterResults performFiltering(CharSequence filter) {
      FilterResults results1 = new FilterResults();
      List productList1;
      if (filter != null && filter.length() != 0) {
        List<ProductScore<ProductDTO>> results = new ArrayList<>();
        String lowerCaseFilter = filter.toString();
        // The query is split on single spaces and keeps the case it was typed in.
        String[] tokens = lowerCaseFilter.split(" ");
        double score;
        for (ProductDTO item : allProducts) {
          score = scoreProduct(item, tokens);
          if (CommonUtils.isGreaterThan(score, 0.0)) {
            results.add(new ProductScore(item, score));
          }
        }
        // Ranks the matches by ProductScore's natural ordering, and extractValues then unwraps
        // them back into products.
        Collections.sort(results);
        productList1 = ValueAccumulator.extractValues(results);
        results1.values = productList1;
      } else {
        results1.values = allProducts;
        productList1 = allProducts;
      }
      results1.count = productList1.size();
      return results1;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence contraint, FilterResults results) {
      products = (List<ProductDTO>) results.values;
      // A null result becomes an empty list, so getCount never fails.
      if (products == null) products = new ArrayList<>();
      ProductSpinnerAdapter.this.notifyDataSetChanged();
    }
  }

  @Override
  public int getCount() {
    return products.size();
  }

  @Override
  public long getItemId(int position) {
    // The id is the row position, so it changes whenever a search reorders the list.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ProductViewHolder holder;
    // inflate the layout and cache the holder
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.listitem_product, null);
      holder = new ProductViewHolder();
      holder.image = (ImageView) convertView.findViewById(R.id.iv_product);
      holder.nameText = (TextView) convertView.findViewById(R.id.tv_product_name);
      holder.codeText = (TextView) convertView.findViewById(R.id.tv_product_code);
      convertView.setTag(holder);
    } else {
      holder = (ProductViewHolder) convertView.getTag();
    }

    ProductDTO product = getItem(position);
    // reset the recycled view
    holder.nameText.setVisibility(View.GONE);
    holder.codeText.setVisibility(View.GONE);
    holder.image.setImageResource(R.drawable.ic_product);
    if (product != null) {
      // name
      String name = product.getName();
      if (name != null && name.length() > 0) {
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setText(String.format("%s", name));
      }
      // code
      String code = product.getCode();
      if (code != null && code.length() > 0) {
        holder.codeText.setVisibility(View.VISIBLE);
        holder.codeText.setText(
            String.format(convertView.getResources().getString(R.string.product_code_tv), code));
      }
      // The default icon is shown while the image loads and also if loading fails.
      Picasso.get()
          .load(CommonUtils.getImageUrl(ProductHelper.productImageUrl(product)))
          .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
          .error(context.getResources().getDrawable(R.drawable.ic_product))
          .transform(new CircleTransform())
          .into(holder.image);
    }

    return convertView;
  }

  class ProductViewHolder {

    ImageView image;
    TextView nameText;
    TextView codeText;
  }
}
