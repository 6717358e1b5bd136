/*
 * RecyclerView adapter that shows payments and supports text search. It keeps the full list handed
 * in through setOriginalPayments alongside a displayed list. The nested Filter scans the full list
 * and publishes the matches as the displayed list, and an empty query restores the full list. Each
 * row binds one PaymentDto plus a name-and-code label for its user, and tapping a row navigates to
 * the payment details destination with that payment's ID.
 */
package app.payment2;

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

import app.ui.binding.PaymentListItemBinding;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.dms.PaymentDto;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaymentListAdapter
        extends RecyclerView.Adapter<PaymentListAdapter.PaymentViewHolder>
        implements Filterable {

    /**
     * Used for string resources and for navigation; navigation only works when this is an
     * Activity.
     */
    private Context context;

    /**
     * Rows currently shown; getItemCount and onBindViewHolder read only this list.
     */
    private List<PaymentDto> payments = new ArrayList<>();
    /**
     * Full, unfiltered set that every search scans; it is never null after setOriginalPayments.
     */
    private List<PaymentDto> originalPayments = new ArrayList<>();
    private PaymentListFilter filter;

    public PaymentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Fills the name_and_code_tv format with the user's name and code, each passed through
     * UiUtils.dummyIfEmpty; a null user passes null for both. Locale.US keeps the formatting the
     * same whatever the device locale.
     */
    public static String formatUserLabel(Context ctx, PaymentDto.UserDto user) {
        String name = null;
        String code = null;
        if (user != null) {
            name = user.getName();
            code = user.getCode();
        }
        return String.format(
                Locale.US, ctx.getString(R.string.name_and_code_tv),
                UiUtils.dummyIfEmpty(ctx, name), UiUtils.dummyIfEmpty(ctx, code));
    }

    @NonNull
    @Override
    public PaymentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        PaymentListItemBinding binding =
                DataBindingUtil.inflate(
                        layoutInflater, R.layout.dms_payment_list_item, parent, false);
        final PaymentViewHolder holder = new PaymentViewHolder(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentViewHolder holder, int position) {
        PaymentDto model = payments.get(position);
        holder.binding.setPayment(model);
        // Applies the payment binding now instead of on the next frame, so the row shows the right
        // data as soon as it is bound.
        holder.binding.executePendingBindings();
        String userLabel = formatUserLabel(context, model.getUser());
        holder.binding.setUserLabel(userLabel);
        // The listener captures this row's model, so a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(view -> openPaymentDetails(model, view));
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so repeated filter calls share one Filter.
        if (this.filter == null) {
            this.filter = new PaymentListFilter();
        }
        return this.filter;
    }

    @Override
    public int getItemCount() {
        return this.payments.size();
    }

    private void openPaymentDetails(PaymentDto model, View view) {
        // Navigation needs an activity in which to find my_nav_host_fragment; with any other
        // context the tap does nothing.
        if (context instanceof Activity) {
            Bundle arg = new Bundle();
            arg.putLong("ID", model.getId());
            Activity a = (Activity) context;
            Navigation
                    .findNavController(a.findViewById(R.id.my_nav_host_fragment))
                    .navigate(R.id.dest_dms_payment_details, arg);
        }
    }

    /**
     * The same list becomes both the full and the displayed list, so any active search is dropped
     * until the filter runs again; null becomes an empty list.
     */
    public void setOriginalPayments(List<PaymentDto> payments) {
        this.originalPayments = payments;
        if (this.originalPayments == null) {
            this.originalPayments = new ArrayList<>();
        }
        this.updatePayments(payments);
    }

    /**
     * Null becomes an empty list so getItemCount never fails; notifyDataSetChanged redraws every
     * row.
     */
    private void updatePayments(List<PaymentDto> payments) {
        this.payments = payments;
        if (this.payments == null) {
            this.payments = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        PaymentListItemBinding binding;

        public PaymentViewHolder(@NonNull PaymentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class PaymentListFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            int count;
            if (charSequence != null && charSequence.length() != 0) {
                List<PaymentDto> filteredPayments = new ArrayList<>();
                String criteria = charSequence.toString();
                for (PaymentDto payment : originalPayments) {
                    if (matchesFilter(payment, criteria)) {
                        filteredPayments.add(payment);
                    }
                }
                filterResults.values = filteredPayments;
                count = filteredPayments.size();
            } else {
                filterResults.values = originalPayments;
                count = originalPayments.size();
            }
            filterResults.count = count;
            return filterResults;
        }

        /**
         * A payment matches if the query is contained in its chemist's name, its user's name or
         * code, or its paid-at value, either raw or after DateUtils.formatDate. A null payment
         * never matches, and a null chemist or user skips those checks.
         */
        private boolean matchesFilter(PaymentDto payment, String criteria) {
            if (payment == null) {
                return false;
            }
            // filter by chemist
            if (payment.getChemist() != null
                    && CommonUtils.contains(payment.getChemist().getName(), criteria)) {
                return true;
            }
            // filter by user
            if (payment.getUser() != null) {
                if (CommonUtils.contains(payment.getUser().getName(), criteria)) {
                    return true;
                }
                if (CommonUtils.contains(payment.getUser().getCode(), criteria)) {
                    return true;
                }
            }
            // filter by paid date
            if (CommonUtils.contains(payment.getPaidAt(), criteria)
                    || CommonUtils.contains(DateUtils.formatDate(payment.getPaidAt()), criteria)) {
                return true;
            }
            return false;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<PaymentDto> payments = (List<PaymentDto>) filterResults.values;
            updatePayments(payments);
        }
    }
}
