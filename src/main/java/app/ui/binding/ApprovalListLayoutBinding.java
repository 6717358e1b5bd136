/*
 * Plain view binding for the approval list layout. inflate or bind finds the approval list
 * container by id under a LinearLayout root and keeps it as a final field, throwing if the
 * container is absent. Rows are added to that container through the public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalveno.seliconPlus.dblPharma.R;

/**
 * View binding of approval_list_layout, the list of the approval rows of the tour plan calendar.
 */
public final class ApprovalListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llApprovalList;

    private ApprovalListLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llApprovalList) {
        this.rootView = rootView;
        this.llApprovalList = llApprovalList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps the parent's layout
        // params. The parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.approval_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApprovalListLayoutBinding bind(@NonNull View rootView) {
        LinearLayout llApprovalList = rootView.findViewById(R.id.ll_approval_list);
        // This fails fast when the layout lacks the list id, so the field is never null.
        if (llApprovalList == null) {
            throw new NullPointerException("Missing required view in approval_list_layout");
        }
        // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
        return new ApprovalListLayoutBinding((LinearLayout) rootView, llApprovalList);
    }
}
