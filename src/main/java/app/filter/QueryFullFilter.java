/*
 * Observable filter with the widest set of criteria: query text, a from/to date range, an Area, a
 * Market division and a MarketAmount product. copy creates a shallow duplicate carrying all six
 * fields, and each setter notifies bound views with its property id only on change. The query is
 * compared with CommonUtils.isEqual, and the object fields by reference.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import app.entity.Area;
import model.Market;
import model.MarketAmount;
import app.util.CommonUtils;

import java.util.Calendar;

public class QueryFullFilter extends BaseObservable {
  private String query;
  private Calendar fromDate;
  private Calendar toDate;
  private Area area;
  private Market division;
  private MarketAmount product;

  /**
   * Returns null for null. The assignments skip the setters, so the copy starts with the same
   * references and no listeners are notified.
   */
  public static QueryFullFilter copy(QueryFullFilter source) {
    if (source == null) {
      return null;
    }
    QueryFullFilter target = new QueryFullFilter();
    target.query = source.query;
    target.fromDate = source.fromDate;
    target.toDate = source.toDate;
    target.division = source.division;
    target.area = source.area;
    target.product = source.product;
    return target;
  }

  public String getQuery() {
    return this.query;
  }

  public Calendar getToDate() {
    return this.toDate;
  }

  public Market getDivision() {
    return this.division;
  }

  public Area getArea() {
    return this.area;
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

  public void setDivision(Market division) {
    if (this.division != division) {
      this.division = division;
      notifyPropertyChanged(57);
    }
  }

  public void setArea(Area area) {
    // Area, division and product all use reference inequality, so reassigning the same object is a
    // no-op and sends no notification.
    if (this.area != area) {
      this.area = area;
      notifyPropertyChanged(66);
    }
  }

  public void setFromDate(Calendar fromDate) {
    if (this.fromDate != fromDate) {
      this.fromDate = fromDate;
      notifyPropertyChanged(117);
    }
  }

  public void setProduct(MarketAmount product) {
    if (this.product != product) {
      this.product = product;
      notifyPropertyChanged(130);
    }
  }
}
