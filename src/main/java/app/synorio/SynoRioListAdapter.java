/*
 * RecyclerView adapter that lists records and filters them by a text query. It keeps the full list
 * and the displayed list separately. setItems replaces both, while filter results replace only the
 * displayed list. Tapping a row navigates to the detail destination and passes the record in a
 * Bundle. Per the android.widget.Filter contract, performFiltering runs on a worker thread and
 * publishResults runs on the main thread.
 */
package app.synorio;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SynoRioItemBinding;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class SynoRioListAdapter extends RecyclerView.Adapter<SynoRioListAdapter.SynoRioViewHolder> implements Filterable {

  private Context context;
  /**
   * The list currently shown. It is either the full list or the latest filter result, and it is
   * never null.
   */
  private List<SynoRioDTO> rxList = new ArrayList<>();
  private List<SynoRioDTO> fullList = new ArrayList<>(); // not-filtered list
  private SynoRioListFilter filter;

  public SynoRioListAdapter(Context context) {
    this.context = context;
  }

  @NonNull
  @Override
  public SynoRioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
    SynoRioItemBinding itemBinding =
        DataBindingUtil.inflate(layoutInflater, R.layout.seen_rx_list_item, parent, false);
    return new SynoRioViewHolder(itemBinding);
  }

  @Override
  public void onBindViewHolder(@NonNull SynoRioViewHolder holder, int position) {
    // A final local, so the click listener below captures the record for this row.
    final SynoRioDTO rx = rxList.get(position);
    holder.binding.setSynoRio(rx);
    // Binds the row immediately rather than on the next frame, so a recycled view does not briefly
    // show the previous record.
    holder.binding.executePendingBindings();
    // A new listener is set on every bind, which replaces the one left by the row's previous
    // record.
    holder.itemView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onItemClicked(rx, view);
          }
        });
  }

  private void onItemClicked(SynoRioDTO synoRio, View view) {
    // Navigation happens only when the adapter was created with an Activity context. With any
    // other context, a tap does nothing.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      Bundle args = new Bundle();
      // The detail destination must read the record back as a Serializable under this same key.
      args.putSerializable("seen_rx", synoRio);
      NavController navController =
          Navigation.findNavController(activity.findViewById(R.id.my_nav_host_fragment));
      navController.navigate(R.id.dest_seen_rx_details, args);
    }
  }

  @Override
  public int getItemCount() {
    return rxList.size();
  }

  /**
   * Sets a list of items to be displayed
   *
   * @param rxList list of items to set
   */
  public void setItems(List<SynoRioDTO> rxList) {
    // The current query is not reapplied here, so a newly set list is shown unfiltered until the
    // filter runs again.
    this.fullList = rxList;
    if (rxList == null) {
      this.fullList = new ArrayList<>();
    }
    // May pass null; showItems substitutes an empty list.
    showItems(rxList);
  }

  /**
   * Shows a list of items on the screen
   *
   * @param rxList list of items to set
   */
  private void showItems(List<SynoRioDTO> rxList) {
    this.rxList = rxList;
    if (rxList == null) this.rxList = new ArrayList<>();
    notifyDataSetChanged();
  }

  @Override
  public Filter getFilter() {
    // Created lazily on first use and reused afterwards.
    if (filter == null) {
      filter = new SynoRioListFilter();
    }
    return filter;
  }

  public static class SynoRioViewHolder extends RecyclerView.ViewHolder {
    SynoRioItemBinding binding;

    public SynoRioViewHolder(SynoRioItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class SynoRioListFilter extends Filter {

    /**
     * Checks the creator's name, then the creator's code, then the reformatted creation date, then
     * the count, and returns true at the first field that contains the query. A null record never
     * matches.
     */
    private boolean matchesQuery(SynoRioDTO rx, String query) {
      if (rx == null) return false;

      if (rx.getCreatedBy() != null) {
        if (CommonUtils.contains(rx.getCreatedBy().getName(), query)) return true;
        if (CommonUtils.contains(rx.getCreatedBy().getCode(), query)) return true;
      }
      // The creation date is parsed and reformatted, so the query is compared with the formatted
      // string rather than the raw value.
      if (CommonUtils.contains(DateUtils.formatDate(DateUtils.parseDate(rx.getCreatedAt())), query)) return true;
      if (CommonUtils.contains(CommonUtils.toText(rx.getRxCount()), query)) return true;

      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      int count = 0;
      FilterResults filterResults = new FilterResults();
      // A null or empty query returns the full list object itself, not a copy.
      if (charSequence == null || charSequence.length() == 0) {
        filterResults.values = fullList;
        count = fullList.size();
      } else {
        List<SynoRioDTO> filteredList = new ArrayList<>();
        String query = charSequence.toString();
        for (SynoRioDTO rx : fullList) {
          if (matchesQuery(rx, query)) {
            filteredList.add(rx);
          }
        }
        filterResults.values = filteredList;
        count = filteredList.size();
      }
      filterResults.count = count;
      return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // The cast holds because performFiltering only ever stores a List of SynoRioDTO.
      showItems((List<SynoRioDTO>) filterResults.values);
    }
  }
}
