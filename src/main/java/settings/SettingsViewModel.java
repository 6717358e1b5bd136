package settings;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped holder of the app settings that screens share. The doctor list obtains it from
 * the activity but reads nothing from it yet.
 */
public class SettingsViewModel extends ViewModel {
}
