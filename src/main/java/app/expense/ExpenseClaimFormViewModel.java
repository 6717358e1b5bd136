package app.expense;

import entity.ExpenseField;
import entity.ExpenseType;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.mapper.ExpenseFieldMapper;
import app.mapper.ExpenseTypeMapper;
import app.repository.ExpenseTypeRepository;
import app.repository.ExpenseTypeSyncRepository;
import app.util.CommonUtils;
import app.util.DateUtils;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseInfoDTO;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.ClaimSearchFilter;

/**
 * Holds the state of one expense claim form and keeps it across configuration changes. The
 * application must be a DalveNoApplication, or the cast in the constructor fails.
 */
public class ExpenseClaimFormViewModel extends AndroidViewModel {
  private AppDatabase database;

  private Long expenseClaimId;
  private androidx.lifecycle.MutableLiveData<Calendar> claimDate = new androidx.lifecycle.MutableLiveData<>();
  private androidx.lifecycle.MutableLiveData<ExpenseType> expenseType = new androidx.lifecycle.MutableLiveData<>();
  private final ObservableField<String> expenseAmount = new ObservableField<>();
  private MediatorLiveData<List<ExpenseField>> infoItems = new MediatorLiveData<>();
  private LiveData<List<ExpenseField>> infoSource;
  private LiveData<List<ExpenseType>> expenseTypes;
  /**
   * Info values and info ids are both keyed by field id. A null field gives a null key, which
   * HashMap accepts, so all null fields share one entry.
   */
  private Map<Long, String> infoValues = new HashMap<>();
  private final ObservableField<String> note = new ObservableField<>();
  private ClaimSearchFilter attachment;
  private Map<Long, Long> infoIds = new HashMap<>();
  /**
   * This is a plain int and cannot be observed, so views must read it themselves. It starts at 0.
   */
  private int selectedPosition = 0;

  public ExpenseClaimFormViewModel(Application application) {
    super(application);
    this.database = ((DalveNoApplication) application).getDatabase();

    ExpenseTypeSyncRepository expenseTypeRepo = ExpenseTypeSyncRepository.getInstance(database);
    // The expense type list is requested once, here, and getExpenseTypes always returns this same
    // LiveData.
    this.expenseTypes = expenseTypeRepo.findAll();
  }

  /** @param infoId the infoId to set */
  public void setInfoId(ExpenseField expenseField, Long infoId) {
    // Keyed by getFieldId, so a second call for the same field replaces the earlier id.
    infoIds.put(getFieldId(expenseField), infoId);
  }

  /**
   * Sets expense type
   *
   * @param value new value
   */
  public void setExpenseType(ExpenseType value) {
    expenseType.postValue(value);
  }

  /** @param selectedPosition the selectedPosition to set */
  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
  }

  /**
   * Gets claim date
   *
   * @return claim date
   */
  public LiveData<Calendar> getClaimDate() {
    return claimDate;
  }

  /** @return the note holder */
  public ObservableField<String> getNote() {
    return note;
  }

  /** @return the expenseAmount holder */
  public ObservableField<String> getExpenseAmount() {
    return expenseAmount;
  }

  public Long getFieldId(ExpenseField expenseField) {
    return expenseField == null ? null : expenseField.getId();
  }

  /** @return the infoItems holder */
  public LiveData<List<ExpenseField>> getInfoItems() {
    return infoItems;
  }

  /** @return the expenseTypes holder */
  public LiveData<List<ExpenseType>> getExpenseTypes() {
    return expenseTypes;
  }

  /**
   * Gets info value of the field
   *
   * @return the info value
   */
  public String getInfoValue(ExpenseField expenseField) {
    return this.infoValues.get(getFieldId(expenseField));
  }

  /** @return the expenseClaimId */
  public Long getExpenseClaimId() {
    return expenseClaimId;
  }

  /** @return the attachment */
  public ClaimSearchFilter getAttachment() {
    return attachment;
  }

  /**
   * Gets info id of the field
   *
   * @return id of expense info
   */
  public Long getInfoId(ExpenseField expenseField) {
    return this.infoIds.get(getFieldId(expenseField));
  }

  /**
   * Gets expense type
   *
   * @return expense type
   */
  public LiveData<ExpenseType> getExpenseType() {
    return expenseType;
  }

  /** @return the selectedPosition */
  public int getSelectedPosition() {
    return selectedPosition;
  }

  /** Loads info fields of the expense type */
  public void loadInfoFields(ExpenseType expenseType) {
    // A null expense type still reaches the repository, with a null id.
    Long id = expenseType != null ? expenseType.getId() : null;
    ExpenseTypeRepository expenseTypeRepo = ExpenseTypeRepository.getInstance(database);
    LiveData<List<ExpenseField>> value = expenseTypeRepo.findByParentId(id);
    if (infoSource != null) infoItems.removeSource(infoSource);
    infoSource = value;
    infoItems.addSource(value, infoItems::postValue);
  }

  /** Loads claim details */
  public void loadClaim(ExpenseClaimDTO claim) {
    // A null claim leaves every field as it was.
    if (claim == null) return;
    // general fields
    setExpenseClaimId(claim.getId());
    setClaimDate(DateUtils.parseDate(claim.getClaimDate()));
    ExpenseType expenseType = ExpenseTypeMapper.toModel(claim.getExpenseType());
    setExpenseType(expenseType);
    setExpenseAmount(CommonUtils.formatDecimal(claim.getExpense()));
    // info items
    List<ExpenseInfoDTO> infoList = claim.getInfoList();
    // Neither map is cleared first, so values stored for fields that are not in this claim stay in
    // place.
    if (CommonUtils.isNotEmpty(infoList)) {
      for (ExpenseInfoDTO expenseInfo : infoList) {
        // Null entries in the info list are skipped, not stored under a null key.
        if (expenseInfo == null) continue;
        ExpenseField expenseField = ExpenseFieldMapper.toFieldModel(expenseInfo.getField());
        setInfoId(expenseField, expenseInfo.getId());
        setInfoValue(expenseField, CommonUtils.toText(expenseInfo.getValue()));
      }
    }
    // note
    setNote(claim.getNote());
    // attachment
    String attachment = claim.getImage();
    // Without an image the attachment is not reset, so an earlier attachment is kept.
    if (CommonUtils.isNotEmpty(attachment)) {
      ClaimSearchFilter searchFilter = new ClaimSearchFilter();
      searchFilter.setImage(attachment);
      setAttachment(searchFilter);
    }
  }

  /**
   * Set claim date
   *
   * @param value new value
   */
  public void setClaimDate(Calendar value) {
    claimDate.postValue(value);
  }

  /**
   * Sets note
   *
   * @param value new value
   */
  public void setNote(String value) {
    note.set(value);
  }

  /**
   * Sets expense amount
   *
   * @param value new value
   */
  public void setExpenseAmount(String value) {
    expenseAmount.set(value);
  }

  /** Sets info value of the field */
  public void setInfoValue(ExpenseField expenseField, String infoValue) {
    this.infoValues.put(getFieldId(expenseField), infoValue);
  }

  /** @param expenseClaimId the expenseClaimId to set */
  public void setExpenseClaimId(Long expenseClaimId) {
    this.expenseClaimId = expenseClaimId;
  }

  /** @param attachment the attachment to set */
  public void setAttachment(ClaimSearchFilter attachment) {
    this.attachment = attachment;
  }
}
