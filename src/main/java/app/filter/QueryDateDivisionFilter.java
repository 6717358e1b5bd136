/*
 * Observable filter holding a text query, a Market division and a from/to date range, used as a
 * bindable model. copy makes a shallow duplicate. The setters notify bound views only when the
 * value changes: by CommonUtils.isEqual for the query and by reference for the others.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class QueryDateDivisionFilter extends BaseObservable {
  private String query;
  private Market division;
  private Calendar fromDate;
  private Calendar toDate;

  /**
   * Returns null for a null source. Otherwise both Calendar objects and the Market are shared with
   * the source, so mutating a date in place affects both filters.
   */
  public static QueryDateDivisionFilter copy(QueryDateDivisionFilter source) {
    if (source == null) {
      return null;
    }
    QueryDateDivisionFilter target = new QueryDateDivisionFilter();
    target.query = source.query;
    target.division = source.division;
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
    // This is a reference check: a distinct Calendar holding the same instant still counts as a
    // change and notifies.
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
