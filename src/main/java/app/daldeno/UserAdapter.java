/*
 * Shows a list of users, each with name and role, and narrows it by name through its filter. The
 * full list arrives in setAllUsers and is kept in allUsers, while users holds the rows actually
 * shown. The filter computes matches from allUsers, and publishResults stores the query and swaps
 * in the result. Because of this, a newly delivered full list is narrowed again by the last query.
 * Row clicks are handed to the UserClickListener.
 */
package app.daldeno;

import app.entity.AccompanyDoctorItem;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.UserWithRoleListItemBinding;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> implements Filterable {

    private UserClickListener listener;
    private List<AccompanyDoctorItem> users = new ArrayList<>();
    private Context context;
    private List<AccompanyDoctorItem> allUsers = new ArrayList<>();
    private UserFilter filter;
    /**
     * Last constraint published by the filter; a null or empty value means the full list is shown.
     */
    private CharSequence query;

    public UserAdapter(Context context, UserClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clicks are forwarded only when the adapter was built with an Activity context; with any
     * other context they are dropped.
     */
    private void onItemClicked(AccompanyDoctorItem user, View v) {
        if (context instanceof Activity) {
            listener.onUserClick(user);
        }
    }

    /**
     * Builds the row text as the name at normal size in the title colour, followed by a space and
     * the role in brackets at 70% size in the count colour. For example, name A and role R give "A
     * (R)". Either part is left out when empty, and the call does nothing for a null view or user.
     */
    private void bindUserText(TextView textView, AccompanyDoctorItem user) {
        if (textView == null || user == null) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String region = user.getName();
        if (CommonUtils.isNotEmpty(region)) {
            SpannableString regionText = new SpannableString(region);
            regionText.setSpan(new RelativeSizeSpan(1.0f), 0, region.length(), 0);
            regionText.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(
                                    context,
                                    R.color.colorTitleTextDarkBlack)
                    ),
                    0,
                    region.length(),
                    0);
            builder.append(regionText);
        }
        String company = user.getRole();
        if (CommonUtils.isNotEmpty(user.getRole())) {
            builder.append(" ");
            String letter = "(" + company + ")";
            SpannableString letterText = new SpannableString(letter);
            letterText.setSpan(
                    new RelativeSizeSpan(0.7f),
                    0,
                    letter.length(),
                    0);
            letterText.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(context,
                                    R.color.colorListTitleCountText)),
                    0,
                    letter.length(),
                    0);
            builder.append(letterText);
        }
        textView.setText(builder);
    }

    /**
     * Replaces the shown rows, treating null as an empty list, and redraws every row.
     */
    private void showUsers(List<AccompanyDoctorItem> users) {
        this.users = users;
        if (this.users == null) this.users = new ArrayList<>();
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        AccompanyDoctorItem user = users.get(position);
        holder.binding.setUser(user);
        // Pending bindings run now, so the bound values are in place before the spanned name text
        // is set over them.
        holder.binding.executePendingBindings();
        bindUserText(holder.binding.tvName, user);
        holder.itemView.setOnClickListener(x -> onItemClicked(user, x));
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserWithRoleListItemBinding binding = (UserWithRoleListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.user_with_role_list_item, parent, false);
        return new UserViewHolder(binding);
    }


    /**
     * With a non-empty last query, the new list is filtered again and shown when the filter
     * publishes; otherwise it is shown in full.
     */
    public void setAllUsers(List<AccompanyDoctorItem> allUsers) {
        this.allUsers = allUsers;
        if (this.allUsers == null) this.allUsers = new ArrayList<>();
        if (filter != null && query != null && query.length() != 0) {
            filter.filter(query);
        } else {
            showUsers(allUsers);
        }
    }

    @Override
    public Filter getFilter() {
        // One filter is created lazily and reused, which lets setAllUsers re-run the same filter
        // later.
        if (filter == null) {
            filter = new UserFilter();
        }
        return filter;
    }


    @Override
    public int getItemCount() {
        return users.size();
    }


    public static class UserViewHolder extends RecyclerView.ViewHolder {

        UserWithRoleListItemBinding binding;

        public UserViewHolder(@NonNull UserWithRoleListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface UserClickListener {
        void onUserClick(AccompanyDoctorItem user);
    }

    public class UserFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            int count = 0;
            if (constraint != null && constraint.length() != 0) {
                List<AccompanyDoctorItem> regionSyvaNorList = new ArrayList<>();
                String filterText = constraint.toString();
                for (AccompanyDoctorItem user : allUsers) {
                    if (matchesQuery(user, filterText)) {
                        regionSyvaNorList.add(user);
                    }
                }
                results.values = regionSyvaNorList;
                count = regionSyvaNorList.size();
            } else {
                results.values = allUsers;
                count = allUsers.size();
            }
            results.count = count;
            return results;
        }

        private boolean matchesQuery(AccompanyDoctorItem user, String filterText) {
            if (user == null) return false;
            return CommonUtils.contains(user.getName(), filterText);
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            query = constraint;
            showUsers((List<AccompanyDoctorItem>) results.values);
        }
    }
}
