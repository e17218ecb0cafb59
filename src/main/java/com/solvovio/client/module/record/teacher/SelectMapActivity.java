/*
 * Lets the user pick a place on a map. It follows the device location, and whenever panning or
 * zooming settles, it searches for nearby POIs matching a fixed keyword around the new centre,
 * lists them, and returns the chosen one as JSON to the caller. Location fixes arrive through
 * MyLocationListener, which moves the map only on the first fix. Map-settle callbacks start POI
 * searches, and the last POI reply starts a reverse geocode. The counters pendingSearches and
 * pendingGeoCodes decide which replies may change poiList. Tapping a row, or an OK result from
 * SearchTextActivity, sets the result and finishes.
 */
package com.solvovio.client.module.record.teacher;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SelectMapActivity extends BaseActivity implements
        BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {


    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.btn_left)
    LinearLayout btnLeft;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.btn_right)
    LinearLayout btnRight;

    private BaiduMap baiduMap;
    @BindView(R.id.btn_loc)
    ImageView btnLoc;
    LocationClient locationClient;

    /**
     * Created with the activity so onClick and the adapter can read its last fix; both of its
     * getters return null until the first location callback.
     */
    public MyLocationListener locationListener = new MyLocationListener();
    private MyLocationConfiguration.LocationMode locationMode;


    /**
     * Cleared by the first accepted fix, so later fixes, which keep arriving about every second,
     * update the marker without pulling the map back to the user.
     */
    boolean firstLocate = true;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared by the adapter and both search callbacks: a POI reply replaces its contents, and a
     * reverse-geocode reply appends to it.
     */
    List<PoiInfo> poiList = new ArrayList<>();

    PoiSearch poiSearch;
    /**
     * Centre of the last settled map view; the reverse geocode reuses it so both lookups describe
     * the same spot.
     */
    private LatLng lastTarget;
    private GeoCoder geoCoder;
    /**
     * Number of nearby searches sent but not yet answered; only the reply that brings it back to
     * zero is shown.
     */
    private int pendingSearches;
    /**
     * Number of reverse geocodes sent but not yet answered, counted the same way as
     * pendingSearches.
     */
    private int pendingGeoCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map);
        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, so onReceiveLocation keeps firing while the client runs,
        // until onDestroy stops it.
        option.setScanSpan(1000);
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要周边POI信息
        locationClient.setLocOption(option);
        locationClient.start();

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, false, BitmapDescriptorFactory.fromResource(R.drawable.dingwei)));
        // Insets the map at the bottom edge only, by the y470 dimension.
        baiduMap.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.y470));
        // From here on, every settled pan or zoom reaches onMapStatusChangeFinish and starts a
        // search.
        baiduMap.setOnMapStatusChangeListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PoiAdapter());

        // Both objects report back to this activity and are released in onDestroy.
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @OnClick({R.id.left_icon, R.id.btn_loc, R.id.btn_right, R.id.root_edit})
    public void onClick(View view) {
        // left_icon closes the screen, btn_loc recentres on the last fix, and both btn_right and
        // the search box open SearchTextActivity with request code 1.
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.btn_loc:
                // Does nothing until the first fix has arrived, because both getters return null
                // before that.
                if (locationListener.getBdLocation() != null && locationListener.getLocationData() != null) {
                    LatLng latLng = new LatLng(locationListener.getBdLocation().getLatitude(), locationListener.getBdLocation().getLongitude());
                    //构造地图状态
                    MapStatus.Builder builder = new MapStatus.Builder();
                    // Zoom 18 is used for every recentre in this class: here, on the first fix and
                    // on a row tap.
                    builder.target(latLng).zoom(18.0f);
                    //改变地图状态
                    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    baiduMap.setMyLocationData(locationListener.getLocationData());
                }
                break;
            case R.id.btn_right:
            case R.id.root_edit:
                startActivityForResult(new Intent(this, SearchTextActivity.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the request sent to SearchTextActivity. Its OK result is passed on unchanged
        // to this screen's caller, so the search screen's extras reach the caller as if the place
        // had been picked here. A cancel leaves this screen open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Each settled move starts a new search. A reply to an older search is not cancelled; the
        // counter discards it later.
        lastTarget = mapStatus.target;
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        // Results for the fixed keyword within 1000 m of the new centre, nearest first, 20 per
        // page at most.
        option.keyword("录音棚");
        option.sortType(PoiSortType.distance_from_near_to_far);
        option.location(lastTarget);
        option.pageCapacity(20);
        option.radius(1000);
        // Counted only when the request was actually sent, so a refused call cannot leave the
        // counter above zero and block every later reply.
        if (poiSearch.searchNearby(option)) {
            pendingSearches++;
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The guard keeps an unexpected reply from driving the counter below zero.
        if (pendingGeoCodes > 0) {
            pendingGeoCodes--;
        }
        // Only the newest reverse geocode, with no search still running, belongs to the current list.
        if (pendingGeoCodes > 0 || pendingSearches > 0) {
            return;
        }
        // Example: after one settle the counters go from 1/0 to 0/1 when the POI reply arrives,
        // and to 0/0 with this reply, so its POIs are appended after the nearby results. If the
        // user pans again before it arrives, pendingSearches is 1 and this reply is dropped.
        List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
        // A null POI list leaves the list and its visibility unchanged; this is the only path that
        // makes the list visible.
        if (list != null) {
            poiList.addAll(list);
            recyclerView.getAdapter().notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (pendingSearches > 0) {
            pendingSearches--;
        }
        // A newer search is still running, and its result replaces this one.
        if (pendingSearches > 0) {
            return;
        }
        // Example: two quick pans make pendingSearches 2. The first reply lowers it to 1 and
        // returns; the second lowers it to 0 and replaces the list, so only the newest centre's
        // results appear.
        List<PoiInfo> list = poiResult.getAllPoi();
        // Cleared even when the reply has no POIs, so results from an earlier centre never survive
        // a newer search.
        poiList.clear();
        if (list != null) {
            poiList.addAll(list);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // The reverse geocode runs after the latest POI search, whatever the search returned, using the
        // same centre.
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(lastTarget);
        // Counted only if the request was sent; otherwise no geocode reply is expected and the
        // list keeps only the nearby results.
        if (geoCoder.reverseGeoCode(option)) {
            pendingGeoCodes++;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    /**
     * Keeps the latest fix both as the raw BDLocation and as map-ready MyLocationData, which
     * onClick and onItemClick read back later.
     */
    public class MyLocationListener implements BDLocationListener {

        private BDLocation bdLocation;
        private MyLocationData locationData;

        public BDLocation getBdLocation() {
            return bdLocation;
        }

        public MyLocationData getLocationData() {
            return locationData;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            //mapView 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The direction is the constant 100, not a value taken from the fix.
            bdLocation = location;
            locationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            //设置定位数据
            baiduMap.setMyLocationData(locationData);
            // Only the first fix moves the map. Once that animation settles, the map-status
            // callback runs the first POI search around the user.
            if (firstLocate) {
                firstLocate = false;

                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                //构造地图状态
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(latLng).zoom(18.0f);
                //改变地图状态
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Renders poiList directly, so its rows always match the list as of the last
     * notifyDataSetChanged call.
     */
    class PoiAdapter extends RecyclerView.Adapter<PoiViewHolder> {

        @Override
        public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PoiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map, parent, false));
        }

        @Override
        public void onBindViewHolder(final PoiViewHolder holder, int position) {
            // Each bind attaches a new listener that captures that row's PoiInfo, so a recycled
            // row never reports the item it showed before.
            final PoiInfo info = poiList.get(position);
            holder.titleView.setText(info.name);
            holder.descView.setText(info.address);
            holder.itemView.setOnClickListener(v -> onItemClick(info, v));
        }

        /**
         * Animates to the place, then sets the result and finishes straight away; the caller
         * receives the whole PoiInfo serialised by Gson under the "data" extra.
         */
        void onItemClick(PoiInfo info, View v) {
            LatLng l = info.location;
            //构造地图状态
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(l).zoom(18.0f);
            //改变地图状态
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            baiduMap.setMyLocationData(locationListener.getLocationData());

            Intent intent = new Intent();
            intent.putExtra("data", new Gson().toJson(info));
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public int getItemCount() {
            return poiList.size();
        }
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView descView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and unregistered before the map is torn down. Setting
        // mMapView to null makes any fix still delivered return early in onReceiveLocation.
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        poiSearch.destroy();
        geoCoder.destroy();
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }
}
