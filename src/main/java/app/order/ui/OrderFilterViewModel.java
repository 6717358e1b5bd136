/*
 * Holds the filter being edited plus the fixed option lists for the status and approval-type
 * spinners. Each spinner has three lists: enum values, value names and display names. The fragment
 * indexes all three with the same spinner position, so their order must stay the same. The working
 * filter is exposed read-only through getFilter, and setFilter replaces it.
 */
package app.order.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.filter.InvoiceModel;
import app.util.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

import enums.ApprovalStatus;
import app.enums.OrderStatus;

public class OrderFilterViewModel extends ViewModel {

    private SingleLiveEvent<InvoiceModel> filterData = new SingleLiveEvent<>();

    private List<OrderStatus> statuses;
    private List<String> statusNames;
    private List<String> statusDisplayNames;

    private List<ApprovalStatus> types;
    private List<String> typeNames;
    private List<String> typeDisplayNames;

    /**
     * The insertion order below sets the spinner order. ALL comes first, so position 0 is ALL in
     * both spinners.
     */
    public OrderFilterViewModel() {
        statuses = new ArrayList<>();
        statuses.add(OrderStatus.ALL);
        statuses.add(OrderStatus.PENDING);
        statuses.add(OrderStatus.APPROVED);
        statuses.add(OrderStatus.REJECTED);
        statuses.add(OrderStatus.SENT_TO_DEPOT);
        statuses.add(OrderStatus.IN_DELIVERY);
        statuses.add(OrderStatus.DELIVERED);
        statuses.add(OrderStatus.DELIVERY_REJECTED);
        // Get display and value names
        this.statusNames = OrderStatus.getNameList(statuses);
        this.statusDisplayNames = OrderStatus.getDisplayList(statuses);

        // Initialize types
        types = new ArrayList<>();
        types.add(ApprovalStatus.ALL);
        types.add(ApprovalStatus.PENDING);
        types.add(ApprovalStatus.APPROVED);
        types.add(ApprovalStatus.REJECTED);
        // Get display and value names for types
        this.typeNames = ApprovalStatus.getNameList(types);
        this.typeDisplayNames = ApprovalStatus.getDisplayList(types);
    }

    public List<String> getStatusDisplayNames() {
        return statusDisplayNames;
    }

    public List<OrderStatus> getStatuses() {
        return statuses;
    }

    public List<String> getStatusNames() {
        return statusNames;
    }

    public LiveData<InvoiceModel> getFilter() {
        return filterData;
    }

    public List<String> getTypeDisplayNames() {
        return typeDisplayNames;
    }

    public List<ApprovalStatus> getTypes() {
        return types;
    }

    public List<String> getTypeNames() {
        return typeNames;
    }

    /**
     * Replaces the whole filter object. The fragment's in-place setters on the current value do
     * not pass through here.
     */
    public void setFilter(InvoiceModel filter) {
        this.filterData.setValue(filter);
    }
}
