/*
 * Holds a from/to date range and lists of market and product ids as a data-binding observable, so
 * bound views learn when any of the four values is replaced. Each setter compares by reference and
 * calls notifyPropertyChanged with its own property id only when a different object is passed.
 * Changing the current Calendar or list in place sends no notification.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import java.util.Calendar;
import java.util.List;

public class DateMarketFilter extends BaseObservable {
  private Calendar fromDate;
  private Calendar toDate;
  private List<Long> marketIds;
  private List<Long> productIds;

  public Calendar getToDate() {
    return this.toDate;
  }

  public List<Long> getProductIds() {
    return this.productIds;
  }

  public List<Long> getMarketIds() {
    return this.marketIds;
  }

  public Calendar getFromDate() {
    return this.fromDate;
  }

  public void setToDate(Calendar toDate) {
    if (this.toDate != toDate) {
      this.toDate = toDate;
      notifyPropertyChanged(31);
    }
  }

  public void setProductIds(List<Long> productIds) {
    if (this.productIds != productIds) {
      this.productIds = productIds;
      notifyPropertyChanged(58);
    }
  }

  public void setMarketIds(List<Long> marketIds) {
    if (this.marketIds != marketIds) {
      this.marketIds = marketIds;
      notifyPropertyChanged(78);
    }
  }

  public void setFromDate(Calendar fromDate) {
    if (this.fromDate != fromDate) {
      this.fromDate = fromDate;
      notifyPropertyChanged(117);
    }
  }
}
