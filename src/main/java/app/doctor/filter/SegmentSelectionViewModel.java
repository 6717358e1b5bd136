/*
 * Keeps a list of selected Market items together with two parallel lists holding a segment and an
 * option for each item, and publishes the Market list through LiveData. addDoctor inserts an item
 * or updates one with the same id. removeDoctor either flags an item deleted or removes it from
 * all three lists. postDoctors records the list before posting it. The three lists share indices,
 * so every change must touch them together.
 */
package app.doctor.filter;

import model.DoctorCategory;
import model.Market;
import app.util.CommonUtils;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class SegmentSelectionViewModel extends AndroidViewModel {
    private final MutableLiveData<List<Market>> doctors = new MutableLiveData<>();
    /**
     * A mirror of the last posted list that can be read at once. postValue delivers later, so the
     * LiveData value can lag behind the latest change.
     */
    private volatile List<Market> latestDoctors;
    private List<DoctorCategory> selectedSegments;
    private List<Integer> selectedOptions;

    public SegmentSelectionViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the position of the first non-null entry whose id equals the item's id. It returns
     * -1 for a null list, a null item or no match.
     */
    private int indexOfDoctor(List<Market> doctors, Market item) {
        if (doctors == null || item == null)
            return -1;
        int i = 0;
        for (Market doctor : doctors) {
            if (doctor != null && CommonUtils.isEqual(item.getId(), doctor.getId()))
                return i;
            i++;
        }
        return -1;
    }

    public void addDoctor(Market item, DoctorCategory segment, Integer option) {
        List<Market> doctors = latestDoctors;
        // On the first add, all three lists are created together, which also replaces any segment
        // or option lists set earlier.
        if (doctors == null) {
            doctors = new ArrayList<>();
            selectedSegments = new ArrayList<>();
            selectedOptions = new ArrayList<>();
        }
        int index = indexOfDoctor(doctors, item);
        // A new id is appended to all three lists. An existing id clears its deleted flag, so
        // re-adding undoes a pending removal, and its segment and option are replaced in place.
        // For example, with ids [1, 2], adding id 2 updates index 1 and the lists keep their size
        // of 2.
        if (index == -1) {
            doctors.add(item);
            selectedSegments.add(segment);
            selectedOptions.add(option);
        } else {
            doctors.get(index).setDeleted(null);
            selectedSegments.set(index, segment);
            selectedOptions.set(index, option);
        }
        postDoctors(doctors);
    }

    public List<Integer> getSelectedOptions() {
        return selectedOptions;
    }

    public List<DoctorCategory> getSelectedSegments() {
        return selectedSegments;
    }

    public LiveData<List<Market>> getDoctors() {
        return doctors;
    }

    public void removeDoctor(int index) {
        // The index must be valid for the current list.
        List<Market> doctors = latestDoctors;
        if (doctors != null) {
            Market doctor = doctors.get(index);
            // An item with a server id is only flagged, so it keeps its index and the parallel
            // lists stay aligned. An item without one is removed from all three lists at the same
            // index.
            if (doctor != null && doctor.getServerId() != null) {
                // Only mark for deletion
                doctor.setDeleted(true);
            } else {
                doctors.remove(index);
                selectedSegments.remove(index);
                selectedOptions.remove(index);
            }
        }
        // The list is posted even when nothing changed, including a null list.
        postDoctors(doctors);
    }

    public void setSelectedOptions(List<Integer> selectedOptions) {
        // A list set here must match the Market list index for index, because addDoctor and
        // removeDoctor update it by those positions.
        this.selectedOptions = selectedOptions;
    }

    public void setSelectedSegments(List<DoctorCategory> selectedSegments) {
        this.selectedSegments = selectedSegments;
    }

    public void postDoctors(List<Market> doctors) {
        // The mirror is updated before posting, so a following addDoctor or removeDoctor sees this
        // list at once.
        latestDoctors = doctors;
        this.doctors.postValue(doctors);
    }
}
