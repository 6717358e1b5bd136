/*
 * Shows the details of one institute, chosen by the INSTITUTE_ID argument, through data binding to
 * an InstituteViewModel that exposes the institute as LiveData from the local repository. An
 * activity-scoped SelectionViewModel holds the selected id and a loading flag shared with other
 * screens; when that flag turns true the fragment starts InstituteDetailsLoader, and onResult
 * saves the returned DTO into the same repository class the view model reads from. The observed
 * institute drives the circular image, which opens the image viewer on tap, and the map button
 * navigates to a map destination with its coordinates.
 */
package com.dalveno.generic.ui.institute;

import model.DepartmentFilter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.institute.SelectionViewModel;
import app.institute2.InstituteDetailsLoader;
import app.menu.ImageViewerLauncher;
import app.menu.InstituteMenuFactory;
import app.menu2.MenuFragment;
import app.repository.InstituteContactRepository;
import app.ui.binding.InstituteDetailsFragmentBinding;
import app.util.CircleTransform;
import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.InstituteDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.task.TaskListener;
import app.task.TaskResult;
import app.task.EmptyResult;

public class InstituteDetailsFragment extends Fragment implements TaskListener {

  private InstituteDetailsFragmentBinding binding;
  private InstituteViewModel viewModel;
  private SelectionViewModel selectionViewModel;

  private Context context;

  public InstituteDetailsFragment() {
    // Required empty public constructor
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.institute_details_fragment, container, false);
    binding.setLifecycleOwner(this);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  private void bindClickListeners() {
    binding.btnMap.setOnClickListener(this::onMapClicked);
  }

  private void onMapClicked(View view) {
    openMap();
  }

  private void onImageClicked(DepartmentFilter contact, View view) {
    ImageViewerLauncher.openImageViewer(context, contact.getImagePath());
  }

  /**
   * Acts only on true; setting the flag back to false right after starting the sync means the
   * observer's next call sees false and does not start a second load.
   */
  private void handleSaveEvent(Boolean eventValue) {
    if (eventValue) {
      syncInstitute();
      selectionViewModel.setLoading(false);
    }
  }

  /**
   * Using replace instead of add keeps a single menu fragment in the container when this runs
   * again for a recreated view.
   */
  private void initMenu() {
    ArrayList items = (ArrayList) InstituteMenuFactory.buildInstituteMenuItems(getContext(),
        selectionViewModel.getSelectedId());
    MenuFragment menuFragment = MenuFragment.newInstance(items);
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    transaction.replace(R.id.menu_fragment_container, menuFragment);
    transaction.commit();
  }

  private void syncInstitute() {
    InstituteDetailsLoader detailsLoader = new InstituteDetailsLoader(context, this);
    detailsLoader.loadDetails(selectionViewModel.getSelectedId());
  }

  private void observeData() {
    observeSyncStatus(selectionViewModel.getLoading());
    observeInstitute(viewModel.getInstitute());
  }

  /**
   * Observes sync status
   */
  private void observeSyncStatus(LiveData<Boolean> liveData) {
    liveData.observe(getViewLifecycleOwner(), this::handleSaveEvent);
  }

  /**
   * Observes institute details
   */
  private void observeInstitute(LiveData<DepartmentFilter> liveData) {
    liveData.observe(getViewLifecycleOwner(), contact -> {
      loadInstituteImage(contact);
    });
  }

  @Override
  public void onResult(TaskResult taskResult) {
    if (taskResult == null) return;
    if (CommonUtils.isEqual(taskResult.getTag(),
        InstituteDetailsLoader.requestCode)) {
      try {
        // An EmptyResult is turned into an exception so it lands in the same catch as a failed
        // cast or save, and nothing is stored.
        if (taskResult.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        InstituteDTO instituteDTO = (InstituteDTO) taskResult.getData();
        InstituteContactRepository.getInstance(
            DalveNoApplication.getInstance().getDatabase())
            .save(instituteDTO);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private void loadInstituteImage(DepartmentFilter contact) {
    // Without an image path nothing is loaded and no click listener is attached here, so the image
    // stays unclickable for that institute unless an earlier value set one.
    if(contact == null || !CommonUtils.isNotEmpty(contact.getImagePath())) return;
    Picasso.get()
        .load(CommonUtils.getImageUrl(contact.getImagePath()))
        .error(R.drawable.baseline_sync_problem_24)
        .transform(new CircleTransform())
        .into(binding.ivImage);

        binding.ivImage.setOnClickListener(view -> onImageClicked(contact, view));
  }

  private void openMap() {
    DepartmentFilter contact = viewModel.getInstitute().getValue();
    // Both coordinates must be present, otherwise the tap does nothing; the values reach the map
    // destination under LATITUDE and LONGITUDE.
    if(contact == null || contact.getLatitude() == null || contact.getLongitude() == null) return;
    Bundle bundle = new Bundle();
    bundle.putDouble("LATITUDE", contact.getLatitude());
    bundle.putDouble("LONGITUDE", contact.getLongitude());

    // The nav controller is found from the host activity's nav host view, so context must be the
    // Activity this fragment is attached to.
    View rootView = ((Activity) context).findViewById(R.id.my_nav_host_fragment);
    NavController navController = Navigation.findNavController(rootView);
    navController.navigate(R.id.dest_map, bundle);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle bundle = getArguments();
    // With no arguments or no INSTITUTE_ID the id stays 0, and that value is still passed to both
    // view models.
    long instituteId = 0;
    if (bundle != null) instituteId = bundle.getLong("INSTITUTE_ID", 0);
    InstituteViewModel.InstituteViewModelFactory factory = new InstituteViewModel.InstituteViewModelFactory(
        requireActivity().getApplication(), instituteId);
    // This view model is scoped to the fragment, while the selection view model comes from the
    // activity, so the id set here is seen by other fragments of the same activity.
    this.viewModel = new ViewModelProvider(this, factory).get(
        InstituteViewModel.class);
    this.selectionViewModel = new ViewModelProvider(requireActivity()).get(SelectionViewModel.class);
    selectionViewModel.setSelectedId(instituteId);

    // The view models must exist before binding, observing and building the menu, since each of
    // these reads them.
    binding.setViewModel(viewModel);
    bindClickListeners();
    observeData();
    initMenu();
  }

  public void onResume() {
    super.onResume();
    // The host is cast to HomeActivity, so attaching this fragment to any other activity throws
    // ClassCastException here.
    HomeActivity activity = (HomeActivity) requireActivity();
    activity.showBottomBar();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }
}
