package base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalveno.generic.response.BaseResponse;
import com.dalveno.seliconPlus.dblPharma.R;

import app.exception.MissingFieldException;
import app.exception.ValidationException;
import app.util.UiUtils;

/**
 * Template base of the detail and picker activities. onCreate runs the hooks in this order:
 * {@link #initLayout()}, {@link #readIntentExtras()}, {@link #bindViews()}, {@link #loadSettings()},
 * {@link #bindListeners()}, {@link #refreshView()}, {@link #loadData()}. {@link #bindData()} ends
 * with {@link #updateButtonStates()}, so every rebinding also refreshes the buttons.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initLayout();
        readIntentExtras();
        bindViews();
        loadSettings();
        bindListeners();
        refreshView();
        loadData();
    }

    /** Sets the content view. */
    protected abstract void initLayout();

    protected void readIntentExtras() {
    }

    protected void bindViews() {
    }

    protected void loadSettings() {
    }

    protected void bindListeners() {
    }

    protected void loadData() {
    }

    /** Shows the data held by the screen. */
    protected void refreshView() {
        bindData();
    }

    protected void bindData() {
        updateButtonStates();
    }

    protected void updateButtonStates() {
    }

    protected void showProgress() {
        hideProgress();
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.task_progress_message), true, false);
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    protected void showMessage(int title, int message) {
        UiUtils.showOkDialog(this, title, message);
    }

    protected void showErrorMessage(int title, String message) {
        UiUtils.showOkDialogWithText(this, title, message);
    }

    protected void setVisible(View view, boolean visible) {
        UiUtils.setVisible(view, visible);
    }

    /** Throws when the reply is missing or its envelope status is not 200. */
    protected void checkResponse(BaseResponse response) throws MissingFieldException, ValidationException {
        if (response == null) {
            throw new MissingFieldException("Response");
        }
        if (response.getStatus() == null || response.getStatus() != 200) {
            throw new ValidationException(response.getMessage());
        }
    }
}
