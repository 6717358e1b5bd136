/*
 * Supplies the chemist list and a count to the UI through LiveData, choosing a source from the
 * approval status named in a GuestListModel. Approved and pending attach a ChemistCacheRepository
 * query as the mediator's one database source. Waiting-for-approval detaches that source and
 * fetches from the server with ChemistListLoader; each response is saved to the repository and its
 * mapped list is set on the mediator directly. chemistsSource tracks the attached query so that at
 * most one is observed at a time.
 */
package app.chemist;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import enums.ApprovalStatus;
import app.filter.GuestListModel;
import app.mapper.ChemistMapper;
import app.entity.Customer;
import model.SubSegment;
import app.repository.ChemistCacheRepository;
import app.task.EmptyResult;
import app.task.TaskResult;
import app.util.CommonUtils;

import chemist.ChemistListLoader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.ChemistDTO;
import com.dalveno.generic.response.ChemistListResponseData;

import java.util.List;

public class ChemistListViewModel extends AndroidViewModel {

    /**
     * Observed by the UI. Its value comes either from the attached repository query or from server
     * responses in handleResponse.
     */
    private MediatorLiveData<List<Customer>> chemistsLiveData;
    private LiveData<Integer> countLiveData;
    private int page = 0;
    private ChemistCacheRepository repository;
    private ChemistListLoader chemistLoader;
    private LiveData<List<Customer>> chemistsSource;

    public ChemistListViewModel(Application application) {
        super(application);
        chemistsLiveData = new MediatorLiveData<>();
        // Starts as null, which differs from an empty result.
        chemistsLiveData.setValue(null);
        repository = ChemistCacheRepository.getInstance(((DalveNoApplication) getApplication()).getDatabase());
        // Taken from the repository once and not affected by the status filter.
        countLiveData = repository.getCount();
    }

    /**
     * Builds a new loader on every call, replacing the previous one, and routes its results to
     * handleResponse.
     */
    private void startLoading(Context context, GuestListModel model) {
        // The server list replaces the database query, so its source must not overwrite it.
        if (chemistsSource != null) {
            chemistsLiveData.removeSource(chemistsSource);
            chemistsSource = null;
        }
        chemistLoader = new ChemistListLoader(context, result -> handleResponse(result));
        // set model
        chemistLoader.setFilter(model);
        // set paging
        chemistLoader.setPage(-1);
        // Requests page -1 with 100 records per page.
        chemistLoader.setPageSize(100);
        // start loading
        refreshChemists();
    }

    /**
     * An EmptyResult marks a failed load; throwing it skips to the catch block, so the list keeps
     * its previous value.
     */
    private void handleResponse(TaskResult result) {
        try {
            if (result.getData() instanceof EmptyResult) {
                throw new Exception();
            }
            List<ChemistDTO> chemistDTOList = null;
            // prepare data
            ChemistListResponseData data = (ChemistListResponseData) result.getData();
            if (data != null) {
                chemistDTOList = data.getContent();
                // store in database
                repository.saveAll(chemistDTOList);
                // update livedata
                chemistsLiveData.setValue(ChemistMapper.toChemistList(chemistDTOList));
                // When the response's last flag is true, the loader is reset and run again.
                if (CommonUtils.isTrue(data.getLast())) {
                    refreshChemists();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * approved is true for approved chemists and null for pending. The old source is removed first
     * so the mediator observes only the new query.
     */
    private void fetchChemists(Boolean approved, Long addressId, Long statusId, List<SubSegment> guests) {
        LiveData<List<Customer>> liveData = repository.searchChemists(approved, addressId, statusId, guests);
        if (chemistsSource != null) {
            chemistsLiveData.removeSource(chemistsSource);
        }
        chemistsSource = liveData;
        // Each change in the query result is copied into chemistsLiveData.
        chemistsLiveData.addSource(liveData, chemistsLiveData::setValue);
    }

    /**
     * reset runs before execute so the loader starts from a fresh state.
     */
    private void refreshChemists() {
        chemistLoader.reset();
        chemistLoader.execute();
    }

    public LiveData<List<Customer>> getChemists() {
        return chemistsLiveData;
    }

    public LiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    public int getPage() {
        return page;
    }

    /**
     * A null model is ignored. Any status name other than the three handled ones leaves the
     * current source unchanged.
     */
    public void loadByStatus(Context context, GuestListModel model) {
        if (model == null) return;

        Long addressId = null;
        Long statusId = null;
        String filterName = model.getName();
        
        if (model.getStatus() != null) {
            statusId = model.getStatus().getId();
        }
        if (model.getAddress() != null) {
            addressId = model.getAddress().getId();
        }
        
        if (CommonUtils.isEqual(filterName, ApprovalStatus.APPROVED.getName())) {
            fetchChemists(true, addressId, statusId, model.getGuests());
        } else if (CommonUtils.isEqual(filterName, ApprovalStatus.PENDING.getName())) {
            fetchChemists(null, addressId, statusId, model.getGuests());
        } else if (CommonUtils.isEqual(filterName, ApprovalStatus.WAITING_FOR_APPROVAL.getName())) {
            startLoading(context, model);
        }
    }

    public void setPage(int page) {
        this.page = page;
    }
}
