package app.site;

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.entity.SiteEntity;
import app.ui.binding.SiteListItemBinding;
import app.util.CircleTransform;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class for site list
 */
public class SiteListAdapter extends RecyclerView.Adapter<SiteListAdapter.SiteViewHolder> implements Filterable {
    private Context context;
    /**
     * sites is the list being shown and may be filtered; filteredSites holds the full list last
     * given to setSites and is what the filter searches. Both are replaced with an empty list when
     * given null, so neither is null.
     */
    private List<SiteEntity> sites = new ArrayList<>();
    private List<SiteEntity> filteredSites = new ArrayList<>();
    private SiteFilter siteFilter;

    /**
     * Constructor
     *
     * @param context context
     */
    public SiteListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Callback function when a site is clicked
     *
     * @param site site
     * @param view clicked view
     */
    private void onSiteClicked(SiteEntity site, View view) {
        // Navigation needs the activity's nav host, so a click does nothing when the adapter was
        // built with a non-Activity context.
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            // A null site still navigates, but without a site_id argument.
            if (site != null) bundle.putLong("site_id", site.getId());
            Navigation.findNavController(
                            ((Activity) context).findViewById(R.id.my_nav_host_fragment)).navigate(R.id.dest_site_details,
                            bundle);
        }
    }

    /**
     * Updates item margin
     * <p>
     * For last item, fixed margin is added so that items do not stick beneath floating buttons
     *
     * @param position current position
     * @param holder   view holder
     */
    private void updateItemMargin(int position, SiteViewHolder holder) {
        // Measured against the shown list, so after filtering, the last visible item gets the
        // extra bottom margin.
        boolean isLast = (sites.size() - 1) == position;
        ViewGroup.MarginLayoutParams layoutParams =
                (RecyclerView.LayoutParams) holder.binding.layoutItem.getLayoutParams();
        if (isLast) {
            int marginPixel =
                    context
                            .getResources()
                            .getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
            layoutParams.bottomMargin = marginPixel;
        } else {
            // Holders are recycled, so a margin set while bound as the last item must be cleared
            // here.
            layoutParams.bottomMargin = 0;
        }
        holder.binding.layoutItem.setLayoutParams(layoutParams);
    }

    /**
     * Applies items
     *
     * @param sites list of sites
     */
    private void applyItems(List<SiteEntity> sites) {
        // Null is replaced by an empty list so that getItemCount and onBindViewHolder never see
        // null.
        this.sites = sites;
        if (this.sites == null) {
            this.sites = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /** Binds site data to the view holder */
    @Override
    public void onBindViewHolder(SiteViewHolder holder, int position) {
        updateItemMargin(position, holder);
        SiteEntity site = sites.get(position);
        holder.binding.setSite(site);
        holder.binding.executePendingBindings();
        // Only sites with an image path start a load; the path is resolved with
        // CommonUtils.getImageUrl and cropped to a circle.
        if (site != null && CommonUtils.isNotEmpty(site.getImage())) {
            Picasso.get()
                    .load(CommonUtils.getImageUrl(site.getImage()))
                    .error(R.drawable.baseline_sync_problem_24)
                    .transform(new CircleTransform())
                    .into(holder.binding.ivImage);
        } else {
            Picasso.get().cancelRequest(holder.binding.ivImage);
            holder.binding.ivImage.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(view -> SiteListAdapter.this.onSiteClicked(site, view));
    }

    /** Creates view holder for site item */
    @Override
    public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        SiteListItemBinding siteListItemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.site_list_item, parent, false);
        return new SiteViewHolder(siteListItemBinding);
    }

    /**
     * Sets site data
     *
     * @param sites list of sites
     */
    public void setSites(List<SiteEntity> sites) {
        // The full list is kept apart from the shown list so that clearing the filter text brings
        // every site back.
        this.filteredSites = sites;
        if (this.filteredSites == null) {
            this.filteredSites = new ArrayList<>();
        }
        applyItems(sites);
    }

    /**
     * Gets custom filter
     *
     * @return custom filter
     */
    @Override
    public Filter getFilter() {
        // Created on first use and reused for later calls.
        if (siteFilter == null) {
            siteFilter = new SiteFilter();
        }
        return siteFilter;
    }

    /** @return item count */
    @Override
    public int getItemCount() {
        return sites.size();
    }

    /** Custom filter for applying filter text on site list */
    public class SiteFilter extends Filter {
        /**
         * Checks if site matches filter text
         *
         * @param site       site model
         * @param filterText filter text
         * @return TRUE: if site matches
         */
        private boolean matchesSite(SiteEntity site, String filterText) {
            // Null entries never match. The fields are tried in order, and the first hit returns
            // true.
            if (site == null) return false;
            if (CommonUtils.contains(site.getName(), filterText))
                return true;
            if (CommonUtils.contains(site.getCode(), filterText))
                return true;
            if (CommonUtils.contains(site.getAddress(), filterText))
                return true;
            if (CommonUtils.contains(site.getPhone(), filterText))
                return true;
            if (CommonUtils.contains(site.getEmail(), filterText))
                return true;
            if (CommonUtils.contains(site.getContactPerson(), filterText))
                return true;
            return false;
        }

        /**
         * @see Filter#performFiltering(CharSequence)
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this method on a worker thread, so it only builds results and leaves the
            // adapter's lists untouched.
            int count = 0;
            List<SiteEntity> filteredItems = null;
            FilterResults filterResults = new FilterResults();
            // Null or empty text returns the full list itself rather than a copy.
            if (constraint == null || constraint.length() == 0) {
                filterResults.values = filteredSites;
                count = filteredSites.size();
            } else {
                filteredItems = new ArrayList<>();
                String filterText = constraint.toString();
                for (SiteEntity site : filteredSites) {
                    if (matchesSite(site, filterText)) {
                        filteredItems.add(site);
                    }
                }
                filterResults.values = filteredItems;
                count = filteredItems.size();
            }
            filterResults.count = count;
            return filterResults;
        }

        /**
         * @see Filter#publishResults(CharSequence, FilterResults)
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults filterResults) {
            // Filter calls this on the UI thread, where notifyDataSetChanged may be called.
            List<SiteEntity> filteredItems = (List<SiteEntity>) filterResults.values;
            applyItems(filteredItems);
        }
    }

    /** View holder for site item */
    public static class SiteViewHolder extends RecyclerView.ViewHolder {
        SiteListItemBinding binding;

        /**
         * Constructor
         *
         * @param binding site list item binding model.
         */
        public SiteViewHolder(@NonNull SiteListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
