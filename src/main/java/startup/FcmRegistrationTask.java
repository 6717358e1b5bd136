package startup;

import android.content.Context;

import app.menu.UserPrefs;

import com.dalveno.generic.dto.UserDTO;
import com.google.firebase.messaging.FirebaseMessaging;

import registration.RegistrationTask;

/**
 * Startup step of the sync: asks Firebase for the push token and registers it for the signed-in
 * user, as the home screen does. Nothing reports back to the sync screen.
 */
public class FcmRegistrationTask {
    private final Context context;

    public FcmRegistrationTask(Context context) {
        this.context = context;
    }

    public void run() {
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this::register);
    }

    private void register(String token) {
        RegistrationTask task = new RegistrationTask(context, null);
        UserDTO user = new UserDTO();
        user.setId(UserPrefs.getUserId(context));
        task.setUser(user);
        task.setToken(token);
        task.setShowDialog(false);
        task.execute();
    }
}
