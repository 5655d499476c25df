package com.veldera.hiring.ui;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.IndustryItem;
import com.veldera.hiring.beans.IndustryListResp;
import com.veldera.hiring.store.UserCache;
import com.veldera.hiring.network.ResultListener;

import java.util.ArrayList;
import java.util.List;

class IndustryListCallback2 implements ResultListener<IndustryListResp>
{
    final SearchPositionsActivity activity;

    IndustryListCallback2(SearchPositionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) 
    {
        // A failure also moves on to the area list, so areas are requested on this path too.
        activity.loadAreas();
    }
    
    @Override
    public void onResult(IndustryListResp result) 
    {
        if (result != null && result.isSuccess()) {
            List<IndustryItem> data = result.getData();
            // A failed or empty response leaves activity.industries and the cache as they were.
            // Area loading still continues below.
            if (data != null && data.size() > 0) {
                // Add "none" option to the industries list.
                IndustryItem item = new IndustryItem();
                // The empty id marks the "none" choice. It goes in at index 0, so it heads the
                // list.
                item.setId("");
                item.setName(activity.getResources().getString(R.string.none));
                // The cast requires the response list to be an ArrayList. That same list is then
                // changed in place and cached.
                activity.industries = (ArrayList<IndustryItem>) data;
                activity.industries.add(0, item);
                UserCache.getInstance().setIndustries(activity.industries);
            }
        }
        // Continue to loading area list.
        activity.loadAreas();
    }

}
