/*
 * Holds one download job: the source url and the file name under the resume directory. It also
 * carries the TextView and ImageView that DownloadTask hands to the ImageLoader listener on
 * success or failure. owner is the ImageLoader that made the request.
 */
package com.veldera.hiring.network;

import android.widget.ImageView;
import android.widget.TextView;

class DownloadRequest {
    final ImageLoader owner;
    public String fileName;
    public ImageView imageView;
    public TextView textView;
    public String url;

    public DownloadRequest(ImageLoader owner, String url, String fileName, TextView textView, ImageView imageView) {
        this.owner = owner;
        this.url = url;
        this.fileName = fileName;
        this.textView = textView;
        this.imageView = imageView;
    }
}
