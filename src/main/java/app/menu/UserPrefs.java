/*
 * Keeps the signed-in user's session in preferences through PreferenceStore. Scalar fields live
 * under fixed PREF_ keys, and the whole user and organization are stored as Jackson JSON strings.
 * saveUserSession fills the session: it writes each scalar, then the user JSON, then the module
 * and resource flags through FeaturePermissions and PermissionUtil, which the menu builders and
 * the rank check read later. Getters fall back to defaults when a key is absent: -1 for the id and
 * ranks, and null or empty strings for text. buildUserMenu gates the profile actions on
 * permissions and on the stored attendance location.
 */
package app.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalveno.generic.dto.ModuleDTO;
import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.ResourceDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.seliconPlus.dblPharma.R;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.enums.Permission;
import app.model.MenuEntry;
import app.util.CommonUtils;
import app.util.PreferenceStore;
import app.util.UiUtils;

/**
 * This class will hold/represent the user session
 */
public class UserPrefs {

    public static void setUserImageUrl(Context context, String userImage) {
        PreferenceStore.putString(context, "PREF_USER_IMAGE_URL", userImage);
    }

    public static void setUserName(Context context, String userName) {
        PreferenceStore.putString(context, "PREF_USER_NAME", userName);
    }

    public static void setUserRank(Context context, int userRank) {
        PreferenceStore.putInt(context, "PREF_USER_RANK", userRank);
    }

    public static void setUserRoleName(Context context, String roleName) {
        PreferenceStore.putString(context, "PREF_USER_ROLE_NAME", roleName);
    }

    public static void setUserRoleRank(Context context, int rank) {
        PreferenceStore.putInt(context, "PREF_USER_ROLE_RANK", rank);
    }

    /**
     * set user type
     *
     * @param context  context
     * @param userType user type
     */
    public static void setUserType(Context context, String userType) {
        PreferenceStore.putString(context, "PREF_USER_TYPE", userType);
    }

    /**
     * build user menu according to security
     *
     * @param context context
     * @param userId  user id
     * @return user menu
     */
    public static List<MenuEntry> buildUserMenu(Context context, Long userId) {
        List<MenuEntry> menu = new ArrayList<>();
        // Returns an empty list when either argument is null.
        if (context == null || userId == null) return menu;
        // Both conditions are needed: the permission, and isAttendanceLocationAllowed, which is
        // true without a stored user or attendance location, or when CommonUtils.isLocationMissing
        // returns true for the stored coordinates.
        if (PermissionUtil.hasPermission(context, Permission.UPDATE_ATTENDANCE_LOCATION) && isAttendanceLocationAllowed(context)) {
            MenuEntry updateLocationMenu = new MenuEntry(R.string.menu_update_user_location, R.drawable.ic_location, R.id.dest_update_attendance_location, null);
            menu.add(updateLocationMenu);
        }
        if (PermissionUtil.hasPermission(context, Permission.CHANGE_PASSWORD)) {
            MenuEntry changePasswordMenu = new MenuEntry(R.string.menu_change_password, R.drawable.baseline_lock_24, true, R.id.dest_change_password);
            menu.add(changePasswordMenu);
        }
        return menu;
    }

    public static OrganizationDTO getOrganization(Context context) {
        OrganizationDTO dto;
        String organizationStr = PreferenceStore.getString(context, "PREF_ORGANIZATION", "");
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // Any IOException from parsing, for example for a missing or malformed stored value,
            // is logged and turns into a null result, so callers must handle null.
            dto = objectMapper.readValue(organizationStr, OrganizationDTO.class);
        } catch (IOException e) {
            e.printStackTrace();
            dto = null;
        }
        return dto;
    }

    public static String getOrganizationCode(Context context) {
        // Returns "sample-org" when no organization code has been saved.
        return PreferenceStore.getString(context, "PREF_ORGANIZATION_CODE", "sample-org");
    }

    /**
     * get user information as DTO
     *
     * @param context context
     * @return user information as DTO
     */
    public static UserDTO getUser(Context context) {
        UserDTO dto;
        String userStr = PreferenceStore.getString(context, "PREF_USER", "");
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // Parsing failures are handled as in getOrganization and give null;
            // isAttendanceLocationAllowed relies on this null to allow the location update.
            dto = objectMapper.readValue(userStr, UserDTO.class);
        } catch (IOException e) {
            e.printStackTrace();
            dto = null;
        }
        return dto;
    }

    // Shared preferences manipulation.

    public static String getUserCode(Context context) {
        return PreferenceStore.getString(context, "PREF_USER_CODE", null);
    }

    public static String getUserDesignation(Context context) {
        return PreferenceStore.getString(context, "PREF_USER_DESIGNATION", null);
    }

    public static boolean hasSubordinate(Context context) {
        // Defaults to false. saveUserSession always rewrites this flag, and DashboardMenuHelper
        // uses it to gate the team entries.
        return PreferenceStore.getBoolean(context, "PREF_USER_HAS_SUBORDINATE", false);
    }

    public static Long getUserId(Context context) {
        // Returns -1 when no id is stored; DashboardMenuHelper passes this value on as
        // employee_id.
        return PreferenceStore.getLong(context, "PREF_USER_ID", -1L);
    }

    public static String getUserImageUrl(Context context) {
        return PreferenceStore.getString(context, "PREF_USER_IMAGE_URL", "");
    }

    /**
     * format user id and code
     *
     * @param context context
     * @return formatted
     */
    public static String formatUserIdCode(Context context) {
        Long userId = getUserId(context);
        String code = getUserCode(context);
        // Example: id 42 and code "E7" give "id: 42, code: E7"; with nothing stored, %s prints the
        // -1 default and a null code, giving "id: -1, code: null".
        return String.format("id: %s, code: %s", userId, code);
    }

    /**
     * get Name
     *
     * @param context context
     * @return name
     */
    public static String getUserName(Context context) {
        return PreferenceStore.getString(context, "PREF_USER_NAME", null);
    }

    /**
     * Format name and code
     *
     * @param context context
     * @param user    user
     * @return formatted
     */
    public static String formatUserNameAndCode(Context context, UserDTO user) {
        String name = null;
        String code = null;
        if (user != null) {
            name = user.getName();
            code = user.getCode();
        }
        // Fills the name_and_code_tv resource pattern under Locale.US. For a null user, both null
        // values go through UiUtils.dummyIfEmpty.
        return String.format(
                Locale.US,
                context.getString(R.string.name_and_code_tv),
                UiUtils.dummyIfEmpty(context, name),
                UiUtils.dummyIfEmpty(context, code));
    }

    public static int getUserRank(Context context) {
        // Returns -1 when no rank is stored; UserRankChecker treats -1 as invalid and refuses the
        // comparison.
        return PreferenceStore.getInt(context, "PREF_USER_RANK", -1);
    }

    public static int getUserRoleRank(Context context) {
        return PreferenceStore.getInt(context, "PREF_USER_ROLE_RANK", -1);
    }

    /**
     * get user type
     *
     * @param context context
     * @return user type
     */
    public static String getUserType(Context context) {
        return PreferenceStore.getString(context, "PREF_USER_TYPE", null);
    }

    // Perform local checking.

    private static boolean isAttendanceLocationAllowed(Context context) {
        UserDTO user = getUser(context);
        // With no stored user, or no attendance location on that user, the update is allowed.
        if (user == null) return true;
        if (user.getAttendanceLocation() == null) return true;
        return CommonUtils.isLocationMissing(user.getAttendanceLocation().getLatitude(), user.getAttendanceLocation().getLongitude());
    }

    /**
     * Save modules present in the user session
     */
    public static void saveModulePermissions(Context context, UserDTO user) {
        // Each null level (user, role, module list, module, resource list, resource) is skipped
        // rather than failing. The method only writes flags, so a module or resource absent from
        // the list keeps whatever value was stored before.
        if (user == null) return;
        UserRoleDTO userRole = user.getUserRole();
        if (userRole == null) return;
        List<ModuleDTO> moduleDTOList = userRole.getModuleList();
        if (moduleDTOList == null) return;
        for (ModuleDTO moduleDTO : moduleDTOList) {
            if (moduleDTO == null) continue;
            // FeaturePermissions ignores an empty module name and stores a null subscription as
            // false.
            FeaturePermissions.saveModulePermission(context, moduleDTO.getName(), moduleDTO.getSubscribed());
            List<ResourceDTO> resourceDTOList = moduleDTO.getResourceList();
            if (resourceDTOList == null) continue;
            for (ResourceDTO resourceDTO : resourceDTOList) {
                if (resourceDTO == null) continue;
                // Resource-level flags go to PermissionUtil, separately from the module-level
                // flags stored above.
                PermissionUtil.savePreference(context, resourceDTO.getName(), resourceDTO.getSubscribed());
            }
        }
    }

    /**
     * save user session
     */
    public static void saveUserSession(Context context, UserDTO user) {
        if (user == null) return;
        setUserId(context, user.getId());
        setUserName(context, user.getName());
        setUserCode(context, user.getCode());
        setUserDesignation(context, user.getDesignation());
        boolean hasSubordinate = false;
        UserRoleDTO userRole = user.getUserRole();
        if (userRole != null) {
            setUserRoleName(context, userRole.getName());
            // A null Boolean counts as false, which avoids an unboxing NullPointerException.
            hasSubordinate = userRole.getHasSubordinates() != null && userRole.getHasSubordinates();
        }
        OrganizationDTO organization = user.getOrganization();
        if (organization != null) {
            setOrganizationCode(context, organization.getCode());
        }
        // Written even when the role is null, so a flag left from an earlier session is reset to
        // false.
        setUserHasSubordinate(context, hasSubordinate);
        // The rank is written only when the whole role, market level and rank chain is present;
        // otherwise the previously stored rank stays.
        if (user.getUserRole() != null && user.getUserRole().getMarketLevel() != null && user.getUserRole().getMarketLevel().getRank() != null) {
            setUserRank(context, user.getUserRole().getMarketLevel().getRank());
        }
        if (user.getUserRole() != null && user.getUserRole().getRank() != null) {
            setUserRoleRank(context, user.getUserRole().getRank());
        }
        setUserType(context, user.getUserType());
        setUserImageUrl(context, user.getImage());
        // The full user JSON is stored before the module flags are processed from the same object.
        saveUser(context, user);
        // process module
        saveModulePermissions(context, user);
    }

    /**
     * Save organization
     *
     * @param context      context
     * @param organization organization
     */
    public static void saveOrganization(Context context, OrganizationDTO organization) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            // If serialization fails, the exception is logged and nothing is written, so the
            // previous value remains.
            PreferenceStore.putString(context, "PREF_ORGANIZATION", objectMapper.writeValueAsString(organization));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    public static void setOrganizationCode(Context context, String code) {
        PreferenceStore.putString(context, "PREF_ORGANIZATION_CODE", code);
    }

    /**
     * save user
     *
     * @param context context
     * @param user    user
     */
    public static void saveUser(Context context, UserDTO user) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            PreferenceStore.putString(context, "PREF_USER", objectMapper.writeValueAsString(user));
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * backup user
     *
     * @param context context
     * @param user    user
     */
    public static void backupUser(Context context, UserDTO user) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            String userAsString = objectMapper.writeValueAsString(user);
            // Unlike the other setters, this writes through SharedPreferences directly into the
            // file named by backup_preference_file; apply() updates memory at once and writes to
            // disk in the background.
            SharedPreferences pref = context.getSharedPreferences(context.getString(R.string.backup_preference_file), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("PREF_USER", userAsString);
            editor.apply();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
    }

    /**
     * set user code
     *
     * @param context context
     * @param userCode user code
     */
    public static void setUserCode(Context context, String userCode) {
        PreferenceStore.putString(context, "PREF_USER_CODE", userCode);
    }

    /**
     * save user designation information
     *
     * @param context     context
     * @param designation designation
     */
    public static void setUserDesignation(Context context, String designation) {
        PreferenceStore.putString(context, "PREF_USER_DESIGNATION", designation);
    }

    /**
     * Set user has subordinate
     *
     * @param context        context
     * @param hasSubordinate has subordinate
     */
    public static void setUserHasSubordinate(Context context, boolean hasSubordinate) {
        // Read by hasSubordinate; saveUserSession is the only caller here and passes false when
        // the role is missing.
        PreferenceStore.putBoolean(context, "PREF_USER_HAS_SUBORDINATE", hasSubordinate);
    }

    /**
     * set user id
     *
     * @param context context
     * @param userId user id
     */
    public static void setUserId(Context context, Long userId) {
        PreferenceStore.putLong(context, "PREF_USER_ID", userId);
    }
}
