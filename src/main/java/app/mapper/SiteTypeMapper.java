/*
 * Maps SiteTypeDTO to the Rate model and back, copying only id and name. Null input gives null
 * output.
 */
package app.mapper;

import com.dalveno.generic.dto.SiteTypeDTO;

import app.model.Rate;

import java.util.ArrayList;
import java.util.List;

public class SiteTypeMapper {

    public static Rate toModel(SiteTypeDTO dto) {
        if (dto != null) {
            Rate rate = new Rate();
            rate.setId(dto.getId());
            rate.setName(dto.getName());
            return rate;
        }
        return null;
    }

    /**
     * Null DTOs become null elements in place. Only a null list returns null, and an empty list
     * returns an empty one.
     */
    public static List<Rate> toModelList(List<SiteTypeDTO> list) {
        if (list != null) {
            List<Rate> tempList = new ArrayList<>();
            for (SiteTypeDTO dto : list) {
                tempList.add(toModel(dto));
            }
            return tempList;
        }
        return null;
    }

    public static SiteTypeDTO toDto(Rate rate) {
        if (rate != null) {
            SiteTypeDTO dto = new SiteTypeDTO();
            dto.setId(rate.getId());
            dto.setName(rate.getName());
            return dto;
        }
        return null;
    }
}
