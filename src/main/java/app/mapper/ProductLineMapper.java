package app.mapper;

import app.model.AccompanyEntry;
import com.dalveno.generic.dto.ProductLineDTO;
import com.dalveno.generic.dto.UserProductLineDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the user's product lines into selection options.
 */
public class ProductLineMapper {

    /**
     * One option (id and name of the product line) per entry that has a product line; null input
     * gives an empty list.
     */
    public static List<AccompanyEntry> toModelList(List<UserProductLineDTO> userProductLines) {
        List<AccompanyEntry> result = new ArrayList<>();
        if (userProductLines != null) {
            for (UserProductLineDTO item : userProductLines) {
                if (item == null || item.getProductLine() == null) continue;
                ProductLineDTO productLine = item.getProductLine();
                result.add(new AccompanyEntry(productLine.getId(), productLine.getName()));
            }
        }
        return result;
    }
}
