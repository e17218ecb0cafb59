package com.solvovio.client.module.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.solvovio.client.R;
import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

public class BannerViewHolderV2 implements com.bigkoo.convenientbanner.holder.Holder<BannerBeanV2.Banner> {

    View rootView;
    ImageView imageView;

    @Override
    public View createView(Context context) {
        rootView = View.inflate(context, R.layout.item_home_banner, null);

        imageView = rootView.findViewById(R.id.iv_img);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int i, BannerBeanV2.Banner item) {
        // Corners are rounded using the radius3 dimension, converted to whole pixels. This binds
        // into the imageView kept by createView(Context), so that method must run first.
        ImageLoader.load(context, item.img).transform(
                new RoundedCornersTransform(context.getResources().getDimensionPixelSize(R.dimen.radius3)))
                .into(imageView);
    }
}
