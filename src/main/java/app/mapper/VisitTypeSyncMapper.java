package app.mapper;

import app.entity.VisitTypeSyncEntity;
import com.dalveno.generic.dto.VisitTypeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between visit types from the server and the locally cached visit types.
 */
public class VisitTypeSyncMapper {

    /**
     * Null input gives null.
     */
    public static VisitTypeSyncEntity map(VisitTypeDTO dto) {
        if (dto == null) return null;
        VisitTypeSyncEntity model = new VisitTypeSyncEntity();
        model.setId(dto.getId());
        model.setName(dto.getName());
        return model;
    }

    /**
     * Null input gives an empty list; null visit types are skipped.
     */
    public static List<VisitTypeSyncEntity> toModels(List<VisitTypeDTO> dtoList) {
        List<VisitTypeSyncEntity> result = new ArrayList<>();
        if (dtoList != null) {
            for (VisitTypeDTO dto : dtoList) {
                if (dto == null) continue;
                result.add(map(dto));
            }
        }
        return result;
    }

    /**
     * Carries id and name; null input gives null.
     */
    public static VisitTypeDTO toDto(VisitTypeSyncEntity visitType) {
        if (visitType == null) return null;
        VisitTypeDTO dto = new VisitTypeDTO();
        dto.setId(visitType.getId());
        dto.setName(visitType.getName());
        return dto;
    }
}
