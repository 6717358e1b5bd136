/*
 * Shows notice-board entries in a RecyclerView, with text search and a details screen opened on
 * tap. setAllNotices stores the master list and displays it. NoticeFilter searches that master
 * list, builds the matching subset and hands it back through setNotices, which swaps the displayed
 * list and redraws. The master and displayed lists are the same object until a non-empty search
 * replaces the displayed one.
 */
package app.notice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.NoticeListItemBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.NoticeBoardDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class NoticeBoardAdapter
    extends RecyclerView.Adapter<NoticeBoardAdapter.NoticeViewHolder>
    implements Filterable {
    /**
     * Rows currently shown, read by getItemCount and onBindViewHolder. Never null, because
     * setNotices replaces null with an empty list.
     */
    private List<NoticeBoardDTO> notices = new ArrayList<>();
    /**
     * Unfiltered source for searches. An empty query publishes this exact list back as the
     * displayed one.
     */
    private List<NoticeBoardDTO> allNotices = new ArrayList<>();
    private Context context;
    private NoticeFilter filter;

    public NoticeBoardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Navigation happens only when the adapter was built with an Activity context, because the nav
     * host view is looked up through it. With any other context a tap does nothing. The notice
     * travels under the key "notice", so whoever reads these arguments must use that same key.
     */
    private void openNoticeDetails(final NoticeBoardDTO notice, View v) {
        if (context instanceof Activity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("notice", notice);
            Navigation.findNavController(
                ((Activity) context).findViewById(R.id.my_nav_host_fragment)
            ).navigate(R.id.dest_notice_details, bundle);
        }
    }

    private void setNotices(List<NoticeBoardDTO> notices) {
        this.notices = notices;
        if (this.notices == null) this.notices = new ArrayList<>();
        // A full refresh rebinds every visible row, which is needed because the whole list
        // reference may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        final NoticeBoardDTO notice = notices.get(position);
        holder.binding.setNotice(notice);
        // Applies the new notice now rather than on the next frame, so a recycled row does not
        // briefly show its old notice.
        holder.binding.executePendingBindings();
        // The listener is set again on every bind so a recycled row opens the notice it now shows,
        // not the one it captured earlier.
        holder.itemView.setOnClickListener(v -> openNoticeDetails(notice, v));
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(
        ViewGroup parent,
        int viewType
    ) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row itself.
        NoticeListItemBinding binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.notice_list_item,
            parent,
            false
        );
        return new NoticeViewHolder(binding);
    }

    public void setAllNotices(List<NoticeBoardDTO> allNotices) {
        this.allNotices = allNotices;
        if (this.allNotices == null) this.allNotices = new ArrayList<>();
        // Passes the argument rather than the field. setNotices does its own null check, so a null
        // input still ends up as an empty list.
        setNotices(allNotices);
    }

    @Override
    public Filter getFilter() {
        // A single filter is created on first request and reused after that.
        if (filter == null) filter = new NoticeFilter();
        return filter;
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    public static class NoticeViewHolder extends RecyclerView.ViewHolder {

        NoticeListItemBinding binding;

        public NoticeViewHolder(NoticeListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class NoticeFilter extends Filter {

        /**
         * A notice matches when CommonUtils.contains finds the text in its title, or else in its
         * announcement. Null entries never match.
         */
        private boolean matches(NoticeBoardDTO notice, String searchText) {
            if (notice == null) return false;
            if (CommonUtils.contains(notice.getTitle(), searchText)) return true;
            if (CommonUtils.contains(notice.getAnnouncement(), searchText)) return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // If there's nothing to filter on, return the original data for your list
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allNotices;
                results.count = allNotices.size();
            } else {
                List<NoticeBoardDTO> filteredList = new ArrayList<>();
                String searchText = charSequence.toString();
                for (NoticeBoardDTO notice : allNotices) {
                    if (matches(notice, searchText)) {
                        filteredList.add(notice);
                    }
                }
                results.values = filteredList;
                results.count = filteredList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(
            CharSequence charSequence,
            FilterResults filterResults
        ) {
            // Runs on the UI thread. performFiltering always puts a List in values, so this cast
            // holds.
            setNotices((List<NoticeBoardDTO>) filterResults.values);
        }
    }
}
