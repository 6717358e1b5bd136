/*
 * Shows one delivery challan in either distributor mode (isPrimary true) or customer mode, and
 * lets the user receive or cancel it. A challan DTO arrives in the intent extras, then loadData
 * fetches a fresh copy by its id from the matching API. The response handler replaces
 * deliveryChallan and calls bindData, which fills the header views and rebuilds the product rows.
 * The isPrimary flag picks the API, the settings, the permissions and the DTO subtype at each
 * step, so the held challan must be the subtype that matches it. Receive and cancel send a request
 * to the server, show the outcome, then call loadData again to refresh the screen.
 */
package com.dalveno.generic.ui.delivery;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.CommonUtils;
import app.util.UiUtils;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDTO;
import com.dalveno.generic.dto.DeliveryChallanDetailsDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.dto.OrderBaseDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseApproveResponseData;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponseData;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponseData;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.menu.ApiFactory;
import app.menu.PermissionUtil;
import app.menu.SettingsApplier;

import app.api.CustomerDeliveryApi;
import app.api.DistributorDeliveryApi;

import app.exception.MissingFieldException;

import app.task.AuthHelper;

import enums.DeliveryStatus;
import app.enums.Permission;
import app.enums.SettingKey;

import base.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.util.List;
import java.util.Locale;

/** Activity to show details of a delivery challan */
public class DeliveryDetailsActivity extends BaseActivity {
  /**
   * Chooses distributor mode when true and customer mode when false. It is set only from the
   * IS_PRIMARY extra and defaults to false when that extra or the whole bundle is absent.
   */
  private boolean isPrimary;
  /**
   * Read only in customer mode, so in distributor mode it keeps its default false and never hides
   * the cancel button.
   */
  private boolean automaticDeliveryOnInvoice;
  /**
   * Read from either the distributor or the customer auto-receive setting, depending on isPrimary.
   * It widens who may cancel and allows a DELIVERED challan to be cancelled.
   */
  private boolean autoReceiveDelivery;
  /**
   * Starts as the DTO passed in the intent and is replaced by the server copy after each
   * successful details load; every bind, request and button check reads it.
   */
  private DeliveryChallanDTO deliveryChallan;
  /**
   * Kept between binds and reassigned only when deliveryChallan is the subtype that matches
   * isPrimary; otherwise it keeps its previous value.
   */
  private List<? extends DeliveryChallanDetailsDTO> detailList;

  private TextView customerNameView;
  private TextView customerCodeView;
  private TextView customerAddressView;

  private TextView distributorNameView;
  private TextView distributorCodeView;
  private TextView distributorAddressView;

  private TextView createdByView;
  private TextView createdAtView;
  private TextView statusView;

  private TextView invoiceListView;

  private LinearLayout productListLayout;
  private Button receiveButton;
  private Button cancelButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initLayout() {
    setContentView(R.layout.activity_delivery_details);
  }

  /**
   * Creates a cell
   */
  private TextView createCell(String value, int weight) {
    // Builds one table cell. A width of 0 with a layout weight splits the row's width by weight,
    // so a name cell of weight 2 and a quantity cell of weight 1 get two thirds and one third.
    TextView cell = new TextView(this);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, weight);
    // Padding values are in pixels, so the visual spacing changes with screen density.
    cell.setPadding(10, 10, 10, 10);
    cell.setLayoutParams(params);
    cell.setGravity(Gravity.CENTER);
    cell.setText(value);
    cell.setTextColor(ContextCompat.getColor(this, R.color.colorTextBlack));
    return cell;
  }

  @Override
  protected void readIntentExtras() {
    super.readIntentExtras();
    // Both keys are read only when extras exist; with no extras, deliveryChallan stays null and
    // the load and bind methods return early.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      isPrimary = bundle.getBoolean("IS_PRIMARY", false);
      // The cast assumes a DeliveryChallanDTO subtype was stored under this key; any other
      // serializable type throws ClassCastException here.
      deliveryChallan = (DeliveryChallanDTO) bundle.getSerializable("DELIVERY_DETAILS_KEY");
    }
  }

  @Override
  protected void bindListeners() {
    super.bindListeners();
    // Needs receiveButton and cancelButton to be set by bindViews first, otherwise
    // setOnClickListener is called on a null field.
    receiveButton.setOnClickListener(this::onReceiveClicked);
    cancelButton.setOnClickListener(this::onCancelClicked);
  }

  @Override
  protected void loadSettings() {
    super.loadSettings();
    // The invoice auto-delivery setting is read only for customer deliveries and left at false in
    // distributor mode.
    if (!isPrimary) {
      automaticDeliveryOnInvoice = SettingsApplier.readBooleanSetting(this, SettingKey.AUTOMATIC_DELIVERY_ON_CUSTOMER_INVOICE);
    }
    autoReceiveDelivery = SettingsApplier.readBooleanSetting(this, isPrimary ? SettingKey.AUTO_RECEIVE_DISTRIBUTOR_DELIVERY : SettingKey.AUTO_RECEIVE_CUSTOMER_DELIVERY);
  }

  /**
   * Action when receive delivery is clicked
   */
  private void onReceiveClicked(View view) {
    receiveDelivery();
  }

  /**
   * Action when cancel delivery is clicked
   */
  private void onCancelClicked(View view) {
    cancelDelivery();
  }

  @Override
  protected void loadData() {
    super.loadData();
    // Each loader returns without sending a request when there is no challan or it has no id, so
    // nothing is refreshed in that case.
    if (isPrimary) {
      loadDistributorDelivery();
    } else {
      loadCustomerDelivery();
    }
  }

  @Override
  protected void bindViews() {
    super.bindViews();
    customerNameView = findViewById(R.id.tv_customer_name);
    customerCodeView = findViewById(R.id.tv_customer_code);
    customerAddressView = findViewById(R.id.tv_customer_address);
    distributorNameView = findViewById(R.id.tv_distributor_name);
    distributorCodeView = findViewById(R.id.tv_distributor_code);
    distributorAddressView = findViewById(R.id.tv_distributor_address);
    createdByView = findViewById(R.id.tv_created_by);
    createdAtView = findViewById(R.id.tv_created_at);
    statusView = findViewById(R.id.tv_status);
    invoiceListView = findViewById(R.id.tv_invoice_list);
    productListLayout = findViewById(R.id.ll_product_list);
    receiveButton = findViewById(R.id.btn_receive);
    cancelButton = findViewById(R.id.btn_cancel);
  }

  @Override
  protected void bindData() {
    super.bindData();
    // Header first, then product rows; each method returns early on its own when deliveryChallan
    // is null.
    bindDeliveryDetails();
    bindProductList();
  }

  /**
   * Bind header details
   */
  private void bindDeliveryDetails() {
    // The local d is used for the type checks and casts, while later lines read the field
    // directly; both refer to the same object during this call.
    DeliveryChallanDTO d = this.deliveryChallan;
    if (d == null) return;
    DistributorDTO distributor = d.getDistributor();
    // Empty defaults keep the views blank rather than null when the challan has no distributor.
    String distributorName = "";
    String distributorCode = "";
    String distributorAddress = "";
    if (distributor != null) {
      distributorName = distributor.getName();
      // The resource strings are format patterns with one placeholder, filled with the
      // distributor's code and address.
      distributorCode = String.format(getResources().getString(R.string.distributor_code_tv), distributor.getCode());
      distributorAddress = String.format(getResources().getString(R.string.distributor_address_tv), distributor.getAddress());
    }
    // In customer mode both parties are shown, so each distributor line gets the localized
    // distributor label in front; for example, name X becomes the label followed by ": X". The
    // prefix is added even when there is no distributor, which leaves only the label.
    if (!isPrimary) {
      // distributor
      distributorName = getResources().getString(R.string.distributor) + ": " + distributorName;
      distributorCode = getResources().getString(R.string.distributor) + " " + distributorCode;
      distributorAddress = getResources().getString(R.string.distributor) + " " + distributorAddress;
      // customer
      CustomerDTO customer = null;
      // Customer data exists only on the customer subtype. If the challan is another type, or has
      // no customer, the customer views keep their previous text.
      if (d instanceof CustomerDeliveryChallanDTO) {
        customer = ((CustomerDeliveryChallanDTO) d).getCustomer();
      }
      if (customer != null) {
        customerNameView.setText(String.format("%s", customer.getCustomerName()));
        customerCodeView.setText(String.format(getResources().getString(R.string.customer_code_tv), customer.getCustomerCode()));
        customerAddressView.setText(String.format(getResources().getString(R.string.customer_address_tv), customer.getAddress()));
      }
    }
    // bind values
    distributorNameView.setText(distributorName);
    distributorCodeView.setText(distributorCode);
    distributorAddressView.setText(distributorAddress);
    // A null or empty creation time, and below it a missing creator or an empty creator name, fall
    // back to the dummy_string resource.
    createdAtView.setText(String.format(getResources().getString(R.string.created_at_tv),
            CommonUtils.isNotEmpty(deliveryChallan.getCreatedAt()) ? deliveryChallan.getCreatedAt() : getResources().getString(R.string.dummy_string)));
    createdByView.setText(String.format(getResources().getString(R.string.created_by_tv),
            deliveryChallan.getCreatedBy() != null && CommonUtils.isNotEmpty(deliveryChallan.getCreatedBy().getName()) ? deliveryChallan.getCreatedBy().getName() : getResources().getString(R.string.dummy_string)));
    // The raw delivery status value is formatted into the common status pattern.
    statusView.setText(UiUtils.formatResource(this, R.string.common_status_tv, deliveryChallan.getDeliveryStatus()));
    // Both subtypes carry an invoice list, but each is read only when the challan's runtime type
    // matches the mode.
    List<? extends OrderBaseDTO> invoiceList = null;
    if (isPrimary) {
      if (d instanceof DistributorDeliveryChallanDTO) {
        invoiceList = ((DistributorDeliveryChallanDTO) d).getInvoiceList();
      }
    } else {
      if (d instanceof CustomerDeliveryChallanDTO) {
        invoiceList = ((CustomerDeliveryChallanDTO) d).getInvoiceList();
      }
    }
    // Builds a comma-separated list of invoice ids, skipping null items and items without an id;
    // for example, ids 12, null, 15 give "12, 15". The separator is added only when the string
    // already holds something, so there is never a leading comma.
    String tempNameInvoice = "";
    if (invoiceList != null) {
      for (OrderBaseDTO item : invoiceList) {
        if (item != null && item.getId() != null) {
          if (tempNameInvoice.length() > 0) {
            tempNameInvoice += ", ";
          }
          tempNameInvoice += item.getId();
        }
      }
    }
    // When there are no usable ids, the dummy_string resource is shown instead of an empty value.
    invoiceListView.setText(String.format(getResources().getString(R.string.delivery_invoice_tv), CommonUtils.isNotEmpty(tempNameInvoice) ? tempNameInvoice : getResources().getString(R.string.dummy_string)));
  }

  /**
   * Shows product details
   */
  private void bindProductList() {
    DeliveryChallanDTO d = this.deliveryChallan;
    if (d == null) return;
    if (isPrimary) {
      if (d instanceof DistributorDeliveryChallanDTO) {
        detailList = ((DistributorDeliveryChallanDTO) d).getDetailList();
      }
    } else {
      if (d instanceof CustomerDeliveryChallanDTO) {
        detailList = ((CustomerDeliveryChallanDTO) d).getDetailList();
      }
    }
    // A missing list leaves the existing rows in place, because removeAllViews is reached only
    // when a list exists.
    if (detailList == null) return;
    // Clearing first stops repeated binds, such as the one after a reload, from stacking duplicate
    // rows.
    productListLayout.removeAllViews();
    for (DeliveryChallanDetailsDTO detail : detailList) {
      // Null details, and details without a product, produce no row.
      if (detail == null) continue;
      ProductDTO product = detail.getProduct();
      if (product == null) continue;
      LinearLayout row = new LinearLayout(this);
      LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
      );
      row.setLayoutParams(rowParams);
      row.setOrientation(LinearLayout.HORIZONTAL);
      row.setGravity(Gravity.CENTER);

      // product name
      TextView productName = createCell(String.format("%s", product.getName()), 2);
      row.addView(productName);

      // quantity
      TextView quantity = createCell(String.format(Locale.US, "%.0f", detail.getQuantity()), 1);
      row.addView(quantity);
      productListLayout.addView(row);
    }
  }

  /**
   * Loads customer delivery
   */
  private void loadCustomerDelivery() {
    if (deliveryChallan == null || deliveryChallan.getId() == null) return;
    // Each request builds a fresh Retrofit instance from ApiFactory and creates the service from
    // it.
    Retrofit retrofit = ApiFactory.createPharmaApi(this);
    Call<CustomerDeliveryDetailsResponse> call = retrofit.create(CustomerDeliveryApi.class).getCustomerDeliveryDetails(deliveryChallan.getId());
    // Progress is shown before enqueue and hidden first thing in both callbacks, so every outcome
    // clears it.
    showProgress();
    call.enqueue(new Callback<CustomerDeliveryDetailsResponse>() {
      @Override
      public void onFailure(Call<CustomerDeliveryDetailsResponse> call, Throwable t) {
        hideProgress();
        showErrorMessage(R.string.dialog_title_error, t.getMessage());
      }

      @Override
      public void onResponse(Call<CustomerDeliveryDetailsResponse> call, Response<CustomerDeliveryDetailsResponse> response) {
        hideProgress();
        try {
          // A 401 refreshes the token and shows a notice; the details request itself is not sent
          // again here.
          if (response.code() == 401) {
            AuthHelper.refreshToken(DeliveryDetailsActivity.this.context);
            showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
          } else if (response.isSuccessful() || response.body() != null) {
            handleCustomerDetailsResponse(response.body());
          } else {
            // The error text is parsed with the same response type, so the server's error payload
            // still reaches checkResponse. A parse failure is shown as an error message.
            String jsonString = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            CustomerDeliveryDetailsResponse res = mapper.readValue(jsonString, CustomerDeliveryDetailsResponse.class);
            handleCustomerDetailsResponse(res);
          }

        } catch (Exception e) {
          e.printStackTrace();
          showErrorMessage(R.string.dialog_title_error, e.getMessage());
        }
      }
    });
  }

  /**
   * Loads distributor delivery
   */
  private void loadDistributorDelivery() {
    if (deliveryChallan == null || deliveryChallan.getId() == null) return;
    Retrofit retrofit = ApiFactory.createPharmaApi(this);
    // Same flow as the customer load, using the distributor API and response types; the else
    // branch parses the error body in the same way.
    Call<DistributorDeliveryDetailsResponse> call = retrofit.create(DistributorDeliveryApi.class).getDistributorDelivery(deliveryChallan.getId());
    showProgress();
    call.enqueue(new Callback<DistributorDeliveryDetailsResponse>() {
      @Override
      public void onFailure(Call<DistributorDeliveryDetailsResponse> call, Throwable t) {
        hideProgress();
        showErrorMessage(R.string.dialog_title_error, t.getMessage());
      }

      @Override
      public void onResponse(Call<DistributorDeliveryDetailsResponse> call, Response<DistributorDeliveryDetailsResponse> response) {
        hideProgress();
        try {
          if (response.code() == 401) {
            AuthHelper.refreshToken(DeliveryDetailsActivity.this.context);
            showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
          } else if (response.isSuccessful() || response.body() != null) {
            handleDistributorDetailsResponse(response.body());
          } else {
            String jsonString = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            DistributorDeliveryDetailsResponse res = mapper.readValue(jsonString, DistributorDeliveryDetailsResponse.class);
            handleDistributorDetailsResponse(res);
          }

        } catch (Exception e) {
          e.printStackTrace();
          showErrorMessage(R.string.dialog_title_error, e.getMessage());
        }
      }
    });
  }

  /**
   * Handle distributor deliver response
   */
  private void handleDistributorDetailsResponse(DistributorDeliveryDetailsResponse resBody) {
    try {
      // checkResponse comes from the base activity and runs before any field access. The two
      // MissingFieldException checks then turn a missing data block or challan into an error
      // dialog that names the field.
      checkResponse(resBody);
      DistributorDeliveryDetailsResponseData resData = resBody.getData();
      if (resData == null) throw new MissingFieldException("Data");
      DistributorDeliveryChallanDTO detail = resData.getDistributorDeliveryChallan();
      if (detail == null) throw new MissingFieldException("Delivery Challan");
      // Replacing the field before bindData makes every later step, including the receive and
      // cancel requests, use the server copy.
      deliveryChallan = detail;
      bindData();
    } catch (Exception e) {
      showErrorMessage(R.string.dialog_title_error, e.getMessage());
    }
  }

  /**
   * Handle customer delivery response
   */
  private void handleCustomerDetailsResponse(CustomerDeliveryDetailsResponse resBody) {
    try {
      checkResponse(resBody);
      CustomerDeliveryDetailsResponseData resData = resBody.getData();
      if (resData == null) throw new MissingFieldException("Data");
      CustomerDeliveryChallanDTO detail = resData.getCustomerDeliveryChallan();
      if (detail == null) throw new MissingFieldException("Delivery Challan");
      // Stores the customer subtype, which the customer-mode casts and instanceof checks rely on.
      deliveryChallan = detail;
      bindData();
    } catch (Exception e) {
      showErrorMessage(R.string.dialog_title_error, e.getMessage());
    }
  }

  @Override
  protected void updateButtonStates() {
    super.updateButtonStates();
    // The customer views are shown only in customer mode.
    setVisible(customerNameView, !isPrimary);
    setVisible(customerCodeView, !isPrimary);
    setVisible(customerAddressView, !isPrimary);
    // Permissions are specific to each mode, and receive and cancel are checked separately.
    boolean receiveAuthorized = PermissionUtil.hasPermission(this, isPrimary ? Permission.RECEIVE_DISTRIBUTOR_DELIVERY : Permission.RECEIVE_CUSTOMER_DELIVERY);
    boolean cancelAuthorized = PermissionUtil.hasPermission(this, isPrimary ? Permission.CANCEL_DISTRIBUTOR_DELIVERY : Permission.CANCEL_CUSTOMER_DELIVERY);
    // Receive shows only when the user has the receive permission and the challan is IN_PROGRESS,
    // compared by enum name against the status string. This reads deliveryChallan without a null
    // check, so a challan must be held when it runs.
    setVisible(receiveButton, receiveAuthorized && CommonUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.IN_PROGRESS.name()));
    // Cancel needs either the cancel permission, or the receive permission with auto-receive on.
    // Invoice auto-delivery must be off, and the status must be IN_PROGRESS, or DELIVERED with
    // auto-receive on. Example: no cancel permission, receive permission, auto-receive true,
    // invoice auto-delivery false and status DELIVERED make it visible; the same with auto-receive
    // false hides it.
    setVisible(cancelButton, (cancelAuthorized || (receiveAuthorized && autoReceiveDelivery)) && !automaticDeliveryOnInvoice
            && (CommonUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.IN_PROGRESS.name())
            || (CommonUtils.isEqual(deliveryChallan.getDeliveryStatus(), DeliveryStatus.DELIVERED.name()) && autoReceiveDelivery)));
  }

  /**
   * Receive delivery
   */
  private void receiveDelivery() {
    approveReceiveDelivery();
  }

  /**
   * Approve receive delivery
   */
  private void approveReceiveDelivery() {
    if (deliveryChallan == null) return;
    Retrofit retrofit = ApiFactory.createPharmaApi(this);
    // The held DTO itself is flagged as approved and sent as the request body, so the flag stays
    // set on the local object until a reload replaces it.
    deliveryChallan.setIsApproved(true);
    // The cast must match isPrimary: a customer challan in distributor mode, or the reverse,
    // throws ClassCastException before any request is queued.
    Call<BaseApproveResponse> call = isPrimary ? retrofit.create(DistributorDeliveryApi.class).approveDistributorDelivery((DistributorDeliveryChallanDTO) deliveryChallan)
            : retrofit.create(CustomerDeliveryApi.class).approveCustomerDelivery((CustomerDeliveryChallanDTO) deliveryChallan);
    showProgress();
    call.enqueue(new Callback<BaseApproveResponse>() {
      @Override
      public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
        hideProgress();
        showErrorMessage(R.string.dialog_title_error, t.getMessage());
      }

      @Override
      public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
        hideProgress();
        try {
          if (response.code() == 401) {
            AuthHelper.refreshToken(DeliveryDetailsActivity.this.context);
            showMessage(R.string.dialog_title_error, R.string.common_refresh_token_updated);
          } else if (response.isSuccessful() || response.body() != null) {
            handleReceiveResponse(response.body());
          } else {
            String jsonString = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            BaseApproveResponse res = mapper.readValue(jsonString, BaseApproveResponse.class);
            handleReceiveResponse(res);
          }

        } catch (Exception e) {
          e.printStackTrace();
          showErrorMessage(R.string.dialog_title_error, e.getMessage());
        }
      }
    });
  }

  /**
   * Handle receive response
   */
  private void handleReceiveResponse(BaseApproveResponse resBody) {
    try {
      checkResponse(resBody);
      BaseApproveResponseData resData = resBody.getData();
      if (resData == null) throw new MissingFieldException("Data");
      // getSuccess decides only which message is shown; both outcomes reload the challan so the
      // displayed status follows the server.
      if (resData.getSuccess()) {
        showMessage(R.string.dialog_title_success, R.string.delivery_receive_successful);
      } else {
        showMessage(R.string.dialog_title_error, R.string.delivery_receive_failed);
      }
      loadData();
    } catch (Exception e) {
      showErrorMessage(R.string.dialog_title_error, e.getMessage());
    }
  }


  /**
   * Cancel Delivery
   */
  private void cancelDelivery() {
    requestCancelDelivery();
  }

  /**
   * Request for cancel delivery
   */
  private void requestCancelDelivery() {
    // Cancel identifies the challan by id only, whereas receive sends the whole DTO.
    if (deliveryChallan == null || deliveryChallan.getId() == null) return;
    Retrofit retrofit = ApiFactory.createPharmaApi(this);
    Call<BaseApproveResponse> call = isPrimary ? retrofit.create(DistributorDeliveryApi.class).cancelDistributorDelivery(deliveryChallan.getId())
            : retrofit.create(CustomerDeliveryApi.class).cancelCustomerDelivery(deliveryChallan.getId());
    showProgress();
    call.enqueue(new Callback<BaseApproveResponse>() {
      @Override
      public void onFailure(Call<BaseApproveResponse> call, Throwable t) {
        hideProgress();
        showErrorMessage(R.string.dialog_title_error, t.getMessage());
      }

      @Override
      public void onResponse(Call<BaseApproveResponse> call, Response<BaseApproveResponse> response) {
        hideProgress();
        try {
          // This callback has no 401 branch: any unsuccessful response without a body has its
          // error body parsed as a BaseApproveResponse and handled like a normal reply.
          if (!response.isSuccessful() && response.body() == null) {
            String jsonString = response.errorBody().string();
            ObjectMapper mapper = new ObjectMapper();
            BaseApproveResponse res = mapper.readValue(jsonString, BaseApproveResponse.class);
            handleCancelResponse(res);
          } else {
            handleCancelResponse(response.body());
          }

        } catch (Exception e) {
          e.printStackTrace();
          showErrorMessage(R.string.dialog_title_error, e.getMessage());
        }
      }
    });
  }

  /**
   * Handle cancel response
   */
  private void handleCancelResponse(BaseApproveResponse resBody) {
    try {
      checkResponse(resBody);
      BaseApproveResponseData resData = resBody.getData();
      if (resData == null) throw new MissingFieldException("Data");
      // As with receive, the success flag picks the message, and loadData runs either way to
      // refresh the challan.
      if (resData.getSuccess()) {
        showMessage(R.string.dialog_title_success, R.string.delivery_cancel_successful);
      } else {
        showMessage(R.string.dialog_title_error, R.string.delivery_cancel_failed);
      }
      loadData();
    } catch (Exception e) {
      // Exceptions from checkResponse, the missing-data check or starting the reload are shown in
      // an error dialog.
      showErrorMessage(R.string.dialog_title_error, e.getMessage());
    }
  }
}
