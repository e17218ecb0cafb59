/*
 * Binds FrequentlyFragment's two song grids and its banner from a given root view, and wires five
 * buttons to the fragment's shared onClick handler. This binding implements Unbinder directly, so
 * there is no base binding to call, and the caller must always pass the root view. Unbind nulls
 * the fields, detaches every listener, and rejects a second call.
 */
package com.solvovio.client.module.music;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.solvovio.client.R;

public class FrequentlyFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a null value means unbind has already run.
     */
    private FrequentlyFragment target;

    private View classificationView;
    private View artistView;
    private View albumView;
    private View hotMoreView;
    private View newestMoreView;

    @UiThread
    public FrequentlyFragment_ViewBinding(final FrequentlyFragment target, View source) {
        this.target = target;

        target.gridHot = Utils.findRequiredViewAsType(source, R.id.grid_hot, "field 'gridHot'", GridLayout.class);
        target.gridNewest = Utils.findRequiredViewAsType(source, R.id.grid_newest, "field 'gridNewest'", GridLayout.class);
        // The banner is looked up as a raw ConvenientBanner and stored in a field typed
        // ConvenientBanner<BannerBean>, and generic types are not checked at run time.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_classification, "method 'onClick'");
        classificationView = view;
        // Every button gets its own debouncing listener, but all of them call the same onClick,
        // which switches on view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_artist, "method 'onClick'");
        artistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_album, "method 'onClick'");
        albumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hot_more, "method 'onClick'");
        hotMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_newest_more, "method 'onClick'");
        newestMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FrequentlyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridHot = null;
        target.gridNewest = null;
        target.banner = null;

        // Each stored button loses its listener before its field is cleared, so the buttons no
        // longer refer to the fragment.
        classificationView.setOnClickListener(null);
        classificationView = null;
        artistView.setOnClickListener(null);
        artistView = null;
        albumView.setOnClickListener(null);
        albumView = null;
        hotMoreView.setOnClickListener(null);
        hotMoreView = null;
        newestMoreView.setOnClickListener(null);
        newestMoreView = null;
    }
}
