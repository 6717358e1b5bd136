package app.mapper;

import app.model.AccompanyEntry;
import com.dalveno.generic.dto.UserRoleDTO;
import entity.DoctorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts user roles from the server into the locally cached accompany-with roles, and those
 * into selection options.
 */
public class UserRoleMapper {

    /**
     * One row (id and name) per role, null roles giving null elements. Null input gives an empty
     * array.
     */
    public static DoctorItem[] toModelList(List<UserRoleDTO> userRoles) {
        if (userRoles == null) return new DoctorItem[0];
        DoctorItem[] result = new DoctorItem[userRoles.size()];
        for (int i = 0; i < userRoles.size(); i++) {
            UserRoleDTO dto = userRoles.get(i);
            if (dto == null) continue;
            DoctorItem item = new DoctorItem();
            item.setId(dto.getId());
            item.setName(dto.getName());
            result[i] = item;
        }
        return result;
    }

    /**
     * One option (id and name) per role; null input gives an empty list.
     */
    public static List<AccompanyEntry> toModels(List<DoctorItem> roles) {
        List<AccompanyEntry> result = new ArrayList<>();
        if (roles != null) {
            for (DoctorItem role : roles) {
                if (role == null) continue;
                result.add(new AccompanyEntry(role.getId(), role.getName()));
            }
        }
        return result;
    }
}
