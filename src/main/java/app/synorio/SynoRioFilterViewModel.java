/*
 * Supplies the five approval statuses offered in the filter spinner, their internal names, and
 * their display labels, and holds the dialog's working filter. The name and label lists are
 * derived in the instance initializer from the status list, in its order, so one index refers to
 * the same status in each list.
 */
package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;

import app.filter.GuestModel;

public class SynoRioFilterViewModel extends ViewModel {

  private final SingleLiveEvent<GuestModel> selectedFilter = new SingleLiveEvent<>();

  private final List<ApprovalStatus> statuses = new ArrayList<>();
  private final List<String> names;
  private final List<String> displayNames;

  {
    // The order of these additions sets the spinner order. Names and labels derived below follow
    // it.
    statuses.add(ApprovalStatus.ALL);
    statuses.add(ApprovalStatus.PENDING);
    statuses.add(ApprovalStatus.APPROVED);
    statuses.add(ApprovalStatus.REJECTED);
    statuses.add(ApprovalStatus.WAITING_FOR_APPROVAL);
    names = ApprovalStatus.getNameList(statuses);
    displayNames = ApprovalStatus.getDisplayList(statuses);
  }

  public List<String> getDisplayNames() {
    return displayNames;
  }

  public List<ApprovalStatus> getStatuses() {
    return statuses;
  }

  public List<String> getNames() {
    return names;
  }

  public LiveData<GuestModel> getSelectedFilter() {
    return selectedFilter;
  }

  public void setSelectedFilter(GuestModel selectedFilter) {
    // setValue must run on the main thread, and getValue() returns the new filter immediately
    // afterwards.
    this.selectedFilter.setValue(selectedFilter);
  }
}
