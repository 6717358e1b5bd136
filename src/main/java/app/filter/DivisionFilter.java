/*
 * Observable holder for one selected Market division, with a null-tolerant copy whose setter
 * notifies bound views only when a different Market object is set.
 */
package app.filter;

import androidx.databinding.BaseObservable;

import model.Market;

public class DivisionFilter extends BaseObservable {
  private Market division;

  /**
   * A null source gives null. Otherwise the result shares the same Market reference, and because
   * the field is assigned directly, no change notification is fired.
   */
  public static DivisionFilter copy(DivisionFilter source) {
    if (source == null) {
      return null;
    }
    DivisionFilter target = new DivisionFilter();
    target.division = source.division;
    return target;
  }

  public Market getDivision() {
    return this.division;
  }

  public void setDivision(Market division) {
    if (this.division != division) {
      this.division = division;
      notifyPropertyChanged(57);
    }
  }
}
