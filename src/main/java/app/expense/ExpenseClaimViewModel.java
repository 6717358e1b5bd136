package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseClaimListStat;
import com.dalveno.generic.response.ExpenseClaimListResponseData;

import java.util.List;

/**
 * ViewModel for claims
 */
public class ExpenseClaimViewModel extends ViewModel {

    /** current page number */
    private int page = 0;

    /** Claims data */
    private final MutableLiveData<List<ExpenseClaimDTO>> claimsData;
    private List<ExpenseClaimDTO> currentClaims;

    /** Claim statistics */
    private final MutableLiveData<ExpenseClaimListStat> statData;

    /**
     * Constructor
     */
    public ExpenseClaimViewModel() {
        claimsData = new MutableLiveData<>();
        statData = new MutableLiveData<>();
    }

    /**
     * Merges given claims with the current claims
     *
     * @param claims expense claims
     */
    public void setClaims(List<ExpenseClaimDTO> claims) {
        // Combines the held list with the new page through CommonUtils.mergeLists; the held list
        // is null before the first load and after clear().
        List<ExpenseClaimDTO> combinedClaims = CommonUtils.mergeLists(currentClaims, claims);
        postClaims(combinedClaims);
    }

    /**
     * Gets claims data
     *
     * @return claims data
     */
    public LiveData<List<ExpenseClaimDTO>> getClaims() {
        return claimsData;
    }

    /** Gets claim statistics data */
    public LiveData<ExpenseClaimListStat> getStat() {
        return statData;
    }

    /** Clears claim data */
    public void clear() {
        // Claims and statistics are reset together; the page number is left unchanged.
        postClaims(null);
        postStat(null);
    }

    /** Gets current page number */
    public int getPage() {
        return page;
    }

    /**
     * Sets response
     *
     * @param responseData response data
     */
    public void loadResponse(ExpenseClaimListResponseData responseData) {
        // A null response changes nothing, so the previous claims and statistics remain.
        if (responseData != null) {
            setClaims(responseData.getContent());
            postStat(responseData.getStat());
        }
    }

    /**
     * Posts claims
     *
     * @param claims claims
     */
    public void postClaims(List<ExpenseClaimDTO> claims) {
        currentClaims = claims;
        claimsData.postValue(claims);
    }

    /**
     * Posts statistics
     *
     * @param stat claim statistics
     */
    public void postStat(ExpenseClaimListStat stat) {
        statData.postValue(stat);
    }

    /**
     * Sets page number
     *
     * @param page current page number
     */
    public void setPage(int page) {
        // Only stores the number; changing it does not start a load.
        this.page = page;
    }
}
