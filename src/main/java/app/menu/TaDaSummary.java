/*
 * Adds up TA, DA, mileage and other expense amounts from the summary DTOs. A null DTO or any null
 * amount counts as zero, so every method returns a number and never null.
 */
package app.menu;

import com.dalveno.generic.dto.DailyTaDaAndMonthlyExpenseDTO;
import com.dalveno.generic.dto.MonthlyTaDaAndMileageSummaryDTO;

public class TaDaSummary {
    /**
     * Get daily total TA-DA
     *
     * @param taDa source data
     * @return calculated total
     */
    public static Double getDailyTotal(DailyTaDaAndMonthlyExpenseDTO taDa) {
        // Starting at 0.0 means a null DTO gives zero instead of null.
        double total = 0.0;
        if (taDa != null) {
            double ta = (taDa.getTa() == null ? 0.0 : taDa.getTa());
            double da = (taDa.getDa() == null ? 0.0 : taDa.getDa());
            total = ta + da;
        }
        return total;
    }

    /**
     * Get monthly total TA-DA
     *
     * @param taDa source data
     * @return calculated total
     */
    public static Double getMonthlyTotalTaDa(MonthlyTaDaAndMileageSummaryDTO taDa) {
        double total = 0.0;
        if (taDa != null) {
            double ta = (taDa.getTotalTa() == null ? 0.0 : taDa.getTotalTa());
            double da = (taDa.getTotalDa() == null ? 0.0 : taDa.getTotalDa());
            total = ta + da;
        }
        return total;
    }

    /**
     * Get monthly total expense including TA-DA, mileage and other expenses
     */
    public static Double getMonthlyTotalExpense(MonthlyTaDaAndMileageSummaryDTO taDa) {
        double total = 0.0;
        if (taDa != null) {
            // Reuses the monthly TA-DA sum, so null handling for totalTa and totalDa stays in one
            // place.
            Double taDaTotal = TaDaSummary.getMonthlyTotalTaDa(taDa);
            if (taDaTotal == null) taDaTotal = 0.0;
            double mileageTotal = (taDa.getTotalMileageExpense() == null ? 0.00 : taDa.getTotalMileageExpense());
            double totalExpense = (taDa.getTotalExpense() == null ? 0.00 : taDa.getTotalExpense());
            // Example: totalTa 100, totalDa null, mileage 50 and expense 25 give 100 + 0 + 50 + 25
            // = 175.
            total = taDaTotal + mileageTotal + totalExpense;
        }
        return total;
    }


}
