package com.veldera.hiring.network;

import android.widget.ImageView;
import android.widget.TextView;

public interface ImageLoadListener {
    /**
     * The views come in the order statusView, progressView, the reverse of the parameter order of
     * ImageLoader.load.
     */
    void onLoadFailed(ImageView statusView, TextView progressView);
    void onLoadComplete(ImageView statusView, TextView progressView, String fileName);
}
