/*
 * Loads the list of last known locations recorded in the past seven days and delivers it to the
 * TaskListener. execute builds a SearchCriteriaDTO with the active flag, four response fields and
 * a date range, then shows progress, registers the call with addCall and enqueues it. On success
 * handleResponse requires non-null data and a non-null content list; unlike the transport failure
 * path, its errors also show an error dialog carrying the exception message. Every outcome reaches
 * the listener under loaderId, as either the list or an EmptyResult.
 */
package app.location;

import android.content.Context;

import app.util.UiUtils;
import app.util.DateUtils;

import com.dalveno.generic.dto.LastLocationDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LocationLastLocationListResponse;
import com.dalveno.generic.response.LocationLastLocationListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.Calendar;
import java.util.List;

import app.api.LocationApi;
import app.menu.ApiFactory;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class LastLocationLoader extends BaseTask {

    /**
     * The hashCode of the fully qualified class name, used as the id on each TaskResult sent here.
     */
    public static Integer loaderId = LastLocationLoader.class.getName().hashCode();

    public LastLocationLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleResponse(LocationLastLocationListResponse response) {
        try {
            checkResponse(response);
            // data
            LocationLastLocationListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            // location
            List<LastLocationDTO> list = data.getContent();
            // An empty list is non-null and is delivered as a normal result; only null counts as
            // missing.
            if (list != null) {
                // send result to listener
                if (listener != null) {
                    listener.onResult(new TaskResult(list, loaderId));
                }
            } else {
                throw new MissingFieldException(taskName, "Details");
            }
        } catch (Exception e) {
            // Shows the exception message to the user; for a NullPointerException that message may
            // be null.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), loaderId));
            }
        }
    }

    @Override
    public void execute() {
        final Retrofit retrofit = ApiFactory.createPharmaApi(context);
        LocationApi api = retrofit.create(LocationApi.class);
        // create search criteria
        SearchCriteriaDTO sc = new SearchCriteriaDTO();
        sc.setActive(true);
        // A comma-separated list of four field names: Id, LocationTime, Latitude and Longitude.
        sc.setResponseFields("Id,LocationTime,Latitude,Longitude");
        // define date range
        Calendar cFrom = Calendar.getInstance();
        // Calendar.add normalizes across month boundaries, so running on the third of a month sets
        // the start seven days earlier, in the previous month.
        cFrom.add(Calendar.DAY_OF_MONTH, -7);
        // The range ends now. Both dates are formatted by DateUtils.formatDate.
        Calendar cTo = Calendar.getInstance();
        sc.setFromDate(DateUtils.formatDate(cFrom));
        sc.setToDate(DateUtils.formatDate(cTo));
        final Call<LocationLastLocationListResponse> call = api.getLastLocationList(sc);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<LocationLastLocationListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Unlike the catch in handleResponse, this path shows no dialog before sending the
                // EmptyResult.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), loaderId));
                }
            }

            @Override
            public void onSuccess(Response<LocationLastLocationListResponse> response) {
                hideProgress();
                // The body may be null; handleResponse then reports an error and an EmptyResult.
                handleResponse(response.body());
            }
        });
    }
}
