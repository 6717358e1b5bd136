/*
 * Checks whether a given user may be treated as below the signed-in user. Outside the
 * organization-user case it always allows; otherwise it compares the user's market-level rank with
 * the session rank stored by UserPrefs.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.MarketLevelDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;

import app.enums.UserType;
import app.util.CommonUtils;

public class UserRankChecker {

    public static boolean isUserRankBelowOrganizationUser(Context context, UserDTO user) {
        if (user == null) return false;
        // proceed further if user type is ORGANIZATION_USER
        if (!CommonUtils.isEqual(user.getUserType(), UserType.ORGANIZATION_USER.name())
                || !CommonUtils.isEqual(UserPrefs.getUserType(context), UserType.ORGANIZATION_USER.name())) {
            // Unless both the given user and the session user are ORGANIZATION_USER, the check
            // returns true without looking at ranks.
            return true;
        }
        // check rank
        UserRoleDTO userRole = user.getUserRole();
        if(userRole == null) return false;
        // process market level
        MarketLevelDTO marketLevel = userRole.getMarketLevel();
        if (marketLevel == null) return false;
        // get rank
        Integer rank = marketLevel.getRank();
        if (rank == null) return false;
        // get current user rank
        int userRank = UserPrefs.getUserRank(context);
        // prevent operation on invalid rank
        if (userRank == -1) return false;
        // A missing role, market level or rank, or a stored rank of -1, gives false. Example:
        // stored rank 2 and user rank 3 give true, while equal ranks give false.
        return userRank < rank;
    }
}
