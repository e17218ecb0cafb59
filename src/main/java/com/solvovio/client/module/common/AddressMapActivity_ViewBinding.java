/*
 * Connects AddressMapActivity to its layout. The constructor looks up the map view and the back
 * button under a root view, stores the map in the activity's field and forwards back-button clicks
 * to onClick(View). unbind undoes both and may run only once.
 */
package com.solvovio.client.module.common;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity_ViewBinding;

public class AddressMapActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddressMapActivity target;

    private View backView;

    public AddressMapActivity_ViewBinding(AddressMapActivity target) {
        // When no source view is given, the window's decor view is used as the root.
        this(target, target.getWindow().getDecorView());
    }

    public AddressMapActivity_ViewBinding(final AddressMapActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mMapView'", MapView.class);
        View view;
        // findRequiredView throws when the layout lacks this id, so a missing back button fails at
        // bind time rather than later.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddressMapActivity target = this.target;
        // A second unbind call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        backView.setOnClickListener(null);
        backView = null;
        super.unbind();
    }
}
