package shared;

import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity-scoped cache of the doctor visit plans being worked on, shared between the plan screens:
 * the manage screen writes its edited plan back into the list at the position it was opened with.
 */
public class VisitPlanCacheViewModel extends ViewModel {

    private final VisitPlanCache visitPlanCache = new VisitPlanCache();

    public VisitPlanCache getVisitPlanCache() {
        return visitPlanCache;
    }

    /**
     * The cached plans, in the order the plan screen shows them; starts empty.
     */
    public static class VisitPlanCache {
        private List<DoctorVisitPlanDTO> planList = new ArrayList<>();

        public List<DoctorVisitPlanDTO> getPlanList() {
            return planList;
        }

        public void setPlanList(List<DoctorVisitPlanDTO> planList) {
            this.planList = planList;
        }
    }
}
