/*
 * Holds the lookups a survey form needs, each read from the local database and exposed as
 * LiveData. Setting the survey, respondent, product or distributor id stores it and attaches the
 * matching repository query as a source of one MediatorLiveData, which forwards each value with
 * postValue. Survey id feeds questions, respondent id feeds respondents, product id feeds products
 * and distributor id feeds visits. The loading flag and the readOnly and editable flags are kept
 * for the screen; the two booleans have no effect inside this class.
 */
package app.survey;

import app.entity.AccompanyDoctorItem;
import app.entity.Customer;
import app.entity.Doctor;
import app.entity.SiteEntity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;

import app.repository.ChemistCacheRepository;
import app.repository.DoctorCache;
import app.repository.SiteCacheRepository;
import app.repository.UserRepository;

public class SurveyFormViewModel extends AndroidViewModel {
    private Long surveyId;
    private Long respondentId;
    private Long distributorId;
    private Long productId;
    private AppDatabase database;
    /**
     * Has no value until setLoading is first called.
     */
    private MutableLiveData<Boolean> loading;
    private MediatorLiveData<Customer> questions;
    private MediatorLiveData<SiteEntity> respondents;
    private MediatorLiveData<Doctor> products;
    private MediatorLiveData<AccompanyDoctorItem> visits;
    private boolean readOnly;
    private boolean editable;

    public SurveyFormViewModel(@NonNull Application application) {
        super(application);
        loading = new MutableLiveData<>();
        questions = new MediatorLiveData<>();
        respondents = new MediatorLiveData<>();
        products = new MediatorLiveData<>();
        visits = new MediatorLiveData<>();
        // The Application must be a DalveNoApplication; any other class fails this cast when the
        // view model is created.
        database = ((DalveNoApplication)getApplication()).getDatabase();
    }

    private void loadQuestions(Long surveyId) {
        ChemistCacheRepository repository = ChemistCacheRepository.getInstance(this.database);
        // A MediatorLiveData reads its sources only while it has an active observer, so values
        // arrive after the screen subscribes to questions.
        questions.addSource(repository.getById(surveyId), questions::postValue);
    }

    private void loadProducts(Long productId) {
        DoctorCache cache = DoctorCache.getInstance(this.database);
        products.addSource(cache.getDoctor(productId), products::postValue);
    }

    private void loadDistributors(Long distributorId) {
        UserRepository repository = UserRepository.getInstance(this.database);
        visits.addSource(repository.findById(distributorId), visits::postValue);
    }

    private void loadRespondents(Long id) {
        SiteCacheRepository repository = SiteCacheRepository.getInstance(this.database);
        respondents.addSource(repository.findById(id), respondents::postValue);
    }

    public void setRespondentId(Long respondentId) {
        this.respondentId = respondentId;
        loadRespondents(respondentId);
    }

    public void setLoading(Boolean loading) {
        // postValue allows calls from any thread; observers receive the value later on the main
        // thread.
        this.loading.postValue(loading);
    }

    public LiveData<Customer> getQuestions() {
        return this.questions;
    }

    public Long getSurveyId() {
        return surveyId;
    }

    public LiveData<Doctor> getProducts() {
        return products;
    }

    public Long getProductId() {
        return productId;
    }

    public LiveData<AccompanyDoctorItem> getVisits() {
        return visits;
    }

    public Long getDistributorId() {
        return distributorId;
    }

    public LiveData<SiteEntity> getRespondents() {
        return respondents;
    }

    public Long getRespondentId() {
        return respondentId;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSurveyId(Long surveyId) {
        this.surveyId = surveyId;
        // The id is stored whether or not the lookup finds anything, so getSurveyId reports what
        // was requested, not what was found.
        loadQuestions(surveyId);
    }

    public void setProductId(Long productId) {
        this.productId = productId;
        loadProducts(productId);
    }

    public void setDistributorId(Long distributorId) {
        this.distributorId = distributorId;
        loadDistributors(distributorId);
    }
}
