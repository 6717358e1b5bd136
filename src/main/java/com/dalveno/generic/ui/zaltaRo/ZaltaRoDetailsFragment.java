/*
 * Shows and edits one day of a plan list. The day is chosen by the "POSITION_KEY" index into the
 * activity-scoped list view model's days and stored in the activity-scoped day view model, while
 * its accompany entries and start/end points are held in the fragment-scoped details view model.
 * Each end of the start/end point holds either a doctor or a chemist, chosen through picker
 * dialogs and drawn as removable rows. Adding an accompany runs a chain of dialogs: a multi-select
 * built from the doctors list, then an accompany multi-select opened by the candidates LiveData,
 * then a shift radio dialog opened by the shift LiveData. Saving writes accompany and point DTOs
 * into the selected day, copies its tour plans back into the list's day and navigates up.
 */
package com.dalveno.generic.ui.zaltaRo;

import app.entity.AccompanyDoctorItem;
import app.entity.Customer;
import entity.DailyShiftEntity;
import app.entity.Doctor;
import entity.DoctorItem;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.mapper.ChemistMapper;
import app.mapper.DoctorEntityMapper;
import app.mapper.UserMapper;
import app.mapper.UserRoleMapper;

import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorPickerDialogFragment;
import com.dalveno.seliconPlus.dblPharma.R;

import app.ui.binding.NameAndDeleteBinding;
import app.ui.binding.RadioDialogBinding;
import app.ui.binding.ZaltaRoDetailsBinding;

import app.doctor.filter.SelectedItemViewModel;

import java.util.ArrayList;
import java.util.List;

import app.menu.UserPrefs;

import app.model.AccompanyEntry;
import app.model.TourDay;

import app.viewmodel2.ZaltaRoAdapter;
import app.viewmodel2.ZaltaRoDayViewModel;
import app.viewmodel2.ZaltaRoDetailsViewModel;
import app.viewmodel2.ZaltaRoListViewModel;

import app.util.CommonUtils;
import app.util.UiUtils;

import app.chemist2.ChemistListDialogFragment;
import app.chemist2.SelectedChemistViewModel;

import ui.selection.MultiSelectDialog;

/**
 * Editing is gated by two values: the day view model's future-day flag and the list view model's
 * can-edit flag. Both feed the point rows and the adapter's flags.
 */
public class ZaltaRoDetailsFragment extends Fragment {
	private Context context;
	private ZaltaRoDetailsBinding binding;
	private ZaltaRoDayViewModel selectionViewModel;
	private ZaltaRoDetailsViewModel detailsViewModel;
	private ZaltaRoListViewModel listViewModel;
	private ZaltaRoAdapter adapter;
	/**
	 * Set to true when the accompany multi-select is shown, and cleared only by
	 * showUserRolePicker. While it is true, showAccompanyPicker opens nothing, so each role pick
	 * lets at most one candidate emission open the picker.
	 */
	private boolean accompanyPickerOpen = false;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for building views, dialogs and resources. The picker methods check that it is an
		// Activity before showing anything.
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		binding = DataBindingUtil.inflate(inflater,
				R.layout.tour_plan_details_fragment, container, false);
		// Lets the layout's binding expressions follow the LiveData of the view models bound in
		// onActivityCreated.
		binding.setLifecycleOwner(this);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Observers added by observeShiftOptions, one per accepted accompany pick, are dropped
		// here along with the view.
		if (detailsViewModel.getChemists() != null) {
			detailsViewModel.getChemists().removeObservers(getViewLifecycleOwner());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Read argument
		int position = -1;
		Bundle args = getArguments();
		if (args != null) {
			// A missing bundle or key leaves -1, which loadSelectedZaltaRo treats as out of range,
			// so no day is selected.
			position = args.getInt("POSITION_KEY", -1);
		}

		// The details view model belongs to this fragment only, while the day and list view models
		// are shared through the activity.
		detailsViewModel = new ViewModelProvider(this).get(ZaltaRoDetailsViewModel.class);
		selectionViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoDayViewModel.class);

		listViewModel = new ViewModelProvider(requireActivity()).get(ZaltaRoListViewModel.class);

		// loadSelectedZaltaRo reads the position back from selectionViewModel, so it has to be
		// set first.
		selectionViewModel.setPosition(position);
		binding.setDetailsViewModel(detailsViewModel);
		binding.setSelectionViewModel(selectionViewModel);
		binding.setListViewModel(listViewModel);

		// Order matters here. The selected day must be loaded before the points are restored and
		// before prepareAccompanyList reads it. The adapter is also created inside
		// prepareAccompanyList before the observers that use it are registered.
		loadSelectedZaltaRo();
		restoreStartEndPoints();

		bindClickListeners();
		prepareAccompanyList();
		observeAll();
	}

	@Override
	public void onResume() {
		super.onResume();
		((HomeActivity) requireActivity()).hideBottomBar();
	}

	/**
	 * Every observer is tied to the view lifecycle. Three of them redraw the point rows: future
	 * day, start/end point and can-edit.
	 */
	private void observeAll() {
		observeEditable(selectionViewModel.getFutureDay());
		observeUserRoles(detailsViewModel.getDoctors());
		observeAccompanyOptions(detailsViewModel.getAccompanyCandidates());
		observeAccompanies(detailsViewModel.getAccompanyItems());
		observeStartEndPoints(detailsViewModel.getStartEndPoint());
		observeLocked(listViewModel.getCanEditNow());
	}

	private void observeAccompanyOptions(LiveData<List<AccompanyDoctorItem>> accompanyUsers) {
		// Each emission of candidates tries to open the accompany picker, and showAccompanyPicker
		// ignores it while the flag is set.
		accompanyUsers.observe(getViewLifecycleOwner(),
				accompanyUserList -> showAccompanyPicker(accompanyUserList));
	}

	private void observeShiftOptions(AccompanyEntry partiallyCreatedAccompany) {
		// Registers a new observer on every call. The entry captured here is the one that receives
		// the chosen shift.
		detailsViewModel.getChemists().observe(getViewLifecycleOwner(),
				shiftList -> onShiftOptionsLoaded(partiallyCreatedAccompany, shiftList));
	}

	private void onShiftOptionsLoaded(
			AccompanyEntry partiallyCreatedAccompany,
			List<DailyShiftEntity> shiftList
	) {
		showShiftDialog(partiallyCreatedAccompany, shiftList);
	}

	private void observeUserRoles(LiveData<List<DoctorItem>> userRoles) {
		userRoles.observe(getViewLifecycleOwner(),
				userRolesList -> onUserRolesLoaded(userRolesList));
	}

	private static void onUserRolesLoaded(List<DoctorItem> userRolesList) {
	}

	private void observeLocked(LiveData<Boolean> canEditNow) {
		canEditNow.observe(getViewLifecycleOwner(),
				canEdit -> onLockedChanged(canEdit));
	}

	private void onLockedChanged(Boolean canEdit) {
		// The value itself is ignored, because refreshPointViews reads the current flags on its
		// own.
		refreshPointViews();
	}

	private void observeEditable(LiveData<Boolean> isFuture) {
		isFuture.observe(getViewLifecycleOwner(),
				isFutureFlag -> onEditableChanged(isFutureFlag));
	}

	private void onEditableChanged(Boolean isFutureFlag) {
		// The adapter is created in setupRecyclerView; the null check covers emissions that arrive
		// before it exists.
		if (adapter != null) {
			adapter.setCanApprove(isFutureFlag);
		}
		refreshPointViews();
	}

	private void observeAccompanies(LiveData<List<AccompanyEntry>> accompanyEntries) {
		// Each emission of accompany items redraws the accompany rows.
		accompanyEntries.observe(getViewLifecycleOwner(),
				accompanyEntryList -> showAccompanies(accompanyEntryList));
	}

	private void observeStartEndPoints(LiveData<ZaltaRoStartEndPointDTO> startEndPoint) {
		startEndPoint.observe(getViewLifecycleOwner(),
				zaltaRoStartEndPointDTO -> onStartEndPointChanged(zaltaRoStartEndPointDTO));
	}

	private void onStartEndPointChanged(ZaltaRoStartEndPointDTO zaltaRoStartEndPointDTO) {
		refreshPointViews();
	}

	private void loadSelectedZaltaRo() {
		TourDay data = null;
		try {
			// Any failure while reading the list is only printed. The day view model is still
			// updated with whatever day was found.
			List<TourDay> tourDays = listViewModel.getDays().getValue();
			int position = selectionViewModel.getPosition();
			// Example: with 3 days, positions 0 to 2 pick a day, while -1 or 3 leave data null and
			// clear the selected day.
			if (tourDays != null
					&& position >= 0
					&& position < tourDays.size()) {

				data = tourDays.get(selectionViewModel.getPosition());
				if (data != null) {
					// A day counts as saved when it already holds at least one tour plan.
					boolean isSaved = CommonUtils.isNotEmpty(data.getTourPlans());
					detailsViewModel.setSaved(isSaved);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		selectionViewModel.setSelectedDay(data);
	}

	private void restoreStartEndPoints() {
		TourDay selectedTourDay = selectionViewModel.getSelectedDay();
		// A point already held by the details view model takes priority over the day's stored
		// point, and in that branch the radio buttons are not touched.
		if (detailsViewModel.getStartEndPoint().getValue() != null) {
			ZaltaRoStartEndPointDTO startEndPointDTO = detailsViewModel.getStartEndPoint().getValue();
			detailsViewModel.setPrimaryDoctor(startEndPointDTO.getStartDoctor());
			detailsViewModel.setSecondaryDoctor(startEndPointDTO.getEndDoctor());
			detailsViewModel.setPrimaryChemist(startEndPointDTO.getStartChemist());
			detailsViewModel.setSecondaryChemist(startEndPointDTO.getEndChemist());
		} else if (selectedTourDay != null) {
			ZaltaRoStartEndPointDTO zaltaRoStartEndPointDTO =
					selectedTourDay.getStartEndPoint();
			if (zaltaRoStartEndPointDTO != null) {
				DoctorDTO startDoctor = zaltaRoStartEndPointDTO.getStartDoctor();
				DoctorDTO endDoctor = zaltaRoStartEndPointDTO.getEndDoctor();
				ChemistDTO startChemist = zaltaRoStartEndPointDTO.getStartChemist();
				ChemistDTO endChemist = zaltaRoStartEndPointDTO.getEndChemist();
				detailsViewModel.setPrimaryDoctor(startDoctor);
				detailsViewModel.setSecondaryDoctor(endDoctor);
				detailsViewModel.setPrimaryChemist(startChemist);
				detailsViewModel.setSecondaryChemist(endChemist);
				detailsViewModel.setStartEndPoint(zaltaRoStartEndPointDTO);
				// Type 0 means chemist and 1 means doctor. Example: a stored point with only a
				// start doctor checks the start doctor radio, and with no end chemist it checks
				// the end doctor radio too.
				int startType = (startChemist != null) ? 0 : 1;
				int endType = (endChemist != null) ? 0 : 1;
				(startType != 0 ? binding.startDoctorRadio : binding.startChemistRadio).setChecked(true);
				(endType != 0 ? binding.endDoctorRadio : binding.endChemistRadio).setChecked(true);
			}
		}
	}

	private void bindClickListeners() {
		binding.manageButton.setOnClickListener(this::onManageClicked);
		binding.saveButton.setOnClickListener(this::onSaveClicked);
		binding.accompanyLayout.addAccompanyButton.setOnClickListener(this::onAccompanyClicked);
		binding.addStartPointButton.setOnClickListener(this::onStartPointClicked);
		binding.addEndPointButton.setOnClickListener(this::onEndPointClicked);
	}

	private void onManageClicked(View v) {
		navigateToManage();
	}

	private void onSaveClicked(View v) {
		saveZaltaRo();
	}

	private void onAccompanyClicked(View v) {
		showUserRolePicker();
	}

	private void onEndPointClicked(View v) {
		pickEndLocation();
	}

	private void onStartPointClicked(View v) {
		pickStartLocation();
	}

	private void navigateToManage() {
		Navigation.findNavController(binding.getRoot())
				.navigate(R.id.dest_tour_plan_manage);
	}

	private void saveZaltaRo() {
		try {
			TourDay td;
			// Both builders write into the selected day held by the day view model before the
			// list's day is updated.
			buildAccompanyListForSave();
			buildStartEndPointForSave();
			// This throws when there is no list or the position is invalid, for example -1. The
			// exception is only printed and the screen still closes.
			td = listViewModel.getDays().getValue().get(selectionViewModel.getPosition());
			// Only the tour plans are copied explicitly into the list's day.
			td.setTourPlans(selectionViewModel.getSelectedDay().getTourPlans());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Navigates up whether or not the steps above succeeded.
		Navigation.findNavController(binding.getRoot()).navigateUp();
	}

	private void showAccompanies(List<AccompanyEntry> accompanyList) {
		// The rows are rebuilt from scratch on every emission of the accompany items.
		binding.accompanyLayout.accompanyContainer.removeAllViews();
		if (CommonUtils.isNotEmpty(accompanyList)) {
			int index = 0;
			for (AccompanyEntry accompanyEntry : accompanyList) {
				if (accompanyEntry != null) {
					TextView accompanyTextView = new TextView(context);
					// Example: an entry named X with shift Morning shows as "X - Morning Shift",
					// and a null shift name prints as "null".
					String text = String.format(
							"%s - %s%s",
							accompanyEntry.getName(),
							accompanyEntry.getShiftName(),
							" Shift"
					);
					accompanyTextView.setText(UiUtils.toStyledText(context, text));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT
					);
					double margin =
							context.getResources().getDimension(R.dimen.element_margin);
					// The pixel dimension is truncated to an int; for example, 12.75 becomes 12.
					int marginInt = (int) margin;
					params.setMargins(marginInt, marginInt, marginInt, marginInt);
					accompanyTextView.setLayoutParams(params);
					// index counts every non-null entry, deleted ones included. Example: for [A
					// deleted, B], B gets index 1 even though it is the first row shown.
					int currentIndex = index;
					accompanyTextView.setOnLongClickListener(v ->
							onAccompanyLongClick(accompanyEntry, currentIndex, v));
					// Deleted entries stay in the list and are still sent on save, but they are
					// not drawn.
					boolean showAccompany = CommonUtils.isNotTrue(accompanyEntry.getDeleted());
					if (showAccompany) {
						binding.accompanyLayout.accompanyContainer.addView(accompanyTextView);
					}
					index++;
				}
			}
		}
	}

	private boolean onAccompanyLongClick(AccompanyEntry accompanyEntry, int currentIndex, View v) {
		UiUtils.showDeleteWarning(
				context,
				accompanyEntry.getName(),
				(dialog, which) -> removeAccompanyAt(currentIndex, dialog, which));
		// Returning true consumes the long click.
		return true;
	}

	private void removeAccompanyAt(int index, DialogInterface dialog, int which) {
		// Removal goes through the details view model, using the index captured when the row was
		// drawn.
		detailsViewModel.removeAccompany(index);
	}

	private void pickStartLocation() {
		// The radio button checked under the start point decides which picker opens; true marks
		// the start end.
		boolean isDoctorSelected = binding.startDoctorRadio.isChecked();
		if (isDoctorSelected) showDoctorPicker(true);
		else showChemistPicker(true);
	}

	private void pickEndLocation() {
		boolean isDoctorSelected = binding.endDoctorRadio.isChecked();
		if (isDoctorSelected) showDoctorPicker(false);
		else showChemistPicker(false);
	}

	private void refreshPointViews() {
		binding.startPointContainer.removeAllViews();
		binding.endPointContainer.removeAllViews();
		// Rows are editable only when both the future-day value and the can-edit value pass
		// CommonUtils.isTrue.
		final boolean allowEdit = CommonUtils.isTrue(selectionViewModel.getFutureDay().getValue())
				&& CommonUtils.isTrue(listViewModel.getCanEditNow().getValue());
		DoctorDTO start = detailsViewModel.getPrimaryDoctor();
		DoctorDTO end = detailsViewModel.getSecondaryDoctor();
		ChemistDTO startC = detailsViewModel.getPrimaryChemist();
		ChemistDTO endC = detailsViewModel.getSecondaryChemist();
		// An end counts as set when it has either a doctor or a chemist. Example: with only a
		// start chemist, the start add button and type group are hidden and one chemist row is
		// shown, while the end add controls stay visible.
		boolean hasStart = (start != null) || (startC != null);
		boolean hasEnd = (end != null) || (endC != null);
		binding.addStartPointButton.setVisibility(hasStart ? View.GONE : View.VISIBLE);
		binding.addEndPointButton.setVisibility(hasEnd ? View.GONE : View.VISIBLE);
		binding.startTypeGroup.setVisibility(hasStart ? View.GONE : View.VISIBLE);
		binding.endTypeGroup.setVisibility(hasEnd ? View.GONE : View.VISIBLE);
		if (hasStart || hasEnd) {
			if (hasStart) {
				addPointRow(allowEdit, start, true, startC);
			}
			if (hasEnd) {
				addPointRow(allowEdit, end, false, endC);
			}
		}
	}

	private void setupRecyclerView() {
		LinearLayoutManager rvLayoutManager = new LinearLayoutManager(context);
		rvLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		DividerItemDecoration rvItemDecoration = new DividerItemDecoration(context,
				rvLayoutManager.getOrientation());
		binding.zaltaRoRecyclerView.setLayoutManager(rvLayoutManager);
		binding.zaltaRoRecyclerView.addItemDecoration(rvItemDecoration);
		adapter = new ZaltaRoAdapter(context);
		// The manage and approve flags are seeded from the current LiveData values. The approve
		// flag is set again later in onEditableChanged.
		adapter.setCanManage(listViewModel.getCanEditNow().getValue());
		adapter.setCanApprove(selectionViewModel.getFutureDay().getValue());
		binding.zaltaRoRecyclerView.setAdapter(adapter);
		// Date and plans are passed only when a day was selected; otherwise the adapter stays
		// empty.
		if (selectionViewModel.getSelectedDay() != null)
			adapter.onDateSelected(selectionViewModel.getSelectedDay().getDate());
		if (selectionViewModel.getSelectedDay() != null)
			setAdapterPlans(selectionViewModel.getSelectedDay().getTourPlans());
	}

	/**
	 * Expects doc or chemist to be non-null, and the doctor takes the label when both are set.
	 * When root is true the row goes into the start container, otherwise into the end container.
	 */
	private void addPointRow(boolean allowEdit, DoctorDTO doc, boolean root, ChemistDTO chemist) {
		NameAndDeleteBinding r = DataBindingUtil.inflate(
				LayoutInflater.from(context),
				R.layout.name_and_delete_layout,
				null,
				false);
		String txt = (doc != null)
				? UiUtils.formatResourceWithString(context, R.string.doctor_tv, doc.getName())
				: UiUtils.formatResourceWithString(context, R.string.chemist_tv, chemist.getName());
		r.setName(txt);
		r.setEditable(allowEdit);
		// Delete clears both the doctor and the chemist of this end.
		r.btnDelete.setOnClickListener(v -> onClearPointClicked(root, v));
		(root ? binding.startPointContainer : binding.endPointContainer).addView(r.getRoot());
	}

	private void onClearPointClicked(boolean root, View v) {
		clearPoints(root);
	}

	private void prepareAccompanyList() {
		// Items are filled from the selected day only when the view model has none yet, so entries
		// added earlier are not replaced.
		if (detailsViewModel.getAccompanyItems().getValue() == null) {
			detailsViewModel.setAccompanyItems(detailsViewModel.toAccompanyItems(selectionViewModel.getSelectedDay()));
		}
		setupRecyclerView();
	}

	/**
	 * Shows the add controls at once, then rebuilds the stored point, which keeps the other end's
	 * values.
	 */
	private void clearPoints(boolean root) {
		if (root) {
			binding.addStartPointButton.setVisibility(View.VISIBLE);
			binding.startTypeGroup.setVisibility(View.VISIBLE);
			detailsViewModel.setPrimaryDoctor(null);
			detailsViewModel.setPrimaryChemist(null);
			binding.startPointContainer.removeAllViews();
		} else {
			binding.addEndPointButton.setVisibility(View.VISIBLE);
			binding.endTypeGroup.setVisibility(View.VISIBLE);
			detailsViewModel.setSecondaryDoctor(null);
			detailsViewModel.setSecondaryChemist(null);
			binding.endPointContainer.removeAllViews();
		}
		detailsViewModel.setStartEndPoint(buildStartEndPoint());
	}

	private void showDoctorPicker(boolean root) {
		if (context instanceof Activity) {
			// The shared doctor selection is reset so that the new picker starts with none.
			new ViewModelProvider(requireActivity())
					.get(SelectedItemViewModel.class)
					.setSelection(null);
			// The listener is attached right after show, and it receives the picked doctor later.
			FragmentTransaction fm = getChildFragmentManager().beginTransaction();
			DoctorPickerDialogFragment dialog = DoctorPickerDialogFragment.newInstance();
			dialog.show(fm, "doctor");
			dialog.setListener(doc -> onDoctorPicked(root, dialog, doc));
		}
	}

	private void onDoctorPicked(boolean root, DoctorPickerDialogFragment dialog, Doctor doc) {
		// A doctor pick replaces the chemist on the same end, because each end holds one kind. A
		// null pick only closes the dialog.
		if (doc != null) {
			if (root) {
				detailsViewModel.setPrimaryDoctor(DoctorEntityMapper.toDto(doc));
				detailsViewModel.setPrimaryChemist(null);
			} else {
				detailsViewModel.setSecondaryDoctor(DoctorEntityMapper.toDto(doc));
				detailsViewModel.setSecondaryChemist(null);
			}
			detailsViewModel.setStartEndPoint(buildStartEndPoint());
		}
		dialog.dismiss();
	}

	private void showChemistPicker(boolean root) {
		if (context instanceof Activity) {
			new ViewModelProvider(requireActivity())
					.get(SelectedChemistViewModel.class)
					.setSelectedChemist(null);
			FragmentTransaction fm = getChildFragmentManager().beginTransaction();
			ChemistListDialogFragment dialog =
					ChemistListDialogFragment.newInstance();
			dialog.show(fm, "chemist");
			dialog.setChemistSelectListener(chem -> onChemistPicked(root, dialog, chem));
		}
	}

	private void onChemistPicked(boolean root, ChemistListDialogFragment dialog, Customer chem) {
		if (chem != null) {
			if (root) {
				// Start chemists are mapped with toChemistDto, and end chemists with
				// toChemistDtoBasic.
				detailsViewModel.setPrimaryChemist(ChemistMapper.toChemistDto(chem));
				detailsViewModel.setPrimaryDoctor(null);
			} else {
				detailsViewModel.setSecondaryChemist(ChemistMapper.toChemistDtoBasic(chem));
				detailsViewModel.setSecondaryDoctor(null);
			}
			detailsViewModel.setStartEndPoint(buildStartEndPoint());
		}
		dialog.dismiss();
	}

	private ZaltaRoStartEndPointDTO buildStartEndPoint() {
		// Built without an id; only buildStartEndPointForSave carries the day's existing id over.
		ZaltaRoStartEndPointDTO dto = new ZaltaRoStartEndPointDTO();
		dto.setStartDoctor(detailsViewModel.getPrimaryDoctor());
		dto.setStartChemist(detailsViewModel.getPrimaryChemist());
		dto.setEndDoctor(detailsViewModel.getSecondaryDoctor());
		dto.setEndChemist(detailsViewModel.getSecondaryChemist());
		return dto;
	}

	private void buildAccompanyListForSave() {
		// A null or empty list leaves the day's accompany list as it was.
		List<AccompanyEntry> list = detailsViewModel.getAccompanyItems().getValue();
		if (CommonUtils.isNotEmpty(list)) {
			List<ZaltaRoAccompanyWithDTO> dtoList = new ArrayList<>();
			for (AccompanyEntry ae : list) {
				if (ae != null) {
					ZaltaRoAccompanyWithDTO dto = new ZaltaRoAccompanyWithDTO();
					UserDTO accompanyWith = new UserDTO();
					// The entry's item id identifies the accompanied user, while the entry's own
					// id becomes the record id.
					accompanyWith.setId(ae.getItemId());
					accompanyWith.setName(ae.getName());
					accompanyWith.setCode(ae.getCode());
					// A shift is attached only when the entry has a shift id.
					if (ae.getShiftId() != null) {
						IxvoTixDTO ds = new IxvoTixDTO();
						ds.setId(ae.getShiftId());
						ds.setName(ae.getShiftName());
						dto.setShift(ds);
					}
					dto.setAccompanyWith(accompanyWith);
					// Each record is stamped with the user stored in UserPrefs.
					dto.setUser(UserPrefs.getUser(context));
					// The deleted flag is carried over, so deleted entries are sent rather than
					// dropped.
					dto.setDeleted(ae.getDeleted());
					dto.setId(ae.getId());
					dtoList.add(dto);
				}
			}
			TourDay day = selectionViewModel.getSelectedDay();
			if (day != null) {
				day.setAccompanyWithList(dtoList);
			}
			selectionViewModel.setSelectedDay(day);
		}
	}

	/**
	 * The day's point is replaced when at least one end is set or the day already has a point, and the new value reuses the
	 * id of the day's existing point.
	 */
	private void buildStartEndPointForSave() {
		boolean hasDoctor = (detailsViewModel.getPrimaryDoctor() != null)
				|| (detailsViewModel.getSecondaryDoctor() != null);
		boolean hasChemist = (detailsViewModel.getPrimaryChemist() != null)
				|| (detailsViewModel.getSecondaryChemist() != null);
		boolean hadPoint = selectionViewModel.getSelectedDay() != null
				&& selectionViewModel.getSelectedDay().getStartEndPoint() != null;
		// Example: if the day's stored point has id 7 and both ends were cleared, the day still
		// gets a new point with all four fields null and id 7. With no stored point and nothing
		// set, the day is left untouched.
		if (hasDoctor || hasChemist || hadPoint) {
			ZaltaRoStartEndPointDTO startEndPointDTO = new ZaltaRoStartEndPointDTO();
			startEndPointDTO.setStartDoctor(detailsViewModel.getPrimaryDoctor());
			startEndPointDTO.setStartChemist(detailsViewModel.getPrimaryChemist());
			startEndPointDTO.setEndDoctor(detailsViewModel.getSecondaryDoctor());
			startEndPointDTO.setEndChemist(detailsViewModel.getSecondaryChemist());
			TourDay selectedTourDay = selectionViewModel.getSelectedDay();
			if (selectedTourDay != null) {
				if (selectedTourDay.getStartEndPoint() != null) {
					startEndPointDTO.setId(selectedTourDay.getStartEndPoint().getId());
				}
				selectedTourDay.setStartEndPoint(startEndPointDTO);
			}
		}
	}

	private void showAccompanyPicker(List<AccompanyDoctorItem> items) {

		// Only the first candidate emission after a role pick opens a picker. Later emissions are
		// ignored until showUserRolePicker clears the flag.
		if (!accompanyPickerOpen) {
			accompanyPickerOpen = true;
			FragmentTransaction fm = getChildFragmentManager().beginTransaction();
			MultiSelectDialog dialog =
					MultiSelectDialog.newInstance(UserMapper.toSummaries(items), null, true);
			dialog.show(fm, "accompany_with");
			dialog.setListener(this::onAccompanyPicked);
		}
	}

	private void showUserRolePicker() {
		accompanyPickerOpen = false;
		FragmentTransaction fm = getChildFragmentManager().beginTransaction();
		MultiSelectDialog dialog = MultiSelectDialog
				.newInstance(UserRoleMapper.toModels(detailsViewModel.getDoctors().getValue()),
						null, true);
		dialog.show(fm, "accompany_with_user_role");
		dialog.setListener(this::onUserRolePicked);
	}

	private void onAccompanyPicked(List<?> selected, int position) {
		if (CommonUtils.isNotEmpty(selected)) {
			// Only the first selection is used, and the selections are expected to be
			// AccompanyEntry objects.
			AccompanyEntry accompanyEntry = (AccompanyEntry) selected.get(0);
			if (accompanyEntry != null && accompanyEntry.getItemId() != null) {
				// Entries without an item id are ignored. Otherwise, the shift list observed next
				// decides when the shift dialog opens.
				observeShiftOptions(accompanyEntry);
			}
		}
	}

	private void onUserRolePicked(List<?> selected, int position) {
		if (CommonUtils.isNotEmpty(selected)) {
			AccompanyEntry accompanyEntry = (AccompanyEntry) selected.get(0);
			if (accompanyEntry != null && accompanyEntry.getItemId() != null)
				detailsViewModel.loadDoctor(accompanyEntry.getItemId());
		}
	}

	private void showShiftDialog(AccompanyEntry partiallyCreatedAccompany, List<DailyShiftEntity> shiftList) {
		// A null or empty shift list shows no dialog, so the picked accompany is not added.
		if (CommonUtils.isNotEmpty(shiftList)) {

			List<AccompanyEntry> currentAccompanies = detailsViewModel.getAccompanyItems().getValue();
			// When there are no items yet, a new list is used; otherwise the current list is
			// appended to in place.
			List<AccompanyEntry> accompanies =
					currentAccompanies == null ? new ArrayList<>() : currentAccompanies;

			RadioDialogBinding radioDialogBinding =
					DataBindingUtil.inflate(
							LayoutInflater.from(context),
							R.layout.alert_dialog_with_radio_button,
							null, false);
			for (int index = 0; index < shiftList.size(); index++) {
				DailyShiftEntity shift = shiftList.get(index);
				RadioButton rb = new RadioButton(context);
				// The button id equals the shift's index, so onShiftSelected can read the checked
				// id back as a list index. The first shift is preselected.
				rb.setId(index);
				if (index == 0) {
					rb.setChecked(true);
				}
				rb.setText(shift.getName());
				radioDialogBinding.radioGroup.addView(rb);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setView(radioDialogBinding.getRoot())
					.setTitle(context.getResources().getString(R.string.tour_plan_shift_select))
					.setNegativeButton(R.string.action_dialog_cancel, ZaltaRoDetailsFragment::dismissDialog)
					.setPositiveButton(R.string.action_dialog_ok, (dialog, which) -> onShiftSelected(radioDialogBinding, shiftList, partiallyCreatedAccompany, accompanies, dialog, which));
			AlertDialog dialog = builder.create();
			// Button colours are set on show, because the dialog's buttons are only available once
			// it is showing.
			dialog.setOnShowListener(d -> styleDialogButtons(dialog, d));
			dialog.show();
		}
	}

	private void styleDialogButtons(AlertDialog dialog, DialogInterface d) {
		final Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		final Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		positiveButton.setTextColor(getResources().getColor(R.color.colorPrimary));
		negativeButton.setTextColor(getResources().getColor(R.color.colorRed));
	}

	private void onShiftSelected(
			RadioDialogBinding radioDialogBinding,
			List<DailyShiftEntity> shiftList,
			AccompanyEntry partiallyCreatedAccompany,
			List<AccompanyEntry> accompanies,
			DialogInterface dialog,
			int which
	) {
		int checkedId = radioDialogBinding.radioGroup.getCheckedRadioButtonId();
		// -1 means nothing is checked, and it falls back to the first shift. Example: with three
		// shifts and nothing checked, shift 0 is used.
		if (checkedId == -1) {
			checkedId = 0;
		}
		DailyShiftEntity selectedShift = shiftList.get(checkedId);
		// A null shift still adds the entry, just without a shift id or name.
		if (selectedShift != null) {
			partiallyCreatedAccompany.setShiftId(selectedShift.getId());
			partiallyCreatedAccompany.setShiftName(selectedShift.getName());
		}
		accompanies.add(partiallyCreatedAccompany);
		// The appended list is handed back to the details view model, whose accompany items feed
		// showAccompanies.
		detailsViewModel.setAccompanyItems(accompanies);
		dialog.dismiss();
	}

	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private void setAdapterPlans(List<ZaltaRoDTO> plans) {
		// Plans are ignored until setupRecyclerView has created the adapter.
		if (adapter != null) adapter.setTourPlans(plans);
	}
}
