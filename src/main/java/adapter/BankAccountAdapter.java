/*
 * Adapts a list of bank accounts to two-line list rows and filters them by a case-insensitive
 * substring of bank name, branch or account number. The full list is kept apart from the shown
 * list; the filter searches the full list, and publishResults swaps in its matches and notifies
 * the view, so getItem and getCount reflect the latest filter.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.generic.dto.BankAccountDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of bank accounts (bank and branch, account number), filtered by bank name, branch or
 * account number.
 */
public class BankAccountAdapter extends ArrayAdapter<BankAccountDTO> {
    private final LayoutInflater inflater;
    private List<? extends BankAccountDTO> items;
    private final List<? extends BankAccountDTO> allItems;
    private Filter filter;

    public BankAccountAdapter(Context context, List<? extends BankAccountDTO> data) {
        // No data is handed to ArrayAdapter, so its own storage stays empty; getItem and getCount
        // are overridden to read items instead.
        super(context, android.R.layout.simple_list_item_2);
        this.inflater = LayoutInflater.from(context);
        this.items = data != null ? data : new ArrayList<>();
        // Both fields start as the same list; filtering never modifies it, only points items at a
        // new one.
        this.allItems = this.items;
    }

    @Override
    public BankAccountDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycles convertView when given; a row reads, for example, Bank (Branch) over the
        // account number.
        View view = convertView != null ? convertView : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        BankAccountDTO item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getBankName() + " (" + item.getBranch() + ")");
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.getAccountNumber());
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<BankAccountDTO> found = new ArrayList<>();
                    // A null constraint becomes an empty text, which every non-null field
                    // contains, so only accounts with all three fields null drop out.
                    String text = constraint == null ? "" : constraint.toString().toLowerCase();
                    for (BankAccountDTO account : allItems) {
                        if (contains(account.getBankName(), text) || contains(account.getBranch(), text)
                                || contains(account.getAccountNumber(), text)) {
                            found.add(account);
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
                    items = (List<BankAccountDTO>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    private static boolean contains(String value, String text) {
        return value != null && value.toLowerCase().contains(text);
    }
}
