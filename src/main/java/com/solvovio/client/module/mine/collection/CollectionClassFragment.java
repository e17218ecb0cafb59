/*
 * Shows the user's collected classes as a paged list with pull-to-refresh and load-more.
 * Pull-to-refresh, load-more, the initial load and RefreshEvent code 17 all set pageIndex and then
 * call loadCollectionList. That method fills classList, which the adapter renders directly, so
 * pageIndex must be set before each call because the response callback reads it. The EventBus
 * registration lasts from onCreate to onDestroy, not just while the view is visible.
 */
package com.solvovio.client.module.mine.collection;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.ClassRootBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionClassFragment extends BaseFragment {

	@BindView( R.id.srl_refresh )
	SwipeRefreshLayout srl_refresh;
	@BindView( R.id.swipe_target )
	RecyclerView recyclerView;

	/**
	 * Built in initView over classList itself, so changing classList and then calling
	 * notifyDataSetChanged is how rows are updated.
	 */
	CollectionClassAdapter adapter;

	/**
	 * Page numbers start at 1. The response for page 1 replaces classList; any higher page appends
	 * to it.
	 */
	int pageIndex = 1;

	List<ClassBean> classList = new ArrayList<>();

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		// Registered here and unregistered in onDestroy, so onCollectionStatus can be called for
		// the fragment's whole lifetime.
		EventBus.getDefault().register( this );
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister( this );
	}

	@Override
	public View createView() {
		return LayoutInflater.from( context ).inflate( R.layout.fragment_class_finance, null );
	}

	@Override
	public void initView() {
		super.initView();
		recyclerView.setLayoutManager( new LinearLayoutManager( context ) );
		recyclerView.addItemDecoration( new SheetItemDecoration( context ) );
		srl_refresh.setOnRefreshListener( () -> {
			// Going back to page 1 makes the response replace the list instead of appending a
			// duplicate of page 1.
			pageIndex = 1;
			loadCollectionList();
		} );

		adapter = new CollectionClassAdapter( R.layout.item_living, classList );
		adapter.bindToRecyclerView( recyclerView );
		// The click position indexes classList. Type and id are turned into strings by
		// concatenating them with "" before they are passed on.
		adapter.setOnItemClickListener(
				( adapter, view, position ) -> DensityUtils.openClass( context, classList.get( position ).getType() + "", classList.get( position ).getId() + "" ) );

		adapter.setOnLoadMoreListener( () -> {
			// pageIndex is advanced before the request so the response is treated as a later page
			// and appended.
			pageIndex++;
			loadCollectionList();
		}, recyclerView );
		// This runs before the first response, while classList is still empty.
		adapter.disableLoadMoreIfNotFullPage();

		// First load, with pageIndex still at its initial value of 1.
		loadCollectionList();
	}

	@Subscribe
	public void onCollectionStatus( RefreshEvent event ) {
		// event code 17 signals a change of the collection state
		if ( event.type == 17 ) {
			// Reset so the reload replaces the list rather than appending to whatever page was
			// last loaded.
			pageIndex = 1;
			loadCollectionList();
		}
	}

	/**
	 * A non-empty page replaces the list when pageIndex is 1 and is appended otherwise. A null or
	 * empty page ends load-more, and when pageIndex is 1 it also clears the list. An error also ends load-more, so
	 * paging resumes only after a refresh.
	 */
	private void loadCollectionList() {
		new ApiRequest<ClassRootBean>( ApiClient.create( UserAPIService.class ).collectionClassList( pageIndex ) ).subscribe( bean -> {
			srl_refresh.setRefreshing( false );
			// A new empty view is inflated and set on every successful response, whether or not
			// the page has rows.
			View emptyView = LayoutInflater.from( context ).inflate( R.layout.empty_view_new, null );
			emptyView.findViewById( R.id.iv_empty_view ).setBackgroundResource( R.mipmap.icon_collect_empty );
			( ( TextView ) emptyView.findViewById( R.id.tv_empty_desc ) ).setText( getString( R.string.collection_02 ) );
			adapter.setEmptyView( emptyView );
			// The load-more footer leaves its loading state first; the empty branch below then
			// switches it to ended.
			adapter.loadMoreComplete();
			if ( bean.getClassBeanList() != null && bean.getClassBeanList().size() != 0 ) {
				if ( pageIndex == 1 ) {
					classList.clear();
				}
				classList.addAll( bean.getClassBeanList() );
				adapter.notifyDataSetChanged();
			} else {
				if ( pageIndex == 1 ) {
					classList.clear();
					adapter.notifyDataSetChanged();
				}
				adapter.loadMoreEnd();
			}
		}, throwable -> {
			srl_refresh.setRefreshing( false );
			adapter.loadMoreEnd();
			ApiRequest.errorHandler.call( throwable );
		} );
	}


	/**
	 * Declared as an inner class so convert can use the fragment's getString and getContext.
	 */
	class CollectionClassAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

		/**
		 * One formatter serves every row and formats to the minute in the device's default time
		 * zone.
		 */
		SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm" );

		public CollectionClassAdapter( @LayoutRes int layoutResId, @Nullable List<ClassBean> data ) {
			super( layoutResId, data );
		}

		@Override
		protected void convert( BaseViewHolder helper, ClassBean item ) {
			helper.setText( R.id.tv_title, item.getTitle() )
					.setText( R.id.tv_type, item.getTypename() )
					.setText( R.id.tv_time, dateFormat.format( new Date( ( long ) item.getStarttime() * 1000 ) ) + getString( R.string.collection_07 ) )
					.setText( R.id.tv_info, String.valueOf( item.getHaspeoplenum() )+ getString( R.string.collection_06 ) );
			// Only the strings "1" to "4" set a label. Any other status leaves tv_status as it
			// was, so a recycled row keeps the previous item's text.
			switch ( item.getStatus() ) {
				case "1":
					helper.setText( R.id.tv_status, getString( R.string.class_state_01 ) );
					break;
				case "2":
					helper.setText( R.id.tv_status, getString( R.string.class_state_02 ) );
					break;
				case "3":
					helper.setText( R.id.tv_status, getString( R.string.class_state_03 ) );
					break;
				case "4":
					helper.setText( R.id.tv_status, getString( R.string.class_state_04 ) );
					break;
			}
			// Status "2" gets color tff and every other status gets colorAccent. TextUtils.equals
			// compares null without throwing.
			helper.setTextColor( R.id.tv_status,
					TextUtils.equals( "2", item.getStatus() ) ? ContextCompat.getColor( mContext, R.color.tff ) : ContextCompat.getColor( mContext, R.color.colorAccent ) );
			// Picasso shows the b_mv_hot placeholder until the image loads. fit() waits until
			// iv_icon has been measured.
			Picasso.with( getContext() ).load( item.getImg() ).fit().centerCrop()
					.transform( new RoundedCornersTransform() )
					.placeholder( R.drawable.b_mv_hot ).into( ( ImageView ) helper.getView( R.id.iv_icon ) );
		}
	}
}
