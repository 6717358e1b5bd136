/*
 * Shows one site, whose id comes from the "site_id" argument, and refreshes it on request. A
 * SiteViewModel built by its Factory with that id supplies the site as LiveData. Each emission
 * rebuilds the child menu fragment and reloads the picture. A true value on the activity-scoped
 * ProgressViewModel's loading flag starts SiteDetailsLoader. The flag is then reset to false, and
 * the loader's result reaches onResult, which saves it through SiteCacheRepository.
 */
package com.dalveno.generic.ui.site;

import app.entity.SiteEntity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.util.CircleTransform;
import app.util.CommonUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.SiteDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.squareup.picasso.Picasso;

import app.ui.binding.SiteDetailsFragmentBinding;

import java.util.ArrayList;

import app.menu.Dialer;
import app.menu.ImageViewerLauncher;
import app.menu.SiteMenuHelper;

import app.menu2.MenuFragment;

import app.repository.SiteCacheRepository;

import app.site.ProgressViewModel;

import app.site2.SiteDetailsLoader;

import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class SiteDetailsFragment extends Fragment implements TaskListener {
  private Context context;
  // data binding
  private SiteDetailsFragmentBinding binding;
  // view model
  private SiteViewModel siteDetailsViewModel;
  /**
   * Scoped to the activity, so other screens share its loading flag and can ask this screen to
   * refresh.
   */
  private ProgressViewModel sharedViewModel;

  // ***************************************************************************
  // user defined functions
  // ***************************************************************************

  /** Dials the site's mobile number */
  private void openAddressInMaps() {
    // Uses the loaded site's mobile number, or null when no site has arrived yet, and hands it to
    // Dialer.
    String address =
        (siteDetailsViewModel.getSite().getValue() != null)
            ? siteDetailsViewModel.getSite().getValue().getMobile()
            : null;
    Dialer.dialNumber(context, address);
  }

  // ***************************************************************************
  // observers
  // ***************************************************************************
  /** observe data */
  private void observeData() {
    observeSite(siteDetailsViewModel.getSite());
    observeRefreshing(sharedViewModel.getLoading());
  }

  /**
   * Observe site
   *
   * @param site live data of site
   */
  private void observeSite(LiveData<SiteEntity> site) {
    // Every site emission rebuilds the menu and the picture.
    site.observe(getViewLifecycleOwner(), siteEntity -> onSiteLoaded(siteEntity));
  }

  /**
   * Observe refresh requests
   *
   * @param refreshing live data of boolean flag
   */
  private void observeRefreshing(LiveData<Boolean> refreshing) {
    // Refresh requests arrive through the shared loading flag.
    refreshing.observe(getViewLifecycleOwner(), b -> onRefreshSignal(b));
  }

  // ***************************************************************************
  // bind, initializers setters
  // ***************************************************************************
  private void bindListeners() {
    binding.tvMobile.setOnClickListener(this::onAddressClick);
  }

  // ***************************************************************************
  // event listeners
  // ***************************************************************************
  /**
   * Occurs when the mobile number is clicked
   *
   * @param v view
   */
  private void onAddressClick(View v) {
    openAddressInMaps();
  }

    /**
     * Occurs when the site image is clicked
     *
     * @param site site
     * @param v view
     */
  private void onMobileClick(final SiteEntity site, View v) {
    // Attached only in loadSiteImage, after a non-blank image URL was found, and opens that URL in
    // the viewer.
    ImageViewerLauncher.openImageViewer(context, site.getImageUrl());
  }

  /**
   * Occurs when a refresh command received
   *
   * @param refresh true if a refresh was requested
   */
  private void onRefreshSignal(Boolean refresh) {
    // Posting false right after the fetch means the next emission does nothing, so each true value
    // starts one fetch.
    if (refresh) {
      fetchSite();
      sharedViewModel.postLoading(false);
    }
  }

  /**
   * Occurs when the site is loaded
   *
   * @param site site
   */
  private void onSiteLoaded(SiteEntity site) {
    // The menu is rebuilt for every emission, including a null site.
    showMenuFragment(site);
    loadSiteImage(site);
  }

  private void loadSiteImage(final SiteEntity site) {
    // Only a non-blank URL is loaded; otherwise the image view and its click listener are left as
    // they were.
    if (site != null && CommonUtils.isNotBlank(site.getImageUrl())) {
      // The trimmed URL is drawn cropped to a circle, with a sync-problem drawable shown if
      // loading fails.
      Picasso.get()
              .load(CommonUtils.trim(site.getImageUrl()))
              .error(R.drawable.baseline_sync_problem_24)
              .transform(new CircleTransform())
              .into(binding.ivImage);
      binding.ivImage.setOnClickListener(view->onMobileClick(site, view));
    }
  }

  /**
   * Shows menu fragment
   *
   * @param site site
   */
  private void showMenuFragment(SiteEntity site) {
    // replace keeps one menu fragment in the container; the menu list from SiteMenuHelper is cast
    // to ArrayList for newInstance.
    MenuFragment siteMenuFragment =
        MenuFragment.newInstance((ArrayList) SiteMenuHelper.buildSiteMenu(getContext(), site));
    FragmentManager fm = getChildFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.replace(R.id.menu_fragment_container, siteMenuFragment);
    ft.commit();
  }

  /** fetches latest site details */
  private void fetchSite() {
    SiteDetailsLoader siteDetailsLoader = new SiteDetailsLoader(context, this);
    // Nothing is requested until a site has loaded, because the id is taken from the loaded value.
    if (siteDetailsViewModel.getSite().getValue() != null) {
      siteDetailsLoader.loadDetails(siteDetailsViewModel.getSite().getValue().getId());
    }
  }

  // ***************************************************************************
  // life cycle overrides
  // ***************************************************************************
  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // inflate view
    binding =
        DataBindingUtil.inflate(inflater, R.layout.site_details_fragment, container, false);
    // set life cycle owner
    binding.setLifecycleOwner(getViewLifecycleOwner());
    return binding.getRoot();
  }

  @Override
  public void onResult(TaskResult taskResult) {
    if (taskResult == null) {
      return;
    }
    if (CommonUtils.isEqual(taskResult.getTag(), SiteDetailsLoader.requestCode)) {
      try {
        // An EmptyResult is turned into an exception, so nothing is cached.
        if (taskResult.getData() instanceof EmptyResult) {
          throw new Exception();
        }
        SiteDTO siteDTO = null;
        if (taskResult.getData() instanceof SiteDTO) {
          siteDTO = (SiteDTO) taskResult.getData();
          SiteCacheRepository siteCacheRepository =
              SiteCacheRepository.getInstance(
                  ((DalveNoApplication) requireActivity().getApplication()).getDatabase());
          // The database comes from the host DalveNoApplication; a failure here is only printed.
          siteCacheRepository.saveSite(siteDTO);
        }

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
        // define factory to create site view model
        Bundle arguments = getArguments();
        // A missing argument bundle or key gives a null id; otherwise the stored long is used,
        // with 0 as the fallback.
        Long id =
                (arguments != null && arguments.containsKey("site_id"))
                        ? arguments.getLong("site_id", 0L)
                        : null;
        SiteViewModel.Factory siteViewModelFactory =
                new SiteViewModel.Factory(requireActivity().getApplication(), id);
    // create view model object
    siteDetailsViewModel =
        new ViewModelProvider(this, siteViewModelFactory).get(SiteViewModel.class);
    binding.setViewModel(siteDetailsViewModel);
    // The activity scope is what lets the loading flag be shared with other screens.
    sharedViewModel = new ViewModelProvider(requireActivity()).get(ProgressViewModel.class);

    // set listeners
    bindListeners();
    // Observe data
    observeData();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onResume() {
    super.onResume();
    // show bottom bar
    HomeActivity activity = ((HomeActivity) requireActivity());
    // Shows the bottom bar again, since the add screen hides it.
    activity.showBottomBar();
  }
}
