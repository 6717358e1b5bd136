/*
 * Holds the state of a department screen. Some values are kept in LiveData fields that callers
 * fill through setters that post. Others are streams taken from repositories over the app database
 * in the constructor. The institute is exposed through one stable MediatorLiveData, and
 * loadInstitute swaps the single source behind it, so observers never need to re-subscribe.
 * Boolean presence streams are derived by mapping the institute and filter fields. A permission
 * flag is read once at construction and exposed as a plain boolean.
 */
package app.synorio;

import model.DepartmentFilter;
import entity.InstituteCategory;
import app.entity.Doctor;
import app.entity.Product;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.menu.PermissionUtil;
import app.model2.PricingInfo;
import app.repository.DoctorCache;
import app.repository.InstituteContactRepository;
import app.repository.InstituteDepartmentRepository;
import app.repository.ProductRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.enums.Department;
import app.enums.Permission;

import java.util.List;

public class DepartmentViewModel extends AndroidViewModel {
  private final MutableLiveData<InstituteCategory> category = new MutableLiveData<>();
  private final MutableLiveData<List<Department>> departments = new MutableLiveData<>();
  private final MutableLiveData<Department> selectedDepartment = new MutableLiveData<>();
  private final ObservableField<String> searchText = new ObservableField<>();
  private AppDatabase database;
  /**
   * Observers subscribe to this mediator. Its only input is instituteSource, which changes on each
   * loadInstitute call.
   */
  private MediatorLiveData<Doctor> institute;
  /**
   * The source currently attached to institute, or null when none is attached. It is kept so that
   * loadInstitute can detach it before attaching the next one.
   */
  private LiveData<Doctor> instituteSource;
  private LiveData<List<DepartmentFilter>> filterList;
  private MutableLiveData<DepartmentFilter> filter;
  private final LiveData<List<InstituteCategory>> categories;
  private LiveData<List<Product>> rxCounts;
  private MediatorLiveData<List<PricingInfo>> statuses;
  private boolean canViewInstituteDepartment;

  /**
   * The application must be a DalveNoApplication, because the database is taken from it.
   */
  public DepartmentViewModel(@NonNull Application application) {
    super(application);
    // The cast throws ClassCastException if the running application is of any other type.
    database = ((DalveNoApplication) application).getDatabase();
    // Read only here, so a permission change is not seen until a new instance of this view model
    // is created.
    loadPermission(application.getApplicationContext());
    institute = new MediatorLiveData<>();
    filterList = InstituteContactRepository.getInstance(database).getAll();
    filter = new MutableLiveData<>();
    categories = InstituteDepartmentRepository.getInstance(database).getAll();
    // setDepartments posts, so getDepartments().getValue() can still be null right after
    // construction, until the main thread applies the value.
    setDepartments(Department.getAll());
    rxCounts = ProductRepository.getInstance(database).getAllSorted();
    // No source is ever added to this mediator, so its values come only from setStatuses.
    statuses = new MediatorLiveData<>();
  }

  private void loadPermission(Context context) {
    canViewInstituteDepartment = PermissionUtil
        .hasPermission(context, Permission.VIEW_INSTITUTE_DEPARTMENT);
  }

  private static Boolean hasInstitute(Doctor institute) {
    // A record whose id is null counts as no institute, the same as a null record.
    return institute != null && institute.getId() != null;
  }

  private static Boolean hasDepartment(DepartmentFilter filter) {
    return filter != null && filter.getDepartment() != null;
  }

  /**
   * Swaps the institute source. For example, loadInstitute(5) then loadInstitute(7) leaves only
   * the stream for id 7 attached, so late values for 5 cannot overwrite it. A null id clears the
   * value instead. addSource and removeSource are main-thread-only LiveData calls, so this method
   * must run on the main thread.
   */
  public void loadInstitute(Long id) {
    if (instituteSource != null) {
      institute.removeSource(instituteSource);
      instituteSource = null;
    }
    if (id == null) {
      // postValue applies the null later on the main thread, so getValue() does not return null
      // immediately after this call.
      institute.postValue(null);
    } else {
      DoctorCache doctorCache = DoctorCache.getInstance(database);
      instituteSource = doctorCache.getDoctor(id);
      // The mediator forwards each emission of the current source unchanged to its own observers.
      institute.addSource(instituteSource, this.institute::setValue);
    }
  }

  private void setDepartments(List<Department> all) {
    departments.postValue(all);
  }

  public void setDepartmentId(Long id) {

  }

  /**
   * postValue is safe from any thread. If several posts happen before the main thread runs, only
   * the last value is delivered.
   */
  public void setFilter(DepartmentFilter filter) {
    this.filter.postValue(filter);
  }

  public void setSelectedDepartment(Department department) {
    this.selectedDepartment.postValue(department);
  }
  public void setCategory(InstituteCategory category) {
    this.category.postValue(category);
  }

  public void setStatuses(List<PricingInfo> statuses) {
    this.statuses.postValue(statuses);
  }

  public LiveData<Doctor> getInstitute() {
    return institute;
  }

  public LiveData<List<Department>> getDepartments() {
    return departments;
  }

  public LiveData<List<InstituteCategory>> getCategories() {
    return categories;
  }

  public LiveData<List<DepartmentFilter>> getFilterList() {
    return filterList;
  }

  public LiveData<Boolean> getHasInstitute() {
    // Each call builds a new mapped LiveData. Keep the returned instance instead of calling this
    // again for every observation.
    return Transformations.map(institute, DepartmentViewModel::hasInstitute);
  }

  public LiveData<Boolean> getHasFilter() {
    // Emits true only when a filter is set and it carries a department.
    return Transformations.map(filter, DepartmentViewModel::hasDepartment);
  }

  public LiveData<List<Product>> getRxCounts() {
    return rxCounts;
  }

  public ObservableField<String> getSearchText() {
    return searchText;
  }

  public LiveData<DepartmentFilter> getFilter() {
    return filter;
  }

  public LiveData<Department> getSelectedDepartment() {
    return selectedDepartment;
  }

  public LiveData<InstituteCategory> getCategory() {
    return category;
  }

  public LiveData<List<PricingInfo>> getStatuses() {
    return statuses;
  }

  public boolean isInstituteDepartmentAllowed() {
    return canViewInstituteDepartment;
  }
}
