/*
 * Observable filter for a text query, a from/to date range and a Market division. copy builds a
 * shallow duplicate without firing any events. Each setter notifies only when the new value
 * differs: through CommonUtils.isEqual for the query and through reference inequality for the
 * dates and division.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class QueryTwoDateDivisionFilter extends BaseObservable {
  private String query;
  private Calendar fromDate;
  private Calendar toDate;
  private Market division;

  /**
   * Null returns null. Dates and division are shared with the source rather than cloned, so
   * mutating a Calendar in place changes both filters.
   */
  public static QueryTwoDateDivisionFilter copy(QueryTwoDateDivisionFilter source) {
    if (source == null) {
      return null;
    }
    QueryTwoDateDivisionFilter target = new QueryTwoDateDivisionFilter();
    target.query = source.query;
    target.fromDate = source.fromDate;
    target.toDate = source.toDate;
    target.division = source.division;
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

  public void setDivision(Market division) {
    if (this.division != division) {
      this.division = division;
      notifyPropertyChanged(57);
    }
  }

  public void setFromDate(Calendar fromDate) {
    if (this.fromDate != fromDate) {
      this.fromDate = fromDate;
      notifyPropertyChanged(117);
    }
  }
}
