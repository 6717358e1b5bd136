package app.model;

import com.dalveno.generic.dto.ZaltaRoAccompanyWithDTO;
import com.dalveno.generic.dto.ZaltaRoDTO;
import com.dalveno.generic.dto.ZaltaRoStartEndPointDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One day of the tour plan calendar: its date, the tour plans (routes) of the day, the users who
 * accompany, the start and end point, and the day's selection and edit state.
 */
public class TourDay {
    private final Calendar date;
    private List<ZaltaRoDTO> tourPlans = new ArrayList<>();
    private List<ZaltaRoAccompanyWithDTO> accompanyWithList;
    private ZaltaRoStartEndPointDTO startEndPoint;
    private boolean selected;
    private Boolean saveEnabled;
    private Boolean reportVisible;

    /**
     * Keeps a copy of the calendar, as callers build a month by moving one calendar day by day.
     */
    public TourDay(Calendar date) {
        this.date = date == null ? null : (Calendar) date.clone();
    }

    public Calendar getDate() {
        return date;
    }

    public List<ZaltaRoDTO> getTourPlans() {
        return tourPlans;
    }

    public void setTourPlans(List<ZaltaRoDTO> tourPlans) {
        this.tourPlans = tourPlans;
    }

    public List<ZaltaRoAccompanyWithDTO> getAccompanyWithList() {
        return accompanyWithList;
    }

    public void setAccompanyWithList(List<ZaltaRoAccompanyWithDTO> accompanyWithList) {
        this.accompanyWithList = accompanyWithList;
    }

    public ZaltaRoStartEndPointDTO getStartEndPoint() {
        return startEndPoint;
    }

    public void setStartEndPoint(ZaltaRoStartEndPointDTO startEndPoint) {
        this.startEndPoint = startEndPoint;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Boolean isSaveEnabled() {
        return saveEnabled;
    }

    public Boolean isReportVisible() {
        return reportVisible;
    }

    /**
     * Saving follows the editable flag; the report is offered once the plan is approved.
     */
    public void setEditState(boolean editable, Boolean approved) {
        this.saveEnabled = editable;
        this.reportVisible = approved;
    }
}
