package app.task;

import android.content.Context;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Retrofit callback of the tasks: a reply with a 2xx code goes to onSuccess; any other reply and
 * a failed request go to onFailure. A 401 reply first renews the sign-in through AuthHelper.
 */
public abstract class ApiCallback<T> implements Callback<T> {
    private Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(Response<T> response);

    public abstract void onFailure(Throwable throwable);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response);
            return;
        }
        if (response.code() == 401) {
            AuthHelper.refreshToken(context);
        }
        onFailure(new HttpException(response));
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        onFailure(throwable);
    }
}
