/*
 * Shows the tickets of one order as swipeable pages, each with a QR code, and lets the user gift
 * the current ticket or take a gift back. The order number arrives as the "order_num" extra set by
 * createIntent. loadTickets fetches the tickets, and onTicketsLoaded refills the list that
 * MyPagerAdapter reads, then updateForPage brings the page counter and share button in line with
 * the ticket. The share button depends on ticket_status: 0 or 3 starts a share, 1 or 2 asks for
 * confirmation and revokes, and both paths end in a reload.
 */
package com.solvovio.client.module.organization_v2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ShareInfoBean;
import com.solvovio.client.bean.TicketsBean;
import com.solvovio.client.module.classroom.PagerTransformer3D;
import com.solvovio.client.module.common.AddressMapActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.TheatreAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.view.pop.PopConfirm;

import java.util.ArrayList;
import java.util.List;

public class TicketsViewActivity extends BaseActivity {
    @BindView(R.id.vp_tickets)
    ViewPager vp_tickets;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    MyPagerAdapter pagerAdapter;
    String orderNum;
    /**
     * The same list instance is handed to MyPagerAdapter, so clearing and refilling it here
     * changes what the pager shows once it is notified.
     */
    List<TicketsBean.Ticket> tickets = new ArrayList<>();

    public static Intent createIntent(Context context, String orderNum) {
        return new Intent(context, TicketsViewActivity.class).putExtra("order_num", orderNum);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets_view);
        orderNum = getIntent().getStringExtra("order_num");
        setTitle("票券详情");
        initViews();
        loadTickets();
    }

    @OnClick({R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_share:
                // Acts on the ticket under the current pager page, read at tap time.
                final TicketsBean.Ticket ticket = tickets.get(vp_tickets.getCurrentItem());
                final ShareInfoBean shareInfoBean = ticket.share_info;
                switch (ticket.ticket_status) {
                    case 0:
                    case 3:
                        // Statuses 0 and 3 first call a server check on the ticket's QR content;
                        // only after it succeeds does the share sheet open, and finishing the
                        // share triggers refresh.
                        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).checkShareShowTicketByQrcode(ticket.qr_code_content)).subscribe(bean -> showShareDialog(shareInfoBean, bean));
                        break;
                    case 1:
                    case 2:
                        // Statuses 1 and 2 need the user to confirm before revokeTicket runs; any
                        // other status does nothing on tap.
                        PopConfirm dialog = new PopConfirm(this, view1 -> revokeTicket(ticket, view1), null);
                        dialog.setContent("撤回后，赠送给好友的票将被收回，是否继续");
                        dialog.showFullScreen();
                        break;
                }
                break;
        }
    }

    private void showShareDialog(ShareInfoBean shareInfoBean, TicketsBean data) throws Exception {
        // The check result passed in as data is not read; only the ticket's share_info decides
        // what is shared.
        ShareUtils.share(mContext, getWindow().getDecorView(), shareInfoBean, this::refresh);
    }

    private void refresh() {
        loadTickets();
    }


    private void revokeTicket(TicketsBean.Ticket ticket, View view) {
        // Revokes by the ticket's QR content; onRevokeDone then reloads so the page shows the
        // ticket's new status.
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).revokeShowTicketByQrcode(ticket.qr_code_content)).subscribe(this::onRevokeDone);
    }

    private void onRevokeDone(TicketsBean data) throws Exception {
        loadTickets();
    }

    private void initViews() {
        setToolbarAccent();
        toolbar.setBackgroundColor(Color.parseColor("#21304A"));
        // The page margin is in pixels, so 5 px separates pages whatever the screen density.
        vp_tickets.setPageMargin(5);
        // Keeps up to 3 pages alive on each side of the current one, so swiping back does not
        // re-encode their QR codes.
        vp_tickets.setOffscreenPageLimit(3);
        // true draws pages in reverse order, which the 3D transformer's overlapping pages rely on.
        vp_tickets.setPageTransformer(true, new PagerTransformer3D());
        vp_tickets.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the counter and share button tied to the newly selected ticket.
                updateForPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter = new MyPagerAdapter(mContext, tickets);
        vp_tickets.setAdapter(pagerAdapter);
    }

    private void updateForPage(int position) {
        TicketsBean.Ticket ticket = tickets.get(position);
        switch (ticket.ticket_status) {
            case 0:
            case 3:
                tv_share.setText("赠送票据给好友");
                tv_share.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_share2, 0);
                break;
            case 1:
            case 2:
                tv_share.setText("撤回赠送");
                tv_share.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        // Position is zero-based, so the first of four tickets reads "1/4".
        tv_page.setText((position + 1) + "/" + tickets.size());
        // A ticket without share_info leaves rl_share as it was for the previous page.
        if (ticket.share_info != null) {
            rl_share.setVisibility(ticket.share_info.canShare() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private void loadTickets() {
        // hideLoadingDialog runs in onTicketsLoaded, after a successful load.
        showLoadingDialog();
        new RetryingObservable<>(ApiClient.create(TheatreAPIService.class).detailShowTickets(orderNum)).subscribe(this::onTicketsLoaded);
    }

    private void onTicketsLoaded(TicketsBean data) throws Exception {
        hideLoadingDialog();
        tickets.clear();
        // Tickets are added only when checkNull(data.tickets) is false, so such a response leaves
        // the pager empty.
        if (!checkNull(data.tickets)) {
            tickets.addAll(data.tickets);
        }
        // getItemPosition returns POSITION_NONE, so this notify rebuilds every live page from the
        // refilled list.
        pagerAdapter.notifyDataSetChanged();
        tv_page.setText("1/" + tickets.size());
        // Skipped on an empty list, because updateForPage reads tickets.get(position).
        if (!tickets.isEmpty()) {
            updateForPage(vp_tickets.getCurrentItem());
        }
    }

    /**
     * Builds one page per ticket from item_tickets_view, reading the activity's shared ticket list
     * by index.
     */
    public class MyPagerAdapter extends PagerAdapter {

        Context context;
        List<TicketsBean.Ticket> tickets;

        MyPagerAdapter(Context context, List<TicketsBean.Ticket> tickets) {
            this.tickets = tickets;
            this.context = context;
        }

        @Override
        public int getCount() {
            return tickets.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by their own root view, which instantiateItem both adds to the
            // container and returns.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_tickets_view, null);
            // view布局里的控件
            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            TextView tv_time = (TextView) inflate.findViewById(R.id.tv_time);
            TextView tv_seat = (TextView) inflate.findViewById(R.id.tv_seat);
            TextView tv_address = (TextView) inflate.findViewById(R.id.tv_address);
            ImageView iv_qrcode = (ImageView) inflate.findViewById(R.id.iv_qrcode);
            LinearLayout ll_give = (LinearLayout) inflate.findViewById(R.id.ll_give);
            LinearLayout ll_qrcode = (LinearLayout) inflate.findViewById(R.id.ll_qrcode);
            TextView tv_share_state = (TextView) inflate.findViewById(R.id.tv_share_state);
            TextView tv_share_time = (TextView) inflate.findViewById(R.id.tv_share_time);
            TextView tv_share_name = (TextView) inflate.findViewById(R.id.tv_share_name);
            ImageView iv_share_avatar = (ImageView) inflate.findViewById(R.id.iv_share_avatar);

            // Fills the ticket's title, time, seat and hall, theatre name and gift status; the
            // recipient's name and round avatar are set only when achieve_user_info is present.
            TicketsBean.Ticket ticket = tickets.get(position);
            tv_title.setText(ticket.show_title);
            tv_time.setText(ticket.start_time_text);
            tv_seat.setText(ticket.seat_name + " | " + ticket.hall_name);
            tv_address.setText(ticket.theatre_info.theatre_name);
            tv_share_state.setText(ticket.ticket_status_text);
            tv_share_time.setText(ticket.share_time_text);
            if (ticket.achieve_user_info != null) {
                tv_share_name.setText(ticket.achieve_user_info.username);
                ImageLoader.load(context, ticket.achieve_user_info.avatar).transform(new CircleTransform()).into(iv_share_avatar);
            }
            // Encodes the QR code on the main thread at 220 dp, for example 660 px square at a
            // density of 3, each time a page is made.
            Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(ticket.qr_code_content, DensityUtils.dp2px(context, 220));
            iv_qrcode.setImageBitmap(bitmap);
            tv_address.setOnClickListener(view -> openMap(ticket, view));
            // Statuses 1 and 2 show the gift panel in place of the QR code, and 0 and 3 show the
            // QR code; any other status leaves both as the layout defines them.
            switch (ticket.ticket_status) {
                case 1:
                case 2:
                    ll_give.setVisibility(View.VISIBLE);
                    ll_qrcode.setVisibility(View.GONE);
                    break;
                case 0:
                case 3:
                    ll_give.setVisibility(View.GONE);
                    ll_qrcode.setVisibility(View.VISIBLE);
                    break;
            }

            //view加入父view container容器
            container.addView(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            return inflate;
        }


        // 页面销毁，移除一个view,必须重写
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        // 切换页面后，如果重新加载的是同一个page时不会执行instantiateItem，解决时执行
        @Override
        public int getItemPosition(Object object) {
            // As a result, every page is rebuilt after a reload, including one whose ticket status
            // has just changed.
            return POSITION_NONE;
        }

        // 剧院有经纬度时打开地图
        private void openMap(TicketsBean.Ticket ticket, View view) {
            // Both coordinates must be non-empty strings; an empty address string is passed in the
            // map intent's third argument.
            if (TextUtils.isEmpty(ticket.theatre_info.lat) || TextUtils.isEmpty(ticket.theatre_info.lng)) return;
            startActivity(AddressMapActivity.newIntent(context
                    , ticket.theatre_info.theatre_name
                    , ""
                    , ticket.theatre_info.lat
                    , ticket.theatre_info.lng));
        }
    }
}
