/*
 * Shows a paged, pull-to-refresh list of records from RecordAPIService, with a province and city
 * filter and sorting by rating, price or distance. The filter and sort handlers only set the query
 * fields and then call swipeToLoadLayout.setRefreshing(true). That call leads to onRefresh, which
 * resets page to 1 and calls loadRecords, so every later page is requested with the same choices.
 * Results collect in records, which RecordAdapter reads directly. Distance sorting first waits for
 * a location fix from a LocationClient. A separate button checks the user's teacher status and
 * either opens the join flow or restarts the app in teacher mode.
 */
package com.solvovio.client.module.record;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.OptionsPickerView;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.AddressBean2;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.join.TeacherJoin1Activity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RecordFragment extends Fragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView (R.id.tv_address)
    TextView         tvAddress;
    @BindView (R.id.btn_filter)
    TextView         btnFilter;
    @BindView (R.id.swipe_target)
    RecyclerView     recyclerView;
    @BindView (R.id.swipeToLoadLayout)
    SwipeToLoadLayout       swipeToLoadLayout;
    @BindView (R.id.root_empty)
    LinearLayout     rootEmpty;
    @BindView (R.id.tv_empty)
    TextView         tvEmpty;
    RecordAdapter adapter;
    OptionsPickerView pickerView;
    /**
     * 1-based page number: onRefresh resets it to 1, onLoadMore raises it, and a failed load steps
     * it back.
     */
    int      page       = 1;
    /**
     * Every query field is sent on each page request; each sort handler sets one order field and
     * nulls the other two, so only one sort is active at a time.
     */
    String   provinceId, cityId, ratingOrder, priceOrder, distanceOrder, longitude, latitude;
    LocationClient locationClient;
    /**
     * Backing list for RecordAdapter; a page-1 result replaces it and later pages append to it.
     */
    List<RecordBean> records = new ArrayList<>();
    ArrayList<AddressBean2>   addresses = new ArrayList<>();
    private PopupWindow filterPopup;
    protected AlertDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        // Binding must happen before the swipe layout and recycler fields below are used.
        ButterKnife.bind(this, view);
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(getContext()).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshEnabled(true);
        // This starts the first load through onRefresh, so the refresh listener must already be
        // set above.
        swipeToLoadLayout.setRefreshing(true);

        adapter = new RecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new SheetItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);

        // showAddressPicker builds its options from this list once, on the first call after it is filled.
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getAddress2()).subscribe(this::addAddresses);
        return view;
    }

    /**
     * Clearing before addAll makes a repeated fetch replace the list rather than duplicate it.
     */
    void addAddresses(List<AddressBean2> addresses) {
        this.addresses.clear();
        this.addresses.addAll(addresses);
    }

    /**
     * The request carries the current filter, sort, coordinates and page together, so a load-more
     * keeps the last chosen filter and sort.
     */
    private void loadRecords() {
        new ApiRequest<>(ApiClient.create(RecordAPIService.class).getStudiosList(
                provinceId, cityId, ratingOrder, priceOrder, distanceOrder, longitude, latitude, page
        )).subscribe(this::onRecordsLoaded, this::onRecordsError);
    }

    void onRecordsError(Throwable throwable) {
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again; for example, a failed page 3 sets page back to 2 and the next load-more requests
        // 3 once more.
        if (page > 1) --page;
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        ApiRequest.errorHandler.call(throwable);
    }

    void onRecordsLoaded(List<RecordBean> records) {
        // The empty view appears only when the whole list is empty after the update, not when just
        // one later page comes back empty.
        if (page == 1) this.records.clear();
        this.records.addAll(records);
        recyclerView.getAdapter().notifyDataSetChanged();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        rootEmpty.setVisibility(this.records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick ({R.id.tv_address, R.id.btn_filter})
    public void onClick(View v) {
        // Both the address label and the filter button are routed here by the generated binding.
        switch (v.getId()) {
            case R.id.tv_address:
                showAddressPicker();
                break;
            case R.id.btn_filter:
                // The popup is built once and reused, so the selected state of its rows stays
                // across openings.
                if (filterPopup == null) {
                    ViewGroup parent = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.pop_level, null, false);
                    filterPopup = new PopupWindow(parent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    ViewGroup viewGroup = (ViewGroup) parent.findViewById(R.id.content_view);
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_level, null, false);
                    textView.setText("评价由高到低");
                    viewGroup.addView(textView);
                    // Rows are added in the order rating, price, distance, which matches the child
                    // indexes 0 to 2 that each sort handler clears.
                    textView.setOnClickListener(v1 -> onRatingSortClicked(viewGroup, v1));
                    textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_level, null, false);
                    textView.setText("价格由低到高");
                    viewGroup.addView(textView);
                    textView.setOnClickListener(v1 -> onPriceSortClicked(viewGroup, v1));
                    textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_level, null, false);
                    textView.setText("地点由近到远");
                    viewGroup.addView(textView);
                    textView.setOnClickListener(v1 -> onDistanceSortClicked(viewGroup, v1));
                    filterPopup.setFocusable(true);
                    filterPopup.setOutsideTouchable(true);
                    // On older Android versions a PopupWindow needs a background for outside
                    // touches to dismiss it.
                    filterPopup.setBackgroundDrawable(new BitmapDrawable());
                }
                filterPopup.showAsDropDown(v);
                break;
        }
    }

    void onRatingSortClicked(ViewGroup viewGroup, View view) {
        filterPopup.dismiss();
        // Longitude and latitude are nulled, so the coordinates from an earlier distance sort are
        // not sent with the rating sort.
        ratingOrder = "desc";
        priceOrder = null;
        distanceOrder = null;
        longitude = null;
        latitude = null;
        // The new order reaches the server only through the refresh that this call starts.
        swipeToLoadLayout.setRefreshing(true);
        viewGroup.getChildAt(0).setSelected(false);
        viewGroup.getChildAt(1).setSelected(false);
        viewGroup.getChildAt(2).setSelected(false);
        view.setSelected(true);
    }

    void onPriceSortClicked(ViewGroup viewGroup, View view) {
        filterPopup.dismiss();
        // Same steps as the rating sort, but with ascending price as the only order field.
        priceOrder = "asc";
        ratingOrder = null;
        distanceOrder = null;
        longitude = null;
        latitude = null;
        swipeToLoadLayout.setRefreshing(true);
        viewGroup.getChildAt(0).setSelected(false);
        viewGroup.getChildAt(1).setSelected(false);
        viewGroup.getChildAt(2).setSelected(false);
        view.setSelected(true);
    }

    void onDistanceSortClicked(ViewGroup viewGroup, View view) {
        filterPopup.dismiss();
        ((BaseActivity) getActivity()).showLoading();
        priceOrder = null;
        ratingOrder = null;
        distanceOrder = "asc";
        // The client is created on first use and started again on every later distance sort.
        if (locationClient == null) startLocation();
        locationClient.start();
        viewGroup.getChildAt(0).setSelected(false);
        viewGroup.getChildAt(1).setSelected(false);
        viewGroup.getChildAt(2).setSelected(false);
        view.setSelected(true);
    }

    private void showAddressPicker() {
        // The picker is built only once, so address data that arrives later does not rebuild it.
        if (pickerView == null) {
            // If the addresses have not arrived yet, they are fetched again and nothing is shown;
            // the next tap builds and opens the picker.
            if (addresses.isEmpty()) {
                new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getAddress2()).subscribe(this::addAddresses);
                return;
            }
            pickerView = new OptionsPickerView<>(getContext());
            ArrayList<ArrayList<AddressBean2>> addressBean2s = new ArrayList<>();
            for (AddressBean2 bean2 : addresses) {
                // The second-level options are each province's children, kept in the same order as
                // the provinces so the indexes line up.
                addressBean2s.add(bean2.getChild());
            }
            pickerView.setPicker(addresses, addressBean2s, true);
            pickerView.setTitle("地址");
            pickerView.setCyclic(false);
            pickerView.setOnoptionsSelectListener(this::onAddressSelected);
            // restyle the picker's private buttons
            try {
                // A missing or inaccessible field is only logged, and the picker is still shown
                // with its default look.
                Field cField = OptionsPickerView.class.getDeclaredField("c");
                Field dField = OptionsPickerView.class.getDeclaredField("d");
                cField.setAccessible(true);
                dField.setAccessible(true);
                TextView cButton = (TextView) cField.get(pickerView);
                TextView dButton = (TextView) dField.get(pickerView);
                cButton.setText("确认");
                cButton.setTextColor(getResources().getColor(R.color.t6));
                dButton.setTextColor(getResources().getColor(R.color.t6));
                cButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                dButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        pickerView.show();
    }

    void onAddressSelected(int position, int position2, int options3, int options4) {
        // The ids are turned into strings for the query; for example, selecting (0, 1) uses the
        // first province's id and the id of that province's second child.
        provinceId = "" + addresses.get(position).getId();
        cityId = "" + addresses.get(position).getChild().get(position2).getId();

        // The label reads province name, a hyphen, then city name.
        tvAddress.setText(addresses.get(position).getName() + "-" + addresses.get(position).getChild().get(position2).getName());
        swipeToLoadLayout.setRefreshing(true);
    }

    /**
     * Dims the activity window to 70% opacity and sets alpha back to 1.0 when the given popup is
     * dismissed.
     */
    private void dimWindowForPopup(PopupWindow filterPopup) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        getActivity().getWindow().setAttributes(params);
        filterPopup.setOnDismissListener(RecordFragment.this::restoreWindowAlpha);
    }

    void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page with the same query fields.
        ++page;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onRecordsLoaded replace the list instead of appending to it.
        page = 1;
        loadRecords();
    }

    class RecordAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_record, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RecordBean record = records.get(position);
            // Only the first image is loaded, so each record needs at least one image.
            Picasso.with(getContext()).load(record.getImages().get(0)).fit().centerCrop().transform(new RoundedCornersTransform()).into(holder.ivIcon);
            holder.tvTitle.setText(record.getTitle());
            try {
                // The rating is like_num divided by like_people_num; any exception from this, such
                // as a zero count, shows a rating of 0.
                holder.rbLevel.setRating(record.getLike_num() / record.getLike_people_num());
            } catch (Exception e) {
                holder.rbLevel.setRating(0);
            }
            holder.tvAddress.setText(record.getAddress());
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvPrice.setText("¥ " + record.getPrice() + "/小时");

            // The listener is set again on every bind, so a recycled row opens the record it
            // currently shows.
            holder.itemView.setOnClickListener(v -> openRecordDetail(record, v));
        }

        void openRecordDetail(RecordBean record, View v) {
            startActivity(RecordDetailActivity.newIntent(getContext(), record.getId()));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }

    /**
     * Static, so it holds no reference to the fragment; its fields are filled by the generated
     * RecordFragment$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView (R.id.iv_icon)
        ImageView ivIcon;
        @BindView (R.id.tv_title)
        TextView  tvTitle;
        @BindView (R.id.rb_level)
        RatingBar rbLevel;
        @BindView (R.id.tv_address)
        TextView  tvAddress;
        @BindView (R.id.tv_status)
        TextView  tvStatus;
        @BindView (R.id.tv_price)
        TextView  tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void startLocation() {
        // A new client is made here; onDistanceSortClicked calls this only while locationClient is
        // still null.
        locationClient = new LocationClient(getContext());
        LocationClientOption option = new LocationClientOption();
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping at the first fix keeps the 1000 ms scan span from sending further fixes
                // and refreshes.
                locationClient.stop();
                // If the fragment is no longer attached, the UI updates are skipped, but the
                // client has still been stopped.
                if (getActivity() == null) return;
                ((BaseActivity) getActivity()).hideLoading();
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
                swipeToLoadLayout.setRefreshing(true);
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);

        locationClient.setLocOption(option);
    }

    @Override
    public void onDestroy() {
        // Stops any running location updates once the fragment is destroyed.
        if (locationClient != null) locationClient.stop();
        super.onDestroy();
    }

    @OnClick ({R.id.btn_add})
    public void onViewClicked() {
        // The loading dialog stays until the status reply or error arrives, or until the 30-second
        // timer closes it.
        showLoading();
        new ApiRequest<>(ApiClient.create(UserAPIService.class).checkTeacherStatus()).subscribe(this::onTeacherStatusChecked, this::onTeacherStatusError);
    }

    void onTeacherStatusChecked(Bean bean) {
        hideLoading();
        // A transform_ret of 1 opens the join flow; any other value marks the user as a teacher,
        // and isTeacherPass is false only for 2 or 4, so 3 gives true and 2 gives false.
        if (bean.transform_ret == 1) {
            startActivity(new Intent(getContext(), TeacherJoin1Activity.class));
        } else {
            App.isTeacher = true;
            App.isTeacherPass = !(bean.transform_ret == 2 || bean.transform_ret == 4);
            App.applyRoleChange();
            // restart the app from its launch activity
            Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
            // CLEAR_TOP together with finishing this activity makes the launch activity start
            // fresh with the new role.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        }
    }

    void onTeacherStatusError(Throwable throwable) {
        hideLoading();
        ApiRequest.errorHandler.call(throwable);
    }

    protected void showLoading() {
        // Each call creates a new dialog and overwrites the reference to any earlier one.
        loadingDialog = new AlertDialog.Builder(getContext()).setView(R.layout.layout_loading).show();
        // close the loading dialog after 30 seconds at the latest
        Observable.timer(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::hideLoadingOnTimeout);
    }

    void hideLoadingOnTimeout(Long aLong) {
        // Dismisses whichever dialog loadingDialog points to when the timer fires.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    protected void hideLoading() {
        // The null check covers hideLoading being called before showLoading ever ran.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
        }
    }
}
