/*
 * Searches for places around the user's current position and returns the one the user picks. A
 * location client reports fixes about once a second into MyLocationListener, which keeps the
 * latest. The search button runs a nearby keyword search around that fix, and the results replace
 * poiList and fill the list. Tapping a row returns that place as JSON under "data" with RESULT_OK.
 * The location client and the search object are created in onCreate and released in onDestroy.
 */
package com.solvovio.client.module.record.teacher;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.solvovio.client.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SearchTextActivity extends AppCompatActivity implements OnGetPoiSearchResultListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_left)
    LinearLayout btnLeft;
    @BindView(R.id.btn_right)
    LinearLayout btnRight;
    @BindView(R.id.btn_clear)
    ImageView btnClear;
    @BindView(R.id.root_edit)
    LinearLayout rootEdit;
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root_empty)
    LinearLayout rootEmpty;

    /**
     * Results shown by PoiAdapter; the whole list is replaced on each search result.
     */
    List<PoiInfo> poiList = new ArrayList<>();
    PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_text);
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PoiAdapter());

        poiSearch = PoiSearch.newInstance();
        // Search results arrive through this activity's onGetPoiResult.
        poiSearch.setOnGetPoiSearchResultListener(this);


        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll"); //设置坐标类型
        // Period between repeated fixes in milliseconds, so the stored location keeps updating
        // while the screen is open.
        option.setScanSpan(1000);
        option.setIsNeedLocationDescribe(true);//设置希望得到定位结果的描述
        option.setIsNeedLocationPoiList(true);//设置希望得到的位置周边POI信息
        locationClient.setLocOption(option);
        // Started here and stopped in onDestroy, so fixes arrive only while the activity lives.
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        poiSearch.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.btn_left, R.id.btn_right, R.id.btn_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                onBackPressed();
                break;
            case R.id.btn_clear:
                etSearch.setText("");
                break;
            case R.id.btn_right:
                // Does nothing until the first fix has arrived.
                if (locationListener.getLocation() != null) {
                    LatLng pt = new LatLng(locationListener.getLocation().getLatitude()
                            , locationListener.getLocation().getLongitude());
                    // Searches within 5000 metres for the typed keyword, nearest first, at most 20
                    // results per page.
                    poiSearch.searchNearby(new PoiNearbySearchOption().location(pt).radius(5000)
                            .sortType(PoiSortType.distance_from_near_to_far).pageCapacity(20)
                            .keyword(etSearch.getText().toString()));
                }
                break;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Clears before adding so old rows never mix with new ones. A null result list counts as
        // no results, and then the empty view is shown.
        poiList.clear();
        if (poiResult.getAllPoi() != null) {
            poiList.addAll(poiResult.getAllPoi());
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        rootEmpty.setVisibility(poiList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    class PoiAdapter extends RecyclerView.Adapter<PoiViewHolder> {

        @Override
        public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PoiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map2, parent, false));
        }

        @Override
        public void onBindViewHolder(PoiViewHolder holder, int position) {
            final PoiInfo poi = poiList.get(position);
            holder.titleView.setText(poi.name);
            holder.descView.setText(poi.address);
            holder.itemView.setOnClickListener(v -> onItemClick(poi, v));
        }

        /**
         * Returns the whole PoiInfo as JSON under "data", the key the caller reads, then closes
         * the screen.
         */
        void onItemClick(PoiInfo poi, View v) {
            Intent intent = new Intent();
            intent.putExtra("data", new Gson().toJson(poi));
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public int getItemCount() {
            return poiList.size();
        }
    }

    class PoiViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView descView;
        ImageView iconView;

        public PoiViewHolder(View itemView) {
            super(itemView);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }


    LocationClient locationClient;
    /**
     * Shared with onClick, which reads the latest fix from it.
     */
    public MyLocationListener locationListener = new MyLocationListener();

    public class MyLocationListener implements BDLocationListener {
        private BDLocation location = null;

        public BDLocation getLocation() {
            return location;
        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null reports are ignored, so a failed update keeps the previous fix.
            if (location != null){
                this.location = location;
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }
}
