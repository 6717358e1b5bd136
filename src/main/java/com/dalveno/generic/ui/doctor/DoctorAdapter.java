/*
 * Shows a list of doctor detail bundles, each as a card with the doctor's header fields, grouped
 * category details, chamber rows and action buttons, and turns clicks into navigation or a picker
 * callback. setDoctors stores the full list in allDoctors and binds the same list as doctors.
 * DoctorFilter searches allDoctors and passes its result to replaceDoctors, so filtering changes
 * only the bound list. The constructor reads the hide-category setting and the permission flags
 * once, and listMode, set through setMode, decides which buttons show and where an item click
 * leads. Each navigation casts context to Activity and finds the controller of the nav host
 * fragment.
 */
package com.dalveno.generic.ui.doctor;

import app.entity.Chamber;
import app.entity.Doctor;
import app.entity.DoctorCategoryEntry;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.DoctorMenu;
import app.menu.PermissionUtil;
import app.menu.SettingsApplier;
import app.model.DetailBundle;
import app.ui.binding.DoctorCardBaseBinding;
import app.ui.binding.DoctorChamberItemBinding;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.enums.Permission;
import app.enums.SettingKey;

/**
 * Doctor adapter
 */
public class DoctorAdapter extends RecyclerView.Adapter<DoctorAdapter.DoctorViewHolder>
    implements Filterable {
  /**
   * Full, unfiltered list that the filter searches and that an empty query restores; it is not
   * null after the constructor or setDoctors.
   */
  private List<DetailBundle> allDoctors;
  /**
   * List the rows are bound to, either allDoctors itself or a filtered list; replaceDoctors swaps
   * a null list for an empty one, so getItemCount can rely on it.
   */
  private List<DetailBundle> doctors = new ArrayList<>();
  /**
   * One map reused for every row: groupValuesByKey clears and refills it, so its contents hold
   * only for the row being bound.
   */
  private Map<String, List<String>> valuesByKey = new HashMap<>();
  // 1: select through listener, 5: manage, 6: prescription, 7: visit, other: details
  private int listMode = 0;
  /**
   * Created by getFilter on first use and then reused.
   */
  private DoctorFilter filter;
  /**
   * Called only when listMode is 1; other modes navigate instead.
   */
  private DoctorPickerDialogFragment.DoctorSelectListener doctorClickListener;
  /**
   * Used for resources, inflation and navigation; item clicks do nothing unless this is an
   * Activity.
   */
  private Context context;
  /**
   * Read once in the constructor, so a later change to the setting does not reach an adapter that
   * already exists.
   */
  private boolean categoryHidden;
  /**
   * Permission flags, filled once by loadPermissions in the constructor.
   */
  private boolean canCreateVisits;
  private boolean canCreatePrescriptions;
  private boolean canEditChambers;
  private boolean canViewChambers;

  /**
   * Doctor adapter
   *
   * @param context context
   */
  public DoctorAdapter(Context context) {
    // Starts empty so a filter run before setDoctors finds no items instead of a null list.
    allDoctors = new ArrayList<>();
    this.context = context;
    loadCategorySetting(context);
    loadPermissions(context);
  }

  /**
   * Update bottom margin
   *
   * @param position position
   * @param holder holder
   */
  private void updateBottomMargin(int position, DoctorViewHolder holder) {
    // Only the last row gets the larger bottom margin, which keeps it clear of the floating add
    // button. Other rows are set back to 0 because recycled holders keep the margin from their
    // earlier position.
    boolean isLast = doctors.size() - 1 == position;
    // The cast needs the card's layout params to be RecyclerView.LayoutParams, so the card must be
    // laid out directly by the RecyclerView.
    ViewGroup.MarginLayoutParams params =
        (RecyclerView.LayoutParams) holder.binding.cardView.getLayoutParams();
    if (isLast) {
      params.bottomMargin =
          context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
    } else {
      params.bottomMargin = 0;
    }
    holder.binding.cardView.setLayoutParams(params);
  }

  /**
   * Replace doctors
   *
   * @param newDoctors doctors
   */
  private void replaceDoctors(List<DetailBundle> newDoctors) {
    // The given list is kept by reference, so a filter result or allDoctors itself becomes the
    // bound list.
    this.doctors = newDoctors;
    if (doctors == null) doctors = new ArrayList<>();
    // Every row is rebound, because no per-item change is computed.
    notifyDataSetChanged();
  }

  /**
   * Group values by key
   *
   * @param values values
   */
  private Map<String, List<String>> groupValuesByKey(List<DoctorCategoryEntry> values) {
    // Returns the shared field after refilling it. Values that share a category are appended in
    // input order: entries (Speciality, A) and (Speciality, B) give Speciality -> [A, B]. A null
    // list gives an empty map.
    valuesByKey.clear();
    if (values != null) {
      for (DoctorCategoryEntry item : values) {
        List<String> list = valuesByKey.get(item.getCategory());
        if (list == null) {
          list = new ArrayList<>();
        }
        list.add(item.getValue());
        // The put is needed because a list created just above is not in the map yet.
        valuesByKey.put(item.getCategory(), list);
      }
    }
    return valuesByKey;
  }

  /**
   * Load category setting
   *
   * @param context context
   */
  private void loadCategorySetting(Context context) {
    categoryHidden = SettingsApplier.readBooleanSetting(context, SettingKey.HIDE_CATEGORY_FROM_DOCTOR);
  }

  /**
   * Load permissions
   *
   * @param context context
   */
  private void loadPermissions(Context context) {
    boolean canCreateChamber = PermissionUtil.hasPermission(context, Permission.CREATE_CHAMBER);
    boolean canEditDoctor = PermissionUtil.hasPermission(context, Permission.EDIT_DOCTOR);
    // Chambers count as editable when the user can either create chambers or edit doctors.
    canEditChambers = canCreateChamber || canEditDoctor;
    canCreateVisits = PermissionUtil.hasPermission(context, Permission.CREATE_DOCTOR_VISIT);
    canCreatePrescriptions = PermissionUtil.hasPermission(context,Permission.CREATE_PRESCRIPTION);
    canViewChambers = PermissionUtil.hasPermission(context,Permission.VIEW_CHAMBER);
  }

  /**
   * Rows bound after this call use the new mode; no refresh is triggered, so rows already on
   * screen keep their buttons until they are rebound.
   */
  public void setMode(int mode) {
    this.listMode = mode;
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new DoctorFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return doctors.size();
  }

  @Override
  public void onBindViewHolder(@NonNull DoctorViewHolder holder, int position) {
    updateBottomMargin(position, holder);
    DetailBundle bundle = doctors.get(position);

    // A null bundle leaves doctor and chambers null, and the card is then bound with no doctor and
    // no chamber rows.
    Doctor doctor = null;
    List<Chamber> chambers = null;
    if (bundle != null) {
      doctor = bundle.getHeader();
      chambers = bundle.getEntries();
    }

    // Modes 1 and 7 act as pickers, so the chamber and manage buttons are hidden and the row click
    // is the main action.
    boolean pickerMode = listMode == 1 || listMode == 7;
    boolean manageMode = listMode == 5;
    // Both buttons also need at least one chamber entry. With the view permission but an empty
    // entry list, the chamber button stays hidden.
    boolean showChamberButton = !pickerMode && canViewChambers && bundle != null && CommonUtils.isNotEmpty(bundle.getEntries());
    boolean showManageButton = !pickerMode && canEditChambers && bundle != null && CommonUtils.isNotEmpty(bundle.getEntries());

    holder.binding.setPickerMode(pickerMode);
    holder.binding.setManageMode(manageMode);

    //Show header
    holder.binding.setDoctor(doctor);
    if (doctor != null) {
      // Each line pairs a localized label with the doctor's value, both drawn in the black text
      // color.
      holder.binding.tvDegree.setText(UiUtils.buildLabelValueText(context, R.color.colorTextBlack, R.color.colorTextBlack,
              context.getResources().getString(R.string.degree), doctor.getDegree()));
      holder.binding.categoryText.setText(UiUtils.buildLabelValueText(context, R.color.colorTextBlack, R.color.colorTextBlack,
              context.getResources().getString(R.string.category), doctor.getCategory()));
      holder.binding.instituteText.setText(UiUtils.buildLabelValueText(context, R.color.colorTextBlack, R.color.colorTextBlack,
              context.getResources().getString(R.string.institute), doctor.getInstitute()));
    }

    //Show details
    if (bundle != null) {
      // Cleared first because the holder may be recycled and would otherwise keep TextViews from
      // an earlier row.
      holder.binding.detailContainer.removeAllViews();
      Map<String, List<String>> categories = groupValuesByKey(bundle.getDetails());
      // One TextView per category, with its values joined by CommonUtils.joinNames. Rows follow
      // HashMap iteration order, which need not match the input order.
      for (String key : categories.keySet()) {
        String values = CommonUtils.joinNames(valuesByKey.get(key));
        TextView textView = new TextView(context);
        textView.setText(UiUtils.buildLabelValueText(context, R.color.colorTextBlack, R.color.colorTextBlack, key, values));
        holder.binding.detailContainer.addView(textView);
      }
    }

    //show actions
    holder.binding.setDetail(bundle);
    holder.binding.setCategoryHidden(categoryHidden);
    holder.binding.setShowActions(!pickerMode && (showManageButton || showChamberButton));
    holder.binding.setShowManageButton(showManageButton);
    holder.binding.setShowChamberButton(showChamberButton);
    holder.binding.setCanCreateVisits(canCreateVisits);
    holder.binding.setCanCreatePrescriptions(canCreatePrescriptions);
    // The create buttons appear when either the visit or the prescription permission is present.
    holder.binding.setShowCreateButtons(canCreateVisits || canCreatePrescriptions);
    //Show chamber items
    holder.binding.chamberContainer.removeAllViews();
    if (CommonUtils.isNotEmpty(chambers)) {
      for (Chamber chamber : chambers) {
        // Null chambers are skipped, so the row count can be lower than the list size.
        if (chamber == null)  {
          continue;
        }
        DoctorChamberItemBinding childBinding =
                DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_list_chamber_item, null, false);
        childBinding.setChamber(chamber);
        // Copy that the lambdas can capture, because doctor is assigned more than once above.
        Doctor finalDoctor = doctor;
        childBinding.locationButton.setOnClickListener(e -> onChamberClick(finalDoctor, chamber, e));
        childBinding.mapButton.setOnClickListener(e -> onMapClick(chamber, e));
        childBinding.nameText.setText(
            UiUtils.dummyIfEmpty(context, chamber.getName()));
        childBinding.addressText.setText(UiUtils.dummyIfEmpty(context, chamber.getAddress()));
        holder.binding.chamberContainer.addView(childBinding.getRoot());
      }
    }
    //Show doctor icon
    boolean hasAnyMenuItem = DoctorMenu.hasAnyItem(bundle);
    int featuredDrawable = hasAnyMenuItem ? R.drawable.ic_top_doctor : R.drawable.ic_feature_doctor;
    int emptyDrawable = !hasAnyMenuItem ? R.drawable.ic_feature_doctor : R.drawable.ic_top_doctor;
    Picasso.get()
        .load(String.valueOf(featuredDrawable))
        .error(emptyDrawable)
        .placeholder(R.drawable.ic_feature_doctor)
        .into(holder.binding.doctorIcon);

    // The handlers receive doctor even when it is null and check for null themselves.
    Doctor finalDoctor = doctor;
    holder.binding.addChamberLayout.chamberButton.setOnClickListener(e -> onChamberManageClick(finalDoctor, e));
    holder.binding.visitButton.setOnClickListener(e -> onVisitClick(finalDoctor, e));
    holder.binding.prescriptionButton.setOnClickListener(e -> onPrescriptionClick(finalDoctor, e));
    // Applies the binding variables set above now, so the row shows this item's values before it
    // is laid out.
    holder.binding.executePendingBindings();
    //Item click
    holder.itemView.setOnClickListener(e -> onDoctorItemClick(finalDoctor, e));
  }

  @NonNull
  @Override
  public DoctorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // The parent is passed for layout params but not attached, because RecyclerView attaches the
    // item itself.
    DoctorCardBaseBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.doctor_list_item, parent, false);
    return new DoctorViewHolder(binding);
  }

  /**
   * Set doctors
   *
   * @param doctors doctors
   */
  public void setDoctors(List<DetailBundle> doctors) {
    // Both lists get the same reference, and a null argument gives empty lists. Any filter text
    // already entered is not applied again to the new list.
    this.allDoctors = doctors;
    if (this.allDoctors == null) allDoctors = new ArrayList<>();
    replaceDoctors(doctors);
  }

  /**
   * set doctor click listener
   *
   * @param doctorClickListener doctorClickListener
   */
  public void setDoctorClickListener(
      DoctorPickerDialogFragment.DoctorSelectListener doctorClickListener) {
    this.doctorClickListener = doctorClickListener;
  }

  /**
   * Chamber location click
   *
   * @param doctor doctor
   * @param chamber chamber
   * @param e e
   */
  private void onChamberClick(Doctor doctor, Chamber chamber, View e) {
    // Ignored without a doctor id; navigateToUpdateLocation also ignores a chamber without an id.
    if (doctor == null || doctor.getId() == null) return;
    navigateToUpdateLocation(chamber, doctor.getId());
  }

  /**
   * Map click
   *
   * @param chamber chamber
   * @param e e
   */
  private void onMapClick(Chamber chamber, View e) {
    // navigateToMap ignores chambers that have no coordinates.
    navigateToMap(chamber);
  }

  /**
   * Chamber manage click
   *
   * @param doctor doctor
   * @param e e
   */
  private void onChamberManageClick(Doctor doctor, View e) {
    if (doctor == null || doctor.getId() == null) return;
    navigateToChambers(doctor.getId());
  }

  /**
   * Visit click
   *
   * @param doctor doctor
   * @param e e
   */
  private void onVisitClick(Doctor doctor, View e) {
    if (doctor == null || doctor.getId() == null) return;
    navigateToVisitCreate(doctor.getId());
  }

  /**
   * Prescription click
   *
   * @param doctor doctor
   * @param e e
   */
  private void onPrescriptionClick(Doctor doctor, View e) {
    if (doctor == null || doctor.getId() == null) return;
    navigateToPrescriptions(doctor.getId());
  }

  /**
   * Doctor item click
   *
   * @param doctor doctor
   * @param e e
   */
  private void onDoctorItemClick(Doctor doctor, View e) {
    // The nav controller is found through the Activity's views, so any other context makes the
    // click a no-op.
    if (!(context instanceof Activity)) return;
    Bundle bundle = new Bundle();

    // DOCTOR_ID is added only when the id exists, and mode 5 overwrites it.
    if (doctor != null && doctor.getId() != null) {
      bundle.putLong("DOCTOR_ID", doctor.getId());
    }
    // Mode 1 passes the doctor, possibly null, to the listener and does not navigate. With no
    // listener the click does nothing.
    if (listMode == 1) {
      if (doctorClickListener != null) doctorClickListener.onDoctorSelected(doctor);
    } else {
      NavController navController;
      int id;
      if (listMode == 5) {
        // A saved draft reopens by its row, the header's activity id; without one the click is
        // ignored.
        if (doctor == null || doctor.getActivityId() == null) return;
        bundle.putInt("TYPE", 2);
        bundle.putLong("DOCTOR_ID", doctor.getActivityId());
        navController =
            Navigation.findNavController(
                ((Activity) context)
                    .findViewById(R.id.my_nav_host_fragment));
        id = R.id.dest_doctor_manage;
      } else if (listMode == 6) {
        // Mode 6 opens prescription management with TYPE 5, and DOCTOR_ID is present only if the
        // doctor has an id.
        bundle.putInt("TYPE", 5);
        navController =
                Navigation.findNavController(
                        ((Activity) context)
                                .findViewById(R.id.my_nav_host_fragment));
        id = R.id.dest_prescription_manage;
      } else if (listMode == 7){
        // Mode 7 uses TYPE 4 for visit creation, unlike the TYPE 1 that the visit button sends.
        bundle.putInt("TYPE", 4);
        navController =
                Navigation.findNavController(
                        ((Activity) context)
                                .findViewById(R.id.my_nav_host_fragment));
        id = R.id.dest_doctor_visit_create;
      } else {
        // Any other mode, including the default 0, opens the doctor details.
        navController =
                Navigation.findNavController(
                        ((Activity) context)
                                .findViewById(R.id.my_nav_host_fragment));
        id = R.id.dest_doctor_details;
      }
      // One navigate call serves all the non-picker branches.
      navController.navigate(id, bundle);
    }
  }

  /**
   * Navigate to chambers
   *
   * @param doctorId doctorId
   */
  private void navigateToChambers(Long doctorId) {
    Bundle bundle = new Bundle();
    bundle.putInt("TYPE", 0);
    // putLong unboxes the Long, so a null doctorId would throw here. The callers skip a null
    // doctor or doctor id.
    bundle.putLong("DOCTOR_ID", doctorId);
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_chamber_manage, bundle);
  }

  /**
   * Navigate to visit create
   *
   * @param doctorId doctorId
   */
  private void navigateToVisitCreate(Long doctorId) {
    // Reached only from onVisitClick, which has already checked the doctor id.
    Bundle bundle = new Bundle();
    bundle.putInt("TYPE", 1);
    bundle.putLong("DOCTOR_ID", doctorId);
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_doctor_visit_create, bundle);
  }

  /**
   * Navigate to Map
   *
   * @param chamber chamber
   */
  private void navigateToMap(Chamber chamber) {
    // Without both coordinates the click is ignored. This check is what lets the putDouble calls
    // unbox the values below.
    if (chamber.getLatitude() == null || chamber.getLongitude() == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putDouble("LATITUDE", chamber.getLatitude());
    bundle.putDouble("LONGITUDE", chamber.getLongitude());
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_map, bundle);
  }

  /**
   * Navigate to prescriptions
   *
   * @param doctorId doctorId
   */
  private void navigateToPrescriptions(Long doctorId) {
    // Reached only from onPrescriptionClick, which has already checked the doctor id.
    Bundle bundle = new Bundle();
    bundle.putInt("TYPE", 1);
    bundle.putLong("DOCTOR_ID", doctorId);
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_prescription_manage, bundle);
  }

  /**
   * Navigate to update location
   *
   * @param chamber chamber
   */
  private void navigateToUpdateLocation(Chamber chamber, Long doctorId) {
    // A chamber without an id is ignored. doctorId is non-null because onChamberClick checks it.
    if (chamber == null || chamber.getId() == null) {
      return;
    }
    Bundle bundle = new Bundle();
    bundle.putLong("ID", chamber.getId());
    bundle.putLong("DOCTOR_ID", doctorId);
    bundle.putInt("TYPE", 5);
    Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
        .navigate(R.id.dest_update_location_and_image, bundle);
  }

  /** Doctor view holder */
  public static class DoctorViewHolder extends RecyclerView.ViewHolder {
    /**
     * Generated binding for the card, read directly by onBindViewHolder.
     */
    DoctorCardBaseBinding binding;

    /**
     * Doctor view holder
     *
     * @param binding binding
     */
    public DoctorViewHolder(@NonNull DoctorCardBaseBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /** Doctor filter */
  public class DoctorFilter extends Filter {
    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      // Filter runs this method on a worker thread and passes the result to publishResults on the
      // main thread.
      FilterResults results = new FilterResults();
      int count = 0;
      // A null or empty query returns allDoctors itself, not a copy, with count equal to its size.
      if (charSequence != null && charSequence.length() != 0) {
        List<DetailBundle> newList = new ArrayList<>();
        String searchText = charSequence.toString();
        // Keeps the order of allDoctors for every bundle that matchesDoctor accepts.
        for (DetailBundle detail : allDoctors) {
          if (matchesDoctor(detail, searchText)) {
            newList.add(detail);
          }
        }
        results.values = newList;
        count = newList.size();
      } else {
        results.values = allDoctors;
        count = allDoctors.size();
      }
      results.count = count;
      return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
      // The unchecked cast holds because performFiltering always stores a List<DetailBundle>.
      List<DetailBundle> filteredList = (List<DetailBundle>) filterResults.values;
      replaceDoctors(filteredList);
    }

    /**
     * check if doctor matches with the search text
     *
     * @param detail detail
     * @param searchText searchText
     */
    private boolean matchesDoctor(DetailBundle detail, String searchText) {
      // A null bundle never matches.
      if (detail == null) {
        return false;
      }
      Doctor header = detail.getHeader();
      // Header fields are tried in turn and the first hit returns true; how text counts as
      // contained is up to CommonUtils.contains.
      if (header != null) {
        if (CommonUtils.contains(header.getName(), searchText)) return true;
        if (CommonUtils.contains(header.getCode(), searchText)) return true;
        if (CommonUtils.contains(header.getDegree(), searchText)) return true;
        if (CommonUtils.contains(header.getCategory(), searchText)) return true;
        if (CommonUtils.contains(header.getInstitute(), searchText)) return true;
      }

      // Chamber fields count too, so a query that matches only a chamber address still keeps that
      // doctor.
      List<Chamber> chambers = detail.getEntries();
      if (CommonUtils.isNotEmpty(chambers)) {
        for (Chamber chamber : chambers) {
          if (chamber == null) continue;
          if (CommonUtils.contains(chamber.getCode(), searchText)) return true;
          if (CommonUtils.contains(chamber.getName(), searchText)) return true;
          if (CommonUtils.contains(chamber.getAddress(), searchText)) return true;
        }
      }
      return false;
    }
  }
}
