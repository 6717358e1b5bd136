/*
 * Shows order summaries in a RecyclerView with a text filter. setOrders keeps the full list in
 * allOrders and shows it. The filter builds a matching subset on a worker thread, and
 * publishResults swaps that subset into displayedOrders, which binding, item count and margins all
 * read. Each row shows the order, a status label and a name-and-code user label. A tap navigates
 * to the order detail destination with the row position and order id, and the last row gets extra
 * bottom space.
 */
package app.order.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.enums.OrderStatus;
import app.ui.binding.OrderListItemBinding;
import app.util.CommonUtils;
import app.util.CurrencyFormatter;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.OrderListDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder>
    implements Filterable {

  /**
   * Used for strings, dimensions and navigation. Navigation happens only when this is an Activity.
   */
  private Context context;
  private OrderFilter filter;
  /**
   * The rows actually shown. It is either allOrders itself or a filtered subset of it.
   */
  private List<OrderListDto> displayedOrders = new ArrayList<>();
  private List<OrderListDto> allOrders = new ArrayList<>();

  public OrderListAdapter(Context context) {
    this.context = context;
  }

  private String formatStatus(Context context, OrderListDto item) {
    String statusVal = "";
    // The status string is compared with each enum name in turn. A status matching none of the six
    // names is labelled DELIVERY_REJECTED.
    if (CommonUtils.isEqual(item.getStatus(), OrderStatus.PENDING.name())) {
      statusVal = OrderStatus.PENDING.getDisplayName();
    } else if (CommonUtils.isEqual(item.getStatus(), OrderStatus.APPROVED.name())) {
      statusVal = OrderStatus.APPROVED.getDisplayName();
    } else if (CommonUtils.isEqual(item.getStatus(), OrderStatus.REJECTED.name())) {
      statusVal = OrderStatus.REJECTED.getDisplayName();
    } else if (CommonUtils.isEqual(item.getStatus(), OrderStatus.SENT_TO_DEPOT.name())) {
      statusVal = OrderStatus.SENT_TO_DEPOT.getDisplayName();
    } else if (CommonUtils.isEqual(item.getStatus(), OrderStatus.IN_DELIVERY.name())) {
      statusVal = OrderStatus.IN_DELIVERY.getDisplayName();
    } else if (CommonUtils.isEqual(item.getStatus(), OrderStatus.DELIVERED.name())) {
      statusVal = OrderStatus.DELIVERED.getDisplayName();
    } else {
      statusVal = OrderStatus.DELIVERY_REJECTED.getDisplayName();
    }
    String statusLabel = UiUtils.formatResourceWithString(context, R.string.common_order_status_tv,statusVal);
    return statusLabel;
  }

  public static String formatUserLabel(Context context, OrderListDto.UserDto user) {
    Locale locale = Locale.US;
    String userName = null, userCode = null;
    if (user != null) {
      userName = user.getName();
      userCode = user.getCode();
    }
    // A null user, or an empty name or code, is filled with the dummy text from
    // UiUtils.dummyIfEmpty.
    String userLabel =
        String.format(
            locale,
            context.getString(R.string.name_and_code_tv),
            UiUtils.dummyIfEmpty(context, userName),
            UiUtils.dummyIfEmpty(context, userCode));
    return userLabel;
  }

  @NonNull
  @Override
  public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    OrderListItemBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.dms_order_list_item, viewGroup, false);
    OrderViewHolder viewHolder = new OrderViewHolder(binding);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
    // The margin is set first, from the displayed list's size, so a reused view loses any extra
    // margin it had as the last row.
    updateItemMargin(position, holder);
    OrderListDto item = displayedOrders.get(position);
    holder.binding.setItem(item);
    // Executes the binding now, so a recycled view shows this order right away instead of the
    // previous one until the next frame.
    holder.binding.executePendingBindings();
    String userLabel = formatUserLabel(context, item.getUser());
    String statusLabel = formatStatus(context, item);
    holder.binding.setStatus(statusLabel);
    holder.binding.setUserLabel(userLabel);
    // The listener captures the position and order at bind time. notifyDataSetChanged rebinds
    // every row after a new list is shown.
    holder.itemView.setOnClickListener(view -> openOrderDetails(position, item, view));
  }

  @Override
  public Filter getFilter() {
    // Created on first request and then reused, so every filter call shares allOrders through this
    // adapter.
    if (this.filter == null) {
      this.filter = new OrderFilter();
    }
    return this.filter;
  }

  @Override
  public int getItemCount() {
    return displayedOrders.size();
  }

  private void openOrderDetails(int position, OrderListDto item, View holder) {
    // With a non-Activity context, a tap does nothing.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      Bundle bundle = new Bundle();
      bundle.putInt("POSITION_KEY", position);
      bundle.putLong("ID", item.getId());
      Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment))
          .navigate(R.id.dest_dms_order_details, bundle);
    }
  }

  public void setOrders(List<OrderListDto> displayedOrders) {
    // The given list is stored as allOrders and is also shown as is, without a copy. Null becomes
    // a new empty list in each field.
    this.allOrders = displayedOrders;
    if (this.allOrders == null) this.allOrders = new ArrayList<>();
    updateDisplayed(displayedOrders);
  }

  private void updateDisplayed(@Nullable List<OrderListDto> values) {
    this.displayedOrders = values;
    if (this.displayedOrders == null) {
      this.displayedOrders = new ArrayList<>();
    }
    // Redraws every row, because no item-level differences are computed.
    notifyDataSetChanged();
  }

  private void updateItemMargin(int position, @NonNull OrderViewHolder holder) {
    // For example, with 5 rows shown, position 4 is the last row and gets the extra margin.
    boolean isLast = (displayedOrders.size() - 1) == position;
    ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.binding.container.getLayoutParams();
    if (isLast) {
      float deviceIndependentPixel =
          context.getResources().getDimension(R.dimen.margin_bottom_above_floating_add_button);
      // getDimension already returns pixels, and rounding turns, for example, 15.6 into 16.
      int marginPixel = Math.round(deviceIndependentPixel);
      params.bottomMargin = marginPixel;
    } else {
      params.bottomMargin = 0;
    }

    holder.binding.container.setLayoutParams(params);
  }

  /**
   * Filter
   */
  public class OrderFilter extends Filter {

    /**
     * Performs filtering operation based on the passed value. This is run on a background worker
     * thread.
     *
     * @param constraintSequence is the constraint used for filtering order list
     * @return filter results
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraintSequence) {
      FilterResults results = new FilterResults();
      int count = 0;
      List<OrderListDto> resultValues = null;
      if (constraintSequence == null || constraintSequence.length() == 0) {
        // An empty or null query returns allOrders itself, so the full list is shown again.
        resultValues = allOrders;
        if (allOrders != null) count = allOrders.size();
      } else {
        resultValues = new ArrayList<>();
        String constraint = constraintSequence.toString();
        for (OrderListDto item : allOrders) {
          if (matchesQuery(item, constraint)) {
            resultValues.add(item);
          }
        }
        count = resultValues.size();
      }
      results.count = count;
      results.values = resultValues;
      return results;
    }

    /** Returns whether an order matches a search query */
    private boolean matchesQuery(OrderListDto item, String constraint) {
      // Fields are tried in this order: chemist name, user name, user code, formatted creation
      // date, then formatted net payable. The first match returns true. A null item never matches.
      if (item == null) return false;
      boolean name =
          (item.getChemist() != null)
              ? CommonUtils.contains(item.getChemist().getName(), constraint)
              : false;
      if (name) return true;
      name =
          (item.getUser() != null)
              ? CommonUtils.contains(item.getUser().getName(), constraint)
              : false;
      if (name) return true;
      name =
          (item.getUser() != null)
              ? CommonUtils.contains(item.getUser().getCode(), constraint)
              : false;
      if (name) return true;
      // The date is parsed and reformatted, so the query is matched against the displayed date
      // text rather than the raw value.
      name =
          CommonUtils.contains(
              DateUtils.formatDate(DateUtils.parseDate(item.getCreatedAt())), constraint);
      if (name) return true;
      // The amount is matched in its currency-formatted form, the same text the list displays.
      name = CommonUtils.contains(CurrencyFormatter.format(item.getNetPayable()), constraint);
      if (name) return true;
      return false;
    }

    /**
     * Publish the filtered search results in the user interface.
     *
     * @param constraint is the constraint used for filtering
     * @param results contains the result of filtering operation
     */
    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
      // The values are the list built in performFiltering. A null list becomes empty in
      // updateDisplayed, which also redraws the rows.
      updateDisplayed((List<OrderListDto>) results.values);
    }
  }

  /**
   * Order View Holder
   */
  public static class OrderViewHolder extends RecyclerView.ViewHolder {
    OrderListItemBinding binding;

    public OrderViewHolder(OrderListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
