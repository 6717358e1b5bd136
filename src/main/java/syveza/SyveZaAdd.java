/*
 * Submits a new SyveZa record built by the caller and reports the id that comes back. submitClaim
 * sends the DTO, registers the call and queues it. handleAddResponse then checks the body and
 * requires both data and a non-null id. The listener gets the Long id under requestCode, or an
 * EmptyResult when the call fails or the body lacks data or id.
 */
package syveza;

import android.content.Context;

import app.api.SyveZaApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.SyveZaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SyveZaAdd extends BaseTask {

    public static Integer requestCode = SyveZaAdd.class.getName().hashCode();

    public SyveZaAdd(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * The request goes straight to addSyveZa; none of its fields are checked or filled in here.
     */
    public void submitClaim(SyveZaDTO request){
        Retrofit retrofit = ApiFactory.createBizApi(context);
        SyveZaApi api = retrofit.create(SyveZaApi.class);
        Call<BaseAddResponse> addCall = api.addSyveZa(request);
        showProgress();
        // This is the inherited addCall method, called with the local Call variable that has the
        // same name.
        addCall(addCall);
        addCall.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                hideProgress();
                BaseAddResponse baseAddResponse = response.body();
                handleAddResponse(baseAddResponse);
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
                if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
            }

        });
    }

    private void handleAddResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if(data==null) throw new MissingFieldException(taskName,"Data");
            Long id = data.getId();
            // A missing id is reported under the label "Details".
            if(id==null) throw new MissingFieldException(taskName,"Details");
            if(listener!=null) listener.onResult(new TaskResult(id, requestCode));
        } catch (Exception e){
            // Each handled response produces exactly one listener result: the id from the try
            // block, or this EmptyResult after the dialog.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, e.getMessage());
            if(listener!=null) listener.onResult(new TaskResult(new EmptyResult(), requestCode));
        }
    }
}
