/*
 * Combines a name and a code into one display string from the name_and_code_tv resource, each
 * passed through UiUtils.dummyIfEmpty; context must not be null.
 */
package app.menu;

import android.content.Context;

import app.util.UiUtils;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Locale;

public class NameCodeFormatter {

    public static String formatNameAndCode(Context context, String name, String code) {
        return String.format(Locale.US,
                context.getString(R.string.name_and_code_tv),
                UiUtils.dummyIfEmpty(context, name),
                UiUtils.dummyIfEmpty(context, code)
        );
    }

}
