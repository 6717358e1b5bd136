/*
 * Shows notifications in an Android list and narrows them by a text query. The adapter keeps two
 * lists: items, the full set given at construction, and visibleItems, which is what the list
 * shows. getCount, getItem and getView read only visibleItems. NotificationFilter scans items off
 * the UI thread, and publishResults passes the result to updateItems, which swaps visibleItems and
 * redraws. Rows are reused through a ViewHolder stored in each row's tag.
 */
package app.notification;

import app.data.entity.Notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends ArrayAdapter<Notification> {
    /**
     * Master list that the filter searches. It stays the empty list when the constructor receives
     * null, so filtering needs no null check.
     */
    private List<Notification> items = new ArrayList<>();
    private List<Notification> visibleItems = new ArrayList<>();
    private NotificationFilter filter;
    private LayoutInflater inflater;

    public NotificationAdapter(Context context,
                               List<Notification> items) {
        super(context, R.layout.list_item_notification, items);
        if (items != null) {
            this.items = items;
        }
        updateItems(items);
        inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the shown list by reference, not by copy, so an empty query makes visibleItems the
     * same object as items.
     */
    private void updateItems(List<Notification> visibleItems) {
        this.visibleItems = visibleItems;
        if (this.visibleItems == null) {
            this.visibleItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleItems.size();
    }

    @Override
    public Notification getItem(int position) {
        return visibleItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the current visible list, so the same notification gets
        // a different id after the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled one. The holder caches the three
        // TextViews so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_notification, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.bodyView = (TextView) convertView.findViewById(R.id.tv_body);
            viewHolder.timestampView = (TextView) convertView.findViewById(R.id.tv_timestamp);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Notification item = getItem(position);
        if (item != null) {
            // String.format with %s turns a null title, body or formatted date into the text
            // "null".
            viewHolder.titleView.setText(String.format("%s", item.getTitle()));
            viewHolder.bodyView.setText(String.format("%s", item.getBody()));
            viewHolder.timestampView.setText(String.format("%s", DateUtils.formatDate(item.getReceivedAt())));
        }
        return convertView;
    }

    ////////////////FILTER//////////////////

    @Override
    public Filter getFilter() {
        // Created on first use and reused afterwards, so repeated calls share one filter.
        if (filter == null) {
            filter = new NotificationFilter();
        }
        return filter;
    }

    class ViewHolder {
        private TextView titleView;
        private TextView bodyView;
        private TextView timestampView;
    }

    public class NotificationFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // We implement here the filter logic
            if (constraint == null || constraint.length() == 0) {
                // No filter implemented we return all the list
                results.values = items;
                results.count = items.size();
            } else {
                // We perform filtering operation
                List<Notification> filteredItems = new ArrayList<>();
                String value = constraint.toString();
                // Keeps the order of items, and a null entry never matches.
                for (Notification item : items) {
                    if (matches(item, value)) {
                        filteredItems.add(item);
                    }
                }
                results.values = filteredItems;
                results.count = filteredItems.size();
            }
            return results;
        }

        /**
         * Title is checked before body, and a match in either is enough.
         */
        private boolean matches(Notification item, String value) {
            if (item == null) {
                return false;
            }
            if (CommonUtils.contains(item.getTitle(), value)) {
                return true;
            }
            if (CommonUtils.contains(item.getBody(), value)) {
                return true;
            }
            return false;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults result) {
            // Runs on the UI thread after performFiltering. The unchecked cast holds because both
            // branches store a List<Notification>.
            updateItems((List<Notification>) result.values);
        }
    }
}
