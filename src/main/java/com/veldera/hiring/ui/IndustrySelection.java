package com.veldera.hiring.ui;

/**
 * Per-item selection state stored as a view tag. The id never changes.
 */
class IndustrySelection {

    final IndustryActivity activity;

    private String id;
    boolean selected;

    public IndustrySelection(IndustryActivity activity, String id, boolean selected) {
        this.activity = activity;
        this.id = id;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }
}
