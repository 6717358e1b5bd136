/*
 * Turns SpecialityDTO into the District entity, and District into AccompanyEntry options, copying
 * only id and name at each step. No method maps back to a DTO.
 */
package app.mapper;

import com.dalveno.generic.dto.SpecialityDTO;

import app.entity.District;

import app.model.AccompanyEntry;

import java.util.ArrayList;
import java.util.List;

public class SpecialityMapper {
    public static District toModel(SpecialityDTO dto) {
        if (dto != null) {
            District spl = new District();
            spl.setId(dto.getId());
            spl.setName(dto.getName());
            return spl;
        }
        return null;
    }

    /**
     * Null DTOs map to null elements in place, so size and order match the input. Only a null list
     * returns null.
     */
    public static List<District> toModelList(List<SpecialityDTO> list) {
        if (list != null) {
            List<District> tempList = new ArrayList<>();
            for (SpecialityDTO dto : list) {
                tempList.add(toModel(dto));
            }
            return tempList;
        }
        return null;
    }

    public static List<AccompanyEntry> toOptionList(List<District> list) {
        if (list != null) {
            List<AccompanyEntry> tempList = new ArrayList<>();
            for (District dto : list) {
                tempList.add(toOption(dto));
            }
            return tempList;
        }
        return null;
    }

    /**
     * The option's display name is the plain name, with no formatting.
     */
    public static AccompanyEntry toOption(District dto) {
        if (dto != null) {
            return new AccompanyEntry(dto.getId(), dto.getName());
        }
        return null;
    }
}
