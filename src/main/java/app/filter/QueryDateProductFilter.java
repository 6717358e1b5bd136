/*
 * Observable filter holding a text query, a from/to date range and a selected MarketAmount
 * product. copy yields a shallow duplicate, and each setter fires notifyPropertyChanged with its
 * property id only when the stored value differs. The query is compared with CommonUtils.isEqual
 * and the rest by reference.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import model.MarketAmount;
import app.util.CommonUtils;

import java.util.Calendar;

public class QueryDateProductFilter extends BaseObservable {
  private String query;
  private Calendar fromDate;
  private Calendar toDate;
  private MarketAmount product;

  /**
   * A null input returns null. The copy shares the date and product objects, and its fields are
   * set without notifications.
   */
  public static QueryDateProductFilter copy(QueryDateProductFilter source) {
    if (source == null) {
      return null;
    }
    QueryDateProductFilter target = new QueryDateProductFilter();
    target.query = source.query;
    target.fromDate = source.fromDate;
    target.toDate = source.toDate;
    target.product = source.product;
    return target;
  }

  public String getQuery() {
    return this.query;
  }

  public Calendar getToDate() {
    return this.toDate;
  }

  public Calendar getFromDate() {
    return this.fromDate;
  }

  public MarketAmount getProduct() {
    return this.product;
  }

  public void setQuery(String query) {
    if (!CommonUtils.isEqual(this.query, query)) {
      this.query = query;
      notifyPropertyChanged(4);
    }
  }

  public void setToDate(Calendar toDate) {
    if (this.toDate != toDate) {
      this.toDate = toDate;
      notifyPropertyChanged(31);
    }
  }

  public void setFromDate(Calendar fromDate) {
    if (this.fromDate != fromDate) {
      this.fromDate = fromDate;
      notifyPropertyChanged(117);
    }
  }

  public void setProduct(MarketAmount product) {
    // This compares by reference, so a different MarketAmount instance notifies even if its
    // contents match the current one.
    if (this.product != product) {
      this.product = product;
      notifyPropertyChanged(130);
    }
  }
}
