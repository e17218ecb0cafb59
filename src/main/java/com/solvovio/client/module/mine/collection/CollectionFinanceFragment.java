/*
 * Shows the user's collected items fetched with the category "CROWD", as a paged list with
 * pull-to-refresh and load-more. Each trigger sets pageIndex before calling loadCollectionList,
 * which fills financeList, the same list the adapter renders. There is no event subscription, so
 * the list reloads only on initView, pull-to-refresh or load-more. Each row shows
 * raised-versus-target progress and a status label, and tapping a row opens FinanceDetailActivity
 * with that item's id.
 */
package com.solvovio.client.module.mine.collection;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.finance.FinanceDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CollectionFinanceFragment extends BaseFragment {

	@BindView( R.id.srl_refresh )
	SwipeRefreshLayout srl_refresh;
	@BindView( R.id.swipe_target )
	RecyclerView recyclerView;

	/**
	 * Passed by reference to the adapter, so the response handler updates rows by changing this
	 * list and notifying the adapter.
	 */
	List<FinanceBean> financeList = new ArrayList<>();

	CollectionFinanceAdapter adapter;

	/**
	 * Page 1 replaces financeList; later pages append.
	 */
	int pageIndex = 1;

	@Override
	public View createView() {
		return LayoutInflater.from( context ).inflate( R.layout.fragment_collection_finance, null );
	}

	@Override
	public void initView() {
		super.initView();
		recyclerView.setLayoutManager( new LinearLayoutManager( context ) );
		recyclerView.addItemDecoration( new SheetItemDecoration( getContext() ) );
		srl_refresh.setOnRefreshListener( () -> {
			// Resetting to page 1 lets the response replace the list.
			pageIndex = 1;
			loadCollectionList();
		} );

		adapter = new CollectionFinanceAdapter( R.layout.item_finance, financeList );
		adapter.setOnItemClickListener( ( adapter, view, position ) -> {
			// The click position is used as an index into financeList.
			startActivity( FinanceDetailActivity.newIntent( getContext(), financeList.get( position ).getId() ) );
		} );
		adapter.bindToRecyclerView( recyclerView );
		adapter.setOnLoadMoreListener( () -> {
			// Advanced before the request so the response is appended.
			pageIndex++;
			loadCollectionList();
		}, recyclerView );
		adapter.disableLoadMoreIfNotFullPage();

		loadCollectionList();
	}

	/**
	 * A null or empty page ends load-more; on page 1 it clears the list, on later pages it keeps
	 * the current list. Otherwise page 1 replaces
	 * the list and later pages append to it. An error ends load-more until the next refresh.
	 */
	private void loadCollectionList() {
		// This endpoint returns a plain list rather than a wrapper bean, so the null or empty
		// check is made on the list itself.
		new ApiRequest<List<FinanceBean>>( ApiClient.create( FinanceAPIService.class ).getCollections( "CROWD", pageIndex ) ).subscribe( financeBeanList -> {
			srl_refresh.setRefreshing( false );
			// Completed before branching; an empty page then moves the footer to the ended state.
			adapter.loadMoreComplete();
			// The empty view is rebuilt on every successful response.
			View emptyView = LayoutInflater.from( context ).inflate( R.layout.empty_view_new, null );
			emptyView.findViewById( R.id.iv_empty_view ).setBackgroundResource( R.mipmap.icon_collect_empty );
			( ( TextView ) emptyView.findViewById( R.id.tv_empty_desc ) ).setText( "还没有任何收藏呢" );
			adapter.setEmptyView( emptyView );
			if ( financeBeanList == null || financeBeanList.size() == 0 ) {
				if ( pageIndex == 1 ) {
					financeList.clear();
					adapter.notifyDataSetChanged();
				}
				adapter.loadMoreEnd();
			} else {
				if ( pageIndex == 1 ) {
					financeList.clear();
				}
				financeList.addAll( financeBeanList );
				adapter.notifyDataSetChanged();
			}
		}, throwable -> {
			srl_refresh.setRefreshing( false );
			adapter.loadMoreEnd();
			ApiRequest.errorHandler.call( throwable );
		} );
	}


	class CollectionFinanceAdapter extends BaseQuickAdapter<FinanceBean, BaseViewHolder> {

		public CollectionFinanceAdapter( @LayoutRes int layoutResId, @Nullable List<FinanceBean> data ) {
			super( layoutResId, data );
		}

		@Override
		protected void convert( BaseViewHolder helper, FinanceBean item ) {
			// The first image is used as the icon, so each item is expected to have at least one
			// image.
			Picasso.with( getContext() ).load( item.getImages().get( 0 ) ).fit().centerCrop().transform( new RoundedCornersTransform() )
					.placeholder
					( R.drawable.b_mv_new ).into( ( ImageView ) helper.getView( R.id.iv_icon ) );
			// Both amounts arrive as strings and must be numeric, because parseDouble throws on
			// text it cannot parse.
			Double target = Double.parseDouble( item.getTarget_amount() );
			Double raise = Double.parseDouble( item.getRaise_amount() );
			// "#0" prints the value with no decimals. For example, raise 2500 and target 8000 give
			// 31.25, which is shown as "31", and the bar is set to 31.
			DecimalFormat df = new DecimalFormat( "#0" );
			// percentage of the target amount raised so far
			Double progressDouble = raise / target * 100;
			helper.setText( R.id.tv_title, item.getProject_name() )
					.setText( R.id.tv_author, App.isTeacher ? String.format( "发起人：%s", App.user.getReal_name() ) : String.format( "发起人：%s", item.getTeacher().getTeacher_name() ) )
					.setText( R.id.tv_target, "目标筹集：" + item.getTarget_amount() + "元" )
					.setProgress( R.id.progress_bar, progressDouble.intValue() )
					.setText( R.id.tv_now, "已筹集" + df.format( progressDouble ) + "%" )
					.setText( R.id.tv_support, "支持人数｜" + item.getSupport() );
			// Each of the four known statuses sets both the text and the color. Any other status
			// leaves the recycled row's previous label.
			switch ( item.getStatus() ) {
				case "WAIT_AUDIT":
					helper.setText( R.id.tv_status, "审核中" ).setTextColor( R.id.tv_status, ContextCompat.getColor( mContext, R.color.tff ) );
					break;
				case "AUDIT":
					helper.setText( R.id.tv_status, "筹集中" ).setTextColor( R.id.tv_status, ContextCompat.getColor( mContext, R.color.tff ) );
					break;
				case "SUCCESS":
					helper.setText( R.id.tv_status, "筹集成功" ).setTextColor( R.id.tv_status, ContextCompat.getColor( mContext, R.color.colorAccent ) );
					break;
				case "FAILS":
					helper.setText( R.id.tv_status, "筹集失败" ).setTextColor( R.id.tv_status, ContextCompat.getColor( mContext, R.color.t9 ) );
					break;
			}
		}
	}
}
