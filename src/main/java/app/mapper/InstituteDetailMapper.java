package app.mapper;

import app.model.AccompanyEntry;
import com.dalveno.generic.dto.InstituteDTO;
import model.DepartmentFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts institutes from the server into the locally cached institute rows, and those rows into
 * selection options.
 */
public class InstituteDetailMapper {

    /**
     * Null input gives null.
     */
    public static DepartmentFilter toModel(InstituteDTO dto) {
        if (dto == null) return null;
        DepartmentFilter model = new DepartmentFilter();
        model.setId(dto.getId());
        model.setName(dto.getName());
        model.setAddress(dto.getAddress());
        model.setLatitude(dto.getLatitude());
        model.setLongitude(dto.getLongitude());
        model.setImage(dto.getImage());
        return model;
    }

    /**
     * Null input gives an empty list; null institutes are skipped.
     */
    public static List<DepartmentFilter> toModelList(List<InstituteDTO> dtoList) {
        List<DepartmentFilter> result = new ArrayList<>();
        if (dtoList != null) {
            for (InstituteDTO dto : dtoList) {
                if (dto == null) continue;
                result.add(toModel(dto));
            }
        }
        return result;
    }

    /**
     * One option (id, name, code) per institute; null input gives an empty list.
     */
    public static List<AccompanyEntry> toOptionList(List<DepartmentFilter> institutes) {
        List<AccompanyEntry> result = new ArrayList<>();
        if (institutes != null) {
            for (DepartmentFilter institute : institutes) {
                if (institute == null) continue;
                result.add(new AccompanyEntry(institute.getId(), institute.getName(), institute.getCode()));
            }
        }
        return result;
    }
}
