/*
 * Fetches the latest location list from the location API and draws it as map markers. loadData
 * starts loadLocations, which sends an empty SearchCriteriaDTO through Retrofit. The callback
 * handles a 401 by refreshing the token, and passes a success body or a parsed error body to
 * handleLocationsResponse. That method validates the payload and hands the list to the view model;
 * the observer registered in onCreate stores it in locations and calls updateMap. updateMap
 * redraws every marker and fits the camera, and returns early while the map or the list is not
 * ready.
 */
package com.dalveno.generic.ui.tracking;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.util.CommonUtils;

import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationLastLocationListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import app.menu.ApiFactory;

import app.api.LocationApi;

import app.task.AuthHelper;

import base.BaseMapActivity;

import app.exception.MissingFieldException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import syvanor.LastLocationViewModel;

/**
 * Shows the latest known location of every user the server returns, one marker each titled with
 * name and location time. Started from the Menu tab's team location entry (DashboardMenuHelper);
 * the loaded list goes through LastLocationViewModel.
 */
public class SyvaNorCurrentLocationMapActivity extends BaseMapActivity {

  /**
   * Holds the most recent list delivered by the view model observer; it stays null until the first
   * delivery.
   */
  private List<LastLocationDTO> locations;
  private LastLocationViewModel viewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The provider is scoped to this activity, so the same view model and its loaded list survive
    // a configuration change.
    viewModel = new ViewModelProvider(this).get(LastLocationViewModel.class);
    // The observer is tied to this activity's lifecycle, so it only delivers while the activity is
    // started and is removed on destroy.
    viewModel.getLocations().observe(this, list -> {
      locations = list;
      updateMap();
    });
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_field_force_current_location_map);
  }

  @Override
  protected void updateMap() {
    // Returning before clear means an empty or null list leaves any markers already drawn in
    // place.
    if (!CommonUtils.isNotEmpty(locations)) {
      return;
    }
    // A list can arrive before the map is available; the early return skips drawing rather than
    // failing on a null map.
    if (this.map == null) {
      return;
    }
    // Clearing first keeps repeated deliveries from stacking duplicate markers.
    this.map.clear();
    List<LatLng> points = new ArrayList<>();
    for (LastLocationDTO location : locations) {
      if (location == null) {
        continue;
      }
      LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
      points.add(latLng);
      // Each title reads name, colon, time; for example name "Team A" and time "10:30" give the
      // title "Team A: 10:30".
      this.map.addMarker(
          new MarkerOptions()
              .position(latLng)
              .title(String.format("%s: %s", location.getName(), location.getLocationTime()))
              .icon(BitmapDescriptorFactory.defaultMarker()));
    }
    // points is empty when every entry was null, and then the camera is left where it was.
    if (CommonUtils.isNotEmpty(points)) {
      LatLngBounds bounds = getBounds(points);
      // The 16 is padding in pixels kept between the outermost markers and the map edge.
      this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 16));
    }
    // setMyLocationEnabled throws a SecurityException without the fine location grant, so the
    // layer is enabled only after this check.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        == PackageManager.PERMISSION_GRANTED) {
      this.map.setMyLocationEnabled(true);
    }
  }

  @Override
  protected void loadData() {
    super.loadData();
    loadLocations();
  }

  private void loadLocations() {
    Retrofit retrofit = ApiFactory.createPharmaApi(this);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    Call<LocationLastLocationListResponse> apiCall =
        retrofit.create(LocationApi.class).getLastLocationList(searchCriteria);
    showProgress();
    apiCall.enqueue(
        new Callback<LocationLastLocationListResponse>() {

          @Override
          public void onResponse(Call<LocationLastLocationListResponse> call,
              Response<LocationLastLocationListResponse> response) {
            hideProgress();
            // On 401 the list is not loaded and the request is not re-sent here; the user only
            // sees the token-updated message.
            if (response.code() == 401) {
              // Unauthorized: refresh the token and tell the user
              try {
                AuthHelper.refreshToken(context);
                showMessage(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              } catch (Exception e) {
                e.printStackTrace();
              }
            } else if (response.isSuccessful() || response.body() != null) {
              handleLocationsResponse(response.body());
            } else {
              // Parse the error body as a regular response
              try {
                // The server's error payload is read as the same response type so checkResponse
                // can report its content; a missing or unparsable error body shows the exception
                // message instead.
                String body = response.errorBody().string();
                ObjectMapper objectMapper = new ObjectMapper();
                LocationLastLocationListResponse data =
                    objectMapper.readValue(body, LocationLastLocationListResponse.class);
                handleLocationsResponse(data);
              } catch (Exception e) {
                e.printStackTrace();
                showErrorMessage(R.string.dialog_title_error, e.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<LocationLastLocationListResponse> call, Throwable t) {
            hideProgress();
            // t.getMessage() can be null for some failures, and that null is what the dialog
            // receives.
            showErrorMessage(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  private void handleLocationsResponse(LocationLastLocationListResponse response) {
    try {
      // Any exception from checkResponse or the missing-field checks ends in the catch below, and
      // the view model then keeps its previous list.
      checkResponse(response);

      LocationLastLocationListResponseData data = response.getData();
      if (data == null) {
        throw new MissingFieldException("Data");
      }
      List<LastLocationDTO> list = data.getContent();
      if (list == null) {
        throw new MissingFieldException("List");
      }
      // An empty list passes these checks, but updateMap returns before clearing, so no message
      // appears and the map is unchanged.
      viewModel.setLocations(list);
    } catch (Exception e) {
      showErrorMessage(R.string.dialog_title_error, e.getMessage());
    }
  }
}
