/*
 * Fetches one page of active doctors from the server and hands the page to a TaskListener. execute
 * turns the page settings from BaseTask and the optional filter into search criteria, shows
 * progress and enqueues the call. The callback hides progress and passes the body to
 * handleResponse. handleResponse checks the page, calls updatePaging and gives the listener the
 * page data; any failure yields an EmptyResult under the same requestTag.
 */
package app.doctor;

import android.content.Context;

import app.api.DoctorApi;
import app.exception.MissingFieldException;
import app.filter.ProfileModel;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DoctorListResponse;
import com.dalveno.generic.response.DoctorListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Searches active doctors one page at a time, using the pageNumber and recordsPerPage held by
 * BaseTask, narrowed by an optional filter. The listener gets the whole page
 * ({@link DoctorListResponseData}), so that it can read the last flag and the total.
 */
public class PagedDoctorLoader extends BaseTask {

    /**
     * Hash of the class name, attached to every result so that a shared listener can tell this
     * loader's answers apart.
     */
    public static Integer requestTag = PagedDoctorLoader.class.getName().hashCode();
    /**
     * May stay null. The filter's name is sent as the approve filter and its status (a market) as
     * the only market id.
     */
    private ProfileModel filter;

    public PagedDoctorLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setFilter(ProfileModel filter) {
        this.filter = filter;
    }

    /**
     * Each call asks for the page held in pageNumber and recordsPerPage at that moment. With no
     * filter, only the active flag narrows the search.
     */
    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(Boolean.TRUE);
        criteria.setPageNumber(this.pageNumber);
        criteria.setRecordsPerPage(this.recordsPerPage);
        if (filter != null) {
            criteria.setApproveFilter(filter.getName());
            // A filter without a status still sends its name but leaves the market list unset.
            // With a status of id 7, the list is exactly [7].
            if (filter.getStatus() != null) {
                criteria.setMarketIdList(Collections.singletonList(filter.getStatus().getId()));
            }
        }
        Call<DoctorListResponse> call = retrofit.create(DoctorApi.class).searchDoctors(criteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<DoctorListResponse>(context) {
            @Override
            public void onSuccess(Response<DoctorListResponse> response) {
                hideProgress();
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestTag));
                }
            }
        });
    }

    /**
     * The checks run in order, so the first missing part decides the error: no data gives "Data",
     * and data without content gives "List". An empty but present list passes.
     */
    private void handleResponse(DoctorListResponse response) {
        try {
            checkResponse(response);
            DoctorListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (data.getContent() == null) {
                throw new MissingFieldException(taskName, "List");
            }
            // Runs only for a valid page and before the listener is told, so a failed response
            // never reaches updatePaging.
            updatePaging(data);
            if (listener != null) {
                listener.onResult(new TaskResult(data, requestTag));
            }
        } catch (Exception ex) {
            // Shows the exception's message in an error dialog, then sends an EmptyResult so the
            // listener always gets an answer.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestTag));
            }
        }
    }
}
