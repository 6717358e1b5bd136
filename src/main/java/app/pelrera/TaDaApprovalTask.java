/*
 * Submits a DailyPelreRaDTO with its forwarded and approved flags set, using the inherited
 * submitClaim, and shows a success dialog that names the decision. submitApproval stores the flags
 * because validateResponse reads them later, in the callback, to choose the message.
 */
package app.pelrera;

import android.content.Context;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.DailyPelreRaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import app.task.TaskListener;

@Deprecated
public class TaDaApprovalTask extends BaseTaDaSubmitTask {
    /**
     * Stored by submitApproval for use in validateResponse; a null value counts as not true.
     */
    private Boolean forwarded;
    private Boolean approved;

    public TaDaApprovalTask(Context context, TaskListener listener) {
        super(context, listener);
    }

    /**
     * Catches the base ValidationException itself and shows its message, so the base class's error
     * dialog is not reached.
     */
    @Override
    protected void validateResponse(BaseAddResponse data) {
        try {
            super.validateResponse(data);
            String message = context.getResources().getString(R.string.common_status_rejected);
            // Approved takes precedence over forwarded, and if neither is true the message says
            // rejected. Example: approved false with forwarded true gives the forwarded message.
            if (CommonUtils.isTrue(approved)) {
                message = context.getResources().getString(R.string.common_status_approved);
            } else if (CommonUtils.isTrue(forwarded)) {
                message = context.getResources().getString(R.string.common_status_forwarded);
            }
            message = UiUtils.formatResourceWithString(context, R.string.ta_da_approve_success_tv, message);
            showSuccessDialog(R.string.dialog_title_success,message);
        } catch (Exception ex) {
            showErrorDialog(R.string.dialog_title_error, ex.getMessage());
        }
    }

    public void submitApproval(DailyPelreRaDTO payload, Boolean forwarded, Boolean approved) {
        this.forwarded = forwarded;
        this.approved = approved;
        // A null payload is still passed on to submitClaim, unchanged.
        if (payload != null) {
            payload.setForwarded(forwarded);
            payload.setIsApproved(approved);
        }
        super.submitClaim(payload);
    }
}
