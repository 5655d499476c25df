package com.veldera.hiring.ui;

/**
 * Per-item selection state stored as a view tag. The name never changes.
 */
class IndustrySelection {

    final IndustryActivity activity;

    private String name;
    boolean selected;

    public IndustrySelection(IndustryActivity activity, String name, boolean selected) {
        this.activity = activity;
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }
}
