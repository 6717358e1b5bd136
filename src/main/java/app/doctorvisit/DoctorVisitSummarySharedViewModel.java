package app.doctorvisit;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.filter.RentalModel;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;

import java.util.List;

/**
 * Activity-scoped state of the doctor visit summary: the filter that DoctorVisitSummaryFilterDialog
 * applies, and the rows by brand, by doctor and by product that the three tabs show.
 */
public class DoctorVisitSummarySharedViewModel extends ViewModel {
    private final MutableLiveData<RentalModel> filter = new MutableLiveData<>(new RentalModel());
    private final MutableLiveData<Boolean> applied = new MutableLiveData<>();
    private final MutableLiveData<List<ProductBrandOrRxDcrCalendarDTO>> brandSummary = new MutableLiveData<>();
    private final MutableLiveData<List<DcrSummaryByDoctorDTO>> doctorSummaries = new MutableLiveData<>();
    private final MutableLiveData<List<DcrSummaryByProductDTO>> productSummaries = new MutableLiveData<>();

    public LiveData<RentalModel> getFilter() {
        return filter;
    }

    public void setFilter(RentalModel value) {
        filter.setValue(value);
    }

    /** True once the filter dialog's Apply was pressed; the host reloads the summaries then. */
    public LiveData<Boolean> getApplied() {
        return applied;
    }

    public void setApplied(Boolean value) {
        applied.setValue(value);
    }

    public LiveData<List<ProductBrandOrRxDcrCalendarDTO>> getBrandSummary() {
        return brandSummary;
    }

    public void setBrandSummary(List<ProductBrandOrRxDcrCalendarDTO> value) {
        brandSummary.setValue(value);
    }

    public LiveData<List<DcrSummaryByDoctorDTO>> getDoctorSummaries() {
        return doctorSummaries;
    }

    public void setDoctorSummaries(List<DcrSummaryByDoctorDTO> value) {
        doctorSummaries.setValue(value);
    }

    public LiveData<List<DcrSummaryByProductDTO>> getProductSummaries() {
        return productSummaries;
    }

    public void setProductSummaries(List<DcrSummaryByProductDTO> value) {
        productSummaries.setValue(value);
    }
}
