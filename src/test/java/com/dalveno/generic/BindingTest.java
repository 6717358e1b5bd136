/*
 * Checks, under Robolectric, that layouts inflated through DataBindingUtil come back as the app's
 * binding classes. Each test takes its inflater from a freshly built activity. One test checks
 * that an included layout is exposed as a nested binding. Another sets a variable and flushes
 * pending bindings before reading the view. A third checks that the mapper refuses a view whose
 * tag names a different layout.
 */
package com.dalveno.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.seliconPlus.dblPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.entity.Customer;
import app.ui.binding.ChemistListDialogFragmentBinding;
import app.ui.binding.ChemistListItemBinding;
import app.ui.binding.DialogTopLayoutBinding;

/**
 * Layouts inflated through the data-binding runtime reach the app's mapper and come back as their
 * binding classes, with included layouts bound and variables shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * Each call builds a new activity and applies the app theme before the inflater is taken from
     * it, so views are inflated under that theme.
     */
    private LayoutInflater inflater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return LayoutInflater.from(activity);
    }

    @Test
    public void fragmentLayoutBindsItsIncludedLayout() {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater(), R.layout.chemist_list_dialog_fragment, null, false);

        assertTrue(binding instanceof ChemistListDialogFragmentBinding);
        ChemistListDialogFragmentBinding dialog = (ChemistListDialogFragmentBinding) binding;
        assertTrue(dialog.footer instanceof DialogTopLayoutBinding);
        assertNotNull(dialog.searchView);
    }

    @Test
    public void listItemShowsItsVariableAfterPendingBindings() {
        ChemistListItemBinding item = DataBindingUtil.inflate(inflater(), R.layout.chemist_list_item, null, false);
        Customer chemist = new Customer();
        chemist.setName("City Pharmacy");

        // setVariable returns true only when the layout declares the variable, and the text view
        // changes only once executePendingBindings runs the queued binding.
        assertTrue(item.setVariable(BR.chemist, chemist));
        item.executePendingBindings();

        assertEquals("City Pharmacy", item.tvName.getText().toString());
    }

    @Test
    public void viewTaggedForAnotherLayoutIsRefused() {
        View view = new View(inflater().getContext());
        view.setTag("layout/doctor_list_item_0");

        // The view's tag names a different layout than the one requested, so getDataBinder throws,
        // and its message names the requested layout.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
                () -> new DataBinderMapperImpl().getDataBinder(DataBindingUtil.getDefaultComponent(), view,
                        R.layout.chemist_list_item));
        assertTrue(refused.getMessage().contains("chemist_list_item"));
    }
}
