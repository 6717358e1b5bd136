/*
 * Serializable holder for a selection dialog's full option list, the entries already chosen and
 * whether more than one may be chosen. Serializing it succeeds only if every AccompanyEntry in the
 * lists is serializable too.
 */
package model;

import app.model.AccompanyEntry;

import java.io.Serializable;
import java.util.List;

/**
 * The options and the current selection handed to a selection dialog.
 */
public class SelectionBundle implements Serializable {
    private List<AccompanyEntry> items;
    private List<AccompanyEntry> selectedItems;
    /**
     * A primitive boolean, so it is false unless set.
     */
    private boolean multiSelect;

    public List<AccompanyEntry> getItems() {
        return items;
    }

    public void setItems(List<AccompanyEntry> items) {
        this.items = items;
    }

    public List<AccompanyEntry> getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(List<AccompanyEntry> selectedItems) {
        this.selectedItems = selectedItems;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
