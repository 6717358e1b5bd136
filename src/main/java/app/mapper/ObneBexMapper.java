/*
 * Converts between ObneBexDTO and the DoctorImageType entity, copying id, name and the required
 * flag in both directions, so a round trip keeps all three. Null input gives null output.
 */
package app.mapper;

import com.dalveno.generic.dto.ObneBexDTO;

import app.entity.DoctorImageType;

import java.util.ArrayList;
import java.util.List;

public class ObneBexMapper {
    public static DoctorImageType toModel(ObneBexDTO dto) {
        if (dto != null) {
            DoctorImageType type = new DoctorImageType();
            type.setId(dto.getId());
            type.setName(dto.getName());
            type.setRequired(dto.getRequired());
            return type;
        }
        return null;
    }

    /**
     * Null elements map to null in place, preserving size and order. Only a null list returns
     * null.
     */
    public static List<DoctorImageType> toModelList(List<ObneBexDTO> list) {
        if (list != null) {
            List<DoctorImageType> tempList = new ArrayList<>();
            for (ObneBexDTO dto : list) {
                tempList.add(toModel(dto));
            }
            return tempList;
        }
        return null;
    }

    public static ObneBexDTO toDto(DoctorImageType type) {
        if (type != null) {
            ObneBexDTO dto = new ObneBexDTO();
            dto.setId(type.getId());
            dto.setName(type.getName());
            dto.setRequired(type.getRequired());
            return dto;
        }
        return null;
    }
}
