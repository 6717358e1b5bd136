/*
 * Holds the respondent list for a paged screen together with the query it was loaded for: survey,
 * site, chemist and doctor ids plus page number and size, kept as plain fields. The list is posted
 * to LiveData and mirrored in latestRespondents. appendRespondents merges a new page onto that
 * mirror, and it and setRespondents are both synchronized, so one page's read and write cannot
 * interleave with another's.
 */
package app.survey;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.CommonUtils;

import com.dalveno.generic.dto.SurveyRespondentDTO;

import java.util.List;

public class RespondentListViewModel extends ViewModel {
    private final MutableLiveData<List<SurveyRespondentDTO>> surveyRespondents = new MutableLiveData<>();
    /**
     * Last list handed to setRespondents. Appends read this rather than the LiveData, whose posted
     * value may not have arrived yet.
     */
    private List<SurveyRespondentDTO> latestRespondents;
    private Long surveyId;
    private Long siteId;
    private Long chemistId;
    private Long doctorId;

    /**
     * Both start at 0 and change only through their setters, which are not synchronized with the
     * list.
     */
    private int pageNumber = 0;
    private int pageSize = 0;

    public synchronized void appendRespondents(List<SurveyRespondentDTO> respondents) {
        // The merge is left to CommonUtils.mergeLists, and its result replaces the held list.
        List<SurveyRespondentDTO> oldList = latestRespondents;
        List<SurveyRespondentDTO> finalList = CommonUtils.mergeLists(oldList, respondents);
        setRespondents(finalList);
    }

    public Long getSurveyId() {
        return surveyId;
    }

    public Long getSiteId() {
        return siteId;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public LiveData<List<SurveyRespondentDTO>> getRespondents() {
        return surveyRespondents;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    /**
     * Posts null rather than an empty list, so observers must handle null, and the next append
     * merges onto null.
     */
    public void clearRespondents() {
        setRespondents(null);
    }

    public void setSurveyId(Long surveyId) {
        this.surveyId = surveyId;
    }

    public void setSiteId(Long siteId) {
        this.siteId = siteId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public synchronized void setRespondents(List<SurveyRespondentDTO> respondents) {
        this.latestRespondents = respondents;
        this.surveyRespondents.postValue(respondents);
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
