/*
 * Loads and lists payments with PaymentListLoader, set by the TYPE argument, an optional chemist
 * id and a date and status filter. onViewCreated reads the arguments, builds the default filter
 * only once per fragment instance, and starts a load. The loader reports to onResult, which
 * rebuilds the adapter. The filter dialog, a child fragment, reads the filter through getFilter
 * and replaces it through applyFilter, which reloads. A tapped row stores its payment in the
 * activity-scoped PaymentDetailViewModel before navigating, and the details screen reads it from
 * there.
 */
package com.dalveno.generic.ui.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.PaymentDTO;
import com.dalveno.generic.response.PaymentListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.filter.QueryTwoDateFilter;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.CommonUtils;
import app.util.DateUtils;
import enums.ApprovalStatus;
import payment.PaymentDetailViewModel;
import payment.PaymentListLoader;

/**
 * Payments of the pharma service (dest_payment_list) through PaymentListLoader: TYPE 1 those of
 * the chemist in CHEMIST_ID, 2 the user's own, 4 the team's and 5 the team's waiting for approval
 * (the dashboard's to-do). The filter (approval status and dates, today by default) is chosen in
 * PaymentListFilterDialogFragment; a row opens the payment's details (dest_payment_details).
 */
public class PaymentListFragment extends Fragment implements TaskListener {

    private Context context;
    private ListView paymentList;
    /**
     * This is 0 when there are no arguments or no TYPE key.
     */
    private int type;
    /**
     * This stays null unless TYPE is 1 and CHEMIST_ID is present, so the loader gets null for
     * every other type.
     */
    private Long chemistId;
    private QueryTwoDateFilter filter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.payment_list_fragment, container, false);
        paymentList = root.findViewById(R.id.lv_payments);
        // Enables onCreateOptionsMenu, which adds the filter action.
        setHasOptionsMenu(true);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 0);
            // The containsKey check matters because getLong returns 0 for a missing key, which
            // would otherwise become a chemist id of 0.
            if (type == 1 && bundle.containsKey("CHEMIST_ID")) chemistId = bundle.getLong("CHEMIST_ID");
        }
        // Kept while the screen is on the back stack, so a chosen filter survives a visit to the
        // details.
        if (filter == null) {
            filter = new QueryTwoDateFilter();
            // TYPE 5 starts on WAITING_FOR_APPROVAL, and every other type starts on ALL.
            filter.setQuery(type == 5 ? ApprovalStatus.WAITING_FOR_APPROVAL.getName() : ApprovalStatus.ALL.getName());
            // From and to are both set to now, so the default range covers today only.
            filter.setFromDate(Calendar.getInstance());
            filter.setToDate(Calendar.getInstance());
        }
        // This runs on every view creation, including the return from the details screen, so the
        // list is fetched again with the kept filter.
        loadPayments();
    }

    private void loadPayments() {
        // A new loader is built for each load with the current type, chemist id and filter object,
        // and reports back to this fragment.
        PaymentListLoader loader = new PaymentListLoader(context, this);
        loader.setUserType(type);
        loader.setChemistId(chemistId);
        loader.setFilter(filter);
        loader.execute();
    }

    QueryTwoDateFilter getFilter() {
        return filter;
    }

    /** The filter dialog's Apply: lists the payments again with this filter. */
    void applyFilter(QueryTwoDateFilter filter) {
        // The dialog's copy becomes the live filter object, and the next getFilter returns it.
        this.filter = filter;
        loadPayments();
    }

    @Override
    public void onResult(TaskResult<?> result) {
        // Results with another tag, or data that is not PaymentListResponseData, are ignored. The
        // same goes for results arriving before onCreateView has set paymentList.
        if (result != null && CommonUtils.isEqual(result.getTag(), PaymentListLoader.taskKey)
                && result.getData() instanceof PaymentListResponseData && paymentList != null) {
            List<PaymentDTO> payments = ((PaymentListResponseData) result.getData()).getContent();
            // Null content is shown as an empty list rather than being passed to the adapter.
            showPayments(payments != null ? payments : new ArrayList<>());
        }
    }

    private void showPayments(List<PaymentDTO> payments) {
        paymentList.setAdapter(new ArrayAdapter<PaymentDTO>(context, R.layout.payment_list_item, payments) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused and every field is set again, so stale text from
                // another payment never stays. A missing chemist shows an empty name.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.payment_list_item, parent, false);
                PaymentDTO payment = getItem(position);
                ((TextView) row.findViewById(R.id.text_chemist)).setText(
                        payment.getChemist() != null ? payment.getChemist().getName() : "");
                ((TextView) row.findViewById(R.id.text_date)).setText(
                        CommonUtils.safeString(DateUtils.formatDate(payment.getCollectionTime())));
                ((TextView) row.findViewById(R.id.text_amount)).setText(
                        CommonUtils.safeString(CommonUtils.formatDecimal(payment.getAmount())));
                return row;
            }
        });
        // The position indexes the same list the adapter was built from, so a tapped row opens
        // that row's payment.
        paymentList.setOnItemClickListener((parent, row, position, id) -> openDetails(payments.get(position)));
    }

    private void openDetails(PaymentDTO payment) {
        // Set before navigating so PaymentDetailsFragment finds it in the shared activity-scoped
        // ViewModel.
        new ViewModelProvider(requireActivity()).get(PaymentDetailViewModel.class).setPayment(payment);
        Navigation.findNavController(requireView()).navigate(R.id.dest_payment_details);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_filter, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The child fragment manager is needed because the dialog casts requireParentFragment
            // to this class.
            PaymentListFilterDialogFragment.newInstance().show(getChildFragmentManager(), "filter");
            return true;
        }
        // Returning false leaves other menu items to other handlers.
        return false;
    }
}
