/*
 * Callback interface through which FilterDropdownDialog reports a pick.
 */
package com.veldera.hiring.ui.widget;

/**
 * Called with the tag passed to FilterDropdownDialog.setItems and the index of the picked item.
 */
public interface FilterSelectListener {
    /**
     * index is the position within the items last passed to setItems.
     */
    void onFilterSelected(int tag, int index);
}
