/*
 * Loads the active expense types, each with its nested field list and image flag, and reports the
 * list or an EmptyResult to the listener under requestCode. execute builds the criteria, shows
 * progress, registers the call through addCall and enqueues it. The success callback hides
 * progress and passes the body to processResponse. The failure callback reports an EmptyResult
 * directly, with no dialog of its own.
 */
package expense.type;

import android.content.Context;

import app.api.ExpenseTypeApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.ExpenseTypeDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import com.dalveno.generic.response.ExpenseTypeListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

public class ExpenseTypeListLoader extends BaseTask {
    public static Integer requestCode = ExpenseTypeListLoader.class.getName().hashCode();

    public ExpenseTypeListLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Validation runs in a fixed order: checkResponse, then Data, then content. The first missing
     * piece throws, and the catch shows its message in a dialog before reporting an EmptyResult. A
     * null body that gets past checkResponse fails on getData and ends in the same catch. An empty
     * list still counts as success.
     */
    private void processResponse(ExpenseTypeListResponse expenseTypeListResponse) {
        try {
            checkResponse(expenseTypeListResponse);
            ExpenseTypeListResponseData data = expenseTypeListResponse.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            List<ExpenseTypeDTO> list = data.getContent();
            if (list == null) {
                throw new MissingFieldException(taskName, "List");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(list, requestCode));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    @Override
    public void execute() {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        // The literals join into Id,Name,FieldList(Id,FieldName,Required),ImageRequired, naming
        // nested FieldList members alongside the type's own fields.
        searchCriteria.setResponseFields("Id,Name," + "FieldList(Id,FieldName,Required)," + "ImageRequired");
        Call<ExpenseTypeListResponse> call = retrofit.create(ExpenseTypeApi.class).listExpenseTypes(searchCriteria);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<ExpenseTypeListResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Progress is hidden first on both callback paths, so the indicator is cleared
                // whichever way the call ends.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<ExpenseTypeListResponse> response) {
                hideProgress();
                processResponse(response.body());
            }
        });
    }

}
