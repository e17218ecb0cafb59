package com.solvovio.client.network.apiv2;

import com.solvovio.client.bean.BannerBeanV2;
import com.solvovio.client.bean.CategoriesBean;
import com.solvovio.client.bean.ShowDetailBean;
import com.solvovio.client.bean.ShowOrderBean;
import com.solvovio.client.bean.ShowVideoBean;
import com.solvovio.client.bean.ShowsBean;
import com.solvovio.client.bean.TheatreDetailBean;
import com.solvovio.client.bean.TheatresBean;
import com.solvovio.client.bean.TicketSeatBean;
import com.solvovio.client.bean.TicketsBean;
import com.solvovio.client.network.ResultData;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Shows, theatres, show videos, banners and the user's show tickets.
 */
public interface TheatreAPIService {

    /**
     * The banners of one place of the app (position, e.g. 101 theatres, 102 tickets, 103 home);
     * is_install_wx tells whether WeChat is installed.
     */
    @GET("v2/banner/getBanners")
    Observable<ResultData<BannerBeanV2>> getBanners(@Query("position") int position, @Query("is_install_wx") int isInstallWx);

    @GET("v2/banner/getBanners")
    Observable<ResultData<BannerBeanV2>> getBanners(@Query("position") int position);

    /**
     * The shows of the home page, read whole (code, message and data).
     */
    @GET("v2/theatre/getHomeShows")
    Observable<ShowsBean> getHomeShows();

    /**
     * A page of shows of a list (list_category, e.g. "home", "home-banner", "ticket",
     * "theatre-home"); show_type 0 asks for banners, 1 for the list.
     */
    @GET("v2/theatre/getShows")
    Observable<ResultData<ShowsBean>> getShows(@Query("list_category") String listCategory, @Query("page") int page, @Query("show_type") int showType);

    @GET("v2/theatre/getShows")
    Observable<ResultData<ShowsBean>> getShows(@Query("list_category") String listCategory, @Query("page") int page, @Query("show_type") int showType, @Query("theatre_id") String theatreId);

    @GET("v2/theatre/getShows")
    Observable<ResultData<ShowsBean>> getShows(@Query("list_category") String listCategory, @Query("page") int page);

    /**
     * The same list with the query given as a map (list_category, page, show_type, theatre_id,
     * id_no).
     */
    @GET("v2/theatre/getShows")
    Observable<ResultData<ShowsBean>> getShows(@QueryMap Map<String, String> params);

    /**
     * A page of show videos (repertoire) of a list; page_size is how many the caller shows.
     */
    @GET("v2/theatre/getShowVideos")
    Observable<ResultData<ShowVideoBean>> getShowVideos(@Query("list_category") String listCategory, @Query("page") int page, @Query("page_size") int pageSize);

    @GET("v2/theatre/getShowVideos")
    Observable<ResultData<ShowVideoBean>> getShowVideos(@Query("list_category") String listCategory, @Query("page") int page, @Query("page_size") int pageSize, @Query("theatre_id") String theatreId);

    @GET("v2/theatre/getShowVideos")
    Observable<ResultData<ShowVideoBean>> getShowVideos(@Query("list_category") String listCategory, @Query("page") int page, @Query("page_size") int pageSize, @Query("theatre_id") String theatreId, @Query("category_id") String categoryId);

    /**
     * The show categories of a menu ("home").
     */
    @GET("v2/theatre/getCategories")
    Observable<ResultData<CategoriesBean>> getCategories(@Query("from") String from);

    @GET("v2/theatre/getTheatres")
    Observable<ResultData<TheatresBean>> getTheatresV2(@Query("page") int page);

    @GET("v2/theatre/detailTheatre")
    Observable<ResultData<TheatreDetailBean>> detailTheatre(@Query("theatre_id") String theatreId);

    @GET("v2/theatre/detailShow")
    Observable<ResultData<ShowDetailBean>> detailShow(@Query("show_id") int showId);

    /**
     * A page of the user's show tickets (needs a login).
     */
    @GET("v2/theatre/getShowOrders")
    Observable<ResultData<ShowOrderBean>> getShowOrders(@Query("page") int page);

    /**
     * The tickets of one order (needs a login).
     */
    @GET("v2/theatre/detailShowTickets")
    Observable<ResultData<TicketsBean>> detailShowTickets(@Query("order_num") String orderNum);

    /**
     * Asks whether the ticket with this QR content can be given to a friend.
     */
    @FormUrlEncoded
    @POST("v2/theatre/checkShareShowTicketByQrcode")
    Observable<ResultData<TicketsBean>> checkShareShowTicketByQrcode(@Field("qr_code_content") String qrCodeContent);

    /**
     * Takes back a ticket given to a friend.
     */
    @FormUrlEncoded
    @POST("v2/theatre/revokeShowTicketByQrcode")
    Observable<ResultData<TicketsBean>> revokeShowTicketByQrcode(@Field("qr_code_content") String qrCodeContent);

    /**
     * The seat map of one session, for picking seats.
     */
    @GET("v2/theatre/getScheduleSeats")
    Observable<ResultData<TicketSeatBean>> getScheduleSeats(@Query("schedule_id") String scheduleId);

    /** Shows and theatres found by a keyword (type: what to search, "" for all). (ApiRequest, RxJava 1) */
    @GET("v2/theatre/search")
    rx.Observable<ResultData<com.solvovio.client.bean.SearchShowsBean>> searchShows(@Query("keyword") String keyword, @Query("type") String type);
}
