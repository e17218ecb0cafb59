/*
 * Shows the detail screen for one album, whose id comes from the launch intent. The detail is
 * fetched through a RetryingObservable and bound into the header views and three lists: songs,
 * recommended albums and the artist introduction. Each list's adapter wraps a list field of the
 * activity, and binding clears and refills that field. Clicks go through onClick. Download and buy
 * fetch the detail again before acting, while play, comment and artist use the cached albumDetail.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, and it reloads
 * the detail when a refresh event of type 7 or 9 arrives.
 */
package com.solvovio.client.module.find.album;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.AlbumDetail;
import com.solvovio.client.bean.ImgText;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.common.CommentListActivity;
import com.solvovio.client.module.common.adapter.ImgText3Adapter;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FindAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.MusicPlayUtils;
import com.solvovio.client.utils.ShareUtils;
import com.solvovio.client.utils.StatusBarUtils;
import com.solvovio.client.utils.transform.BlurTransformation;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.golshadi.majid.report.ReportStructure;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//专辑详情--新
public class AlbumDetailActivityNew extends BaseActivity{
	
	/**
	 * The id travels as the "id" extra, which onCreate reads back. Clicking a recommended album
	 * uses this to open another instance for that album.
	 */
	public static Intent createIntent(Context context , String id){
		return new Intent(context, AlbumDetailActivityNew.class).putExtra("id", id);
	}
	
	String albumId;//专辑ID
	@BindView(R.id.rl_toolbar) RelativeLayout rl_toolbar;//顶部标题栏
	@BindView(R.id.iv_banner) ImageView iv_banner;//背景图
	@BindView(R.id.iv_cover) ImageView iv_cover;//封面
	@BindView(R.id.tv_name) TextView tv_name;//名称
	@BindView(R.id.tv_author) TextView tv_author;//作者
	@BindView(R.id.ll_buy) LinearLayout ll_buy;//购买布局
	@BindView(R.id.tv_play) TextView tv_play;//播放
	@BindView(R.id.tv_share) TextView tv_share;//分享
	@BindView(R.id.ibtn_download) ImageButton ibtn_download;//下载
	@BindView(R.id.tv_album_price) TextView tv_album_price;//购买信息
	@BindView(R.id.tv_buy) TextView tv_buy;//购买专辑
	@BindView(R.id.tv_songs_num) TextView tv_songs_num;//单曲数
	@BindView(R.id.ll_tags) LinearLayout ll_tags;//标签
	@BindView(R.id.iv_artist_avatar) ImageView iv_artist_avatar;//作者头像
	@BindView(R.id.ibtn_desc_open) ImageButton ibtn_desc_open;//作者介绍展开
	@BindView(R.id.rv_desc) RecyclerView rv_desc;//作者介绍列表（可展开）
	@BindView(R.id.rv_song) RecyclerView rv_song;//单曲列表
	@BindView(R.id.rv_recommend) RecyclerView rv_recommend;//推荐专辑列表
	@BindView(R.id.ll_recommend) LinearLayout ll_recommend;//推荐专辑布局 无推荐专辑时隐藏
	/** 单曲 */
	List<MusicEntity> songs = new ArrayList<>();
	/**
	 * The adapter is built over the songs list itself, so clearing and refilling songs and then
	 * calling notifyDataSetChanged updates rv_song.
	 */
	AlbumSongAdapter songAdapter;
	/** 推荐专辑 */
	List<AlbumDetail.Album> recommendAlbums = new ArrayList<>();
	AlbumRecommendAdapter recommendAdapter;
	
	/**
	 * Holds the artist introduction rows shown in rv_desc, taken from album.img_texts.
	 */
	List<ImgText> descTexts = new ArrayList<>();
	ImgText3Adapter descAdapter;
	/** 专辑详情 */
	AlbumDetail albumDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_album_detail_temp);
		// Paired with the unregister call in onDestroy, so this instance only receives
		// RefreshEvent while it exists.
		EventBus.getDefault().register(this);
		
		albumId = getIntent().getStringExtra("id");
		// On Lollipop and later the status bar is made translucent, so the toolbar gets a top
		// margin equal to the status bar height to stay below it. The cast requires rl_toolbar's
		// parent to be a LinearLayout.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			StatusBarUtils.setTranslucentStatus(mContext, true);
			((LinearLayout.LayoutParams)rl_toolbar.getLayoutParams()).setMargins(0, StatusBarUtils.getStatusBarHeight(mContext), 0, 0);
		}
		
		// Must run before loadAlbumDetail, because the response handler calls notifyDataSetChanged
		// on the adapters created here.
		initViews();
		
		loadAlbumDetail();
	}
	
	
	private void initViews() {
		setTitle("专辑详情");
		
		rv_song.setLayoutManager(new LinearLayoutManager(mContext));
		rv_song.addItemDecoration(new SheetItemDecoration(mContext));
		rv_song.setNestedScrollingEnabled(false);
		songAdapter = new AlbumSongAdapter(songs);
		songAdapter.bindToRecyclerView(rv_song);
		songAdapter.setOnItemClickListener((adapter,view,pos)->onSongItemClick(adapter, view, pos));
		
		rv_recommend.setLayoutManager(new LinearLayoutManager(mContext , LinearLayoutManager.HORIZONTAL, false));
		rv_recommend.setNestedScrollingEnabled(false);
		rv_recommend.addItemDecoration(new SheetItemDecoration(mContext , dip2px(8), dip2px(13), true, R.color.white));
		recommendAdapter = new AlbumRecommendAdapter(recommendAlbums);
		recommendAdapter.bindToRecyclerView(rv_recommend);
		recommendAdapter.setOnItemClickListener((a,view,pos)->onRecommendItemClick(a, view, pos));
		
		rv_desc.setLayoutManager(new LinearLayoutManager(mContext));
		rv_desc.addItemDecoration(new SheetItemDecoration(mContext));
		descAdapter = new ImgText3Adapter(descTexts);
		descAdapter.bindToRecyclerView(rv_desc);
	}
	
	/** 单曲item点击 */
	private void onSongItemClick(BaseQuickAdapter a, View view, int pos) {
		// When handlePay returns true, the click ends here and the player is not opened.
		if (MusicPlayUtils.handlePay(mContext, songs.get(pos).pay_info)) {
			return;
		}
		startActivity(MusicActivity.newIntent(mContext ,"" + songs.get(pos).song_id));
	}
	
	/** 推荐专辑item点击 */
	private void onRecommendItemClick(BaseQuickAdapter a, View view, int pos) {
		startActivity(createIntent(mContext, recommendAlbums.get(pos).album_id));
	}

	/** 专辑详情 */
	private void loadAlbumDetail(){
		showLoadingDialog();
		// Each call builds a new service and request, and the result goes to onAlbumLoaded. The
		// loading dialog shown above is hidden only there.
		new RetryingObservable<>(ApiClient.create(FindAPIService.class).detailAlbum(albumId)).subscribe(detail->onAlbumLoaded(detail));
	}
	
	private void onAlbumLoaded(AlbumDetail detail)throws Exception{
		// Must be assigned before bindAlbum, because bindAlbum reads albumDetail.recommend_module
		// and markDownloadedSongs reads albumDetail.album.
		albumDetail = detail;
		bindAlbum(detail.album);
		hideLoadingDialog();
	}
	
	private void bindAlbum(AlbumDetail.Album album){
		//背景图
		ImageLoader.load(mContext, album.banner_img).transform(new BlurTransformation(mContext, 30)).into(iv_banner);
		//封面
		ImageLoader.load(mContext, album.img).transform(new RoundedCornersTransform(dip2px(4))).into(iv_cover);
		ImageLoader.load(mContext, album.artist_img).transform(new CircleTransform()).into(iv_artist_avatar);
		tv_name.setText(album.name);//名称
		tv_author.setText(album.owner_desc);
		//价格
		ll_buy.setVisibility(album.buy_info.isShow() ? View.VISIBLE : View.GONE);
		tv_play.setVisibility(album.buy_info.isShow()?View.GONE : View.VISIBLE);
		tv_album_price.setText(album.buy_info.price_text);//购买信息
		tv_buy.setText(album.buy_info.btn_text);//购买按钮文字
		
		//单曲数
		tv_songs_num.setText(album.songs_num_text +" "+ album.upload_time_text);
		//专辑标签
		EmptyViewUtils.showTags(mContext, ll_tags, album.label_names);
		
		tv_share.setVisibility(album.share_info.canShare()?View.VISIBLE:View.GONE);
		// The lambda captures this album object, so sharing uses the share_info of the most
		// recently bound album.
		tv_share.setOnClickListener(v->onShareClick(album, v));
		
		ibtn_download.setVisibility(View.VISIBLE);
		// Runs before songs is refilled. The objects copied into songs are the same objects from
		// album.songs, so they already carry their downloaded flags.
		markDownloadedSongs();
		
		//单曲列表
		if(album.songs!=null){
			songs.clear();
			songs.addAll(album.songs);
			songAdapter.notifyDataSetChanged();
		}
		
		
		// The recommendation block is shown only when the module and its list are both non-null
		// and the list is non-empty. Otherwise the whole block is hidden.
		if(albumDetail!=null && albumDetail.recommend_module!=null 
				&& albumDetail.recommend_module.album_recommends!=null
				&& !albumDetail.recommend_module.album_recommends.isEmpty()){
			ll_recommend.setVisibility(View.VISIBLE);
			recommendAlbums.clear();
			recommendAlbums.addAll(albumDetail.recommend_module.album_recommends);
			recommendAdapter.notifyDataSetChanged();
		} else {
			ll_recommend.setVisibility(View.GONE);
		}
		
		//艺人简介
		if(album.img_texts!=null){
			descTexts.clear();
			descTexts.addAll(album.img_texts);
			descAdapter.notifyDataSetChanged();
		}
	}
	
	private void onShareClick(AlbumDetail.Album album ,View view){
		ShareUtils.share(mContext, getWindow().getDecorView(), album.share_info);
	}
	
	/** 标记已下载的单曲，全部已下载时专辑标为已下载 */
	private void markDownloadedSongs() {
		// The album flag starts as true and is cleared by any song that has no matching task. An
		// album with a null or empty song list therefore stays marked as downloaded.
		albumDetail.album.downloaded = true;
		if (albumDetail.album.songs == null) {
			return;
		}
		// Collects tasks in three download manager states into one list, and every song is checked
		// against it.
		List<ReportStructure> items = new ArrayList<>();
		items.addAll(App.getDm().downloadTasksInSameState(2, 0));
		items.addAll(App.getDm().downloadTasksInSameState(3, 0));
		items.addAll(App.getDm().downloadTasksInSameState(5, 0));
		for (MusicEntity song : albumDetail.album.songs) {
			for (ReportStructure item : items) {
				// Each task's jsonExtra is parsed again for every song. For example, 10 songs and
				// 20 tasks can mean up to 200 parses.
				MusicEntity musicEntity = new Gson().fromJson(item.jsonExtra, MusicEntity.class);
				// The first task whose parsed song_id equals the song's id marks the song and ends
				// the inner loop.
				if (song.song_id.equals(musicEntity.song_id)) {
					song.downloaded = true;
					break;
				}
			}
			// The song's flag may already be true from the response, because this method only ever
			// sets flags to true.
			if (!song.downloaded) {
				albumDetail.album.downloaded = false;
			}
		}
	}
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@OnClick({R.id.ibtn_desc_open,R.id.ibtn_back,R.id.tv_play,R.id.ibtn_download,R.id.ll_buy,R.id.ibtn_comment,R.id.ll_artist})
	public void onClick(View v){
		// Repeated taps within the doubleClick window are ignored. The bound views also use
		// debouncing listeners.
		if (doubleClick()) {
			return;
		}
		switch (v.getId()) {
		case R.id.ibtn_back://返回
			onBackPressed();
			break;
		case R.id.tv_play://播放
			// Play does nothing until a detail with at least one song has loaded.
			if (albumDetail == null || albumDetail.album == null || albumDetail.album.songs == null || albumDetail.album.songs.isEmpty()) {
				return;
			}
			// The playlist is a separate ArrayList, so later refills of the album's own list do
			// not change what is playing.
			List<MusicEntity> songList = new ArrayList<>();
			songList.addAll(albumDetail.album.songs);
			App.setPlayList(songList, true);
			startActivity(new Intent(mContext, MusicActivity.class));
			break;
		case R.id.ibtn_download://下载
			// 已下载状态
			if (albumDetail == null) {
				return;
			}
			// Uses the flag set by markDownloadedSongs during the last bind.
			if (albumDetail.album.downloaded) {
				showToast("本专辑已下载");
			} else {
				// Fetches the detail again instead of using the cached one, so the download
				// decision uses the current pay state.
				new RetryingObservable<>(ApiClient.create(FindAPIService.class).detailAlbum(albumId)).subscribe(detail->startAlbumDownload(detail));
			}
			break;
		case R.id.ll_buy://购买
			// The pay check runs on a freshly fetched pay_info, and its result is not used here.
			new RetryingObservable<>(ApiClient.create(FindAPIService.class).detailAlbum(albumId)).subscribe(detail->checkAlbumPay(detail));
			break;
		case R.id.ibtn_comment://评论
			if (albumDetail == null || albumDetail.album == null || albumDetail.album.id_no == null) {
				return;
			}
			// 评论
			// Album comments (comment_type 1007, the album's big_type) in the shared comment list.
			startActivity(CommentListActivity.newIntent(mContext, albumId, 1007, 0));
			break;
		case R.id.ll_artist://作者
			if (albumDetail == null || albumDetail.album == null || albumDetail.album.id_no == null) {
				return;
			}
			startActivity(ArtistHomeActivityNew.newIntent(mContext , albumDetail.album.id_no));
			break;
		case R.id.ibtn_desc_open://艺人简介展开
			rv_recommend.clearFocus();
			rv_song.requestFocus();
			// The icon is chosen from the visibility before the toggle. A visible list gets the up
			// icon and is then hidden, and a hidden list gets the down icon and is then shown.
			ibtn_desc_open.setImageResource(rv_desc.getVisibility() == View.VISIBLE?R.mipmap.btn_drop_up5 : R.mipmap.btn_drop_down5);
			rv_desc.setVisibility(rv_desc.getVisibility()==View.VISIBLE?View.GONE : View.VISIBLE);
			break;
		}
	}
	
	/** 去专辑下载详情 || 去下载详情 */
	private void startAlbumDownload(final AlbumDetail detail)throws Exception {
		// This flag comes from the fresh response, which markDownloadedSongs never processed, so
		// it holds only what the server sent.
		if (detail.album.downloaded) {
			showToast("本专辑已下载");
			return;
		}
		
		// Copies the fresh pay_info into the cached album so that later checks see it.
		albumDetail.album.pay_info = detail.album.pay_info;
		if (MusicPlayUtils.handlePay(mContext, albumDetail.album.pay_info)) {
			return;
		}
		// The download screen receives the freshly fetched name, cover and song list.
		startActivity(AlbumDownloadActivity.createIntent(mContext, detail.album.name, detail.album.img, detail.album.songs));
	}
	private void checkAlbumPay(AlbumDetail detail)throws Exception{
		MusicPlayUtils.handlePay(mContext, detail.album.pay_info);
	}
	/**
	 * Returns null until the first response has been handled.
	 */
	public AlbumDetail getAlbumDetail() {
		return albumDetail;
	}

	@Subscribe
	public void onEvent(RefreshEvent event) {
		// Types 7 and 9 both reload the whole detail. Any other type is ignored.
		switch (event.type) {
		case 7:
			loadAlbumDetail();
			break;
		case 9:
			loadAlbumDetail();
			break;
		}
	}
	

	class AlbumSongAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder>{

		AlbumSongAdapter(List<MusicEntity> data) {
			super(R.layout.item_find_album_song, data);
		}
		@Override
		protected void convert(BaseViewHolder helper, MusicEntity item) {
			convertSong(helper, item);
		}
		
		protected void convertSong(BaseViewHolder helper, MusicEntity item){
			// The number shown is the adapter position plus one, so the row at position 0 shows
			// "1".
			helper.setText(R.id.tv_num, ""+(helper.getAdapterPosition()+1));//序号
			helper.setText(R.id.tv_name, item.name);//歌名
			helper.setText(R.id.tv_desc, item.owner_desc);//歌手
			helper.setText(R.id.tv_play_num, item.play_num);//播放量
			helper.setText(R.id.tv_price, item.price_text);//价格
		}
		
	}
	class AlbumRecommendAdapter extends BaseQuickAdapter<AlbumDetail.Album, BaseViewHolder>{
		
		AlbumRecommendAdapter(List<AlbumDetail.Album> data) {
			super(R.layout.item_find_album_recommend, data);
		}
		@Override
		protected void convert(BaseViewHolder helper, AlbumDetail.Album item) {
			convertAlbum(helper, item);
		}
		
		protected void convertAlbum(BaseViewHolder helper, AlbumDetail.Album item){
			// Each recommended cover is drawn with 4dp rounded corners, matching the header cover.
			ImageLoader.load(mContext, item.img).transform(new RoundedCornersTransform(dip2px(4))).into((ImageView)helper.getView(R.id.iv_img));
			helper.setText(R.id.tv_name, item.name);
			helper.setText(R.id.tv_artist_name, item.owner_desc);//演唱艺人
		}
	}
}
