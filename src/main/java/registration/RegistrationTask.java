/*
 * Wraps the user and token set beforehand in a UserFirebaseInfoDTO, posts it once, and reports
 * only the new record's id. Unlike the list loaders here, it shows no progress indicator and no
 * error dialog, so a failed call and a rejected body both end quietly as an EmptyResult.
 * FcmRegistrationTask creates it with a null listener, which every listener check in this class
 * allows.
 */
package registration;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserFirebaseInfoDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;

import app.api.UserFirebaseInfoApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers the device's push token for the user. The new record's id reaches the listener under
 * REGISTRATION_TAG; any failure gives an EmptyResult.
 */
public class RegistrationTask extends BaseTask {
    /**
     * Taken from the class name; both the id and the EmptyResult are sent under it.
     */
    public static Integer REGISTRATION_TAG = RegistrationTask.class.getName().hashCode();

    /**
     * Only the user object is sent; FcmRegistrationTask fills in nothing but its id.
     */
    private UserDTO user;
    private String token;

    public RegistrationTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private void handleResponse(BaseAddResponse response) {
        try {
            // Any exception here, including a null body failing in checkResponse or at getData, is
            // swallowed without a message.
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(data.getId(), REGISTRATION_TAG));
            }
        } catch (Exception ex) {
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), REGISTRATION_TAG));
            }
        }
    }

    @Override
    public void execute() {
        // The fields are read only now, so setUser and setToken must come before execute().
        UserFirebaseInfoDTO info = new UserFirebaseInfoDTO();
        info.setUser(user);
        info.setToken(token);
        Call<BaseAddResponse> call = ApiFactory.createPharmaApi(context)
                .create(UserFirebaseInfoApi.class).addUserFirebaseInfo(info);
        addCall(call);
        call.enqueue(new ApiCallback<BaseAddResponse>(context) {
            @Override
            public void onSuccess(Response<BaseAddResponse> response) {
                handleResponse(response.body());
            }

            @Override
            public void onFailure(Throwable t) {
                if (listener != null) {
                    listener.onResult(new TaskResult(new EmptyResult(), REGISTRATION_TAG));
                }
            }
        });
    }
}
