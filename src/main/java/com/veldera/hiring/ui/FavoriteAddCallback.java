/*
 * Handles the reply to an add-favorite request for PositionDetailsActivity. favoriteEnabled is set
 * back to true whichever way the request ends. A failed call shows the add-failed message. A
 * successful response switches the heart icon to the favorite-yes drawable and shows the success
 * message.
 */
package com.veldera.hiring.ui;

import android.widget.Toast;

import com.veldera.hiring.R;
import com.veldera.hiring.beans.BaseResp;
import com.veldera.hiring.network.ResultListener;

class FavoriteAddCallback implements ResultListener<BaseResp> {

    final PositionDetailsActivity activity;

    FavoriteAddCallback(PositionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error, int status) {
        activity.favoriteEnabled = true;
        Toast.makeText(this.activity.getApplicationContext(),
                R.string.favorite_succeed_fail,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(BaseResp resp) {
        activity.favoriteEnabled = true;
        // A null or unsuccessful response leaves the icon unchanged and shows no message.
        if (resp != null && resp.isSuccess()) {
            activity.favoriteIcon.setImageResource(R.drawable.ic_favorite_yes);
            // The tag holds the drawable id, so the current favorite state can be read back from
            // the view itself.
            activity.favoriteIcon.setTag(R.drawable.ic_favorite_yes);
            Toast.makeText(this.activity.getApplicationContext(),
                    R.string.favorite_succeed_succeed,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
