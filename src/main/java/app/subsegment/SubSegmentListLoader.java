/*
 * Fetches all active sub-segments with their parent segment's id and name in one request, without
 * setting a page number or page size. The content list is delivered to the TaskListener as a
 * TaskResult tagged with this class's requestCode. A failure raised by checkResponse or a missing
 * data or list field shows an error dialog and delivers EmptyResult; a transport failure delivers
 * EmptyResult alone. No paging state is updated.
 */
package app.subsegment;

import android.content.Context;

import app.api.SubSegmentApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.SubSegmentDTO;
import com.dalveno.generic.response.SubSegmentListResponse;
import com.dalveno.generic.response.SubSegmentListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SubSegmentListLoader extends BaseTask {

    public static Integer requestCode = SubSegmentListLoader.class.getName().hashCode();

    public SubSegmentListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Checks server status, then data, then the content list, and stops at the first failure.
     */
    private void handleListResponse(SubSegmentListResponse response) {
        try {
            checkResponse(response);
            SubSegmentListResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<SubSegmentDTO> details = data.getContent();
            if (details == null) {
                // A null content list is reported under the field name "Details".
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(details, requestCode));
            }
        } catch (Exception e) {
            // The dialog shows the exception's message before the empty result is sent.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit api = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        // Requests only the id and name of each sub-segment and of its segment.
        criteria.setResponseFields("Id,Name,Segment(Id,Name)");
        Call<SubSegmentListResponse> apiCall = api.create(SubSegmentApi.class)
                .listSubSegments(criteria);
        // Progress is shown before enqueueing and hidden first in both callbacks.
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<SubSegmentListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<SubSegmentListResponse> response) {
                hideProgress();
                handleListResponse(response.body());
            }
        });
    }

}
