/*
 * Plain serializable holder for a code, a name and a from/to Calendar pair, with no change
 * notification and no checks. Setters store whatever they receive, including null, and serializing
 * an instance also serializes both Calendar objects.
 */
package app.filter;

import java.io.Serializable;
import java.util.Calendar;

public class PlainQueryDates implements Serializable {
  private String code;
  private String name;
  private Calendar fromDate;
  private Calendar toDate;

  public String getName() {
    return this.name;
  }

  public Calendar getToDate() {
    return this.toDate;
  }

  public Calendar getFromDate() {
    return this.fromDate;
  }

  public String getCode() {
    return this.code;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setToDate(Calendar toDate) {
    this.toDate = toDate;
  }

  public void setFromDate(Calendar fromDate) {
    this.fromDate = fromDate;
  }

  public void setCode(String code) {
    this.code = code;
  }
}
