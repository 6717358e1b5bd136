/*
 * Shows a vertical, divided list of menu entries. The entries reach the fragment through its
 * arguments in newInstance, are read back in onCreate, and are handed to a MenuAdapter built with
 * the host activity.
 */
package app.menu2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model.MenuEntry;

public class MenuFragment extends Fragment {

    private List<MenuEntry> menuItems;

    /**
     * The items go into the arguments bundle under MENU_HOLDER, so MenuEntry must be Parcelable
     * and the list is restored when the fragment is recreated.
     */
    public static MenuFragment newInstance(ArrayList<MenuEntry> menus) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("MENU_HOLDER", menus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The list is read from the arguments rather than kept in a field set by the caller,
            // so it survives the fragment being recreated.
            menuItems = arguments.getParcelableArrayList("MENU_HOLDER");
        }
        // Missing arguments or a missing key give an empty menu instead of a null list.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        FragmentActivity activity = getActivity();
        // Without an attached activity the layout is returned with no adapter, so the list stays
        // empty.
        if (activity == null) {
            return view;
        }
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, layoutManager.getOrientation());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The activity, not the fragment's context, is passed on because MenuAdapter casts its
        // context to Activity when navigating.
        MenuAdapter adapter = new MenuAdapter(activity, menuItems);
        recyclerView.setAdapter(adapter);
        return view;
    }
}
