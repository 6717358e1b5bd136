package app.mapper;

import com.dalveno.generic.dto.UserRoleDTO;
import model.MarketAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts user roles from the server into the locally cached user_roles rows with their rank.
 */
public class UserRoleLevelMapper {

    /**
     * Null input gives an empty list; null roles are skipped.
     */
    public static List<MarketAmount> toModels(List<UserRoleDTO> userRoles) {
        List<MarketAmount> result = new ArrayList<>();
        if (userRoles != null) {
            for (UserRoleDTO dto : userRoles) {
                if (dto == null) continue;
                MarketAmount item = new MarketAmount();
                item.setId(dto.getId());
                item.setName(dto.getName());
                item.setRank(dto.getRank());
                result.add(item);
            }
        }
        return result;
    }
}
