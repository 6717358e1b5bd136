/*
 * Loads nothing when opened: the list stays empty until the sync button is pressed. Each press
 * starts a new SettingsListTask. When the result comes back through onResult, showSettings clears
 * the container and adds one text row per setting, module after module.
 */
package com.dalveno.generic.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.List;

import app.settings.SettingsListTask;
import app.task.TaskListener;
import app.task.TaskResult;
import app.ui.binding.SettingsFragmentBinding;
import app.util.CommonUtils;

import com.dalveno.generic.dto.ModularSettingsDTO;
import com.dalveno.generic.dto.OrganizationSettingsDTO;
import com.dalveno.seliconPlus.dblPharma.R;

/**
 * Settings (dest_settings, from the dashboard): fetches the organization's settings through
 * SettingsListTask, which also applies them, and lists each setting as "name: value".
 */
public class SettingsFragment extends Fragment implements TaskListener {
    private Context context;
    private SettingsFragmentBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.settings_fragment, container, false);
        binding.setLifecycleOwner(this);
        // Each tap creates and runs a fresh task, and every result that arrives redraws the whole
        // list.
        binding.btnSync.setOnClickListener(v -> new SettingsListTask(context, this).execute());
        return binding.getRoot();
    }

    private void showSettings(List<ModularSettingsDTO> modules) {
        // Clearing first means a second sync replaces the rows instead of appending to them.
        binding.llSettings.removeAllViews();
        for (ModularSettingsDTO module : modules) {
            // Null modules and modules without a settings list are skipped; the settings
            // themselves are not null-checked.
            if (module == null || module.getModularSettings() == null) continue;
            for (OrganizationSettingsDTO setting : module.getModularSettings()) {
                TextView row = new TextView(context);
                // String concatenation prints "null" for a missing name or value, for example
                // "Timeout: null".
                row.setText(setting.getName() + ": " + setting.getValue());
                binding.llSettings.addView(row);
            }
        }
    }

    /**
     * The task hands the settings it applied, or an EmptyResult on failure, which leaves the list
     * as it is.
     */
    @Override
    public void onResult(TaskResult result) {
        if (result == null) return;
        // Only the tag and the List type are checked; the elements are cast unchecked to
        // ModularSettingsDTO.
        if (CommonUtils.isEqual(result.getTag(), SettingsListTask.taskId) && result.getData() instanceof List) {
            showSettings((List<ModularSettingsDTO>) result.getData());
        }
    }
}
