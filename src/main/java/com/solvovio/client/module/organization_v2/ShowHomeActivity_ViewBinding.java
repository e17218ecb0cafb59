/*
 * Connects ShowHomeActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id under the given root and stores it in the matching activity
 * field. It also attaches a debouncing listener that forwards clicks on the featured image, the
 * search bar and both "more" links to OnClick. unbind reverses this, nulling every field and
 * listener, and may be called only once.
 */
package com.solvovio.client.module.organization_v2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class ShowHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind treats null as proof that it already ran.
     */
    private ShowHomeActivity target;

    /**
     * The click views are kept so unbind can detach their listeners.
     */
    private View viewImg;
    private View viewSearch;
    private View viewShowMore;
    private View viewRepertoireMore;

    public ShowHomeActivity_ViewBinding(ShowHomeActivity target) {
        // This form searches the whole window through the decor view, so it works only after
        // setContentView has inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShowHomeActivity_ViewBinding(ShowHomeActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails immediately when the id is absent or the view has a
        // different type, naming the field from the description string.
        target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SwipeRefreshLayout.class);
        target.vp_show_banner = Utils.findRequiredViewAsType(source, R.id.vp_show_banner, "field 'vp_show_banner'", ViewPager.class);
        target.vp_show_menu = Utils.findRequiredViewAsType(source, R.id.vp_show_menu, "field 'vp_show_menu'", ViewPager.class);
        target.ll_show_menu_index = Utils.findRequiredViewAsType(source, R.id.ll_show_menu_index, "field 'll_show_menu_index'", LinearLayout.class);
        target.rv_show_list = Utils.findRequiredViewAsType(source, R.id.rv_show_list, "field 'rv_show_list'", RecyclerView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
        target.ll_hot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'll_hot'", LinearLayout.class);

        // iv_img is both a field and a click target, so it is looked up once as a plain view and
        // then cast for the field.
        viewImg = Utils.findRequiredView(source, R.id.iv_img, "field 'iv_img' and method 'OnClick'");
        target.iv_img = Utils.castView(viewImg, R.id.iv_img, "field 'iv_img'", ImageView.class);
        // The debouncing listener drops a click that comes right after another, so a double tap
        // does not start two activities.
        viewImg.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }

        });

        target.fl_latest_show = Utils.findRequiredViewAsType(source, R.id.fl_latest_show, "field 'fl_latest_show'", FrameLayout.class);
        target.ll_repertoire = Utils.findRequiredViewAsType(source, R.id.ll_repertoire, "field 'll_repertoire'", LinearLayout.class);
        target.gv_repertoire = Utils.findRequiredViewAsType(source, R.id.gv_repertoire, "field 'gv_repertoire'", GridLayout.class);

        // ll_search has no field; it is looked up only to receive the click listener.
        viewSearch = Utils.findRequiredView(source, R.id.ll_search, "method 'OnClick'");
        viewSearch.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }

        });

        viewShowMore = Utils.findRequiredView(source, R.id.tv_show_more, "method 'OnClick'");
        viewShowMore.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }

        });

        viewRepertoireMore = Utils.findRequiredView(source, R.id.tv_repertoire_more, "method 'OnClick'");
        viewRepertoireMore.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }

        });
    }

    @Override
    public void unbind() {
        ShowHomeActivity target = this.target;

        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.srl_refresh = null;
        target.vp_show_banner = null;
        target.vp_show_menu = null;
        target.ll_show_menu_index = null;
        target.rv_show_list = null;
        target.tv_tag = null;
        target.tv_title = null;
        target.tv_hot = null;
        target.ll_hot = null;
        target.iv_img = null;
        target.fl_latest_show = null;
        target.ll_repertoire = null;
        target.gv_repertoire = null;

        // Detaching listeners stops these views from keeping references back to the activity
        // through the anonymous classes.
        viewImg.setOnClickListener(null);
        viewImg = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;

        viewShowMore.setOnClickListener(null);
        viewShowMore = null;

        viewRepertoireMore.setOnClickListener(null);
        viewRepertoireMore = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }

}
