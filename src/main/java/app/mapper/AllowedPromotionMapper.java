package app.mapper;

import app.data.entity.AllowedPromotionType;
import com.dalveno.generic.dto.AllowedPromotionTypeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts the allowed promotion types from the server into the locally cached rows.
 */
public class AllowedPromotionMapper {

    /**
     * Null input gives an empty list; null elements are skipped.
     */
    public static List<AllowedPromotionType> toModelList(List<AllowedPromotionTypeDTO> dtoList) {
        List<AllowedPromotionType> result = new ArrayList<>();
        if (dtoList != null) {
            for (AllowedPromotionTypeDTO dto : dtoList) {
                if (dto == null) continue;
                AllowedPromotionType model = new AllowedPromotionType();
                model.setId(dto.getId());
                model.setName(dto.getName());
                result.add(model);
            }
        }
        return result;
    }
}
