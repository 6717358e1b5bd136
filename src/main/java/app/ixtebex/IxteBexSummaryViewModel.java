/*
 * Backs the order summary screen. The constructor reads two report permissions and builds one tab
 * for each report granted. The model then holds the doctor and product summary lists, the applied
 * OfferModel filter and a loading flag. Each list setter records the list in a current field and
 * posts it, and the add methods merge new pages onto that field.
 */
package app.ixtebex;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.util.CommonUtils;
import app.util.SingleLiveEvent;

import com.dalveno.generic.dto.IxteBexProductSummaryReportDTO;
import com.dalveno.generic.dto.IxteBexSummaryReportDTO;
import com.dalveno.seliconPlus.dblPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.menu.PermissionUtil;

import app.enums.Permission;

import app.filter.OfferModel;

import app.model.TabItem;

/** 界面视图模型： 医生订单汇总 */
public class IxteBexSummaryViewModel extends AndroidViewModel {
  private final MutableLiveData<List<IxteBexSummaryReportDTO>> doctorSummaries;
  private final MutableLiveData<List<IxteBexProductSummaryReportDTO>> productSummaries;
  /**
   * These mirror the last lists set. The add methods read them because a value posted to LiveData
   * is not returned by getValue until it has been dispatched.
   */
  private List<IxteBexSummaryReportDTO> currentDoctorSummaries;
  private List<IxteBexProductSummaryReportDTO> currentProductSummaries;
  /**
   * Both are false until loadReportPermissions runs in the constructor.
   */
  private boolean hasDoctorReport, hasProductReport;
  private final SingleLiveEvent<OfferModel> selectedFilter;
  private final MutableLiveData<Boolean> loading;
  private List<TabItem> tabs;

  public IxteBexSummaryViewModel(Application application) {
    super(application);
    doctorSummaries = new MutableLiveData<>();
    productSummaries = new MutableLiveData<>();
    selectedFilter = new SingleLiveEvent<>();
    loading = new MutableLiveData<>();
    // Permissions must load before buildTabs, which reads the flags. In the reverse order both
    // flags would still be false, and the tab list would be empty.
    loadReportPermissions(application.getApplicationContext());
    buildTabs(application.getApplicationContext());
  }

  /**
   * 创建选项
   *
   * @param context 上下文
   */
  private void buildTabs(Context context) {
    // The result has zero, one or two tabs, doctor before product. For example, with only the
    // product report granted, the list holds just the product tab, at index 0.
    tabs = new ArrayList<>();
    if (hasDoctorReport) {
      TabItem tab =
          new TabItem(
              context.getResources().getString(R.string.doctor),
              new IxteBexSummaryDoctorFragment());
      tabs.add(tab);
    }
    if (hasProductReport) {
      TabItem tab =
          new TabItem(
              context.getResources().getString(R.string.product),
              new IxteBexSummaryProductFragment());
      tabs.add(tab);
    }
  }

  /**
   * 加载权限
   *
   * @param context 上下文
   */
  private void loadReportPermissions(Context context) {
    hasDoctorReport =
        PermissionUtil.hasPermission(context, Permission.DOCTOR_ORDER_SUMMARY_REPORT);
    hasProductReport =
        PermissionUtil.hasPermission(
            context, Permission.REPORT_DOCTOR_ORDER_PRODUCT_SUMMARY);
  }

  /**
   * 增加汇总
   *
   * @param summaries 汇总
   */
  public void addDoctorSummaries(List<IxteBexSummaryReportDTO> summaries) {
    // Merges onto the last list set, then stores and posts the merged result through
    // setDoctorSummaries.
    summaries = CommonUtils.mergeLists(currentDoctorSummaries, summaries);
    this.setDoctorSummaries(summaries);
  }

  /**
   * 增加汇总
   *
   * @param summaries 汇总
   */
  public void addProductSummaries(List<IxteBexProductSummaryReportDTO> summaries) {
    summaries = CommonUtils.mergeLists(currentProductSummaries, summaries);
    this.setProductSummaries(summaries);
  }

  // region Getter
  public LiveData<List<IxteBexSummaryReportDTO>> getDoctorSummaries() {
    return doctorSummaries;
  }

  public LiveData<List<IxteBexProductSummaryReportDTO>> getProductSummaries() {
    return productSummaries;
  }

  public LiveData<Boolean> getLoading() {
    return loading;
  }

  public LiveData<OfferModel> getSelectedFilter() {
    return selectedFilter;
  }

  public List<TabItem> getTabs() {
    return tabs;
  }

  public boolean isDoctorReportEnabled() {
    return hasDoctorReport;
  }

  public boolean isProductReportEnabled() {
    return hasProductReport;
  }

  // endregion Getter

  /** 重置 */
  public void reset() {
    // Nulling the current fields means the next add merges onto null rather than onto the old
    // data.
    this.setDoctorSummaries(null);
    this.setProductSummaries(null);
    this.setLoading(false);
  }

  // region Setter
  public void setDoctorSummaries(List<IxteBexSummaryReportDTO> doctorSummaries) {
    currentDoctorSummaries = doctorSummaries;
    this.doctorSummaries.postValue(doctorSummaries);
  }

  public void setProductSummaries(List<IxteBexProductSummaryReportDTO> productSummaries) {
    currentProductSummaries = productSummaries;
    this.productSummaries.postValue(productSummaries);
  }

  public void setLoading(Boolean loading) {
    // postValue allows this to be called from any thread; the summary filter dialog sets it to
    // true on Apply.
    this.loading.postValue(loading);
  }

  // endregion Setter

  public void setSelectedFilter(OfferModel value) {
    // Uses setValue, so it must be called on the main thread.
    this.selectedFilter.setValue(value);
  }
}
