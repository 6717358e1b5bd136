/*
 * Uploads a profile image carried in a UserDTO and returns the image URL the server assigns.
 * uploadProfileImage enqueues the call behind a progress indicator. handleProfileImageResponse
 * requires a data block with a non-empty image URL. When both are present it stores the URL in
 * UserPrefs and then passes it to the listener as a String. A missing block, an empty URL or any
 * exception shows an error dialog, and network failures skip the dialog; both cases deliver an
 * EmptyResult tagged with requestTag.
 */
package api.request;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.UserApi;
import app.exception.MissingFieldException;
import app.menu.ApiFactory;
import app.menu.UserPrefs;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.Response;
import app.task.ApiCallback;
import app.task.BaseTask;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.response.UserUploadProfileImageResponse;
import com.dalveno.generic.response.UserUploadProfileImageResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

public class ProfileImageUploadTask extends BaseTask {

    public static Integer requestTag = ProfileImageUploadTask.class.getName().hashCode();

    public ProfileImageUploadTask(@NonNull Context context, TaskListener listener) {
        super(context, listener);
    }

    private void handleProfileImageResponse(UserUploadProfileImageResponse response) {
        try {
            checkResponse(response);

            UserUploadProfileImageResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            String imageUrl = data.getImage();
            // Whatever CommonUtils.isEmpty rejects here is reported as the "Details" field
            // missing, so nothing is written to preferences.
            if (CommonUtils.isEmpty(imageUrl)) {
                throw new MissingFieldException(taskName, "Details");
            }

            // Written before the listener runs, so a listener that reads UserPrefs already sees
            // the new URL.
            UserPrefs.setUserImageUrl(context, imageUrl);
            if (listener != null) {
                // The result payload is the URL string itself, unlike the sibling tasks that send
                // a Boolean or a DTO.
                TaskResult taskResult = new TaskResult(imageUrl, requestTag);
                listener.onResult(taskResult);
            }
        } catch (Exception ex) {
            // Reached also when saving to preferences throws, in which case the listener gets an
            // EmptyResult even though a valid URL came back.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                listener.onResult(taskResult);
            }
        }
    }

    public void uploadProfileImage(UserDTO dto) {
        Retrofit apiClient = ApiFactory.createPharmaApi(context);
        UserApi api = apiClient.create(UserApi.class);
        // The whole dto is sent as the request body.
        Call<UserUploadProfileImageResponse> call = api.uploadProfileImage(dto);
        showProgress();
        addCall(call);
        call.enqueue(new ApiCallback<UserUploadProfileImageResponse>(context) {
            @Override
            public void onFailure(Throwable t) {
                // Network failure: only progress is hidden; the stored image URL is left as it
                // was.
                hideProgress();
                if (listener != null) {
                    TaskResult taskResult = new TaskResult(new EmptyResult(), requestTag);
                    listener.onResult(taskResult);
                }
            }

            @Override
            public void onSuccess(Response<UserUploadProfileImageResponse> response) {
                hideProgress();
                UserUploadProfileImageResponse changePasswordResponse = response.body();
                handleProfileImageResponse(changePasswordResponse);
            }
        });
    }

}
