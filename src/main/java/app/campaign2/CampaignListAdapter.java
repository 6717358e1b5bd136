/*
 * Shows campaigns as list rows with name, start date and end date, and filters them by text. The
 * adapter keeps two list references: originalItems is the full list and is never replaced, while
 * items is what getCount, getItem and getView read. getFilter hands out one CampaignFilter, which
 * builds a match list from originalItems off the UI thread and then swaps it into items in
 * publishResults. With an empty constraint, items goes back to the same list object as
 * originalItems.
 */
package app.campaign2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.CampaignDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CampaignListAdapter extends ArrayAdapter<CampaignDTO> {

    /**
     * Used only for the string and layout lookups in getView.
     */
    private Context context;
    /**
     * Rows currently shown; publishResults replaces this reference after each filter run.
     */
    private List<CampaignDTO> items;
    /**
     * Every filter pass starts from this list, so filters never narrow an already filtered result.
     */
    private List<CampaignDTO> originalItems;
    private LayoutInflater inflater;
    private CampaignFilter filter;

    public CampaignListAdapter(Context context, List<CampaignDTO> campaigns) {
        // Only the layout id reaches ArrayAdapter; the campaigns are kept in the fields, and the
        // overridden getCount and getItem read them instead of ArrayAdapter's own storage.
        super(context, R.layout.listitem_campaign);
        this.context = context;
        this.items = campaigns;
        this.originalItems = campaigns;
        this.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null campaign list becomes one empty list shared by both fields, so getCount returns 0
        // rather than throwing.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.originalItems = this.items;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CampaignDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current, possibly filtered list, so a row's id changes
        // when a filter moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CampaignViewHolder holder;
        // New rows are inflated once, and their three TextViews are stored in a holder in the
        // view's tag; recycled rows get them back from the tag without calling findViewById again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_campaign, null);
            holder = new CampaignViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.fromDateView = (TextView) convertView.findViewById(R.id.tv_from);
            holder.toDateView = (TextView) convertView.findViewById(R.id.tv_to);
            convertView.setTag(holder);
        } else {
            holder = (CampaignViewHolder) convertView.getTag();
        }
        CampaignDTO item = getItem(position);
        if (item != null) {
            holder.nameView.setText(UiUtils.dummyIfEmpty(context, item.getName()));
            holder.fromDateView.setText(
                    UiUtils.formatResourceWithString(context, R.string.common_from_tv, item.getStartDate()));
            holder.toDateView.setText(
                    UiUtils.formatResourceWithString(context, R.string.common_to_tv, item.getEndDate()));
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused after that, so every caller gets the same filter.
        if (filter == null) {
            filter = new CampaignFilter();
        }
        return filter;
    }

    class CampaignViewHolder {
        TextView nameView;
        TextView fromDateView;
        TextView toDateView;
    }

    public class CampaignFilter extends Filter {

        /**
         * An item matches when CommonUtils.contains accepts the constraint against its name, start
         * date or end date, checked in that order; a null item never matches.
         */
        private boolean matches(CampaignDTO item, String constraint) {
            if (item == null) return false;
            if (CommonUtils.contains(item.getName(), constraint)) return true;
            if (CommonUtils.contains(item.getStartDate(), constraint)) return true;
            if (CommonUtils.contains(item.getEndDate(), constraint)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns originalItems itself with its full size; for
            // example, clearing the search text shows every campaign again.
            if (constraint == null || constraint.length() == 0) {
                results.values = originalItems;
                results.count = originalItems.size();
            } else {
                List<CampaignDTO> filtered = new ArrayList<>();
                for (CampaignDTO item : originalItems) {
                    if (matches(item, constraint.toString())) {
                        filtered.add(item);
                    }
                }
                results.values = filtered;
                results.count = filtered.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers this call on the UI thread, so items is only swapped there; a null
            // result becomes an empty list so getCount does not fail.
            items = (List<CampaignDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
