/*
 * Converts between JalleZaDTO, the DoctorDesignation entity and AccompanyEntry options, copying
 * only id and name in each direction. Every method returns null for null input.
 */
package app.mapper;

import app.entity.DoctorDesignation;

import com.dalveno.generic.dto.JalleZaDTO;

import app.model.AccompanyEntry;

import java.util.ArrayList;
import java.util.List;

public class JalleZaMapper {
    public static DoctorDesignation toModel(JalleZaDTO dto) {
        if (dto != null) {
            DoctorDesignation deg = new DoctorDesignation();
            deg.setId(dto.getId());
            deg.setName(dto.getName());
            return deg;
        }
        return null;
    }

    /**
     * Null DTOs become null elements in place, so the result keeps the input's size and order.
     * Only a null list gives null.
     */
    public static List<DoctorDesignation> toModelList(List<JalleZaDTO> list) {
        if (list != null) {
            List<DoctorDesignation> tempList = new ArrayList<>();
            for (JalleZaDTO dto : list) {
                tempList.add(toModel(dto));
            }
            return tempList;
        }
        return null;
    }

    /**
     * Null designations map to null options in place, with the same size and order rules as
     * toModelList.
     */
    public static List<AccompanyEntry> toOptionList(List<DoctorDesignation> list) {
        if (list != null) {
            List<AccompanyEntry> tempList = new ArrayList<>();
            for (DoctorDesignation dto : list) {
                tempList.add(toOption(dto));
            }
            return tempList;
        }
        return null;
    }

    /**
     * The option's display name is the raw designation name, with no formatting, so fromOption can
     * copy it back unchanged.
     */
    public static AccompanyEntry toOption(DoctorDesignation dto) {
        if (dto != null) {
            return new AccompanyEntry(dto.getId(), dto.getName());
        }
        return null;
    }

    public static JalleZaDTO toDto(DoctorDesignation dto) {
        if (dto != null) {
            JalleZaDTO dto1 = new JalleZaDTO();
            dto1.setId(dto.getId());
            dto1.setName(dto.getName());
            return dto1;
        }
        return null;
    }

    public static DoctorDesignation fromOption(AccompanyEntry entry) {
        if (entry != null) {
            DoctorDesignation doc = new DoctorDesignation();
            doc.setId(entry.getId());
            doc.setName(entry.getName());
            return doc;
        }
        return null;
    }
}
