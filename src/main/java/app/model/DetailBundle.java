/*
 * Plain holder grouping one Doctor with a Chamber list and a DoctorCategoryEntry list. All three
 * fields start null, and the setters store the given objects by reference, so later changes to a
 * passed list show through the getters.
 */
package app.model;

import app.entity.Chamber;
import app.entity.Doctor;
import app.entity.DoctorCategoryEntry;

import java.util.List;

public class DetailBundle {
    private Doctor header;
    private List<Chamber> entries;
    private List<DoctorCategoryEntry> details;

    public List<Chamber> getEntries() {
        return entries;
    }

    public Doctor getHeader() {
        return header;
    }

    public List<DoctorCategoryEntry> getDetails() {
        return details;
    }

    public void setEntries(List<Chamber> entries) {
        this.entries = entries;
    }

    public void setHeader(Doctor header) {
        this.header = header;
    }

    public void setDetails(List<DoctorCategoryEntry> details) {
        this.details = details;
    }
}
