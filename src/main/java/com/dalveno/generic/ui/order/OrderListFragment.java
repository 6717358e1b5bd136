/*
 * Lists orders fetched by OrderListTask and opens a tapped one in the details screen. The
 * arguments set the task's source from TYPE and, only for TYPE 1, narrow it to one chemist. The
 * task reports to onResult, which hands the list to an ArrayAdapter that binds chemist name,
 * creation time and total into the platform's two-line row.
 */
package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.order.task.OrderListTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.OrderListFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * Orders of the pharma service (dest_order_list): those of one chemist with TYPE 1 and a
 * CHEMIST_ID; TYPE 4 and 5 (the dashboard's orders to do) ask for the orders of others. Each row
 * shows the chemist, the date and the total, and opens the order's details.
 */
public class OrderListFragment extends Fragment implements TaskListener {

    private OrderListFragmentBinding binding;
    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.order_list_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OrderListTask task = new OrderListTask(context, this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without a TYPE argument the source is 0.
            int type = bundle.getInt("TYPE", 0);
            task.setSource(type);
            // CHEMIST_ID is ignored for every TYPE other than 1.
            if (type == 1 && bundle.containsKey("CHEMIST_ID")) {
                task.setChemistId(bundle.getLong("CHEMIST_ID"));
            }
        }
        // Runs even with no arguments, in which case neither setter is called.
        task.execute();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(TaskResult<?> result) {
        // Only a List under the list tag is shown; its element type is not checked, hence the
        // unchecked cast.
        if (result != null && CommonUtils.isEqual(result.getTag(), OrderListTask.taskKey)
                && result.getData() instanceof List) {
            showOrders((List<OrderDTO>) result.getData());
        }
    }

    private void showOrders(List<OrderDTO> orders) {
        // Each result installs a new adapter that replaces the previous one.
        binding.lvOrders.setAdapter(new ArrayAdapter<OrderDTO>(context, android.R.layout.simple_list_item_2, orders) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused. Its text and click listener are set on every bind, so
                // a reused row never keeps the previous order's data or click target.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
                OrderDTO order = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(
                        order.getChemist() != null ? order.getChemist().getName() : "");
                ((TextView) row.findViewById(android.R.id.text2)).setText(
                        CommonUtils.safeString(order.getCreatedAt()) + "  " + CommonUtils.safeString(CommonUtils.formatDecimal(order.getTotalAmount())));
                // The listener captures this position's order, giving each row its own details
                // target.
                row.setOnClickListener(v -> openDetails(order));
                return row;
            }
        });
    }

    /** A tapped row opens the order's details (dest_order_details). */
    private void openDetails(OrderDTO order) {
        Bundle args = new Bundle();
        // The ID is unboxed here, so an order with a null id throws NullPointerException.
        args.putLong("ID", order.getId());
        NavHostFragment.findNavController(this).navigate(R.id.dest_order_details, args);
    }
}
