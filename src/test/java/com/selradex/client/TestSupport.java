package com.selradex.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.selradex.client.bean.UserAccount;
import com.selradex.client.network.InFlightTrackerImpl;
import com.selradex.stub.MarketServer;

import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;

import cn.draratra.buyer.common.views.pulltorefresh.BasePullToRefreshView;
import cn.draratra.buyer.common.views.pulltorefresh.PtrFrameLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

/** What tests share: the stand-in server, a logged-in user on it, and running the main looper until a condition holds. */
public final class TestSupport {
    /** The trade password of the users that login() creates. */
    public static final String TRADE_PASSWORD = "123456";

    private TestSupport() {
    }

    /**
     * Starts the stand-in server (once per JVM, later calls do nothing), and forgets the requests that an earlier test
     * left in flight: their answers died with that test's main looper, and the app's in-flight tracker would drop
     * every later request to the same URL. ButterKnife's clicks are reopened for the same reason.
     */
    public static void startServer() {
        MarketServer.start();
        try {
            // Reflection depends on the field name "requests". If the field is renamed, every test
            // fails here with AssertionError.
            Field requests = InFlightTrackerImpl.class.getDeclaredField("requests");
            requests.setAccessible(true);
            ((Map<?, ?>) requests.get(InFlightTrackerImpl.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        openButterKnifeClicks();
    }

    /**
     * After a tap, ButterKnife's click listeners take no tap until a post to the main looper reopens them; that post
     * dies with a test's looper, so tests reopen them here.
     */
    public static void openButterKnifeClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the receiver is null. It must be reset before a test's first
            // tap, not after.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates a new user on the server (new-user Steam inventory, trade password TRADE_PASSWORD), makes it the app's
     * logged-in account and returns it.
     */
    public static UserAccount login() {
        startServer();
        // "secret1" is the login password. The trade password is the shared constant, so tests can
        // pay with it.
        String token = MarketServer.createUser(newMobile(), "secret1", TRADE_PASSWORD);
        UserAccount account = new Gson().fromJson(MarketServer.userJson(token), UserAccount.class);
        // Saving the account is what makes later screens and presenters see a logged-in user.
        A91Application.saveUserAccount(account);
        return account;
    }

    /** The body of the page that the server answers at this URL; fails unless it comes as HTML. */
    public static String htmlPage(String url) throws IOException {
        URLConnection page = new URL(url).openConnection();
        if (!page.getContentType().startsWith("text/html")) {
            throw new AssertionError(url + " answered " + page.getContentType());
        }
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Destroys the screen as a rotation does, then fails if it polls the path again while the clock runs. */
    public static void destroyAndExpectNoMorePolls(ActivityController<?> screen, String path) {
        screen.pause().stop().destroy();
        long answered = System.currentTimeMillis() + 500; // a poll in flight is answered meanwhile
        idleUntil(() -> System.currentTimeMillis() > answered);
        // Compared by reference below, so a new poll must show up as a different array than this
        // one.
        String[] polled = MarketServer.lastRequest(path);
        long later = System.currentTimeMillis() + 1000;
        idleUntil(() -> System.currentTimeMillis() > later);
        if (polled != MarketServer.lastRequest(path)) {
            throw new AssertionError(path + " was polled after the screen was destroyed");
        }
    }

    /** A mobile number that no user on the server has. */
    public static String newMobile() {
        // Gives 139 followed by 8 digits in 10000000..99999999, for an 11-digit number such as
        // 13912345678.
        return "139" + ThreadLocalRandom.current().nextInt(10000000, 100000000);
    }

    /**
     * Starts a refresh of the list, as a pull does, and runs the main looper until the list ends it. The header does
     * not scroll (a scroll never ends on a paused looper) and its least spinning time is dropped, so that the end shows
     * while an empty view stands in for the list too.
     */
    public static void pullToRefresh(BasePullToRefreshView<?> list) {
        PtrFrameLayout frame = (PtrFrameLayout) list.findViewById(cn.draratra.buyer.R.id.rotate_header_list_view_frame);
        // With a minimum loading time, the end of the refresh would wait on a delayed post.
        frame.setLoadingMinTime(0);
        frame.autoRefresh(true, 0);
        // Without this check, a refresh that never started would make idleUntil return at once and
        // the test would pass.
        if (!frame.isRefreshing()) {
            throw new AssertionError("the pull started no refresh");
        }
        idleUntil(() -> !frame.isRefreshing());
    }

    /**
     * Runs the main looper, advancing its clock (so delayed posts run too), until the condition holds; fails after 30
     * seconds. Volley delivers its answers there.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline is wall time, not looper time. Each round advances the looper 50 ms, so 30
        // s can cover far more looper clock.
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // Volley's network threads and the server run in real time and need this pause to
                // deliver anything.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
