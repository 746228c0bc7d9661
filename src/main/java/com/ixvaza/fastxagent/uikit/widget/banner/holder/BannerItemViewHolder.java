/*
 * Banner page holder: createView makes a centre-cropped ImageView, and onBind fills it from the
 * item.
 */
package com.ixvaza.fastxagent.uikit.widget.banner.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvaza.fastxagent.uikit.widget.banner.bean.Banner;

/**
 * Banner page showing the served image, or the drawable of a default banner that has no URL.
 */
public class BannerItemViewHolder implements MZViewHolder<Banner> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        // BannerView gives each page its own holder, so this field refers to that page's view.
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, Banner data) {
        // A null or empty imgUrl uses the drawable id; otherwise Glide loads the URL into the view
        // in the background.
        if (TextUtils.isEmpty(data.getImgUrl())) {
            mImageView.setImageResource(data.getResId());
        } else {
            Glide.with(context).load(data.getImgUrl()).into(mImageView);
        }
    }
}
