/*
 * Holds the state of the invoice and due report screen: the market levels for the user's rank, the
 * selected ids and the report rows as LiveData, a stack of market and product selections for
 * drilling in and out, and ids grouped by level. The constructor reads the rank and the stored
 * user from UserPrefs and asks the repository for market levels. Setters post through LiveData;
 * the stack and the level map are plain fields changed in place.
 */
package ui.report;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.filter.result.FilterResult;
import app.menu.UserPrefs;
import model.MarketAmount;
import app.repository.UserRoleLevelRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.TreeMap;

public class InvoiceDueReportViewModel extends AndroidViewModel {

    /**
     * Taken once from the repository in the constructor and never replaced afterwards.
     */
    private final LiveData<List<MarketAmount>> marketLevels;
    private MutableLiveData<List<Long>> selectedIds = new MutableLiveData<>();
    private MutableLiveData<List<InvoiceAndDueByUserDto>> invoiceList = new MutableLiveData<>();
    /**
     * The bottom entry is the root selection; each push goes one level deeper and each pop goes
     * back up.
     */
    private final Stack<FilterResult> selectionStack = new Stack<>();
    private int userId;
    private UserRoleDTO userRole;
    private TreeMap<Integer, List<Long>> idsByLevel = new TreeMap<>();

    public InvoiceDueReportViewModel(@NonNull Application application) {
        super(application);
        DalveNoApplication pharmaApp = (DalveNoApplication) application;
        UserRoleLevelRepository userRoleRepository = UserRoleLevelRepository.getInstance(pharmaApp.getDatabase());
        // userId holds the value from getUserRoleRank, and it is also the fallback in
        // getLastLevelId.
        userId = UserPrefs.getUserRoleRank(application.getApplicationContext());
        UserDTO user = UserPrefs.getUser(application.getApplicationContext());
        if(user != null) {
            // Left null when no user is stored.
            userRole = user.getUserRole();
        }
        // Lookup is keyed by the value stored in userId.
        marketLevels = userRoleRepository.findByStatus(userId);
    }

    public FilterResult getCurrentSelection() {
        // Throws EmptyStackException if nothing has been pushed yet.
        return selectionStack.peek();
    }

    public LiveData<List<InvoiceAndDueByUserDto>> getInvoiceList() {
        return invoiceList;
    }

    public int getLastLevelId() {
        if(idsByLevel.isEmpty()) {
            // With no ids recorded, the stored rank is returned.
            return userId;
        } else {
            // TreeMap keeps keys sorted, so this is the highest level: with levels 2 and 4 filled
            // it returns 4.
            return idsByLevel.lastKey();
        }
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }

    public LiveData<List<Long>> getSelectedIds() {
        return selectedIds;
    }

    public int getUserId() {
        return userId;
    }

    public List<Long> getIdsForLevel(Integer level) {
        // Null for a level with no ids; otherwise the stored list itself, so changes to it alter
        // the map.
        return idsByLevel.get(level);
    }

    public LiveData<List<MarketAmount>> getMarketLevels() {
        return marketLevels;
    }

    public boolean isRootLevel() {
        // True only with exactly one entry; zero entries also gives false.
        return  selectionStack.size() == 1;
    }

    public FilterResult popSelection() {
        // Needs at least two entries: with one, the pop empties the stack and the peek throws
        // EmptyStackException.
        selectionStack.pop();
        return selectionStack.peek();
    }

    public void pushSelection(List<Long> marketIds, List<Long> productIds) {
        // The given lists are stored as references, not copies.
        FilterResult filterResult = new FilterResult();
        filterResult.setMarketIds(marketIds);
        filterResult.setProductIds(productIds);
        selectionStack.push(filterResult);
    }

    public void setInvoiceList(List<InvoiceAndDueByUserDto> list) {
        // Posted asynchronously, so getInvoiceList observers see the list on the main thread
        // later, not during this call.
        invoiceList.postValue(list);
    }

    public void addIdToLevel(Integer level, Long id) {
        List<Long> idList = idsByLevel.get(level);
        // The first id for a level creates its list; later ids append, and duplicates are kept.
        if(idList == null) {
            idList = new ArrayList<>();
        }
        idList.add(id);
        idsByLevel.put(level, idList);
    }

    public void setSelectedIds(List<Long> ids) {
        // Posted like the invoice list; a later post before delivery replaces this value.
        selectedIds.postValue(ids);
    }
}
