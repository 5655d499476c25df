/*
 * Recommended-candidates list for one position. It loads pages of 30 through ApiRepository, using
 * the host activity's positionId. It reacts to the adapter's attachment download outcomes by
 * swapping the row's status icon and re-marking file statuses.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.network.ApiRepository;
import com.veldera.hiring.store.SearchHistory;

public class RecommendCandidatesFragment extends CandidateListFragment2 {

    @Override
    public void onLoadFailed(ImageView statusView, TextView progressView) {
        statusView.setVisibility(View.VISIBLE);
        // On failure the status icon goes back to the start-download image and the progress text
        // is hidden.
        statusView.setImageResource(R.drawable.ic_resume_download_begin);

        progressView.setVisibility(View.GONE);
        // Re-marks file statuses when a download fails.
        getCandidateItems();
    }

    @Override
    public void onLoadComplete(ImageView statusView, TextView progressView, String fileName) {
        statusView.setVisibility(View.VISIBLE);
        statusView.setImageResource(R.drawable.ic_resume_download_succeed);

        progressView.setVisibility(View.GONE);

        // The file name is added to both history lists before re-marking, so the item ends with
        // status 2.
        SearchHistory.getInstance().addRecentSearch(fileName);
        SearchHistory.getInstance().addSavedSearch(fileName);
        getCandidateItems();
    }

    @Override
    protected void loadData(boolean isLoadMore) {
        // The footer shows only for load-more requests; RecommendCandidatesCallback hides it again
        // on any reply.
        setFooterVisible(isLoadMore);
        // getActivity is cast to RecommendCandidatesActivity, so this fragment must be hosted
        // there; the page comes from the page field, not from a parameter.
        ApiRepository.getInstance().listRecommendedResumes(this.page, 30, ((RecommendCandidatesActivity) getActivity()).positionId, "",
                new RecommendCandidatesCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // hotKeyIcon is assigned inside the superclass's onCreateView, so it can only be set after
        // that call returns.
        hotKeyIcon.setImageResource(R.drawable.ic_change);
        return view;
    }
}
