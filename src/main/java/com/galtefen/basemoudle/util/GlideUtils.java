package com.galtefen.basemoudle.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Loads a url, file or resource id into the view with rounded corners.
     */
    public static void loadRadioImageView(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(imageView);
    }
}
