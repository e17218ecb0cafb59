/*
 * Shows the user's collected songs in a paged list with a header that offers play-all and
 * multi-select. Refresh, a callback passed to DensityUtils.runWhenReady, RefreshEvent code 17 and
 * a successful cancel in the multi-select popup each reset pageIndex to 1 and reload.
 * loadCollectionList fills musicList, which is shared with the adapter, the play-all button and
 * the popup. It also removes the header when page 1 is empty and restores it when songs arrive. A
 * back-press handler on CollectionActivity closes an open popup.
 */
package com.solvovio.client.module.mine.collection;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.SongRootBean;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.BaseFragment;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.PopMusicControl;
import com.solvovio.client.view.SheetItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectionMusicFragment extends BaseFragment {

	@BindView( R.id.srl_refresh )
	SwipeRefreshLayout srl_refresh;
	@BindView( R.id.rv_collection_music )
	RecyclerView rv_collection_music;

	List<MusicEntity> musicList = new ArrayList<>();

	CollectionMusicAdapter adapter;

	/**
	 * Replaced on every multi-select click and kept in a field so the back-press handler can
	 * dismiss the one currently shown.
	 */
	PopMusicControl popControl;
	int pageIndex = 1;

	/**
	 * Inflated once and reused, so removeHeaderView and addHeaderView in loadCollectionList act on
	 * the same instance.
	 */
	View headerView;

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		EventBus.getDefault().register( this );
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister( this );
	}

	@Override
	public View createView() {
		return LayoutInflater.from( getContext() ).inflate( R.layout.fragment_collection_music, null );
	}

	@Override
	public void initView() {
		super.initView();

		rv_collection_music.setLayoutManager( new LinearLayoutManager( getContext() ) );
		rv_collection_music.addItemDecoration( new SheetItemDecoration( getContext() ) );
		srl_refresh.setOnRefreshListener( () -> {
			pageIndex = 1;
			loadCollectionList();
		} );

		// This callback also reloads from page 1. When it runs is decided by
		// DensityUtils.runWhenReady.
		DensityUtils.runWhenReady( () -> {
			pageIndex = 1;
			loadCollectionList();
		} );


		adapter = new CollectionMusicAdapter( R.layout.item_music_more, musicList );
		adapter.bindToRecyclerView( rv_collection_music );
		headerView = LayoutInflater.from( getContext() ).inflate( R.layout.header_music_more, null, false );
		headerView.findViewById( R.id.btn_random ).setOnClickListener( v -> {
			// Stores repeatState 1 in the "music" preferences before the whole musicList is passed
			// to App.setPlayList.
			getActivity().getSharedPreferences( "music", Context.MODE_PRIVATE ).edit().putInt( "repeatState", 1 ).apply();
			( ( BaseActivity ) getActivity() ).showTips( getString(R.string.collection_01), R.drawable.tianjiadaoxiazailiebiao );
			App.setPlayList( musicList, true );
			( ( BaseActivity ) getActivity() ).updatePlayingIcon( true );
		} );
		headerView.findViewById( R.id.btn_more_select ).setOnClickListener( v -> {
			// The popup is built over the current musicList, so it shows the pages loaded so far.
			popControl = new PopMusicControl( context, musicList );
			popControl.setBackgroundDrawable( new ColorDrawable( ContextCompat.getColor( context, R.color.white ) ) );
			popControl.showAsDropDown( srl_refresh, 0, 0 );
			popControl.setOnMusicControlListener( new PopMusicControl.OnMusicControlListener() {
				@Override
				public void onMusicCancelCollection( List<Integer> songIds ) {
					// The selected ids are sent as an Integer array. A state of 1 is treated as
					// success: the ids are cleared and the list reloads from page 1, while any
					// other state only shows the failure toast.
					new ApiRequest<Integer>( ApiClient.create( CommonApi.class ).collectionDelete( 7, songIds.toArray( new Integer[songIds.size()] ) ) ).subscribe( state -> {
						if ( state == 1 ) {
							songIds.clear();
							Toast.makeText( context, getString(R.string.success_cancel), Toast.LENGTH_SHORT ).show();
							pageIndex = 1;
							loadCollectionList();
						} else {
							Toast.makeText( context, getString(R.string.fail_cancel), Toast.LENGTH_SHORT ).show();
						}
					} );
				}

				@Override
				public void onMusicAppendList( List<MusicEntity> songs ) {
					// The chosen songs are appended to the App's list with false and are not
					// played here.
					App.addMusicList( songs, false );
					( ( BaseActivity ) getActivity() ).showTips( getString(R.string.collection_01), R.drawable.tianjiadaoxiazailiebiao );
				}
			} );
		} );
		// The header is attached before any data arrives; loadCollectionList removes it if page 1
		// comes back empty.
		adapter.addHeaderView( headerView );
		adapter.setOnItemClickListener( ( adapter, view, position ) -> {
			// Starts playback of the tapped song and then opens MusicActivity.
			App.playMusic( musicList.get( position ), true );
			startActivity( new Intent( context, MusicActivity.class ) );
		} );
		// Returning true consumes the long press.
		adapter.setOnItemLongClickListener( ( adapter, view, position ) -> {
			DensityUtils.showMusicMenu( ( BaseActivity ) getContext(), rv_collection_music, musicList.get( position ) );
			return true;
		} );
		adapter.setOnItemChildClickListener( ( adapter, view, position ) -> {
			switch ( view.getId() ) {
				// Reacts to btn_more_action, which convert registers for each row, and opens the
				// same menu as a long press.
				case R.id.btn_more_action:
					DensityUtils.showMusicMenu( ( BaseActivity ) getContext(), rv_collection_music, musicList.get( position ) );
					break;
			}
		} );
		adapter.setOnLoadMoreListener( () -> {
			pageIndex++;
			loadCollectionList();
		}, rv_collection_music );
		adapter.disableLoadMoreIfNotFullPage();
		// an open popup is closed first and the back press is consumed
		( ( CollectionActivity ) getActivity() ).setBackPressHandler( () -> {
			boolean canHandle = true;
			if ( popControl != null && popControl.isShowing() ) {
				popControl.dismiss();
				canHandle = false;
			}
			return canHandle;
		} );

		// Initial load from page 1.
		loadCollectionList();
	}


	@Subscribe
	public void onCollectionStatus( RefreshEvent event ) {
		// event code 17 signals a change of the collection state
		if ( event.type == 17 ) {
			pageIndex = 1;
			loadCollectionList();
		}
	}

	private void loadCollectionList() {
		new ApiRequest<SongRootBean>( ApiClient.create( UserAPIService.class ).collectionList( pageIndex ) ).subscribe( bean -> {
					srl_refresh.setRefreshing( false );
					adapter.loadMoreComplete();
					View emptyView = LayoutInflater.from( context ).inflate( R.layout.empty_view_new, null );
					emptyView.findViewById( R.id.iv_empty_view ).setBackgroundResource( R.mipmap.icon_collect_empty );
					( ( TextView ) emptyView.findViewById( R.id.tv_empty_desc ) ).setText( getString(R.string.collection_02) );
					adapter.setEmptyView( emptyView );
					// Unlike the other collection lists, page 1 clears musicList before the
					// response is checked, so an empty first page leaves the list empty.
					if ( pageIndex == 1 ) {
						musicList.clear();
					}
					if ( bean.getSong() == null || bean.getSong().size() == 0 ) {
						adapter.loadMoreEnd();
						// no songs at all: hide the header with its actions
						if ( pageIndex == 1 ) {
							adapter.removeHeaderView( headerView );
							adapter.notifyDataSetChanged();
						}
					} else {
						// The header is added back only when none is attached, so later pages
						// don't add it twice.
						if ( adapter.getHeaderLayoutCount() == 0 ) {
							adapter.addHeaderView( headerView );
						}
						musicList.addAll( bean.getSong() );
						adapter.notifyDataSetChanged();
					}
				}, throwable -> {
					// An error ends load-more, so paging resumes only after a reset to page 1.
					srl_refresh.setRefreshing( false );
					adapter.loadMoreEnd();
					ApiRequest.errorHandler.call( throwable );
				}
		);
	}

	class CollectionMusicAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {

		public CollectionMusicAdapter( @LayoutRes int layoutResId, @Nullable List<MusicEntity> data ) {
			super( layoutResId, data );
		}

		@Override
		protected void convert( BaseViewHolder helper, MusicEntity item ) {
			// addOnClickListener routes clicks on btn_more_action to the adapter's item-child
			// listener set in initView.
			helper.setText( R.id.tv_author, item.getAitisatname() )
					.setText( R.id.tv_song, item.getName() ).addOnClickListener( R.id.btn_more_action );
		}
	}
}
