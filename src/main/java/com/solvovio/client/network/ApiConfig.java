package com.solvovio.client.network;

/**
 * Backend settings. The base URL is the system property api.base.url, else the product's address; the file
 * store's upload host is the system property upload.host (host:port), else the upload SDK's own hosts.
 */
public class ApiConfig {
    public static final String BASE_URL = "https://api.app.example/api/";

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", BASE_URL);
    }

    /** The upload managers' configuration: a fixed zone on upload.host when it is set. */
    public static com.qiniu.android.storage.Configuration getUploadConfiguration() {
        String host = System.getProperty("upload.host");
        com.qiniu.android.storage.Configuration.Builder builder = new com.qiniu.android.storage.Configuration.Builder();
        if (host != null) {
            builder.zone(new com.qiniu.android.common.FixedZone(new String[]{host}));
        }
        return builder.build();
    }

    /**
     * RxCache providers: each method caches what its source Observable returned, per key.
     */
    public interface ApiServiceType {
        // Course catalogue lists (CollegeAPIService), cached per key.
        io.reactivex.Observable<com.solvovio.client.bean.CategoriesBean> getCategories(io.reactivex.Observable<com.solvovio.client.bean.CategoriesBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        io.reactivex.Observable<com.solvovio.client.bean.CourseBean> getCourses(io.reactivex.Observable<com.solvovio.client.bean.CourseBean> source, io.rx_cache2.DynamicKeyGroup key, io.rx_cache2.EvictDynamicKeyGroup evict);

        io.reactivex.Observable<com.solvovio.client.bean.CourseBean> getHomeCourses(io.reactivex.Observable<com.solvovio.client.bean.CourseBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        io.reactivex.Observable<com.solvovio.client.bean.CourseBean> getHomeLiveCourses(io.reactivex.Observable<com.solvovio.client.bean.CourseBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        io.reactivex.Observable<com.solvovio.client.bean.ArtistBean2> getArtists(io.reactivex.Observable<com.solvovio.client.bean.ArtistBean2> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        io.reactivex.Observable<com.solvovio.client.bean.ArtistBean2> getArtists(io.reactivex.Observable<com.solvovio.client.bean.ArtistBean2> source, io.rx_cache2.DynamicKeyGroup key, io.rx_cache2.EvictDynamicKeyGroup evict);

        // Banners of one place of the app (TheatreAPIService.getBanners), cached per position.
        io.reactivex.Observable<com.solvovio.client.network.ResultData<com.solvovio.client.bean.BannerBeanV2>> getBanners(io.reactivex.Observable<com.solvovio.client.network.ResultData<com.solvovio.client.bean.BannerBeanV2>> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // Shows of a list (TheatreAPIService.getShows), cached per list and page.
        io.reactivex.Observable<com.solvovio.client.network.ResultData<com.solvovio.client.bean.ShowsBean>> getShows(io.reactivex.Observable<com.solvovio.client.network.ResultData<com.solvovio.client.bean.ShowsBean>> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // The home page's shows, read whole (TheatreAPIService.getHomeShows).
        io.reactivex.Observable<com.solvovio.client.bean.ShowsBean> getHomeShows(io.reactivex.Observable<com.solvovio.client.bean.ShowsBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // Grade-exam records (ExaminationAPIService.getGrade / getTeacherGrade), read whole.
        io.reactivex.Observable<com.solvovio.client.bean.SelectGradeBean> cache(io.reactivex.Observable<com.solvovio.client.bean.SelectGradeBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // The music area's "more" lists (FindAPIService), read whole, cached per list and page.
        io.reactivex.Observable<com.solvovio.client.bean.AlbumsSongsBean> cachedSongs(io.reactivex.Observable<com.solvovio.client.bean.AlbumsSongsBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        io.reactivex.Observable<com.solvovio.client.bean.AlbumsSongsBean> cachedAlbums(io.reactivex.Observable<com.solvovio.client.bean.AlbumsSongsBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        io.reactivex.Observable<com.solvovio.client.bean.AlbumsSongsBean> cachedMvs(io.reactivex.Observable<com.solvovio.client.bean.AlbumsSongsBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // The home page's albums and songs (MusicAPIService), read whole.
        io.reactivex.Observable<com.solvovio.client.bean.AlbumIndex> getHomeAlbums(io.reactivex.Observable<com.solvovio.client.bean.AlbumIndex> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        io.reactivex.Observable<com.solvovio.client.bean.SongsNewBean> getHomeSongs(io.reactivex.Observable<com.solvovio.client.bean.SongsNewBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // Art activities, a page per key (ActivityAPIService.getActivityList, read whole).
        io.reactivex.Observable<com.solvovio.client.bean.ActivityListBean> getActivityList(io.reactivex.Observable<com.solvovio.client.bean.ActivityListBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // Organisations, a page per key (ClassAPIService.getOrgs, read whole).
        io.reactivex.Observable<com.solvovio.client.bean.OrganizationBean> getOrgs(io.reactivex.Observable<com.solvovio.client.bean.OrganizationBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // The home page's module icons (CommonAPIService.getModuleIcons) and hot organisations
        // (ClassAPIService.getHotOrgsReply), read whole.
        io.reactivex.Observable<com.solvovio.client.network.ResultData<com.solvovio.client.bean.HomeModulesBean>> getModuleIcons(io.reactivex.Observable<com.solvovio.client.network.ResultData<com.solvovio.client.bean.HomeModulesBean>> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        io.reactivex.Observable<com.solvovio.client.bean.OrganizationBean.OrgsBean> getHotOrgs(io.reactivex.Observable<com.solvovio.client.bean.OrganizationBean.OrgsBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);

        // The current user (apiv3.UserAPIService.getUserInfo), read whole, cached per user.
        io.reactivex.Observable<com.solvovio.client.bean.UserBean> getUserInfo(io.reactivex.Observable<com.solvovio.client.bean.UserBean> source, io.rx_cache2.DynamicKey key, io.rx_cache2.EvictDynamicKey evict);
    }
}
