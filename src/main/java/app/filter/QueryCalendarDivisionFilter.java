/*
 * Observable filter combining a free-text query, a single start date and a Market division for
 * data-binding screens. copy produces a separate filter that still shares the date and division
 * objects, and each setter notifies bound views only when its value changes.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class QueryCalendarDivisionFilter extends BaseObservable {
  private String query;
  private Calendar fromDate;
  private Market division;

  /**
   * A null source yields null. Fields are assigned directly, so building the copy fires no
   * property notifications.
   */
  public static QueryCalendarDivisionFilter copy(QueryCalendarDivisionFilter source) {
    if (source == null) {
      return null;
    }
    QueryCalendarDivisionFilter target = new QueryCalendarDivisionFilter();
    target.query = source.query;
    target.fromDate = source.fromDate;
    target.division = source.division;
    return target;
  }

  public String getQuery() {
    return this.query;
  }

  public Calendar getFromDate() {
    return this.fromDate;
  }

  public Market getDivision() {
    return this.division;
  }

  /**
   * The query is compared through CommonUtils.isEqual, while the date and division setters below
   * compare by reference with !=.
   */
  public void setQuery(String query) {
    if (!CommonUtils.isEqual(this.query, query)) {
      this.query = query;
      notifyPropertyChanged(4);
    }
  }

  public void setFromDate(Calendar fromDate) {
    if (this.fromDate != fromDate) {
      this.fromDate = fromDate;
      notifyPropertyChanged(10);
    }
  }

  public void setDivision(Market division) {
    if (this.division != division) {
      this.division = division;
      notifyPropertyChanged(57);
    }
  }
}
