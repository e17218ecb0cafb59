/*
 * Shows one location on a Baidu map. The launching Intent carries a title, an address and
 * latitude/longitude as strings. onCreate centers the map on that point at zoom 18, drops a marker
 * there and opens an info window with the title and address on two lines. Missing coordinates
 * close the screen before any map work is done. The only interaction is the back button, which is
 * routed through onClick.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.StatusBarUtils;

public class AddressMapActivity extends BaseActivity {
    @BindView(R.id.mapview)
    MapView mMapView;

    private BaiduMap baiduMap;
    BitmapDescriptor markerIcon;

    /**
     * Coordinates travel as strings and are parsed only in onCreate, so callers must pass decimal
     * text that Double.parseDouble accepts.
     */
    public static Intent newIntent(Context context, String title, String address, String lat, String lng) {
        return new Intent(context, AddressMapActivity.class).putExtra("title", title)
                .putExtra("address", address).putExtra("lat", lat)
                .putExtra("lng", lng);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) StatusBarUtils.setStatusBar(mContext, true);

        String title = getIntent().getStringExtra("title");
        String address = getIntent().getStringExtra("address");
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");

        // With an empty or null coordinate there is nothing to show, so the activity finishes, and
        // the return keeps the code below from parsing the missing value.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            finish();
            return;
        }
        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.zuobiaodian);

        baiduMap = mMapView.getMap();
        // Only emptiness is checked above, so a non-numeric lat or lng makes Double.parseDouble
        // throw here.
        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        MarkerOptions overlayOptions = new MarkerOptions()
                .position(latLng).icon(markerIcon);
        baiduMap.addOverlay(overlayOptions);
        // A plain Button is the info window's content view; capping its width at 200dp makes a
        // long address wrap instead of stretching the window.
        Button button = new Button(this);
        button.setTextColor(Color.WHITE);
        button.setText(title + "\n" + address);
        button.setBackgroundResource(R.drawable.popmap);
        button.setMaxWidth(DensityUtils.dp2px(this, 200.0f));

        // The third argument is the window's vertical offset, in pixels, from the marker's point.
        InfoWindow mInfoWindow = new InfoWindow(button, latLng, -47);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    @OnClick({R.id.ibtn_back})
    public void onClick(View view) {

        // Taps that the base class's doubleClick() check rejects are ignored.
        if (doubleClick()) return;

        if (view.getId() == R.id.ibtn_back) {
            onBackPressed();
        }
    }
}
