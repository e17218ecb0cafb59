/*
 * Runs the app's network layer against a local backend seeded from DATA, and checks what reaches
 * subscribers, App.token, the LoginEvent count and the latest toast. Each test builds an Api proxy
 * with ApiClient.create and then either wraps a call in RetryingObservable or subscribes a
 * ResultObserver directly. Requests complete asynchronously, so every test calls waitFor on the
 * outcome it expects before asserting. The logins counter and the results list are per-test state;
 * setUp registers logins on the default EventBus and tearDown unregisters it, so login requests
 * are only counted between the two.
 */
package com.solvovio.client.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvovio.client.App;
import com.solvovio.client.JobTest;
import com.solvovio.client.bean.BaseBean;
import com.solvovio.client.event.LoginEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The network core against the backend stand-in: ApiClient, RetryingObservable, ResultObserver.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends JobTest {
    /**
     * The paths match the keys of DATA's routes object ("GET items", "GET item", "GET stale");
     * item sends its id as the id query parameter.
     */
    interface Api {
        @GET("items")
        Observable<ResultData<List<BaseBean>>> items();

        @GET("item")
        Observable<ResultData<BaseBean>> item(@Query("id") int id);

        @GET("stale")
        Observable<ResultData<BaseBean>> stale();
    }

    /**
     * Counts each LoginEvent posted to the default EventBus while registered in setUp; tests read
     * count to tell that a login was asked for.
     */
    public static class Logins {
        int count;

        @Subscribe
        public void onLogin(LoginEvent event) {
            count++;
        }
    }

    /**
     * Seed data that data() hands over: one user, the token good and the expired token old, two
     * items, and one stale record carrying code 100002 with its message. The routes mark items as
     * needing auth, give item a message for an unknown id, and let stale default its id to 1.
     */
    static final String DATA = "{\"users\":[{\"id\":1,\"user_id\":1,\"mobile\":\"13800138000\",\"password\":\"123456\"}],"
            + "\"tokens\":[{\"token\":\"good\",\"user_id\":1},{\"token\":\"old\",\"user_id\":1,\"expired\":true}],"
            + "\"items\":[{\"id\":1,\"message\":\"第一课\"},{\"id\":2,\"message\":\"第二课\"}],"
            + "\"stale\":[{\"id\":1,\"code\":100002,\"message\":\"登录已过期\"}],"
            + "\"routes\":{\"GET items\":{\"action\":\"list\",\"collection\":\"items\",\"auth\":true},"
            + "\"GET item\":{\"action\":\"detail\",\"collection\":\"items\",\"missing\":\"课程不存在\"},"
            + "\"GET stale\":{\"action\":\"detail\",\"collection\":\"stale\",\"default\":\"1\",\"bare\":true}}}";

    Logins logins = new Logins();
    /**
     * Every value a subscriber receives, in arrival order; each test casts an entry to the type of
     * the request that produced it.
     */
    List<Object> results = new ArrayList<>();

    @Override
    protected String data() {
        return DATA;
    }

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(logins);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(logins);
    }

    /**
     * Returns without waiting for a reply, and only values are handled here. Callers must poll
     * results or logins.count before asserting.
     */
    private void requestItems() throws InterruptedException {
        new RetryingObservable<>(ApiClient.create(Api.class).items()).subscribe(results::add);
    }

    @Test
    public void loginEndpointAnswers10001WithoutTokenAndDataWithIt() throws Exception {
        // Without a token, the items route (auth true) answers with a login request: exactly one
        // LoginEvent, and no value is delivered.
        requestItems();
        waitFor(() -> logins.count > 0);
        assertEquals(1, logins.count);
        assertEquals(0, results.size());

        // With a token that is in DATA's tokens, the same request delivers both items, in DATA's
        // order.
        App.token = "good";
        requestItems();
        waitFor(() -> !results.isEmpty());
        List<BaseBean> items = (List<BaseBean>) results.get(0);
        assertEquals("第二课", items.get(1).message);
    }

    @Test
    public void unknownTokenIsClearedAndLoginAsked() throws Exception {
        // This token is not in DATA's tokens, so the request ends with App.token set to null and a
        // single login asked for.
        App.token = "stolen";
        requestItems();
        waitFor(() -> logins.count > 0);
        assertNull(App.token);
        assertEquals(1, logins.count);
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        // DATA marks old as expired. The request still ends with both items, a new token stored in
        // App.token, and no login asked.
        App.token = "old";
        requestItems();
        waitFor(() -> !results.isEmpty());
        assertEquals(2, ((List<?>) results.get(0)).size());
        assertNotEquals("old", App.token);
        // The new token must be the last entry of the backend's tokens collection, the one the
        // refresh added.
        assertEquals(App.token, backend.collection("tokens").get(backend.collection("tokens").size() - 1).get("token").getAsString());
        assertEquals(0, logins.count);
    }

    @Test
    public void aTokenStillRefusedAfterItsRefreshEndsTheRequest() throws Exception {
        // stale answers 100002 even after the token refresh, so the error's message is the code
        // and the text joined by a semicolon, and no value arrives.
        App.token = "good";
        List<Throwable> errors = new ArrayList<>();
        new RetryingObservable<>(ApiClient.create(Api.class).stale()).subscribe(results::add, errors::add);
        waitFor(() -> !errors.isEmpty());
        assertEquals("100002;登录已过期", errors.get(0).getMessage());
        assertEquals(0, results.size());
    }

    @Test
    public void serverMessagesAreShownOrHandedOn() throws Exception {
        // Id 9 is not among the items, so the route's missing message reaches the user as a toast
        // through handleError.
        new RetryingObservable<>(ApiClient.create(Api.class).item(9)).subscribe(results::add, RetryingObservable::handleError);
        waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.size());

        // This reply has code 99998 and an empty data object. The delivered bean still carries the
        // reply's message, so this code is handed on to onNext rather than treated as an error.
        ResultData<BaseBean> reply = new Gson().fromJson("{\"code\":99998,\"message\":\"已报名\",\"data\":{}}",
                new TypeToken<ResultData<BaseBean>>() {}.getType());
        new RetryingObservable<>(Observable.just(reply)).subscribe(results::add);
        waitFor(() -> !results.isEmpty());
        assertEquals("已报名", ((BaseBean) results.get(0)).message);
    }

    @Test
    public void deadServerShowsTheNetworkToast() throws Exception {
        // With the backend stopped, the request cannot connect, and the toast shows the network
        // hint.
        backend.stop();
        App.token = "good";
        requestItems();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultObserverDeliversCodeZeroAndAsksLoginOnTokenCodes() throws Exception {
        App.token = "good";
        // onSuccess receives the whole ResultData for item 1, so the test stores its data to
        // compare the message.
        ApiClient.create(Api.class).item(1).subscribe(new ResultObserver<ResultData<BaseBean>>(null) {
            @Override
            public void onSuccess(ResultData<BaseBean> data) {
                results.add(data.getData());
            }
        });
        waitFor(() -> !results.isEmpty());
        assertEquals("第一课", ((BaseBean) results.get(0)).message);

        // With no token, items asks for a login. results stays at the single bean from above,
        // which shows onSuccess was not called for this reply.
        App.token = null;
        ApiClient.create(Api.class).items().subscribe(new ResultObserver<ResultData<List<BaseBean>>>(null) {
            @Override
            public void onSuccess(ResultData<List<BaseBean>> data) {
                results.add(data);
            }
        });
        waitFor(() -> logins.count > 0);
        assertEquals(1, logins.count);
        assertNotNull(results.get(0));
        assertEquals(1, results.size());
    }
}
