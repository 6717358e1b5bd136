/*
 * Shows and edits the routes of one tour day in a dialog. The selected day from ZaltaRoViewModel
 * seeds a copied working list in RouteManageViewModel. Any change to that list, to the
 * edit-enabled flag or to the day-editable flag rebuilds all route views from scratch. When both
 * flags are true, long-pressing a route asks for confirmation and then removes or flags it. Save
 * writes the working list into the selected day and closes, and both add buttons open
 * RouteAddDialogFragment as a child dialog for the date from the arguments.
 */
package app.daldeno;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.util.CircleTransform;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorDegreeDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.RouteManageDialogBinding;
import app.ui.binding.ZaltaRoDoctorOrChemistListItemBinding;
import app.ui.binding.ZaltaRoRouteItemBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.RouteFilterArgs;
import app.model.TourDay;

/**
 * Edits one day's routes as a copy held in RouteManageViewModel. Changes reach ZaltaRoViewModel's
 * selected day only on save. Both view models are activity-scoped, so they outlive this dialog.
 */
public class RouteManageDialogFragment extends DialogFragment {

    /**
     * Holds the working route list, the date the dialog was opened for, and the pending-add flag.
     */
    private RouteManageViewModel viewModel;
    /**
     * Source of the selected day and of the edit-enabled and day-editable flags; save writes the
     * day back here.
     */
    private ZaltaRoViewModel zaltaRoViewModel;
    private RouteManageDialogBinding binding;
    /**
     * Set in onAttach and used for inflating rows, loading images and the delete warning.
     */
    private Context context;
    /**
     * True only from a recreation until the first selected-day value arrives. It tells
     * onFilterResultChanged to keep the working list instead of copying it again.
     */
    private boolean restoredEdits;

    /**
     * Always returns true, which consumes the long press. Deletion is offered only when deletable
     * is true, and the warning shows the route's market name, or an empty string if there is none.
     */
    private boolean onRouteLongClick(boolean deletable, final ZaltaRoDTO route,
                                     final List<ZaltaRoDTO> routeList, final int index, View view) {
        if (deletable) {
            String name = "";
            if (route.getMarket() != null && CommonUtils.isNotBlank(route.getMarket().getName())) {
                name = route.getMarket().getName();
            }
            UiUtils.showDeleteWarning(context,
                    name,
                    (dialog, which) -> {
                        deleteRoute(route, routeList, index, dialog, which);
                    });
        }
        return true;
    }

    /**
     * Shows the details and the collapse icon and hides the summary and the expand icon.
     * displayRoutes wires it to the expand icon.
     */
    private static void collapseSection(ZaltaRoRouteItemBinding routeBinding, View view) {
        routeBinding.ivExpand.setVisibility(View.GONE);
        routeBinding.tvSummary.setVisibility(View.GONE);
        routeBinding.ivCollapse.setVisibility(View.VISIBLE);
        routeBinding.layoutDetails.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes collapseSection: the summary and the expand icon show and the details hide.
     * displayRoutes wires it to the collapse icon.
     */
    private static void expandSection(ZaltaRoRouteItemBinding routeBinding, View view) {
        routeBinding.ivExpand.setVisibility(View.VISIBLE);
        routeBinding.tvSummary.setVisibility(View.VISIBLE);
        routeBinding.ivCollapse.setVisibility(View.GONE);
        routeBinding.layoutDetails.setVisibility(View.GONE);
    }

    /**
     * A route without an id is removed from the list by index. A route with an id stays in the
     * list with its deleted flag set, and save writes that back. The index counts every entry,
     * flagged ones included, and the same list instance is posted again, which still notifies
     * observers, so the redraw rebuilds each handler with the shifted indexes.
     */
    private void deleteRoute(ZaltaRoDTO route,
                             List<ZaltaRoDTO> routeList,
                             int index,
                             DialogInterface dialog,
                             int which) {
        if (route.getId() == null) {
            routeList.remove(index);
        } else {
            route.setDeleted(true);
        }
        viewModel.setRoutes(routeList);
    }

    /**
     * Observes the day-editable flag. The redraw recomputes the deletable value each route
     * captures.
     */
    private void onDirtyChanged(Boolean dirty) {
        displayRoutes(viewModel.getRoutes().getValue());
    }

    /**
     * Same redraw for the edit-enabled flag, the other half of deletable.
     */
    private void onEditChanged(Boolean editEnabled) {
        displayRoutes(viewModel.getRoutes().getValue());
    }

    /**
     * A null list draws no routes.
     */
    private void onRoutesChanged(List<ZaltaRoDTO> routes) {
        displayRoutes(routes);
    }

    /**
     * Every new selected day replaces the working list with a fresh copy, so unsaved edits to the
     * previous list are dropped. After a configuration change the kept working list is reused.
     */
    private void onFilterResultChanged(TourDay filterResult) {
        if (restoredEdits) {
            restoredEdits = false;
            // A kept list is reused only if it is non-null; otherwise the day is copied as usual.
            if (viewModel.getRoutes().getValue() != null) return;
        }
        viewModel.setRoutes(extractRoutes(filterResult));
    }

    /**
     * The date and the pending-add flag travel together in one Serializable RouteFilterArgs under
     * FRAGMENT_DATA_HOLDER.
     */
    public static RouteManageDialogFragment newInstance(Calendar selectedDate,
                                                        boolean pendingAdd) {
        RouteManageDialogFragment fragment = new RouteManageDialogFragment();
        Bundle args = new Bundle();
        RouteFilterArgs argValues = new RouteFilterArgs();
        argValues.setDate(selectedDate);
        argValues.setPendingAdd(pendingAdd);
        args.putSerializable("FRAGMENT_DATA_HOLDER", argValues);
        fragment.setArguments(args);
        return fragment;
    }

    private void displayRoutes(List<ZaltaRoDTO> routes) {
        // Every call discards all route views and inflates them again, so any expanded or
        // collapsed state resets on each redraw.
        binding.layoutRoutes.removeAllViews();
        if (CommonUtils.isNotEmpty(routes)) {
            final int size = routes.size();
            for (int i = 0; i < size; i++) {
                final ZaltaRoDTO route = routes.get(i);
                // Null routes and routes flagged deleted are skipped but still advance i, so index
                // stays equal to the position in routes.
                if (route != null && CommonUtils.isNotTrue(route.getDeleted())) {
                    ZaltaRoRouteItemBinding routeBinding =
                            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tour_plan_rout_list_item, null, false);
                    routeBinding.setZaltaRo(route);

                    int doctorCount = 0;
                    if (CommonUtils.isNotEmpty(route.getDoctorList())) {
                        // Counts use the list size, so null entries are counted in the summary
                        // even though no view is added for them.
                        doctorCount = route.getDoctorList().size();
                        for (DoctorDTO doctor : route.getDoctorList()) {
                            if (doctor != null)
                                addPersonView(routeBinding.llDoctorList,
                                        doctor.getName(),
                                        joinDegrees(doctor.getDoctorDegreeList()),
                                        doctor.getImage(),
                                        true);
                        }
                    }

                    int chemistCount = 0;
                    if (CommonUtils.isNotEmpty(route.getChemistList())) {
                        chemistCount = route.getChemistList().size();
                        for (ChemistDTO chemist : route.getChemistList()) {
                            if (chemist != null)
                                addPersonView(routeBinding.llChemistList,
                                        chemist.getName(),
                                        chemist.getAddress(),
                                        chemist.getImage(),
                                        false);
                        }
                    }
                    // A route with no doctors and no chemists hides both icons, the summary and
                    // the details.
                    if (doctorCount == 0 && chemistCount == 0) {
                        routeBinding.ivExpand.setVisibility(View.GONE);
                        routeBinding.tvSummary.setVisibility(View.GONE);
                        routeBinding.ivCollapse.setVisibility(View.GONE);
                        routeBinding.layoutDetails.setVisibility(View.GONE);
                    }
                    // Example: 2 doctors and 1 chemist give the text 2 Doctors, 1 Chemist.
                    String description = doctorCount + " Doctors, " + chemistCount + " Chemist";
                    routeBinding.tvSummary.setText(description);

                    routeBinding.ivExpand.setOnClickListener(view -> collapseSection(routeBinding, view));
                    routeBinding.ivCollapse.setOnClickListener(view -> expandSection(routeBinding, view));
                    // Captured when the view is built. The flag observers trigger a redraw, so the
                    // value is rebuilt whenever either flag changes.
                    final boolean deletable =
                            CommonUtils.isTrue(zaltaRoViewModel.getEditEnabled().getValue()) &&
                                    CommonUtils.isTrue(zaltaRoViewModel.getDayEditable().getValue());
                    // An effectively final copy of i for the lambda.
                    final int index = i;
                    routeBinding.layoutRoute.setOnLongClickListener(view ->
                            onRouteLongClick(deletable, route, routes, index, view));
                    binding.layoutRoutes.addView(routeBinding.getRoot());
                }
            }
        }
    }

    /**
     * Adds one person row. For doctors, location holds the joined degrees; for chemists, it holds
     * the address. The doctor flag picks the placeholder icon shown while Picasso loads the image,
     * which is cropped to a circle, and a sync-problem icon shows if loading fails.
     */
    private void addPersonView(LinearLayout layout, String name, String location, String image,
                               boolean doctor) {
        ZaltaRoDoctorOrChemistListItemBinding personBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context),
                        R.layout.tour_plan_doctor_or_chemist_list_item, null, false);
        int placeHolderResource = doctor ? R.drawable.ic_doctor_new : R.drawable.ic_chemist;
        com.squareup.picasso.Picasso.get().load(CommonUtils.getImageUrl(image)).placeholder(placeHolderResource)
                .error(R.drawable.baseline_sync_problem_24).transform(new CircleTransform()).into(personBinding.ivImage);
        personBinding.setName(name);
        personBinding.setDetails(location);

        layout.addView(personBinding.getRoot());
    }

    private void showAddRouteDialog() {
        // The child fragment manager makes the add dialog belong to this dialog.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        RouteAddDialogFragment addDialog = RouteAddDialogFragment
                .newInstance(viewModel.getSelectedDate());
        addDialog.show(transaction, "Add Route");
    }

    private void observeData() {
        // The selected-day observer seeds the working list, and the routes observer draws it; the
        // two flag observers only redraw.
        observeFilter(zaltaRoViewModel.getSelectedDay());
        observeRoutes(viewModel.getRoutes());
        observeEdit(zaltaRoViewModel.getEditEnabled());
        observeDirty(zaltaRoViewModel.getDayEditable());
    }

    private void observeDirty(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onDirtyChanged);
    }

    private void observeEdit(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onEditChanged);
    }

    private void observeRoutes(LiveData<List<ZaltaRoDTO>> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onRoutesChanged);
    }

    private void observeFilter(LiveData<TourDay> liveData) {
        liveData.observe(getViewLifecycleOwner(), this::onFilterResultChanged);
    }

    /**
     * Copies the list and its routes so edits here leave the selected day untouched until save. A
     * null plan list yields null routes, which displayRoutes shows as empty.
     */
    private List<ZaltaRoDTO> extractRoutes(TourDay filterResult) {
        List<ZaltaRoDTO> routes = null;
        List<ZaltaRoDTO> plans = filterResult.getTourPlans();
        if (plans != null) {
            routes = CommonUtils.copyOf(plans);
        }
        return routes;
    }

    private void initViews() {
    }

    /**
     * Null degrees and degrees without a name object are skipped. For example, [MBBS, FCPS]
     * becomes a single string through CommonUtils.joinNames.
     */
    private String joinDegrees(List<DoctorDegreeDTO> doctorDegreeList) {
        List<String> degreeList = new ArrayList<>();
        if (CommonUtils.isNotEmpty(doctorDegreeList)) {
            degreeList = new ArrayList<>();
            for (DoctorDegreeDTO doctorDegree : doctorDegreeList) {
                if (doctorDegree != null && doctorDegree.getDegree() != null) {
                    degreeList.add(doctorDegree.getDegree().getName());
                }
            }
        }
        return CommonUtils.joinNames(degreeList);
    }

    private void onAddRouteClicked(View view) {
        showAddRouteDialog();
    }

    private void onAddPlanClicked(View view) {
        showAddRouteDialog();
    }

    /**
     * Writes the working routes into the TourDay object already held by zaltaRoViewModel. The
     * object is changed in place, not copied.
     */
    private TourDay buildFilterResult() {
        TourDay filterResult = zaltaRoViewModel.getSelectedDay().getValue();
        if (filterResult != null) {
            filterResult.setTourPlans(viewModel.getRoutes().getValue());
        }
        return filterResult;
    }

    private void saveAndDismiss() {
        // Hands the updated day back through setSelectedDay, or null when no day is selected, and
        // then closes.
        zaltaRoViewModel.setSelectedDay(buildFilterResult());
        dismiss();
    }

    private void onSaveClicked(View view) {
        saveAndDismiss();
    }

    /**
     * Runs on every onActivityCreated, so the activity-scoped model's date and flag follow this
     * dialog's arguments.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            RouteFilterArgs values =
                    (RouteFilterArgs) args.getSerializable("FRAGMENT_DATA_HOLDER");
            if (values != null) {
                viewModel.setSelectedDate(values.getDate());
                viewModel.setPendingAdd(values.isPendingAdd());
            }
        }
    }

    private void setupClicks() {
        binding.btnAddRoute.setOnClickListener(this::onAddRouteClicked);
        binding.btnAddPlan.setOnClickListener(this::onAddPlanClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity())
                .get(RouteManageViewModel.class);
        binding.setViewModel(viewModel);
        zaltaRoViewModel = new ViewModelProvider(requireActivity())
                .get(ZaltaRoViewModel.class);
        binding.setZaltaRoViewModel(zaltaRoViewModel);
        readArguments();
        // Opens the add dialog automatically only on first creation. After a recreation, the
        // fragment manager restores a child dialog that was showing, so opening it here would add
        // a second one.
        if (savedInstanceState == null && viewModel.isPendingAdd()) showAddRouteDialog();
        // Set before observeData, so the first selected-day delivery sees it.
        restoredEdits = savedInstanceState != null;
        initViews();
        observeData();
        setupClicks();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Full screen width with height fitted to the content, set once the content is
            // installed.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.route_manage_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window w = dialog.getWindow();
            if (w != null) {
                // requestFeature must run before the window's content is set, which happens after
                // onCreateView returns.
                w.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        return binding.getRoot();
    }
}
