/*
 * Shows Customer rows in a RecyclerView and narrows them by name as the search text changes.
 * setChemists stores the full list, and the inner filter builds a subset of it on the Filter's
 * worker thread and hands it back through setItems, which swaps the shown list and redraws every
 * row. The filter keeps the last published query, so new data is filtered the same way. Row taps
 * go to the ChemistClickListener given at construction.
 */
package app.daldeno;

import app.entity.Customer;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import app.ui.binding.ChemistListItemBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class ChemistListAdapter extends RecyclerView.Adapter<ChemistListAdapter.ChemistViewHolder>
        implements Filterable {
    /**
     * Rows currently shown. This is either a filtered subset of allChemists or the very same
     * instance. It is never null, because setItems swaps null for an empty list.
     */
    private List<Customer> chemists = new ArrayList<>();
    /**
     * Full source list that every query is matched against; setChemists swaps null for an empty
     * list.
     */
    private List<Customer> allChemists = new ArrayList<>();
    /**
     * Created lazily by getFilter. While it is null, setChemists shows new data unfiltered.
     */
    private ChemistFilter filter;
    private ChemistClickListener listener;
    private Context context;

    public ChemistListAdapter(Context context, ChemistClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ChemistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ChemistListItemBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.new_chemist_list_dialog_item, parent, false);
        return new ChemistViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChemistListAdapter.ChemistViewHolder holder, int position) {
        final Customer chemist = chemists.get(position);
        holder.binding.setChemist(chemist);
        // executePendingBindings applies the binding now instead of on the next frame, so it has
        // run before setChemistTitle sets tvName.
        holder.binding.executePendingBindings();
        setChemistTitle(holder.binding.tvName, chemist);
        // A new listener is set on each bind, so a recycled row reports the Customer it now shows.
        holder.itemView.setOnClickListener(view -> onItemClick(chemist, view));
    }

    private void onItemClick(Customer chemist, View view) {
        // Clicks are forwarded only when the adapter was built with an Activity context; with any
        // other Context they are dropped.
        if (context instanceof Activity) {
            listener.onChemistClick(chemist);
        }
    }

    /**
     * Builds the title from the name and the code. Example: name Green Store and code 42 give
     * Green Store (42), with the name at full size in the title color and (42) at 0.7 size in the
     * count color. An empty name leaves a leading space before the code, and an empty code leaves
     * the name alone.
     */
    private void setChemistTitle(TextView textView, Customer chemist) {
        if (textView == null || chemist == null) return;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String title = chemist.getName();
        if (CommonUtils.isNotEmpty(title)) {
            SpannableString s1 = new SpannableString(title);
            s1.setSpan(new RelativeSizeSpan(1f), 0, title.length(), 0);
            s1.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.colorTitleTextDarkBlack)), 0, title.length(), 0);
            stringBuilder.append(s1);
        }
        String stringCount = chemist.getCode();
        if (CommonUtils.isNotEmpty(stringCount)) {
            stringBuilder.append(" ");
            stringCount = "(" + stringCount + ")";
            SpannableString s2 = new SpannableString(stringCount);
            s2.setSpan(new RelativeSizeSpan(0.7f), 0, stringCount.length(), 0);
            s2.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.colorListTitleCountText)), 0, stringCount.length(), 0);
            stringBuilder.append(s2);
        }
        textView.setText(stringBuilder);
    }

    private void setItems(List<Customer> chemists) {
        this.chemists = chemists;
        if (chemists == null) this.chemists = new ArrayList<>();
        // Signals a full data change, so every visible row rebinds, with no per-item animation.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.chemists.size();
    }

    /**
     * After this call allChemists and the shown list are the same list instance until the last
     * query is applied again. A later empty query hands that same instance back.
     */
    public void setChemists(List<Customer> chemists) {
        allChemists = chemists;
        if (allChemists == null) allChemists = new ArrayList<>();
        setItems(chemists);
        // Re-runs the last published query against the new data. A null query, meaning none has
        // been published yet, takes the empty branch and yields allChemists.
        if (filter != null) filter.filter(filter.lastQuery);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) filter = new ChemistFilter();
        return filter;
    }

    public interface ChemistClickListener {
        void onChemistClick(Customer chemist);
    }

    public static class ChemistViewHolder extends RecyclerView.ViewHolder {
        ChemistListItemBinding binding;

        public ChemistViewHolder(ChemistListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ChemistFilter extends Filter {
        /**
         * Set only in publishResults, so a query that is still being filtered is not remembered
         * yet.
         */
        private CharSequence lastQuery;

        private boolean matchesChemist(Customer chemist, String keyword) {
            if (chemist == null) return false;
            // Only the name is searched, through CommonUtils.contains; the code shown in the title
            // is not.
            if (CommonUtils.contains(chemist.getName(), keyword)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            final FilterResults results = new FilterResults();
            int count = 0;
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allChemists;
                count = allChemists.size();
            } else {
                List<Customer> filteredList = new ArrayList<>();
                String keyword = charSequence.toString();
                for (Customer chemist : allChemists) {
                    if (matchesChemist(chemist, keyword)) filteredList.add(chemist);
                }
                results.values = filteredList;
                count = filteredList.size();
            }
            results.count = count;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread. The unchecked cast holds because performFiltering only
            // stores List<Customer> values.
            List<Customer> list = (List<Customer>) filterResults.values;
            lastQuery = charSequence;
            setItems(list);
        }
    }
}
