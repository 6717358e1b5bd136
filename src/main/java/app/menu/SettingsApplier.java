/*
 * Reads and writes typed settings in PreferenceStore, keyed by name. The read helpers look a value
 * up by a SettingKey's name and fall back to a default. applyModularSettings walks module lists,
 * skipping nulls at every level, and passes each setting to applySetting. applySetting stores
 * BOOLEAN and INTEGER values and writes nothing for other types.
 */
package app.menu;

import android.content.Context;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.OrganizationSettingsDTO;

import java.util.List;

import app.enums.SettingKey;
import app.util.CommonUtils;
import app.util.PreferenceStore;

public class SettingsApplier {

    /**
     * The fallback is the SettingKey's default string parsed as an int, so a default of "15" gives
     * 15 and an unparsable one such as "abc" gives 0. A null context returns that fallback without
     * reading preferences.
     */
    public static int readIntSetting(Context context, SettingKey settingKey) {
        int defaultValue;

        try {
            defaultValue = Integer.parseInt(settingKey.getDefaultValue());
        } catch (NumberFormatException e) {
            defaultValue = 0;
            e.printStackTrace();
        }

        if (context == null) return defaultValue;

        return PreferenceStore.getInt(
                context,
                settingKey.getName(),
                defaultValue
        );
    }

    /**
     * The fallback is always false; the SettingKey's default value is not consulted here. A null
     * context also returns false.
     */
    public static boolean readBooleanSetting(Context context, SettingKey settingKey) {

        if (context == null) return false;

        return PreferenceStore.getBoolean(
                context,
                settingKey.getName(),
                false
        );
    }

    public static void applyModularSettings(
            Context context,
            List<ModularSettingsDTO> modularSettingsList
    ) {

        // A null outer list, a null module, a null inner list or a null setting is skipped, so
        // partial server data still applies whatever settings are present.
        if (modularSettingsList == null) return;

        for (ModularSettingsDTO module : modularSettingsList) {

            if (module == null) continue;

            List<OrganizationSettingsDTO> settings =
                    module.getModularSettings();

            if (settings == null) continue;

            for (OrganizationSettingsDTO setting : settings) {

                if (setting == null) continue;

                applySetting(
                        context,
                        setting.getName(),
                        setting.getValue(),
                        setting.getValueType()
                );
            }
        }
    }

    /**
     * Writes only when CommonUtils.isEqual matches valueType to "BOOLEAN" or "INTEGER"; any other
     * type writes nothing. Boolean.parseBoolean turns anything except "true" (ignoring case) into
     * false, so a bad boolean is stored as false. A bad integer such as "12.5" throws, is caught
     * below, and leaves the stored value unchanged.
     */
    public static void applySetting(
            Context context,
            String key,
            String value,
            String valueType
    ) {

        if (context == null) return;

        try {

            if (CommonUtils.isEqual(valueType, "BOOLEAN")) {

                PreferenceStore.putBoolean(
                        context,
                        key,
                        Boolean.parseBoolean(value)
                );

            } else if (CommonUtils.isEqual(valueType, "INTEGER")) {

                PreferenceStore.putInt(
                        context,
                        key,
                        Integer.parseInt(value)
                );
            }

        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
    }
}
