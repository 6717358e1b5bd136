/*
 * Draws one user's location history for a chosen day as markers joined by a polyline.
 * readIntentExtras takes the day and user id from the intent. loadData then calls loadTracking,
 * which sends both through Retrofit only when an id is present. The callback handles a 401 by
 * refreshing the token, and otherwise passes the success body or the parsed error body to
 * handleTrackingResponse. That method validates the payload, stores the list in trackingLocations
 * and calls updateMap directly. updateMap clears the map before drawing, so each new result
 * replaces the old route.
 */
package com.dalveno.generic.ui.tracking;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TrackingLocationDTO;
import com.dalveno.generic.response.LocationUserLocationListResponse;
import com.dalveno.generic.response.LocationUserLocationListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Calendar;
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

public class TrackingMapActivity extends BaseMapActivity {

  /**
   * Day to fetch, sent as text via DateUtils.formatDate; it stays null when the extra is missing
   * or no extras exist.
   */
  private Calendar date;
  /**
   * Points in the order the server returned them; the polyline joins them in exactly this order.
   */
  private List<TrackingLocationDTO> trackingLocations;
  /**
   * Stays null when no id extra was passed, which makes loadTracking do nothing.
   */
  private Long syvaNorId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_tracking_map);
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    // getExtras returns null for an intent with no extras, leaving both fields null.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // getSerializable returns null when the key is absent; a value of another type would throw
      // ClassCastException on this cast.
      date = (Calendar) extras.getSerializable("CALENDAR_KEY");
      // The containsKey check keeps syvaNorId null when the extra is absent, because getLong
      // would otherwise return 0 and a request would be sent for id 0.
      if (extras.containsKey("FIELD_FORCE_ID")) {
        syvaNorId = extras.getLong("FIELD_FORCE_ID");
      }
    }
  }

  @Override
  protected void updateMap() {
    if (this.map == null) {
      return;
    }
    // Unlike the current-location screen, clearing happens before the empty check, so an empty
    // result removes the previous route.
    this.map.clear();
    if (!CommonUtils.isNotEmpty(trackingLocations)) {
      return;
    }
    List<LatLng> points = new ArrayList<>();
    for (TrackingLocationDTO trackingLocation : trackingLocations) {
      if (trackingLocation == null) {
        continue;
      }
      LatLng latLng = new LatLng(trackingLocation.getLatitude(), trackingLocation.getLongitude());
      points.add(latLng);
      // Titles carry only the location time; the user is the one fixed by syvaNorId.
      this.map.addMarker(
          new MarkerOptions()
              .position(latLng)
              .title(String.format("%s", trackingLocation.getLocationTime()))
              .icon(BitmapDescriptorFactory.defaultMarker()));
    }
    if (CommonUtils.isNotEmpty(points)) {
      // Null entries were skipped above, so the line joins the neighbours on either side of a
      // skipped entry directly.
      this.map.addPolyline(
          new PolylineOptions()
              .clickable(true)
              .addAll(points)
              .color(getResources().getColor(R.color.colorMapLine)));
      LatLngBounds bounds = getBounds(points);
      // Padding of 8 pixels around the outermost points when fitting the camera.
      this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 8));
      // This check sits inside the points branch, so the my-location layer is turned on only when
      // at least one point was drawn.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
          == PackageManager.PERMISSION_GRANTED) {
        this.map.setMyLocationEnabled(true);
      }
    }
  }

  @Override
  protected void loadData() {
    super.loadData();
    loadTracking();
  }

  private void loadTracking() {
    // Without an id no request is sent and no progress is shown, so the map stays empty.
    if (syvaNorId == null) {
      return;
    }
    Retrofit retrofit = ApiFactory.createPharmaApi(this);
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setUserId(syvaNorId);
    // The date is passed to formatDate as is, including null when the extra was absent.
    searchCriteria.setDate(DateUtils.formatDate(date));
    Call<LocationUserLocationListResponse> apiCall =
        retrofit.create(LocationApi.class).getUserLocationList(searchCriteria);
    showProgress();
    apiCall.enqueue(
        new Callback<LocationUserLocationListResponse>() {

          @Override
          public void onResponse(Call<LocationUserLocationListResponse> call,
              Response<LocationUserLocationListResponse> response) {
            hideProgress();
            // A 401 refreshes the token and shows a message; the tracking request is not re-sent
            // here.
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
              handleTrackingResponse(response.body());
            } else {
              // Parse the error body as a regular response
              try {
                // The error body is read as the same response type so checkResponse can report the
                // server's content; parse failures show the exception message.
                String body = response.errorBody().string();
                ObjectMapper objectMapper = new ObjectMapper();
                LocationUserLocationListResponse data =
                    objectMapper.readValue(body, LocationUserLocationListResponse.class);
                handleTrackingResponse(data);
              } catch (Exception e) {
                e.printStackTrace();
                showErrorMessage(R.string.dialog_title_error, e.getMessage());
              }
            }
          }

          @Override
          public void onFailure(Call<LocationUserLocationListResponse> call, Throwable t) {
            hideProgress();
            showErrorMessage(R.string.dialog_title_error, t.getMessage());
          }
        });
  }

  private void handleTrackingResponse(LocationUserLocationListResponse response) {
    try {
      checkResponse(response);

      LocationUserLocationListResponseData data = response.getData();
      if (data == null) {
        throw new MissingFieldException("Data");
      }
      List<TrackingLocationDTO> list = data.getContent();
      if (list == null) {
        throw new MissingFieldException("Tracking List");
      }
      // An empty list shows a no-data notice but still continues, so updateMap clears the map and
      // leaves it blank.
      if (list.size() == 0) {
        showMessage(R.string.dialog_title_success, R.string.common_no_data);
      }
      // Kept in a plain field and drawn at once; updateMap returns early if the map is not ready
      // yet.
      trackingLocations = list;
      updateMap();
    } catch (Exception e) {
      showErrorMessage(R.string.dialog_title_error, e.getMessage());
    }
  }
}
