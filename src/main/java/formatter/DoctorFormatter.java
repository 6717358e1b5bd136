package formatter;

import android.content.Context;

import app.entity.Doctor;
import app.util.UiUtils;

/**
 * The headline of a doctor card. Degree, speciality and code have their own lines.
 */
public class DoctorFormatter {

    /**
     * The doctor's name; the dummy_string placeholder when the doctor or the name is missing.
     */
    public static String getDisplayText(Context context, Doctor doctor) {
        return UiUtils.dummyIfEmpty(context, doctor == null ? null : doctor.getName());
    }
}
