/*
 * Signs the user in. login checks that both fields are filled, then calls the login endpoint
 * asynchronously through Retrofit. On a usable response, the access token, refresh token, token
 * type and, when present, expiry go to TokenStore. UserSelfTask then runs with this activity as
 * listener, and its onResult moves on to SyncActivity and closes this screen. Any failure of the
 * login call shows the same warning and stores nothing.
 */
package com.dalveno.generic.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.dalveno.generic.response.TokenResponse;
import com.dalveno.generic.response.TokenResponseData;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.generic.ui.sync.SyncActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import api.request.UserSelfTask;
import app.api.AuthApi;
import app.menu.ApiFactory;
import app.menu.TokenStore;
import app.task.TaskListener;
import app.task.TaskResult;
import app.util.CommonUtils;
import app.util.UiUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: sends the user name and password, stores the tokens, loads the signed-in user
 * into the session and opens the home screen.
 */
public class LoginActivity extends DalveNoBaseActivity implements TaskListener {

    private EditText userNameText;
    private EditText passwordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userNameText = findViewById(R.id.et_user_name);
        passwordText = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    private void login() {
        // The user name is trimmed but the password is not, so spaces in a password are sent as
        // typed.
        String userName = userNameText.getText().toString().trim();
        String password = passwordText.getText().toString();
        if (CommonUtils.isBlank(userName)) {
            UiUtils.showWarning(this, R.string.login_user_name_warning);
            return;
        }
        if (CommonUtils.isBlank(password)) {
            UiUtils.showWarning(this, R.string.login_password_warning);
            return;
        }
        Call<TokenResponse> call = ApiFactory.createPharmaApi(this).create(AuthApi.class)
                .login(userName, password);
        call.enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                TokenResponse body = response.body();
                TokenResponseData tokens = body != null ? body.getData() : null;
                // A non-2xx status, an empty body, missing data or a missing access token all
                // count as a failed sign-in, and nothing is stored.
                if (!response.isSuccessful() || tokens == null || tokens.getAccessToken() == null) {
                    UiUtils.showWarning(LoginActivity.this, R.string.login_failed_warning);
                    return;
                }
                TokenStore.saveAccessToken(LoginActivity.this, tokens.getAccessToken());
                TokenStore.saveRefreshToken(LoginActivity.this, tokens.getRefreshToken());
                TokenStore.saveTokenType(LoginActivity.this, tokens.getTokenType());
                // Expiry is saved only when the response carries it.
                if (tokens.getExpiresIn() != null) {
                    TokenStore.saveExpiresIn(LoginActivity.this, tokens.getExpiresIn());
                }
                // Runs only after the tokens are stored, so the user request can use them.
                new UserSelfTask(LoginActivity.this, LoginActivity.this).execute();
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                // Called when the request could not be completed, for example because of a network
                // error. The user sees the same warning as for rejected credentials.
                UiUtils.showWarning(LoginActivity.this, R.string.login_failed_warning);
            }
        });
    }

    /**
     * The session user has been loaded (or could not be): the reference-data sync follows, which
     * opens the home screen when it is done.
     */
    @Override
    public void onResult(TaskResult result) {
        // The from_login extra marks the sync as started from sign-in. finish removes this screen
        // from the back stack, so Back from the next screen does not return to the login form.
        startActivity(new Intent(this, SyncActivity.class).putExtra("from_login", true));
        finish();
    }
}
