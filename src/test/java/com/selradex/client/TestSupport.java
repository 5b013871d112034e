package com.selradex.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.selradex.client.bean.UserAccount;
import com.selradex.stub.MarketServer;

import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;

/** What tests share: the stand-in server, a logged-in user on it, and running the main looper until a condition holds. */
public final class TestSupport {
    /** The trade password of the users that login() creates. */
    public static final String TRADE_PASSWORD = "123456";

    private TestSupport() {
    }

    /** Starts the stand-in server; once per JVM, later calls do nothing. */
    public static void startServer() {
        MarketServer.start();
    }

    /**
     * Creates a new user on the server (new-user Steam inventory, trade password TRADE_PASSWORD), makes it the app's
     * logged-in account and returns it.
     */
    public static UserAccount login() {
        startServer();
        String token = MarketServer.createUser(newMobile(), "secret1", TRADE_PASSWORD);
        UserAccount account = new Gson().fromJson(MarketServer.userJson(token), UserAccount.class);
        A91Application.saveUserAccount(account);
        return account;
    }

    /** A mobile number that no user on the server has. */
    public static String newMobile() {
        return "139" + ThreadLocalRandom.current().nextInt(10000000, 100000000);
    }

    /**
     * Runs the main looper, advancing its clock (so delayed posts run too), until the condition holds; fails after 30
     * seconds. Volley delivers its answers there.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
