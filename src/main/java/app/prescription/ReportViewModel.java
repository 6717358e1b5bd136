/*
 * Holds the report screen's state. That state is calendar, count and summary lists filled page by
 * page, a loading flag, a filter event, and the report tabs. At construction the permission flags
 * are read first, the tabs are built from them, and then the user's market level is looked up from
 * the stored user. Each append method merges a page with the current LiveData value and sets the
 * result on the main thread.
 */
package app.prescription;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.CommonUtils;
import app.util.SingleLiveEvent;

import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.menu.PermissionUtil;
import app.menu.UserPrefs;

import app.filter.QueryMarketLevelFilter;

import app.enums.Permission;

import app.model.TabItem;

public class ReportViewModel extends AndroidViewModel {

    /**
     * Written with setValue through setMarketCalendar and read back by appendMarketCalendar, so
     * both must run on the main thread.
     */
    private final MutableLiveData<List<MarketRxCalendarDTO>> marketCalendar;
    private final MutableLiveData<List<ProductDcrOrRxCalendarDTO>> productCalendar;
    private final MutableLiveData<Map<Long, Integer>> marketRxCounts;
    private final MutableLiveData<List<MarketRxByRxFromDTO>> prescriptionSummary;
    /**
     * Built once in the constructor; the fragment instances inside are reused for the life of the
     * view model.
     */
    private List<TabItem> reportTabs;
    /**
     * Null unless the user has subordinates and the lookup below succeeds.
     */
    private MarketLevelDTO userMarketLevel;
    private SingleLiveEvent<QueryMarketLevelFilter> reportStatus;
    private MutableLiveData<Boolean> loading;

    // report rules
    private boolean marketReportEnabled;
    private boolean productReportEnabled;
    private boolean chamberRxCountEnabled;
    private boolean prescriptionSummaryEnabled;

    public ReportViewModel(Application application) {
        super(application);
        marketCalendar = new MutableLiveData<>();
        productCalendar = new MutableLiveData<>();
        marketRxCounts = new MutableLiveData<>();
        prescriptionSummary = new MutableLiveData<>();
        reportStatus = new SingleLiveEvent<>();
        loading = new MutableLiveData<>();
        // load display flags
        loadReportFlags(application.getApplicationContext());
        // load report tabs
        loadReportTabs(application.getApplicationContext());
        // find the user market hierarchy
        UserDTO user = UserPrefs.getUser(application.getApplicationContext());
        // The rank is unboxed from the role's market level, so a missing level or rank throws and
        // lands in the catch below.
        if (user != null && user.getUserRole() != null) {
            try {
                Boolean hasSubordinates = user.getUserRole().getHasSubordinates();
                int rank = user.getUserRole().getMarketLevel().getRank();
                if (CommonUtils.isTrue(hasSubordinates)) {
                    // Uses rank directly as the index, so rank 2 picks the third hierarchy entry.
                    userMarketLevel = user.getMarketLevelHierarchy().get(rank);
                }
            } catch (Exception ex) {
                // Any failure in the lookup, such as an out-of-range rank, is printed and leaves
                // userMarketLevel null.
                ex.printStackTrace();
            }
        }
    }

    /**
     * Private, so the summary changes only through appendPrescriptionSummary and reset.
     */
    private void setPrescriptionSummary(final List<MarketRxByRxFromDTO> prescriptions) {
        this.prescriptionSummary.setValue(prescriptions);
    }

    /**
     * Reads the flags, so it must run after loadReportFlags, as the constructor does; run first,
     * every flag would still be false and no tab would be added.
     */
    private void loadReportTabs(final Context applicationContext) {
        // Tabs are added in a fixed order (market, product, summary) and only when the matching
        // permission is granted; chamberRxCountEnabled adds no tab.
        reportTabs = new ArrayList<>();
        if (marketReportEnabled) {
            TabItem tab =
                    new TabItem(applicationContext.getResources()
                            .getString(R.string.market),
                            new PrescriptionSummaryByMarketFragment());
            reportTabs.add(tab);
        }
        if (productReportEnabled) {
            TabItem tab =
                    new TabItem(applicationContext.getResources()
                            .getString(R.string.product),
                            new PrescriptionSummaryByProductFragment());
            reportTabs.add(tab);
        }
        if (prescriptionSummaryEnabled) {
            TabItem tab =
                    new TabItem(applicationContext.getResources()
                            .getString(R.string.prescription_summary_type),
                            new PrescriptionSummaryByTypeFragment());
            reportTabs.add(tab);
        }
    }

    private void loadReportFlags(final Context applicationContext) {
        marketReportEnabled =
                PermissionUtil.hasPermission(applicationContext, Permission.REPORT_MARKET_RX_CALENDAR);
        productReportEnabled =
                PermissionUtil.hasPermission(applicationContext, Permission.REPORT_PRODUCT_RX_CALENDAR);
        chamberRxCountEnabled =
                PermissionUtil.hasPermission(applicationContext, Permission.CHAMBER_RX_COUNT_BY_MARKET);
        prescriptionSummaryEnabled =
                PermissionUtil.hasPermission(applicationContext, Permission.REPORT_MARKET_RX_BY_RX_FROM);
    }

    public void setMarketRxCounts(Map<Long, Integer> counts) {
        marketRxCounts.setValue(counts);
    }

    public void setMarketCalendar(final List<MarketRxCalendarDTO> calendarList) {
        marketCalendar.setValue(calendarList);
    }

    public void setProductCalendar(final List<ProductDcrOrRxCalendarDTO> calendarList) {
        this.productCalendar.setValue(calendarList);
    }

    public void appendMarketCalendar(final List<MarketRxCalendarDTO> moreCalendarList) {
        // Merges with the current LiveData value; because setMarketCalendar uses setValue, the
        // value read here already holds the previous page.
        List<MarketRxCalendarDTO> calendarList =
                CommonUtils.mergeLists(getMarketCalendar().getValue(), moreCalendarList);
        setMarketCalendar(calendarList);
    }

    public void appendProductCalendar(
            final List<ProductDcrOrRxCalendarDTO> moreCalendarList
    ) {
        // Same pattern as appendMarketCalendar: read the current value, merge, then set it
        // synchronously.
        List<ProductDcrOrRxCalendarDTO> calendarList =
                CommonUtils.mergeLists(getProductCalendar().getValue(), moreCalendarList);
        setProductCalendar(calendarList);
    }

    public void appendPrescriptionSummary(
            final List<MarketRxByRxFromDTO> morePrescriptions
    ) {
        // The summary is merged the same way; the only other writer is reset.
        List<MarketRxByRxFromDTO> prescriptionList =
                CommonUtils.mergeLists(getPrescriptionSummary().getValue(), morePrescriptions);
        setPrescriptionSummary(prescriptionList);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<QueryMarketLevelFilter> getReportStatus() {
        return reportStatus;
    }

    public MarketLevelDTO getUserMarketLevel() {
        return userMarketLevel;
    }

    public LiveData<Map<Long, Integer>> getMarketRxCounts() {
        return marketRxCounts;
    }

    public LiveData<List<MarketRxCalendarDTO>> getMarketCalendar() {
        return marketCalendar;
    }

    public LiveData<List<ProductDcrOrRxCalendarDTO>> getProductCalendar() {
        return productCalendar;
    }

    public LiveData<List<MarketRxByRxFromDTO>> getPrescriptionSummary() {
        return prescriptionSummary;
    }

    public List<TabItem> getReportTabs() {
        return reportTabs;
    }

    public boolean isChamberRxCountEnabled() {
        return chamberRxCountEnabled;
    }

    public boolean isPrescriptionSummaryEnabled() {
        return prescriptionSummaryEnabled;
    }

    public boolean isMarketReportEnabled() {
        return marketReportEnabled;
    }

    public boolean isProductReportEnabled() {
        return productReportEnabled;
    }

    public void reset() {
        // Clears the three lists at once; marketRxCounts keeps its value, and loading false is
        // posted so it arrives later.
        setMarketCalendar(null);
        setProductCalendar(null);
        setPrescriptionSummary(null);
        setLoading(Boolean.FALSE);
    }

    public void setLoading(final Boolean isLoading) {
        // postValue lets work on any thread change the loading state.
        loading.postValue(isLoading);
    }

    public void postReportStatus(QueryMarketLevelFilter filter) {
        // Uses setValue, so it must be called on the main thread.
        reportStatus.setValue(filter);
    }
}
