package app.mapper;

import com.dalveno.generic.dto.InstituteDepartmentDTO;
import entity.InstituteCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between institute departments from the server and the locally cached rows.
 */
public class InstituteDepartmentMapper {

    /**
     * Null input gives null.
     */
    public static InstituteCategory toDepartment(InstituteDepartmentDTO dto) {
        if (dto == null) return null;
        InstituteCategory model = new InstituteCategory();
        model.setId(dto.getId());
        model.setName(dto.getName());
        return model;
    }

    /**
     * Null input gives an empty list; null departments are skipped.
     */
    public static List<InstituteCategory> toModelList(List<InstituteDepartmentDTO> dtoList) {
        List<InstituteCategory> result = new ArrayList<>();
        if (dtoList != null) {
            for (InstituteDepartmentDTO dto : dtoList) {
                if (dto == null) continue;
                result.add(toDepartment(dto));
            }
        }
        return result;
    }

    /**
     * Carries id and name; null input gives null.
     */
    public static InstituteDepartmentDTO toDepartmentDto(InstituteCategory department) {
        if (department == null) return null;
        InstituteDepartmentDTO dto = new InstituteDepartmentDTO();
        dto.setId(department.getId());
        dto.setName(department.getName());
        return dto;
    }
}
