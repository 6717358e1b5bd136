/*
 * Observable filter for a text query, a from/to date range, a Market division and a Customer
 * channel, meant for data binding. copy makes a shallow duplicate without firing events. Setters
 * skip notification when the new value is the same reference, or, for the query, when
 * CommonUtils.isEqual reports it unchanged.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import app.entity.Customer;
import model.Market;
import app.util.CommonUtils;

import java.util.Calendar;

public class QueryDivisionChannelFilter extends BaseObservable {
  private String query;
  private Calendar fromDate;
  private Calendar toDate;
  private Market division;
  private Customer channel;

  /**
   * Null in gives null out. Otherwise every field, including both Calendars, the division and the
   * channel, is copied by reference, so in-place changes to those objects show in both filters.
   */
  public static QueryDivisionChannelFilter copy(QueryDivisionChannelFilter source) {
    if (source == null) {
      return null;
    }
    QueryDivisionChannelFilter target = new QueryDivisionChannelFilter();
    target.query = source.query;
    target.fromDate = source.fromDate;
    target.toDate = source.toDate;
    target.division = source.division;
    target.channel = source.channel;
    return target;
  }

  public String getQuery() {
    return this.query;
  }

  public Customer getChannel() {
    return this.channel;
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

  public void setChannel(Customer channel) {
    // Channel changes are detected by reference only, and clearing the channel to null notifies
    // once when a channel was set before.
    if (this.channel != channel) {
      this.channel = channel;
      notifyPropertyChanged(16);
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
