package app.mapper;

import app.entity.VisitTypeEntity;
import com.dalveno.generic.dto.VisitTypeDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between the fields of visit types from the server and the locally cached fields.
 */
public class VisitTypeMapper {

    /**
     * A field definition: id, label (the field's name), type and whether it is required. Null
     * input gives null.
     */
    public static VisitTypeEntity map(VisitTypeDTO field) {
        if (field == null) return null;
        VisitTypeEntity model = new VisitTypeEntity();
        model.setId(field.getId());
        model.setLabel(field.getName());
        model.setType(field.getType());
        model.setRequired(field.getRequired());
        return model;
    }

    /**
     * The fields of every visit type, each carrying its visit type's id as parent id. Null input
     * gives an empty list.
     */
    public static List<VisitTypeEntity> toModels(List<VisitTypeDTO> visitTypes) {
        List<VisitTypeEntity> result = new ArrayList<>();
        if (visitTypes == null) return result;
        for (VisitTypeDTO visitType : visitTypes) {
            if (visitType == null || visitType.getFieldList() == null) continue;
            for (VisitTypeDTO field : visitType.getFieldList()) {
                VisitTypeEntity model = map(field);
                if (model == null) continue;
                model.setParentId(visitType.getId());
                result.add(model);
            }
        }
        return result;
    }

    /**
     * Carries id, label, type and required flag; null input gives null.
     */
    public static VisitTypeDTO toFieldDto(VisitTypeEntity field) {
        if (field == null) return null;
        VisitTypeDTO dto = new VisitTypeDTO();
        dto.setId(field.getId());
        dto.setName(field.getLabel());
        dto.setType(field.getType());
        dto.setRequired(field.isRequired());
        return dto;
    }
}
