/*
 * Runs the app's runtime permission flow for an Activity and reports the outcome through a
 * PermissionCallback. checkPermissions builds the permission list for the running Android version
 * and asks the system only when something is missing. The Activity must pass the system's answer
 * to onRequestPermissionsResult. That method either reports success or shows an error dialog whose
 * OK button reports denial. The Context is cast to Activity, so passing anything else throws
 * ClassCastException.
 */
package app.menu;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    private static final String logTag = "k3.g0";

    private PermissionCallback callback;

    public PermissionHelper(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * When every permission is already granted, the callback fires at once and the system prompt
     * is skipped. Otherwise the full array, granted ones included, goes to the system. Exceptions
     * from the request are only logged, and then no callback fires.
     */
    private void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        int nGranted=0;
        for (String permission : permissions) {
            boolean isGranted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            if (isGranted) {
                nGranted++;
            }
        }
        if(nGranted== permissions.length) {
            callback.onAllGranted();
        }else if(nGranted < permissions.length){
            try {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } catch (Exception e) {
                Log.e(logTag, "Permission Exception: " + e.toString());
            }
        }
    }

    /**
     * onDenied fires only after the user taps OK on the denial dialog, not when the denial
     * arrives.
     */
    private void onDialogOk(DialogInterface dialog, int id) {
        callback.onDenied();
    }

    private void showPermissionDeniedDialog(Context context, @StringRes int resMessage) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_error)
                .setMessage(resMessage)
                .setPositiveButton(R.string.action_dialog_ok, this::onDialogOk)
                .create().show();
    }


    public void checkPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> possiblePermissions = new ArrayList<>();
            possiblePermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            possiblePermissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            possiblePermissions.add(android.Manifest.permission.READ_PHONE_STATE);
            possiblePermissions.add(android.Manifest.permission.CAMERA);
            // Storage read permission is requested up to Android S; media-image and notification
            // permissions are requested from Tiramisu on.
            if(Build.VERSION.SDK_INT<= Build.VERSION_CODES.S){
                possiblePermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                possiblePermissions.add(android.Manifest.permission.READ_MEDIA_IMAGES);
                possiblePermissions.add(Manifest.permission.POST_NOTIFICATIONS);
            }
            String[] permissions = possiblePermissions.toArray(new String[0]);
            // 101 is the request code that onRequestPermissionsResult checks, so the two values
            // must stay equal.
            requestPermissions((Activity) context, permissions, 101);
        } else {
            callback.onAllGranted();
        }
    }

    public void onRequestPermissionsResult(Context context,int requestCode,String[] permissions,int[] grantResults) {
        if (requestCode == 101) {
            boolean isShowPermissionRationale = false;
            int nGranted = 0;
            // Any denied permission for which shouldShowRequestPermissionRationale returns false
            // sets the flag, and that message takes precedence over any grants.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    nGranted++;
                } else {
                    boolean showRationalle = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[i]);
                    if (!showRationalle) {
                        isShowPermissionRationale = true;
                    }
                }
            }
            @StringRes int resMessage;
            if (isShowPermissionRationale) {
                resMessage = R.string.permission_denied_permanently_message;
            } else if (grantResults.length > 0 && nGranted >= grantResults.length) {
                callback.onAllGranted();
                return;
            } else {
                resMessage = R.string.permission_denied_message;
            }
            showPermissionDeniedDialog(context, resMessage);
        }

    }

}
