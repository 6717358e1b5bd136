/*
 * Fetches one IxteBexDTO by id through the pharma Retrofit API and passes it to the listener as a
 * TaskResult tagged with this task's eventId. loadDetails queues the call between showProgress and
 * hideProgress. A reply that reaches onSuccess goes to handleDetailsResponse, which checks the
 * response and unwraps the data and then the DTO. On any exception it shows an error dialog and
 * sends an EmptyResult instead, and a transport failure also yields an EmptyResult.
 */
package app.ixnetia;

import android.content.Context;

import app.api.IxteBexApi;
import app.menu.ApiFactory;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.UiUtils;

import com.dalveno.generic.dto.IxteBexDTO;
import com.dalveno.generic.response.IxteBexDetailsResponse;
import com.dalveno.generic.response.IxteBexDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;

public class IxteBexDetailsTask extends BaseTask {
    /**
     * Tags every TaskResult this task sends, so a listener shared with other tasks can tell which
     * one answered; being the class name's String hash, it is the same on every run.
     */
    public static Integer eventId = IxteBexDetailsTask.class.getName().hashCode();

    public IxteBexDetailsTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Any exception in the try ends in the catch, including checkResponse rejecting the response,
     * a null body making getData throw, or a missing data or DTO. The catch shows the message and
     * still notifies the listener.
     */
    private void handleDetailsResponse(IxteBexDetailsResponse response) {
        try {
            checkResponse(response);
            IxteBexDetailsResponseData data = response.getData();
            // Thrown into the catch below, whose dialog shows this exception's message.
            if (data == null) throw new MissingFieldException(this.taskName, "Data");
            IxteBexDTO details = data.getIxteBex();
            if (details == null) throw new MissingFieldException(this.taskName, "Details");
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(details, eventId));
        } catch (Exception e) {
            // The listener is told with an EmptyResult even after the dialog, so a waiting screen
            // is never left without an answer.
            UiUtils.showOkDialogWithText(this.context, R.string.dialog_title_error, e.getMessage());
            // inform listener
            if (this.listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
        }
    }

    /**
     * Loads details of an specific {@link IxteBexDTO}
     *
     * @param id ID of {@link IxteBexDTO}
     */
    public void loadDetails(Long id) {
        // A fresh Retrofit instance is built for each load, and IxteBexApi turns the id into the
        // details request.
        Retrofit retrofit = ApiFactory.createPharmaApi(this.context);
        Call<IxteBexDetailsResponse> apiCall = retrofit.create(IxteBexApi.class).getIxteBexDetails(id);
        showProgress();
        addCall(apiCall);
        apiCall.enqueue(new ApiCallback<IxteBexDetailsResponse>(context) {
            @Override
            public void onFailure(Throwable throwable) {
                // Transport failures bypass handleDetailsResponse, so this class shows no dialog
                // for them; the listener still gets an EmptyResult.
                hideProgress();
                if (listener != null) listener.onResult(new TaskResult(new EmptyResult(), eventId));
            }

            @Override
            public void onSuccess(Response<IxteBexDetailsResponse> response) {
                // Progress is hidden before the body is handled, so it is already gone when any
                // error dialog appears.
                hideProgress();
                IxteBexDetailsTask.this.handleDetailsResponse(response.body());
            }
        });
    }
}
