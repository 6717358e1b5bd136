/*
 * Maps SubSpecialityDTO to the SubSpeciality entity and that entity to AccompanyEntry options.
 * Null input gives null output at every step.
 */
package app.mapper;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SubSpecialityDTO;

import entity.SubSpeciality;

import app.model.AccompanyEntry;

import java.util.ArrayList;
import java.util.List;

public class SubSpecialityMapper {
    public static SubSpeciality toModel(SubSpecialityDTO dto) {
        if (dto != null) {
            SubSpeciality subSpeciality = new SubSpeciality();
            subSpeciality.setId(dto.getId());
            subSpeciality.setName(dto.getName());
            // The speciality is read only as a BaseEntityDTO, and only its id is kept, so no
            // speciality name is stored on the entity. Without a speciality, specialityId keeps
            // its default.
            BaseEntityDTO spl = dto.getSpeciality();
            if (spl != null) {
                subSpeciality.setSpecialityId(spl.getId());
            }
            return subSpeciality;
        }
        return null;
    }

    /**
     * Null DTOs map to null elements in place. Only a null list gives null.
     */
    public static List<SubSpeciality> toModelList(List<SubSpecialityDTO> list) {
        if (list != null) {
            List<SubSpeciality> tempList = new ArrayList<>();
            for (SubSpecialityDTO dto : list) {
                tempList.add(toModel(dto));
            }
            return tempList;
        }
        return null;
    }

    public static List<AccompanyEntry> toOptionList(List<SubSpeciality> list) {
        if (list != null) {
            List<AccompanyEntry> tempList = new ArrayList<>();
            for (SubSpeciality dto : list) {
                tempList.add(toOption(dto));
            }
            return tempList;
        }
        return null;
    }

    /**
     * The option carries only the id and the plain name; specialityId is not carried into it.
     */
    public static AccompanyEntry toOption(SubSpeciality dto) {
        if (dto != null) {
            return new AccompanyEntry(dto.getId(), dto.getName());
        }
        return null;
    }
}
