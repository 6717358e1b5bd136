/*
 * Holds the state of an order approval screen as LiveData: the order shown, the pending, approved
 * and rejected counts, and totals of quantity and bonus computed from an order's lines and offers.
 * The count setters post their values, so they may be called from any thread. setOrderData and
 * setTotals use setValue, so they must run on the main thread. Approval permission is a plain
 * boolean taken from the DMS permission at construction, and each later setApprovalPermission call
 * replaces it.
 */
package app.order.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderDetailDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.dms.OrderDto;

import app.enums.OfferType;
import app.enums.Permission;
import app.menu.PermissionUtil;

import java.util.List;

public class OrderApprovalViewModel extends AndroidViewModel {

  /**
   * Set only through setOrderData. It holds no value until that is called.
   */
  private final MutableLiveData<OrderDto> orderData = new MutableLiveData<>();

  @NonNull private MutableLiveData<Integer> pendingCountData = new MutableLiveData<>();
  @NonNull private MutableLiveData<Integer> approvedCountData = new MutableLiveData<>();
  @NonNull private MutableLiveData<Integer> rejectedCountData = new MutableLiveData<>();
  // Order totals shown by the detail screen: quantity, bonus and the two together.
  @NonNull private final MutableLiveData<Integer> quantityData = new MutableLiveData<>();
  @NonNull private final MutableLiveData<Integer> bonusData = new MutableLiveData<>();
  @NonNull private final MutableLiveData<Integer> quantityWithBonusData = new MutableLiveData<>();
  /**
   * This is a plain field, not LiveData, so a screen must call isApprovalEnabled again after
   * setApprovalPermission to see the new value.
   */
  private boolean approvalEnabled;

  public OrderApprovalViewModel(@NonNull Application application) {
    super(application);
    // The DMS rule, read once at construction; setApprovalPermission reads another permission.
    approvalEnabled =
        PermissionUtil.hasPermission(
            application.getApplicationContext(), Permission.APPROVE_ORDER_DMS);
  }

  // ── LiveData getters ──────────────────────────────────────────────────────

  public LiveData<Integer> getApprovedCountData() {
    return approvedCountData;
  }

  public LiveData<OrderDto> getOrderData() {
    return orderData;
  }

  public LiveData<Integer> getRejectedCountData() {
    return rejectedCountData;
  }

  public LiveData<Integer> getQuantity() {
    return quantityData;
  }

  public LiveData<Integer> getBonus() {
    return bonusData;
  }

  /**
   * Returns the mutable holder, so a caller can set the combined total directly instead of going
   * through setTotals.
   */
  @NonNull
  public MutableLiveData<Integer> getQuantityWithBonus() {
    return quantityWithBonusData;
  }

  @NonNull
  public MutableLiveData<Integer> getPendingCountData() {
    return pendingCountData;
  }

  public void refreshCount(int count) {
  }

  // ── Setters ───────────────────────────────────────────────────────────────

  public void setOrderData(OrderDto order) {
    orderData.setValue(order);
  }

  /**
   * The order's totals: the quantity of its lines, the bonus quantity of its product-quantity
   * offers, and the two together. Null lines, offers and quantities count as none.
   */
  public void setTotals(List<OrderDetailDTO> lines, List<OrderOfferDTO> offers) {
    // Example: lines with quantities 5 and 3, one product-quantity offer of 2 and one offer of
    // another type of 4, give quantity 8, bonus 2 and a combined total of 10.
    int quantity = 0;
    int bonus = 0;
    if (lines != null) {
      for (OrderDetailDTO line : lines) {
        // The sum is an int, so a total past Integer.MAX_VALUE wraps around.
        if (line != null && line.getQuantity() != null) quantity += line.getQuantity().intValue();
      }
    }
    if (offers != null) {
      for (OrderOfferDTO offer : offers) {
        // The offer type is matched by comparing its name string, so an offer with no offer object
        // or of any other type adds nothing to the bonus.
        if (offer != null && offer.getQuantity() != null && offer.getOffer() != null
            && OfferType.PRODUCT_QUANTITY_OFFER.getName().equals(offer.getOffer().getOfferType())) {
          bonus += offer.getQuantity().intValue();
        }
      }
    }
    // All three holders use setValue, one after another. An observer of one total may run before
    // the next total is set.
    quantityData.setValue(quantity);
    bonusData.setValue(bonus);
    quantityWithBonusData.setValue(quantity + bonus);
  }

  public void setRejectedCount(Integer count) {
    // postValue delivers on a later main-thread pass. If several counts are posted before that
    // pass runs, observers see only the last one.
    this.rejectedCountData.postValue(count);
  }

  public void setPendingCount(Integer count) {
    this.pendingCountData.postValue(count);
  }

  public void setApprovedCount(Integer count) {
    this.approvedCountData.postValue(count);
  }

  // ── Permissions ──────────────────────────────────────────────────────────────

  public boolean isApprovalEnabled() {
    return approvalEnabled;
  }

  /** Approval is allowed under this permission instead (a pharma order's APPROVE_ORDER). */
  public void setApprovalPermission(Permission permission) {
    // Replaces whatever value the constructor or an earlier call stored. No LiveData is notified.
    approvalEnabled = PermissionUtil.hasPermission(getApplication().getApplicationContext(), permission);
  }
}
