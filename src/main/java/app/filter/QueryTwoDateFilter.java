/*
 * Serializable, observable filter holding only a query string and a from/to date range. Setters
 * notify bound views through notifyPropertyChanged only when a value changes, comparing the query
 * with CommonUtils.isEqual and the dates by reference.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import app.util.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;

public class QueryTwoDateFilter extends BaseObservable implements Serializable {
  private String query;
  private Calendar fromDate;
  private Calendar toDate;

  /**
   * Returns null for null input. The copy shares both Calendar objects with the source and sets
   * them without notifications.
   */
  public static QueryTwoDateFilter copy(QueryTwoDateFilter source) {
    if (source == null) {
      return null;
    }
    QueryTwoDateFilter target = new QueryTwoDateFilter();
    target.query = source.query;
    target.fromDate = source.fromDate;
    target.toDate = source.toDate;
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
}
