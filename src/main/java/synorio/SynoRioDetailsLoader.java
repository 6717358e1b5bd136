/*
 * Fetches a single SynoRio record by id. load builds the API, shows progress, registers the call
 * and enqueues it. The success callback hides progress and hands the body to processResponse,
 * which unwraps Data and then the record before reporting. The failure callback hides progress and
 * reports an EmptyResult without a dialog here.
 */
package synorio;

import android.content.Context;

import app.api.SynoRioApi;
import app.menu.ApiFactory;
import app.util.UiUtils;

import com.dalveno.generic.dto.SynoRioDTO;
import com.dalveno.generic.response.SynoRioDetailsResponse;
import com.dalveno.generic.response.SynoRioDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

/**
 * Fetches one SynoRio record by id. The listener gets the SynoRioDTO or an EmptyResult, both tagged
 * with requestCode.
 */
public class SynoRioDetailsLoader extends BaseTask {
    public static Integer requestCode = SynoRioDetailsLoader.class.getName().hashCode();

    public SynoRioDetailsLoader(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Data missing throws "Data", and a null record inside it throws "Details". Either error, or
     * any exception from checkResponse, shows a dialog with the message before an EmptyResult goes
     * out. A null body past checkResponse fails on getData and reaches the same catch.
     */
    private void processResponse(SynoRioDetailsResponse response) {
        try {
            checkResponse(response);
            SynoRioDetailsResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            SynoRioDTO synoRioDTO = data.getSynoRio();
            if (synoRioDTO == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(synoRioDTO, requestCode));
            }
        } catch (Exception e) {
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }
        }
    }

    /**
     * The id goes straight into fetchSynoRio with no checks here. Unlike the list loaders, no
     * search criteria are built.
     */
    public void load(Long id) {
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        SynoRioApi synoRioApi = retrofit.create(SynoRioApi.class);
        Call<SynoRioDetailsResponse> call = synoRioApi.fetchSynoRio(id);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<SynoRioDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), requestCode));
                }
            }

            @Override
            public void onSuccess(Response<SynoRioDetailsResponse> response) {
                hideProgress();
                processResponse(response.body());
            }
        });
    }

}
