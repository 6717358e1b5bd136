/*
 * Shows a searchable list of active bank accounts and returns the tapped one to the caller as the
 * activity result. readIntentExtras picks the source: when IS_PRIMARY is true, which is the
 * default, organization accounts are fetched, narrowed by distributor and product line when given;
 * otherwise the distributor's own accounts are fetched. loadAccounts starts one of two Retrofit
 * calls whose callbacks feed handleOrganizationResponse or handleDistributorResponse. Those
 * handlers store the list in bankAccounts and rebuild the adapter. The search box filters that
 * adapter as the text changes, and a row tap hands adapter.getItem(position) back through
 * setResult.
 */
package com.dalveno.generic.ui.bankAccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalveno.generic.dto.BankAccountDTO;
import com.dalveno.generic.dto.DistributorBankAccountDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.OrganizationBankAccountDTO;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;
import com.dalveno.generic.response.DistributorBankAccountListResponseData;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import com.dalveno.generic.response.OrganizationBankAccountListResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;

import app.api.DistributorBankAccountApi;
import api.OrganizationBankAccountApi;
import app.menu.ApiFactory;

import app.exception.MissingFieldException;

import base.BaseActivity;

import adapter.BankAccountAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import app.task.AuthHelper;

/** Lists the active bank accounts and returns the selected one. */
public class BankAccountListActivity extends BaseActivity {

  /**
   * Required for distributor accounts and an optional criterion for organization accounts.
   */
  private DistributorDTO distributor;
  /**
   * Read only when primary is true, so in distributor mode it stays null.
   */
  private ProductLineDTO productLine;
  private ListView listView;
  private EditText searchView;
  private BankAccountAdapter adapter;
  /**
   * Holds the list from the last handled response; the wildcard lets organization and distributor
   * lists share one field and one adapter type.
   */
  private List<? extends BankAccountDTO> bankAccounts;
  /**
   * Chooses organization accounts (true) or distributor accounts (false); stays true when the
   * intent has no extras.
   */
  private boolean primary = true;

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_bank_account_list);
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    // listView and searchView are used here, so bindViews must already have run or this throws.
    listView.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position is resolved through adapter.getItem in returnSelectedAccount, not
            // by indexing bankAccounts.
            returnSelectedAccount(position);
          }
        });
    searchView.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // adapter is null until showAccounts first runs, so typing before then is ignored
            // instead of throwing.
            if (adapter != null) {
              // Each change filters with the whole current text; for example, typing "ab" filters
              // by "a" and then by "ab".
              adapter.getFilter().filter(s.toString());
            }
          }

          @Override
          public void afterTextChanged(Editable editable) {}
        });
  }

  @Override
  protected void loadData() {
    super.loadData();
    loadAccounts();
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A missing key defaults to true, so a caller that omits IS_PRIMARY gets organization
      // accounts.
      primary = bundle.getBoolean("IS_PRIMARY", true);
      distributor =
          (DistributorDTO)
              bundle.getSerializable("DISTRIBUTOR_DETAILS_KEY");
      // The product line is read only for organization accounts.
      if (primary) {
        productLine =
            (ProductLineDTO) bundle.getSerializable("PRODUCT_LINE_KEY");
      }
    }
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    listView = (ListView) findViewById(R.id.list);
    searchView = (EditText) findViewById(R.id.et_search);
  }

  @Override
  protected void refreshView() {
    super.refreshView();
    // bankAccounts is still null until a response handler sets it, so the first adapter may be
    // built from null.
    showAccounts();
  }

  private void showAccounts() {
    // A fresh adapter replaces the old one each time, so text already in the search box is not
    // reapplied to it.
    adapter = new BankAccountAdapter(this, bankAccounts);
    listView.setAdapter(adapter);
  }

  private void loadAccounts() {
    if (primary) {
      fetchOrganizationAccounts();
    } else {
      fetchDistributorAccounts();
    }
  }

  private void fetchDistributorAccounts() {
    // Without a distributor there is no id to search by, so no request is sent and no progress is
    // shown.
    if (distributor == null) {
      return;
    }
    // Create API
    Retrofit retrofit = ApiFactory.createDefaultApi(this);
    // Create search criteria
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    searchCriteria.setDistributorId(distributor.getId());
    // Only active accounts are requested.
    searchCriteria.setActive(true);
    // Create call
    Call<DistributorBankAccountListResponse> call =
        retrofit
            .create(DistributorBankAccountApi.class)
            .listDistributorBankAccounts(searchCriteria);
    // Show progress
    this.showProgress();
    // Make the call
    call.enqueue(
        new Callback<DistributorBankAccountListResponse>() {
          @Override
          public void onFailure(Call<DistributorBankAccountListResponse> call, Throwable t) {
            hideProgress();
            showErrorMessage(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<DistributorBankAccountListResponse> call,
              Response<DistributorBankAccountListResponse> response) {
            hideProgress();
            try {
              // If authentication error then refresh token
              if (response.code() == 401) {
                AuthHelper.refreshToken(context);
                showMessage(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              }
              // Handle response
              else if (response.isSuccessful() || response.body() != null) {
                handleDistributorResponse(response.body());
              } else {
                // Otherwise the raw error body is read and parsed with Jackson into the same
                // response type, so the same handler reports its status.
                String errorBody = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                DistributorBankAccountListResponse distributorResponse =
                    mapper.readValue(errorBody, DistributorBankAccountListResponse.class);
                handleDistributorResponse(distributorResponse);
              }
            } catch (Exception e) {
              // Read or parse failures are printed and shown in an error dialog; progress is
              // already hidden.
              e.printStackTrace();
              showErrorMessage(R.string.dialog_title_error, e.getMessage());
            }
          }
        });
  }

  private void fetchOrganizationAccounts() {
    // Create API
    Retrofit retrofit = ApiFactory.createDefaultApi(this);
    // Create search criteria
    SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
    // Distributor and product line are each optional here; when absent, their ids are left unset
    // in the criteria.
    if (distributor != null) {
      searchCriteria.setDistributorId(distributor.getId());
    }
    if (productLine != null) {
      searchCriteria.setProductLineId(productLine.getId());
    }
    searchCriteria.setActive(true);
    // Create call
    Call<OrganizationBankAccountListResponse> call =
        retrofit
            .create(OrganizationBankAccountApi.class)
            .listOrganizationBankAccounts(searchCriteria);
    // Show progress
    this.showProgress();
    // Make the call
    call.enqueue(
        new Callback<OrganizationBankAccountListResponse>() {
          @Override
          public void onFailure(Call<OrganizationBankAccountListResponse> call, Throwable t) {
            hideProgress();
            showErrorMessage(R.string.dialog_title_error, t.getMessage());
          }

          @Override
          public void onResponse(
              Call<OrganizationBankAccountListResponse> call,
              Response<OrganizationBankAccountListResponse> response) {
            hideProgress();
            try {
              // If authentication error then refresh token
              if (response.code() == 401) {
                AuthHelper.refreshToken(context);
                showMessage(
                    R.string.dialog_title_error, R.string.common_refresh_token_updated);
              }
              // Handle response
              else if (response.isSuccessful() || response.body() != null) {
                handleOrganizationResponse(response.body());
              } else {
                // The error body is parsed as an OrganizationBankAccountListResponse so
                // handleOrganizationResponse can check it.
                String errorBody = response.errorBody().string();
                ObjectMapper mapper = new ObjectMapper();
                OrganizationBankAccountListResponse dataResponse =
                    mapper.readValue(errorBody, OrganizationBankAccountListResponse.class);
                handleOrganizationResponse(dataResponse);
              }
            } catch (Exception e) {
              e.printStackTrace();
              showErrorMessage(R.string.dialog_title_error, e.getMessage());
            }
          }
        });
  }

  /**
   * Validates an organization response and publishes its list. checkResponse runs first, then a
   * null data or content becomes a MissingFieldException. Any exception ends in an error dialog
   * and leaves bankAccounts unchanged.
   */
  private void handleOrganizationResponse(OrganizationBankAccountListResponse response) {
    try {
      // Check status
      this.checkResponse(response);
      // Get data
      OrganizationBankAccountListResponseData data = response.getData();
      if (data == null) {
        throw new MissingFieldException("Data");
      }
      // Get list
      List<OrganizationBankAccountDTO> bankAccounts = data.getContent();
      if (bankAccounts == null) {
        throw new MissingFieldException(getResources().getString(R.string.payment_no_bank_account));
      }
      // An empty list is not an error: a notice is shown, and the empty list still replaces any
      // earlier one.
      if (bankAccounts.size() == 0) {
        showMessage(R.string.dialog_title_success, R.string.payment_no_bank_account);
      }
      this.bankAccounts = bankAccounts;
      showAccounts();
    } catch (Exception e) {
      showErrorMessage(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * Mirrors handleOrganizationResponse for distributor accounts, with the same null checks and the
   * same empty-list notice.
   */
  private void handleDistributorResponse(DistributorBankAccountListResponse response) {
    try {
      // Check status
      this.checkResponse(response);
      // Get data
      DistributorBankAccountListResponseData data = response.getData();
      if (data == null) {
        throw new MissingFieldException("Data");
      }
      // Get list
      List<DistributorBankAccountDTO> bankAccounts = data.getContent();
      if (bankAccounts == null) {
        throw new MissingFieldException(getResources().getString(R.string.payment_no_bank_account));
      }
      if (bankAccounts.size() == 0) {
        showMessage(R.string.dialog_title_success, R.string.payment_no_bank_account);
      }
      this.bankAccounts = bankAccounts;
      showAccounts();
    } catch (Exception e) {
      showErrorMessage(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * Returns the chosen account under BANK_ACCOUNT_DETAILS_KEY with RESULT_OK and then closes the
   * activity.
   */
  private void returnSelectedAccount(int index) {
    Intent intent = new Intent();
    intent.putExtra("BANK_ACCOUNT_DETAILS_KEY", adapter.getItem(index));
    setResult(RESULT_OK, intent);
    finish();
  }
}
