/*
 * Turns a list of approval records into one TextView line each, appended to a given LinearLayout.
 * renderFromJson parses a JSON array with Gson and hands the list to renderApprovals.
 * renderApprovals skips null entries and entries without an approver. It fills a formatted string
 * resource with the approver's name, code, designation and the approval's creation date, each
 * passed through UiUtils.dummyIfEmpty.
 */
package app.menu;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveno.generic.dto.ApprovalDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.UiUtils;

public class ApprovalRenderer {

    public static void renderFromJson(
            Context context,
            LinearLayout container,
            String json
    ) {
        Gson gson = new Gson();

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ApprovalDTO objects instead of generic maps.
        List<ApprovalDTO> approvals = gson.fromJson(
                json,
                new TypeToken<ArrayList<ApprovalDTO>>() {}.getType()
        );

        renderApprovals(context, container, approvals);
    }

    public static void renderApprovals(
            Context context,
            LinearLayout container,
            List<ApprovalDTO> approvals
    ) {
        // When CommonUtils.isNotEmpty rejects the list, the container is left untouched.
        if (!CommonUtils.isNotEmpty(approvals)) return;

        for (ApprovalDTO approval : approvals) {
            if (approval == null) continue;

            UserDTO approvedBy = approval.getApprovedBy();

            if (approvedBy == null) continue;

            String text = String.format(
                    context.getString(R.string.payment_approval_tv),
                    UiUtils.dummyIfEmpty(context, approvedBy.getName()),
                    UiUtils.dummyIfEmpty(context, approvedBy.getCode()),
                    UiUtils.dummyIfEmpty(context, approvedBy.getDesignation()),
                    UiUtils.dummyIfEmpty(context, DateUtils.formatDate(approval.getCreatedAt()))
            );

            TextView tv = new TextView(context);
            tv.setText(text);

            // The container is never cleared here, so rendering the same list twice appends the
            // lines twice.
            container.addView(tv);
        }
    }
}
