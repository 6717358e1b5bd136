/*
 * Lists the order drafts kept in ReminderCache and rebuilds the ListView each time the cache's
 * LiveData emits. A tap on a row goes to openDraft, which puts the draft and TYPE 3 into a Bundle
 * and navigates to the order-manage destination. The context captured in onAttach is used for the
 * adapter and for inflating rows.
 */
package com.dalveno.generic.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.entity.OrderDraft;
import app.repository.ReminderCache;
import app.util.DateUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

/**
 * The pharma order drafts saved on the device (dest_saved_order_list, from the saved-info screen),
 * as the order form keeps them in ReminderCache; a row reopens its draft in the form (TYPE 3).
 */
public class SavedOrderListFragment extends Fragment {

    private Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the adapter and inflating rows.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.saved_order_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = view.findViewById(R.id.lv_orders);
        // The view lifecycle owner removes this observer when the view is destroyed, and a new
        // view registers a fresh one. Every emission replaces the whole adapter with the new list.
        ReminderCache.getInstance(((DalveNoApplication) requireActivity().getApplication()).getDatabase())
                .getReminders().observe(getViewLifecycleOwner(), drafts -> showDrafts(listView, drafts));
    }

    /** A tapped row reopens its draft in the order form. */
    private void openDraft(OrderDraft draft) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        // putSerializable takes a Serializable, so OrderDraft must implement it for this to
        // compile. The draft goes under the key ORDER.
        args.putSerializable("ORDER", draft);
        NavHostFragment.findNavController(this).navigate(R.id.dest_order_manage, args);
    }

    /** Each row (saved_order_list_item) shows the draft's chemist and when it was saved. */
    private void showDrafts(ListView listView, List<OrderDraft> drafts) {
        listView.setAdapter(new ArrayAdapter<OrderDraft>(context, R.layout.saved_order_list_item, drafts) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is reused when the ListView offers one, and a new row is inflated
                // only otherwise. Both text fields and the click listener are set again below, so
                // a reused row never shows another draft's data.
                View row = convertView != null ? convertView
                        : LayoutInflater.from(context).inflate(R.layout.saved_order_list_item, parent, false);
                OrderDraft draft = getItem(position);
                ((TextView) row.findViewById(R.id.tv_chemist)).setText(draft.getChemistName());
                ((TextView) row.findViewById(R.id.tv_date)).setText(
                        DateUtils.formatDateTime(DateUtils.toCalendar(draft.getCreatedAt())));
                // The listener is set on every bind and captures this position's draft. A recycled
                // row therefore opens the draft it currently shows.
                row.setOnClickListener(v -> openDraft(draft));
                return row;
            }
        });
    }
}
