/*
 * Handles the area list reply for SearchPositionsActivity. On a successful, non-empty reply it
 * puts a nationwide entry with an empty id at the front, stores the list as the activity's regions
 * and hands it to UserCache. A failure, empty data or an unsuccessful reply leaves regions and the
 * cache untouched.
 */
package com.veldera.hiring.ui;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.AreaItem;
import com.veldera.hiring.beans.AreaListResp;
import com.veldera.hiring.store.UserCache;
import com.veldera.hiring.network.ResultListener;

import java.util.ArrayList;
import java.util.List;

class AreaListCallback implements ResultListener<AreaListResp>
{
    final SearchPositionsActivity activity;

    AreaListCallback(SearchPositionsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status)
    {
        // Nothing to do here.
    }
    
    @Override
    public void onResult(AreaListResp result)
    {
        if (result != null && result.isSuccess()) {
            List<AreaItem> data = result.getData();
            if (data != null && data.size() > 0) {
                // Add "nationwide" option to the area list.
                AreaItem item = new AreaItem();
                item.setId("");
                item.setName(activity.getResources().getString(R.string.nationwide));
                // The cast needs getData to return an ArrayList. The nationwide entry is then
                // inserted into the reply's own list at index 0.
                activity.regions = (ArrayList<AreaItem>) data;
                activity.regions.add(0, item);
                UserCache.getInstance().setAreas(activity.regions);
            }
        }
    }
}
