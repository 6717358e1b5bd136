/*
 * Uploads a single file as a multipart part named "file" and reports the server-assigned id to the
 * listener under resultId. uploadFile picks one of two endpoints by the rx flag, shows progress,
 * registers the call with addCall and enqueues it. uploadFromPath wraps a path and always uses the
 * non-rx endpoint. Each outcome that reaches a callback gives the listener, when set, one
 * TaskResult: the id on success, or an EmptyResult on transport failure or a bad response, the
 * latter also showing an error dialog. withProgress must be called before uploadFile for its
 * counted message to appear.
 */
package app.connectivity;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import app.util.UiUtils;

import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseAddResponseData;
import com.dalveno.seliconPlus.dblPharma.R;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import app.exception.MissingFieldException;

import java.io.File;

import app.menu.ApiFactory;

import app.api.SystemApi;

import app.task.BaseTask;
import app.task.ApiCallback;
import app.task.EmptyResult;
import app.task.TaskListener;
import app.task.TaskResult;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FileUploader extends BaseTask {

    /**
     * Tags every TaskResult this class sends so a listener shared by several tasks can tell them
     * apart; it is the hash code of the fully qualified class name.
     */
    public static Integer resultId = FileUploader.class.getName().hashCode();

    /**
     * Upload position for the progress message; both this and uploadTotal must be non-null,
     * otherwise showProgress falls back to the base dialog.
     */
    private Integer uploadIndex;
    private Integer uploadTotal;

    public FileUploader(@NonNull Context context, @NonNull TaskListener listener) {
        super(context, listener);
    }

    public void uploadFile(File file, boolean rx) {
        // A null file returns before any progress or call, so the listener receives no result at
        // all.
        if (file == null) {
            return;
        }
        Retrofit retrofit = ApiFactory.createPharmaApi(context);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        SystemApi api = retrofit.create(SystemApi.class);
        Call<BaseAddResponse> apiCall = rx ? api.uploadRx(body) : api.uploadFile(body);

        showProgress();
        addCall(apiCall);
        if (apiCall != null) {
            apiCall.enqueue(
                new ApiCallback<BaseAddResponse>(context) {
                    @Override
                    public void onFailure(Throwable t) {
                        FileUploader.this.hideProgress();
                        if (FileUploader.this.listener != null) {
                            FileUploader.this.listener.onResult(new TaskResult(new EmptyResult(), resultId));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseAddResponse> response) {
                        FileUploader.this.hideProgress();
                        FileUploader.this.handleResponse(response.body());
                    }
                }
            );
        }
    }

    public void uploadFromPath(String path) {
        File file = new File(path);
        uploadFile(file, false);
    }

    /**
     * Validation runs in order checkResponse, data, id, and the first failure jumps to the catch;
     * a null id is reported under the label "Details".
     */
    private void handleResponse(BaseAddResponse response) {
        try {
            checkResponse(response);
            BaseAddResponseData data = response.getData();
            if (data == null) {
                throw new MissingFieldException(taskName, "Data");
            }
            Long id = data.getId();
            if (id == null) {
                throw new MissingFieldException(taskName, "Details");
            }
            if (listener != null) {
                listener.onResult(new TaskResult(id, resultId));
            }
        } catch (Exception ex) {
            // Unlike ConnectionChecker, the dialog shows only the exception message, without the
            // cannot-connect prefix.
            UiUtils.showOkDialogWithText(context, R.string.dialog_title_error, ex.getMessage());
            if (listener != null) {
                listener.onResult(new TaskResult(new EmptyResult(), resultId));
            }
        }
    }

    /**
     * Returns this for chaining, e.g. withProgress(2, 5).uploadFile(f, false) shows the
     * upload_m_of_n_tv message filled with 2 and 5.
     */
    public FileUploader withProgress(Integer uploadIndex, Integer uploadTotal) {
        this.uploadIndex = uploadIndex;
        this.uploadTotal = uploadTotal;
        return this;
    }

    @Override
    protected void showProgress() {
        if (!canShowProgress()) return;

        if (uploadIndex != null && uploadTotal != null) {
            // Empty title, indeterminate and not cancelable, so the user can't dismiss the dialog
            // while the upload runs.
            progressDialog =
                ProgressDialog.show(
                    context,
                    "",
                    context.getResources().getString(R.string.upload_m_of_n_tv, uploadIndex, uploadTotal),
                    true,
                    false
                );
        } else {
            super.showProgress();
        }
    }
}
