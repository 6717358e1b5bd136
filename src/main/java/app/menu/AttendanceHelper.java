/*
 * Keeps the user's latest attendance as a comma-separated record of the form
 * time,type,shift,approval. It is cached through AttendanceCache for display and also queued as
 * AttendanceRecord settings through ConfigCache. storeAttendance and storeFirstRecord build and
 * cache the record. getLastAttendanceText and isLastAttendanceToday split it back by comma and
 * fall back to resource placeholders. queueAttendance writes an In or Out record, and
 * queueAttendanceRecords examines the first two server records to decide what to queue.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.IxvoTixDTO;
import com.dalveno.generic.dto.UserAttendanceDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.Calendar;
import java.util.List;

import app.entity.AttendanceRecord;
import app.enums.AttendanceType;
import app.repository.ConfigCache;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

public class AttendanceHelper {

    /**
     * Deletes whatever ConfigCache holds under "Out", the same string queueAttendance sets as the
     * type of out records.
     */
    public static void clearOutStatus() {
        DalveNoApplication application = DalveNoApplication.getInstance();

        ConfigCache configurationRepository = ConfigCache.getInstance(
                application.getDatabase()
        );

        configurationRepository.deleteSetting("Out");
    }

    /**
     * Reads the cached record by position: token 0 is epoch millis and is formatted as a time,
     * token 1 is the type, token 2 the shift and token 3 the approval title. Tokens that are
     * missing keep their resource defaults. If token 0 fails to parse, the exception skips the
     * remaining assignments, so every field stays at its default.
     */
    public static String getLastAttendanceText(Context context) {
        String details = AttendanceCache.getLastRecord(context);
        String time = context.getResources().getString(R.string.dummy_string);
        String type = context.getResources().getString(R.string.attendance);
        String shiftName = context.getResources().getString(R.string.dummy_string);
        String approveTitle = context.getResources().getString(R.string.dummy_string);
        if (details != null) {
            try {
                String[] tokens = details.split(",");
                try {
                    if (tokens.length > 0) {
                        time = DateUtils.formatTime(DateUtils.toCalendar(Long.valueOf(tokens[0])));
                    }
                    if (tokens.length > 1) {
                        type = tokens[1];
                    }
                    if (tokens.length > 2) {
                        shiftName = tokens[2];
                    }
                    if (tokens.length > 3) {
                        approveTitle = tokens[3];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A shift still equal to the placeholder (no record, or storeAttendance received a null
        // shift) selects the shorter format with only type and time; otherwise the four-argument
        // format including the approval title is used.
        if (CommonUtils.isDummyValue(shiftName, context.getResources().getString(R.string.dummy_string))) {
            return String.format(context.getResources().getString(R.string.user_attendance_last_time_without_shift), type, time);
        } else {
            return String.format(context.getResources().getString(R.string.user_attendance_last_time), shiftName, type, time, approveTitle);
        }
    }

    /**
     * With no cached record or an unparsable first token, time stays 0, and that value is what
     * gets compared with the current date.
     */
    public static boolean isLastAttendanceToday(Context context) {
        String details = AttendanceCache.getLastRecord(context);
        Long time = 0L;
        if (details != null) {
            try {
                String[] tokens = details.split(",");
                try {
                    time = Long.valueOf(tokens[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Calendar currentDate = Calendar.getInstance();
        Calendar attendanceDate = DateUtils.toCalendar(time);
        return DateUtils.isSameDay(currentDate, attendanceDate);
    }

    /**
     * The details are stored verbatim, so the caller must use the same comma layout that the
     * readers split by position.
     */
    public static void saveLastAttendance(Context context, String details) {
        AttendanceCache.saveRecord(context, details);
    }

    /**
     * Builds millis,displayName,shift,approveTitle, storing the AttendanceType display name
     * instead of the raw type. A null shift is stored as the placeholder string so that
     * getLastAttendanceText later picks the format without a shift. Values must not contain
     * commas, because readers split on commas by position.
     */
    public static void storeAttendance(Context context, long timeMillis, String type, String shiftName, String approveTitle) {
        AttendanceType attendanceType = AttendanceType.findByName(type);
        String storedShift = shiftName != null ? shiftName : context.getResources().getString(R.string.dummy_string);
        String attendance = timeMillis + "," + attendanceType.getDisplayName() + "," + storedShift + "," + approveTitle;
        AttendanceCache.saveRecord(context, attendance);
    }

    /**
     * Only the first list element is cached. A null or empty list, or a null first element, stores
     * nothing.
     */
    public static void storeFirstRecord(Context context, List<UserAttendanceDTO> records) {
        if (CommonUtils.isNotEmpty(records)) {
            UserAttendanceDTO first = records.get(0);
            if (first != null) {
                long timeMillis = DateUtils.toMillis(DateUtils.parseDate(first.getAttendanceTime()));
                IxvoTixDTO shiftDTO = first.getShift();
                String shiftName = null;
                if (shiftDTO != null) {
                    shiftName = shiftDTO.getName();
                }
                storeAttendance(context, timeMillis, first.getAttendanceType(), shiftName, UiUtils.approvalStatusText(context, first.getIsApproved()));
            }
        }
    }

    /**
     * Any type matching neither OUT's name nor the OUT constant name is queued with attendance
     * type "In". The details string uses the same comma layout as storeAttendance, but shiftName
     * is concatenated as given.
     */
    public static void queueAttendance(long timeMillis, String type, String shiftName, String approveTitle) {
        String attendance = timeMillis + "," + AttendanceType.findByName(type).getDisplayName() + "," + shiftName + "," + approveTitle;
        DalveNoApplication application = DalveNoApplication.getInstance();
        ConfigCache configurationRepository = ConfigCache.getInstance(
                application.getDatabase()
        );

        AttendanceRecord record = new AttendanceRecord();
        String attendanceType = "In";
        if (
                CommonUtils.isEqual(AttendanceType.OUT.getName(), type)
                        ||
                        CommonUtils.isEqual(AttendanceType.OUT.name(), type)
        ) {
            attendanceType = "Out";
        }
        record.setAttendanceType(attendanceType);
        record.setDetails(attendance);
        configurationRepository.saveSetting(record);
    }

    public static void queueAttendanceRecords(Context context, List<UserAttendanceDTO> records) {
        if (CommonUtils.isNotEmpty(records)) {
            // Only indexes 0 and 1 are examined. Entries with no type, or explicitly marked not
            // approved, are skipped; a null approval still passes. An In at index 0 is queued, the
            // Out setting is cleared and the walk stops. An In at index 1 is queued and the loop
            // then ends. Every other type is queued and the walk continues. Example: [Out, In]
            // queues both records, while [In, Out] queues only the In record and clears Out.
            for (int i = 0; i < records.size(); i++) {
                if (i == 2)
                    return;
                if (records.get(i).getAttendanceType() == null)
                    continue;
                if (records.get(i).getIsApproved() != null
                        &&
                        records.get(i).getIsApproved() == false)
                    continue;
                if (CommonUtils.isEqual(records.get(i).getAttendanceType(), AttendanceType.IN.getName())) {
                    long timeMillis = DateUtils.toMillis(DateUtils.parseDate(records.get(i).getAttendanceTime()));
                    IxvoTixDTO shiftDTO = records.get(i).getShift();
                    String shiftName = null;
                    if (shiftDTO != null) {
                        shiftName = shiftDTO.getName();
                    }
                    queueAttendance(timeMillis, records.get(i).getAttendanceType(), shiftName, UiUtils.approvalStatusText(context, records.get(i).getIsApproved()));
                    if (i == 0) {
                        clearOutStatus();
                        return;
                    }
                } else {
                    long timeMillis = DateUtils.toMillis(DateUtils.parseDate(records.get(i).getAttendanceTime()));
                    IxvoTixDTO shiftDTO = records.get(i).getShift();
                    String shiftName = null;
                    if (shiftDTO != null) {
                        shiftName = shiftDTO.getName();
                    }
                    queueAttendance(timeMillis, records.get(i).getAttendanceType(), shiftName, UiUtils.approvalStatusText(context, records.get(i).getIsApproved()));
                }
            }
        }
    }
}
