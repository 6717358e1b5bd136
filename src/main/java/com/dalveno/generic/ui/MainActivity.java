/*
 * Launch screen that first asks PermissionHelper to check the required permissions, with this
 * activity as the callback. When all are granted it routes on the stored access token: with a
 * token it opens HomeActivity at once, without one it opens login after two seconds. Any denial
 * finishes the screen and kills the process.
 */
package com.dalveno.generic.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalveno.generic.ui.login.LoginActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.menu.PermissionCallback;
import app.menu.PermissionHelper;
import app.menu.TokenStore;

public class MainActivity extends DalveNoBaseActivity implements PermissionCallback {

    private PermissionHelper permissionHelper;

    /**
     * Holds the delayed login jump; onDestroy removes it so login never opens after this screen is
     * gone.
     */
    private final Handler handler = new Handler();

    private void routeToNextScreen() {
        String token = TokenStore.getAccessToken(this);
        MainActivity activity = this;
        if (token == null) {
            // If there is no token → go into Login
            handler.postDelayed(() -> activity.goToLogin(), 2000);
        } else {
            // Token exists → go into HomeActivity
            goToHome();
        }
    }

    private void initPermissionHelper() {
        this.permissionHelper = new PermissionHelper(this);
        this.permissionHelper.checkPermissions(this);
    }

    private void goToHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void goToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onAllGranted() {
        routeToNextScreen();
    }

    @Override
    public void onDenied() {
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initPermissionHelper();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        // All permission results are forwarded to the helper, which reports back through
        // onAllGranted or onDenied.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
