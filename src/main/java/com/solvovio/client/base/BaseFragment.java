/*
 * Base fragment that builds its view through the subclass's initView, binds ButterKnife fields
 * onto it, and calls initData once the activity is created. onCreate captures the activity, the
 * context and a CompositeDisposable, and later helpers depend on these. The loading dialog's
 * auto-dismiss timer is added to that disposable, and onDestroy unbinds the views and disposes it.
 * The other helpers cover click debouncing, request parameters, unit conversion, toasts, and a
 * login check that posts an event.
 */
package com.solvovio.client.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.event.LoginEvent;
import com.solvovio.client.utils.CacheUtils;
import com.solvovio.client.utils.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment的基类
 */

public abstract class BaseFragment extends Fragment {
	protected final String TAG = getClass().getSimpleName();
	private Unbinder mUnbinder;
	public Context mContext;
	protected AlertDialog loadingDialog;
	protected CompositeDisposable mCompositeDisposable;
	public Activity mActivity;

	protected int page = 1;
	private long lastClickTime;
	private static final int MIN_CLICK_DELAY_TIME = 800;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
		mContext = getContext();

		if (mCompositeDisposable == null) mCompositeDisposable = new CompositeDisposable();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = initView();

		mUnbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		initData();
	}


	/**
	 * Returns true when this click comes within 800 ms of the last accepted one. Only accepted
	 * clicks move lastClickTime. With clicks at 1000, 1500 and 1801 ms, the second is rejected
	 * (500 ms gap) and the third is accepted (801 ms after 1000).
	 */
	protected boolean doubleClick() {
		long nowTime = System.currentTimeMillis();
		if (nowTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
			lastClickTime = nowTime;
			return false;
		} else
			return true;
	}

	/**
	 * A null map, an empty key or an empty value leaves the map unchanged, so optional parameters
	 * can be passed without checks.
	 */
	protected void addParams(Map<String, String> params, String key, String value) {
		if (params == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) return;

		params.put(key, value);
	}

	protected int dip2px(int dpValue) {
		return DensityUtils.dp2px(mContext, dpValue);
	}

	protected int getDimen(int dimenId) {
		return mContext.getResources().getDimensionPixelSize(dimenId);
	}


	public void showToast(String msg) {
		if (CacheUtils.getContext() == null) return;
		if (TextUtils.isEmpty(msg)) return;
		Toast.makeText(CacheUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	protected boolean checkNull(List list) {
		return list == null || list.isEmpty() || list.size() == 0;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mUnbinder != null) {
			mUnbinder.unbind();
		}
		if (mCompositeDisposable != null) {
			mCompositeDisposable.dispose();
			mCompositeDisposable.clear();
		}
	}


	public void showLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new AlertDialog.Builder(mContext)
					.setView(R.layout.layout_loading)
					.show();
		} else {
			loadingDialog.show();
		}
		//超过一定时间自动取消
		final AlertDialog dialog = loadingDialog;
		// The timer captures the dialog shown now and is disposed with the fragment, so a dialog
		// still open after 30 seconds is dismissed only while the fragment lives.
		mCompositeDisposable.add(Observable.timer(30, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
			if (dialog.isShowing()) dialog.dismiss();
		}));
	}

	//不会自动取消
	public void showLoadingDialogLong() {
		// Replaces loadingDialog, so a later showLoadingDialog reuses this non-cancelable dialog.
		loadingDialog = new AlertDialog.Builder(mContext)
				.setView(R.layout.layout_loading)
				.setCancelable(false)
				.show();
	}

	public void hideLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
	}

	/**
	 * Returns true when there is no token, meaning the user is not logged in, after posting a
	 * LoginEvent.
	 */
	public boolean checkLogin() {
		if (TextUtils.isEmpty(App.token)) {
			EventBus.getDefault().post(new LoginEvent());
			return true;
		}
		return false;
	}

	public int getColorByRes(int res) {
		return ContextCompat.getColor(mContext, res);
	}

	public void initData() {

	}

	public abstract View initView();

}
