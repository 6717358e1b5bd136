/*
 * Observable filter adding a MarketLevelDTO selection to query text, a from/to date range, a
 * Market division and an Area. copy gives a shallow duplicate, and the setters call
 * notifyPropertyChanged with a per-property id only when the value differs. CommonUtils.isEqual is
 * used for the query string, and reference comparison for the object fields.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import app.entity.Area;
import model.Market;
import app.util.CommonUtils;

import com.dalveno.generic.dto.MarketLevelDTO;

import java.util.Calendar;

public class QueryMarketLevelFilter extends BaseObservable {
  private String query;
  private Calendar fromDate;
  private Calendar toDate;
  private Market division;
  private Area area;
  private MarketLevelDTO marketLevel;

  /**
   * A null source gives null. The new filter shares the Calendars, division, market level and area
   * by reference, and its fields are assigned without firing notifications.
   */
  public static QueryMarketLevelFilter copy(QueryMarketLevelFilter source) {
    if (source == null) {
      return null;
    }
    QueryMarketLevelFilter target = new QueryMarketLevelFilter();
    target.query = source.query;
    target.fromDate = source.fromDate;
    target.toDate = source.toDate;
    target.division = source.division;
    target.marketLevel = source.marketLevel;
    target.area = source.area;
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

  public MarketLevelDTO getMarketLevel() {
    return this.marketLevel;
  }

  public Area getArea() {
    return this.area;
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

  public void setMarketLevel(MarketLevelDTO marketLevel) {
    // Reference comparison: a freshly built MarketLevelDTO notifies even if it describes the same
    // level as the current one.
    if (this.marketLevel != marketLevel) {
      this.marketLevel = marketLevel;
      notifyPropertyChanged(59);
    }
  }

  public void setArea(Area area) {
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
}
