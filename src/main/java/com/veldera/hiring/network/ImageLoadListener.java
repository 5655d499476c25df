package com.veldera.hiring.network;

import android.widget.ImageView;
import android.widget.TextView;

public interface ImageLoadListener {
    /**
     * The views come in the order ivPreview, tvId, the reverse of the parameter order of
     * ImageLoader.load.
     */
    void onLoadStart(ImageView ivPreview, TextView tvId);
    void onLoadComplete(ImageView ivPreview, TextView tvId, String cacheKey);
}
