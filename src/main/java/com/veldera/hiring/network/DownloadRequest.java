package com.veldera.hiring.network;

import android.widget.ImageView;
import android.widget.TextView;

class DownloadRequest {
    final ImageLoader owner;
    public String fileName;
    public ImageView imageView;
    public TextView textView;
    public String url;

    public DownloadRequest(ImageLoader image, String s, String s1, TextView textview, ImageView imageview) {
        url = "";
        fileName = "";
        owner = image;
        url = s;
        fileName = s1;
        textView = textview;
        imageView = imageview;
    }
}
