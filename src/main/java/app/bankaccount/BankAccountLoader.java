/*
 * Fetches the active bank accounts from the pharma API and hands them to a TaskListener. execute
 * builds the search criteria, shows progress, registers the Retrofit call with the base task and
 * enqueues it. The callback hides progress and passes the body to handleBankAccountList. That
 * handler checks the response and delivers the account list, or shows an error dialog and delivers
 * an EmptyResult. Every result carries requestCode, so one listener can serve several tasks.
 */
package app.bankaccount;

import android.content.Context;

import app.api.BankAccountService;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BankAccountListResponse;
import com.dalveno.generic.response.BankAccountListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BankAccountLoader extends BaseTask {
    // TASK IDENTIFIER
    public static Integer requestCode = BankAccountLoader.class.getName().hashCode();

    public BankAccountLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    // REGION PRIVATE METHODS
    private void handleBankAccountList(BankAccountListResponse response) {
        // Any exception thrown inside this block ends in the catch, including a null dereference
        // when the body is null and checkResponse lets it through. As a result, the listener never
        // receives a null list.
        try {
            checkResponse(response);
            BankAccountListResponseData responseData = response.getData();
            // A missing data block and a missing content list throw with different labels, so the
            // exception shows which level of the response was absent.
            if (responseData == null) throw new MissingFieldException(taskName, "Data");
            List<BankAccountDTO> dataList = responseData.getContent();
            if (dataList == null) throw new MissingFieldException(taskName, "Details");
            // RETURN RESULT TO LISTENER
            if (listener != null) {
                // An empty but non-null list is delivered as a normal result, not as an
                // EmptyResult.
                listener.onResult(new TaskResult(dataList, requestCode));
            }
        } catch (Exception ex) {
            // An exception thrown by listener.onResult in the try block also lands here, so the
            // listener can then receive a second, empty result.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }

    }
    // ENDREGION

    @Override
    public void execute() {
        // CREATE API
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        // CREATE SERVICE
        BankAccountService service = retrofit.create(BankAccountService.class);
        // CREATE FILTER
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        // Only active accounts are requested, and each record is limited to the four listed
        // fields.
        criteria.setActive(true);
        criteria.setResponseFields(
                "Id,BankName,Branch,AccountNumber"
        );
        // CALL ASYNCHRONOUS API
        Call<BankAccountListResponse> call = service.listBankAccounts(criteria);
        // Progress is shown before the call starts and hidden first in both callbacks, so the
        // indicator is gone before any dialog or listener work runs.
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<BankAccountListResponse>(context) {
            @Override
            public void onSuccess(Response<BankAccountListResponse> apiResponse) {
                hideProgress();
                BankAccountListResponse response = apiResponse.body();
                handleBankAccountList(response);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed call shows no dialog from this class and reports only an EmptyResult
                // under the same requestCode.
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }
        });
    }
}
