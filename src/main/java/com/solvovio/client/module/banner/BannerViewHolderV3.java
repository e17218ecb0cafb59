package com.solvovio.client.module.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solvovio.client.R;
import com.solvovio.client.bean.BannerBeanV3;
import com.solvovio.client.utils.ImageLoader;

public class BannerViewHolderV3 implements com.bigkoo.convenientbanner.holder.Holder<BannerBeanV3.Banner> {

    View rootView;
    ImageView imageView;

    @Override
    public View createView(Context context) {
        rootView = View.inflate(context, R.layout.item_home_banner, null);

        imageView = rootView.findViewById(R.id.iv_img);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int i, BannerBeanV3.Banner item) {
        // Binds into the imageView kept by createView(Context), so that method must run first. The position
        // i is not used.
        ImageLoader.load(context, item.getImg())
                .into(imageView);
    }
}
