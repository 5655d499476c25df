/*
 * Specializes the candidate list for recommending candidates to one position. loadData asks
 * ApiRepository for pages of 30 resumes to be recommended for the host activity's positionId, and
 * RecommendCandidatesCallback2 applies each reply. After the base view is built it sets hotKeyIcon
 * to the recommend drawable, and on resume it installs the item click listener. Both load hooks
 * show a status icon, hide the progress text and reload the candidate list, and completion also
 * records the file name in search history.
 */
package com.veldera.hiring.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldera.hiring.R;
import com.veldera.hiring.adapter.PositionClickListener;
import com.veldera.hiring.store.SearchHistory;
import com.veldera.hiring.network.ApiRepository;

public class RecommendCandidatesFragment2 extends CandidateListFragment2
{
    /**
     * Created once per fragment and handed to the adapter again on every onResume.
     */
    private PositionClickListener candidateClickListener = new RecommendCandidatesItemClickListener(this);

    @Override
    public void onLoadFailed(ImageView statusView, TextView progressView)
    {
        statusView.setVisibility(View.VISIBLE);
        statusView.setImageResource(R.drawable.ic_resume_download_begin);
        progressView.setVisibility(View.GONE);
        // A failed load marks the row and refreshes the candidate list.
        getCandidateItems();
    }
    
    @Override
    public void onLoadComplete(ImageView statusView, TextView progressView, String fileName)
    {
        statusView.setVisibility(View.VISIBLE);
        statusView.setImageResource(R.drawable.ic_resume_download_succeed);
        progressView.setVisibility(View.GONE);
        // On completion the file name goes into both recent and saved searches before the list
        // reloads.
        SearchHistory.getInstance().addRecentSearch(fileName);
        SearchHistory.getInstance().addSavedSearch(fileName);
        getCandidateItems();
    }
    
    @Override
    protected void loadData(boolean showLoading)
    {
        setFooterVisible(showLoading);
        // Requires the host to be a RecommendCandidatesActivity, since the cast fails under any
        // other activity.
        String positionId = ((RecommendCandidatesActivity) getActivity()).positionId;
        // page is the base-class field that the callback advances, so each call asks for the page
        // after the last one received while hasMore was true.
        ApiRepository.getInstance().listToBeRecommendedResumes(page, 30, positionId, "", new RecommendCandidatesCallback2(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Relies on super.onCreateView having already set hotKeyIcon.
        hotKeyIcon.setImageResource(R.drawable.ic_recommend);
        return v;
    }

    @Override
    public void onResume()
    {
        adapter.setOnItemClickListener(candidateClickListener);
        super.onResume();
    }
}
