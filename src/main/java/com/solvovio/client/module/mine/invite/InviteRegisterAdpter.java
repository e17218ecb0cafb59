/*
 * Supplies ViewPager pages, one for each background picture in the invite response. Each page is
 * inflated fresh and shows its own background plus the QR code and two HTML descriptions, which
 * are the same on every page. Each page's view is its own key, and getItemPosition makes every
 * notifyDataSetChanged rebuild all pages.
 */
package com.solvovio.client.module.mine.invite;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solvovio.client.R;
import com.solvovio.client.bean.InviteFriendRegisterBean;
import com.solvovio.client.utils.FontTagHandler;
import com.squareup.picasso.Picasso;

public class InviteRegisterAdpter extends PagerAdapter {
    private InviteFriendRegisterBean bean;
    private Context context;

    public InviteRegisterAdpter(Context context, InviteFriendRegisterBean bean) {
        this.bean = bean;
        this.context = context;
    }


    @Override
    public int getCount() {
        // The page count follows the background list, so an empty list gives a pager with no
        // pages.
        return bean.getBackgroud_picture().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so layout parameters on the item's root are not applied;
        // addView below attaches the view to the pager.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite_friend, null);
        ImageView bg_url = view.findViewById(R.id.bg_url);
        ImageView iv_qr_code = view.findViewById(R.id.iv_qr_code);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        //加载图片
        Picasso.with(context).load(bean.getBackgroud_picture().get(position)).into(bg_url);
        Picasso.with(context).load(bean.getTwo_qr_code()).into(iv_qr_code);
        // Tags that Html.fromHtml does not recognise are passed to the FontTagHandler.
        tv_name.setText(Html.fromHtml(bean.getDesc1(), null, new FontTagHandler("myfont")));
        tv_desc.setText(Html.fromHtml(bean.getDesc2(), null, new FontTagHandler("myfont")));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // rebuilds each one.
        return POSITION_NONE;
    }
}
