/*
 * Opens the phone dialer with a number filled in when CommonUtils accepts the number, and shows a
 * toast otherwise.
 */
package app.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.util.CommonUtils;
import app.util.UiUtils;
import com.dalveno.seliconPlus.dblPharma.R;

public class Dialer {

    public static void dialNumber(Context context, String number) {
        if (context == null) return;
        if (CommonUtils.isValidPhoneNumber(number)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
            // permission is needed.
            intent.setData(Uri.parse("tel:" + number));
            context.startActivity(intent);
        } else {
            UiUtils.toastResource(context, R.string.invalid_number_dial);
        }
    }

}
