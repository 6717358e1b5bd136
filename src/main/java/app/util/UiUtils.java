/*
 * Static helpers for Android screens: fallback text for null or empty values, alert dialogs and
 * toasts, colored and styled text, rounded backgrounds, number formatting, spinner lookups and
 * permission checks on a ForwardDTO. Most single-button dialogs reach showDialog through
 * showDialogRes, which first resolves the message resource to text. showYesNoDialog and
 * showConfirmDialog build their own dialogs with the default theme, so they look different and
 * have no BadTokenException guard. The class keeps no state.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewCompat;
import androidx.navigation.Navigation;

import com.dalveno.generic.dto.ForwardDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.List;

public class UiUtils {

    /**
     * Falls back to dummy_string only for null. Any non-null object is shown through toString,
     * even when that gives empty text.
     */
    public static <T> String toStringOrDummy(Context context, T object) {
        return (object == null) ? context.getResources().getString(R.string.dummy_string) : object.toString();
    }

    /**
     * Anything CommonUtils.isEmpty treats as empty becomes dummy_string. notAvailableIfEmpty below
     * does the same with not_available.
     */
    public static String dummyIfEmpty(Context context, String value) {
        return CommonUtils.isEmpty(value) ? context.getResources().getString(R.string.dummy_string) : value;
    }

    public static String notAvailableIfEmpty(Context context, String value) {
        return CommonUtils.isEmpty(value) ? context.getResources().getString(R.string.not_available) : value;
    }
    /**
     * Returns a single space, not an empty string, for null. The context argument is unused here
     * and in blankIfEmpty.
     */
    public static <T> String toStringOrBlank(Context context, T object) {
        return (object == null) ? " " : object.toString();
    }

    public static String blankIfEmpty(Context context, String value) {
        return CommonUtils.isEmpty(value) ? " " : value;
    }

    /**
     * Hidden means GONE, so the view also gives up its layout space. Pass View.INVISIBLE to
     * setVisibility to keep the space.
     */
    public static void setVisible(View view, boolean isVisible) {
        setVisibility(view, isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Precondition: context must be an Activity, or the cast throws when the button is clicked.
     * The dialog and which arguments only match the listener shape.
     */
    private static void finishActivity(final Context context, DialogInterface dialog, int which) {
        Activity activity = (Activity) context;
        activity.finish();
    }

    /**
     * findNavController throws unless the view sits inside a navigation host.
     */
    private static void navigateUp(final View view, DialogInterface dialog, int which) {
        Navigation.findNavController(view).navigateUp();
    }

    /**
     * Every corner gets a fixed 30-pixel radius. colorResource is read as a color state list, so a
     * plain color or a selector resource both work.
     */
    public static void setRoundedBackground(final Context context, final View view, final int colorResource) {
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(context, colorResource));
        materialShapeDrawable.setShapeAppearanceModel(materialShapeDrawable.getShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, 30f).build());
        ViewCompat.setBackground(view, materialShapeDrawable);
    }

    public static void setVisibility(final View view, final int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Cancellable, with OK as the only button and no listener, so pressing OK just closes the
     * dialog.
     */
    public static void showOkDialog(Context context, int title, int message) {
        showDialogRes(context, title, message, true, R.string.action_dialog_ok, null);
    }

    /**
     * Either listener may be null, in which case that button only dismisses the dialog.
     */
    public static void showYesNoDialog(Context context, int title, int message, DialogInterface.OnClickListener onYesListener, DialogInterface.OnClickListener onNoListener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_yes, onYesListener)
                .setNegativeButton(R.string.action_dialog_no, onNoListener)
                .create().show();
    }

    public static void showDialogRes(Context context, int title, int message, boolean isCancellable, int buttonText, DialogInterface.OnClickListener onClickListener) {
        // Resolves the message id to text before delegating, so showDialog serves both resource
        // messages and run-time messages.
        showDialog(context, title, context.getResources().getString(message), isCancellable, buttonText, onClickListener);
    }

    public static void showOkDialogWithText(Context context, int title, String message) {
        showDialog(context, title, message, true, R.string.action_dialog_ok, null);
    }

    /**
     * Single-button dialog styled with PreferenceDialogLight. A null onClickListener makes the
     * button only dismiss the dialog.
     */
    public static void showDialog(Context context, int title, String message, boolean isCancellable, int buttonText, DialogInterface.OnClickListener onClickListener) {
        // BadTokenException comes from showing a dialog whose window is gone, for example on a
        // finished Activity. It is caught here, so the dialog is skipped instead of crashing.
        try {
            new AlertDialog.Builder(context, R.style.PreferenceDialogLight)
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(isCancellable)
                    .setPositiveButton(buttonText, onClickListener)
                    .create().show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two buttons with caller-chosen labels. Nothing catches errors from show, so they reach the
     * caller.
     */
    public static void showConfirmDialog(Context context, int title, String message, boolean isCancellable,
                                         int positiveButtonText, DialogInterface.OnClickListener onPositiveClick,
                                         int negativeButtonText, DialogInterface.OnClickListener onNegativeClick) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(isCancellable)
                .setPositiveButton(positiveButtonText, onPositiveClick)
                .setNegativeButton(negativeButtonText, onNegativeClick)
                .create().show();
    }

    /**
     * Not cancellable, so the user must press OK, and OK then finishes the hosting Activity.
     */
    public static void showDialogAndClose(Context context, int title, int message) {
        try {
            showDialogRes(context, title, message, false,
                    R.string.action_dialog_ok, (dialog, which) -> {
                        finishActivity(context, dialog, which);
                    });
        } catch (Exception e) {
            // If showing the dialog with the finishing listener throws, the same dialog is shown
            // again without a listener, so OK only closes it.
            showDialogRes(context, title, message, false, R.string.action_dialog_ok, null);
        }
    }

    /**
     * Not cancellable. OK navigates up in the navigation graph that holds the given view.
     */
    public static void showDialogAndNavigateUp(final Context context, final View view, int title, int message) {
        showDialogRes(context, title, message, false,
                R.string.action_dialog_ok, (dialog, which) -> {
                    navigateUp(view, dialog, which);
                });
    }

    /**
     * A cancellable dialog titled dialog_title_warning with an OK button that only closes it, for
     * input checks that stop a submit.
     */
    public static void showWarning(Context context, int message) {
        showDialogRes(context, R.string.dialog_title_warning, message, true, R.string.action_dialog_ok, null);
    }

    /**
     * Same warning dialog for text built at run time, with no resource lookup.
     */
    public static void showWarning(Context context, String message) {
        showDialog(context, R.string.dialog_title_warning, message, true, R.string.action_dialog_ok, null);
    }

    /**
     * Only Yes has a listener. No and cancelling just dismiss, so the delete callback runs only
     * after an explicit Yes.
     */
    public static void showDeleteConfirmation(Context context, DialogInterface.OnClickListener onYesListener) {
        showConfirmDialog(context, R.string.dialog_title_warning, context.getResources()
                        .getString(R.string.delete_message_are_u_sure), true,
                R.string.action_dialog_yes, onYesListener,
                R.string.action_dialog_no, null);
    }

    /**
     * delete_message_warning is used as a format with one argument: the item name, or dummy_string
     * when the name is empty.
     */
    public static void showDeleteWarning(Context context, String tile, DialogInterface.OnClickListener onYesListener) {
        showConfirmDialog(context, R.string.dialog_title_warning,
                String.format(context.getResources().getString(R.string.delete_message_warning), dummyIfEmpty(context, tile)), true,
                R.string.action_dialog_yes, onYesListener,
                R.string.action_dialog_no, null);
    }

    /**
     * Works like showDeleteWarning, with restore_message_warning as the format.
     */
    public static void showRestoreWarning(Context context, String tile, DialogInterface.OnClickListener onYesListener) {
        showConfirmDialog(context, R.string.dialog_title_warning,
                String.format(context.getResources().getString(R.string.restore_message_warning), dummyIfEmpty(context, tile)), true,
                R.string.action_dialog_yes, onYesListener,
                R.string.action_dialog_no, null);
    }

    public static void toastResource(final Context context,
                                     final int resourceId) {
        String text = context.getResources().getString(resourceId);
        showToast(context, text);
    }

    public static String getString(Context context, int resourceId) {
        return context.getResources().getString(resourceId);
    }

    /**
     * Text with simple HTML markup (&lt;b&gt;, &lt;i&gt;, &lt;font color&gt;, &lt;br&gt;) turned into styled text;
     * plain text comes back unchanged. A null text gives an empty text.
     */
    public static Spanned toStyledText(Context context, String text) {
        return HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static void showToast(final Context context, final String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * True for two or more items. Null and single-item lists give false.
     */
    public static <T> boolean hasMultipleItems(List<T> items) {
        return items != null && items.size() > 1;
    }

    /**
     * True only for three or more items.
     */
    public static <T> boolean hasMoreThanTwoItems(List<T> items) {
        return items != null && items.size() > 2;
    }

    /**
     * Three outcomes: null gives dummy_string, otherwise common_yes or common_no depending on
     * CommonUtils.isTrue.
     */
    public static String booleanToYesNo(Context context, Boolean value) {
        if (value == null) {
            return context.getResources().getString(R.string.dummy_string);
        }
        int isYes = CommonUtils.isTrue(value) ? R.string.common_yes : R.string.common_no;
        return context.getResources().getString(isYes);
    }

    /**
     * Returns null, not fallback text, for null, NaN or infinite values, so callers must handle
     * null. Otherwise common_percentage_tv is the format with the value as its one argument.
     */
    public static String percentageText(Context context, Double value) {
        String text = null;
        if (value != null && !value.isNaN() && !value.isInfinite()) {
            text = String.format(context.getString(R.string.common_percentage_tv), value);
        }
        return text;
    }

    /**
     * Unlike percentageText, only null is rejected here. NaN and infinity still go to the format.
     */
    public static String doubleToIntText(Context context, Double value) {
        String text = null;
        if (value != null) {
            text = String.format(context.getString(R.string.common_double_to_int_tv), value);
        }
        return text;
    }

    /**
     * Same as doubleToIntText, but a null value gives "0" instead of null.
     */
    public static String doubleToIntTextOrZero(Context context, Double value) {
        String text = null;
        if (value != null) {
            text = String.format(context.getString(R.string.common_double_to_int_tv), value);
        }
        return (text == null) ? "0" : text;
    }

    public static String doubleText(Context context, Double value) {
        String text = null;
        if (value != null) {
            text = String.format(context.getString(R.string.common_double_tv), value);
        }
        return text;
    }

    /**
     * True only when canApprove holds and one of two cases fits. First case: the user sees both
     * forward and approval, there is no decision, and forwarded is null or true; for example,
     * forwarded null with isApproved null gives true. Second case: the user sees approval and the
     * item is forwarded with no decision. Forwarded false, or any non-null isApproved, gives
     * false.
     */
    public static boolean isPendingForwardApproval(boolean canSeeForward, boolean canSeeApproval, boolean canApprove, ForwardDTO forwardDTO) {
        return canApprove &&
                (
                        (canSeeForward && canSeeApproval && forwardDTO != null && forwardDTO.getIsApproved() == null
                                && (forwardDTO.getForwarded() == null || forwardDTO.getForwarded())
                        ) ||
                                (canSeeApproval && forwardDTO != null && forwardDTO.getForwarded() != null && forwardDTO.getForwarded()
                                        && forwardDTO.getIsApproved() == null)
                );
    }

    /**
     * null maps to common_pending, true to common_approved, and false to common_rejected.
     */
    public static String approvalStatusText(Context context, Boolean approvalStatus) {
        int status = (approvalStatus == null) ? R.string.common_pending
                : (approvalStatus)
                ? R.string.common_approved
                : R.string.common_rejected;
        return context.getResources().getString(status);
    }

    /**
     * Compares the input with the names of four ApprovalStatus constants through
     * CommonUtils.isEqual. Anything matching none of them, including null, is colored colorBlack,
     * and the color spans the whole text.
     */
    public static SpannableString statusSpan(Context context, String input) {
        int color = CommonUtils.isEqual(input, enums.ApprovalStatus.PENDING.name()) ? R.color.colorPending :
                CommonUtils.isEqual(input, enums.ApprovalStatus.FORWARDED.name()) ? R.color.colorForwarded :
                        CommonUtils.isEqual(input, enums.ApprovalStatus.APPROVED.name()) ? R.color.colorApproved :
                                CommonUtils.isEqual(input, enums.ApprovalStatus.REJECTED.name()) ? R.color.colorRejected :
                                        R.color.colorBlack;
        // Null is replaced only for display, after the color has been chosen.
        String value = (input == null) ? context.getResources().getString(R.string.dummy_string) : input;
        int valueLength = value.length();
        SpannableString spannableString = new SpannableString(value);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), 0,
                valueLength, 0);
        return spannableString;
    }

    public static String dummyIntIfEmpty(Context context, String value) {
        return CommonUtils.isEmpty(value) ? context.getResources().getString(R.string.dummy_int) : value;
    }

    /**
     * shape is unboxed for setShape, so it must not be null. cornerRadius and strokeWidth are in
     * pixels. The stroke is added only when both strokeColor and strokeWidth are given.
     */
    public static GradientDrawable createRoundedDrawable(Context context, int backgroundColor, Integer shape,
                                                         float cornerRadius, Integer strokeColor, Integer strokeWidth) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setShape(shape);
        gradientDrawable.setColor(ContextCompat.getColor(context, backgroundColor));
        if (strokeColor != null && strokeWidth != null) {
            gradientDrawable.setStroke(strokeWidth, ContextCompat.getColor(context, strokeColor));
        }
        return gradientDrawable;
    }

    /**
     * labelStyle and valueStyle are color resource ids. A non-empty label is followed by ": " and
     * a non-empty value is preceded by a space, so label "Qty" and value "5" give "Qty:  5" with
     * two spaces and the value in bold. Both empty give an empty builder.
     */
    public static SpannableStringBuilder buildLabelValueText(Context context, int labelStyle,
                                                             int valueStyle, String label,
                                                             String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (CommonUtils.isNotEmpty(label)) {
            // A relative size of 1.0 leaves the text size unchanged.
            final float relativeSize = 1.0f;
            SpannableString labelSpan = new SpannableString(label);
            labelSpan.setSpan(new RelativeSizeSpan(relativeSize), 0, label.length(), 0);
            labelSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, labelStyle)),
                    0, label.length(), 0);
            builder.append(labelSpan);
            builder.append(": ");
        }
        if (CommonUtils.isNotEmpty(value)) {
            builder.append(" ");
            SpannableString valueSpan = new SpannableString(value);
            final float relativeSize = 1.0f;
            valueSpan.setSpan(new RelativeSizeSpan(relativeSize), 0, value.length(), 0);
            valueSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, valueStyle)),
                    0, value.length(), 0);
            valueSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(valueSpan);
        }
        return builder;
    }

    public static TextView createDummyTextView(Context context) {
        TextView text = new TextView(context);
        text.setText(R.string.dummy_string);
        return text;
    }

    public static SpannableString getStatusSpan(Context context, String input) {
        return statusSpan(context, input);
    }

    /**
     * String.format here uses the default locale, so digits and separators follow the device
     * setting.
     */
    public static <T> String formatResource(Context context, int format, T value) {
        return String.format(context.getResources().getString(format), value);
    }

    /**
     * The value passes through dummyIfEmpty first, so a null or empty value appears as
     * dummy_string inside the format.
     */
    public static String formatResourceWithString(Context context, int format, String value) {
        return String.format(context.getResources().getString(format), dummyIfEmpty(context, value));
    }

    public static String formatResourceWithStrings(Context context, int format, String value1, String value2) {
        return String.format(context.getResources().getString(format), dummyIfEmpty(context, value1), dummyIfEmpty(context, value2));
    }

    /**
     * Here the format is a literal string, not a resource id. A null object becomes dummy_string.
     */
    public static <T> String formatWithObject(Context context, String format, T value) {
        return String.format(format, toStringOrDummy(context, value));
    }

    public static String formatWithString(Context context, String format, String value) {
        return String.format(format, dummyIfEmpty(context, value));
    }

    /**
     * True only when the user may see and perform forwarding on an item that is neither forwarded
     * nor decided. Forwarded false counts as marked and blocks it.
     */
    public static boolean canForward(boolean canSeeForward, boolean canForward, ForwardDTO forwardDTO) {
        return canForward && canSeeForward && forwardDTO != null &&
                forwardDTO.getForwarded() == null &&
                forwardDTO.getIsApproved() == null;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example, 10
     * dp at density 2.75 is 27.5 + 0.5 = 28.0, which gives 28.
     */
    public static int dpToPx(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    /**
     * Unlike isPendingForwardApproval, the forward case here does not need approval visibility but
     * does require forwarded to be null.
     */
    public static boolean canApprove(boolean canSeeForward, boolean canSeeApproval, boolean canApprove, ForwardDTO forwardDTO) {
        // The forward branch needs an item that is not yet forwarded and undecided. The approval
        // branch needs an item that is forwarded and undecided.
        return canApprove && (
                (canSeeForward && forwardDTO != null &&
                        forwardDTO.getForwarded() == null &&
                        forwardDTO.getIsApproved() == null
                ) ||
                (
                        canSeeApproval && forwardDTO != null &&
                                forwardDTO.getForwarded() != null &&
                                forwardDTO.getForwarded() &&
                                forwardDTO.getIsApproved() == null
                ));
    }

    public static <T> T getSelectedSpinnerItem(Spinner spinner, List<T> list) {
        T item = null;
        if (spinner != null) {
            int position = spinner.getSelectedItemPosition();
            // A spinner with no selection reports -1. The bounds check turns that, or a list
            // shorter than the spinner, into null.
            if (list != null && position >= 0 && position < list.size()) {
                item = list.get(position);
            }
        }
        return item;
    }

    /**
     * A missing id and a null list both give 0, so a caller falls back to the first entry and
     * cannot tell this from a real match at index 0.
     */
    public static int indexOfId(List<Long> idList, Long id) {
        int position = 0;
        if (idList != null) {
            position = idList.indexOf(id);
            if (position == -1) {
                position = 0;
            }
        }
        return position;
    }

    /**
     * A -1 from CommonUtils.indexOf also becomes 0.
     */
    public static int indexOfString(List<String> idList, String id) {
        int position = CommonUtils.indexOf(idList, id);
        return (position == -1) ? 0 : position;
    }
}
