/*
 * Process-wide singleton holding two string lists. reload clears both, then replaces
 * recentSearches with the resume file names from FileUtils when that call returns non-null.
 * savedSearches stays empty until addSavedSearch runs.
 */
package com.veldera.hiring.store;

import com.veldera.hiring.utils.FileUtils;

import java.util.ArrayList;

public class SearchHistory {
    private static final SearchHistory instance = new SearchHistory();
    public ArrayList<String> recentSearches;
    public ArrayList<String> savedSearches;

    private SearchHistory() {
        this.recentSearches = new ArrayList<>();
        this.savedSearches = new ArrayList<>();
        reload();
    }

    public static SearchHistory getInstance() {
        return instance;
    }

    public void addRecentSearch(String search) {
        this.recentSearches.add(search);
    }

    public void reload() {
        this.recentSearches.clear();
        this.savedSearches.clear();
        ArrayList<String> resumes = FileUtils.listResumeFileNames();
        if (resumes != null) {
            // Assigns the returned list itself, so later addRecentSearch calls append to that
            // list.
            this.recentSearches = resumes;
        }
    }

    public void addSavedSearch(String search) {
        this.savedSearches.add(search);
    }
}
