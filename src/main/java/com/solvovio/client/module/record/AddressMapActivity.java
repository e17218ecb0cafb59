/*
 * Shows one place on a Baidu map. It centres and zooms on the lat/lng extras, adds a marker there,
 * and places an info window holding the title and address at the same point. The coordinates
 * travel as strings from newIntent and are parsed in onCreate, so every caller must supply numeric
 * text. The back button, wired to onClick through the binding class, closes the screen.
 */
package com.solvovio.client.module.record;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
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
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.utils.StatusBarUtils;

public class AddressMapActivity extends BaseActivity {
    /**
     * The class name is stored under the "title" key, which onCreate reads back.
     */
    public static Intent newIntent(Context context, String className, String address, String lat, String lng) {
        Intent intent = new Intent(context, AddressMapActivity.class);
        intent.putExtra("title", className);
        intent.putExtra("address", address);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);

        return intent;
    }

    @BindView(R.id.mapview)
    MapView mMapView;

    private BaiduMap map;

    /**
     * This field is set when the activity object is built, before onCreate runs.
     */
    BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.zuobiaodian);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);

        // The status bar is styled only on API 21 (Lollipop) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            StatusBarUtils.setStatusBar(activity, true);

        String title = getIntent().getStringExtra("title");
        String address = getIntent().getStringExtra("address");
        String lat = getIntent().getStringExtra("lat");
        String lng = getIntent().getStringExtra("lng");

        map = mMapView.getMap();

        // Double.parseDouble throws on null or non-numeric extras, which stops onCreate.
        LatLng center = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        // The map is centred on the point at zoom level 18.
        mapStatusBuilder.target(center).zoom(18F);
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));

        MarkerOptions markerOptions = new MarkerOptions().position(center).icon(markerIcon);
        map.addOverlay(markerOptions);


        Button button = new Button(this);
        button.setTextColor(Color.WHITE);
        // The newline puts the title and the address on separate lines of the button.
        button.setText(title + "\n" + address);
        button.setBackgroundResource(R.drawable.popmap);
        // Caps the button's width so a long address wraps.
        button.setMaxWidth(getResources().getDimensionPixelOffset(R.dimen.x400));

        // The window is anchored to the same center point as the marker.
        InfoWindow infoWindow = new InfoWindow(button, center, -47);
        map.showInfoWindow(infoWindow);


    }

    @OnClick({R.id.ibtn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is wired to this handler.
            case R.id.ibtn_back:
                onBackPressed();
                break;
        }
    }
}
