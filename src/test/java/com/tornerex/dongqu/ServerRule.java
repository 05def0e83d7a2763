package com.tornerex.dongqu;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import butterknife.internal.DebouncingOnClickListener;

import com.ruihang.generalibrary.db.DBUtils;
import com.ruihang.generalibrary.utils.ServerTime;
import com.tornerex.dongqu.application.Cache;
import com.tornerex.dongqu.http.NetUtils;
import com.tornerex.dongqu.utils.GaoDeLocationUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a fresh stand-in server for each test and points every host the app names at it through
 * the JVM proxy setting, as the README's start command does.
 */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = new StubServer(0);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("http.nonProxyHosts", "");
        // The location SDK's https hosts go there too, so no test looks up an outside host.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        // ButterKnife ignores taps until the main looper runs once after a tap; the switch is
        // static, so a test that ended right after a tap must not leave it off for the next.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Each test is a fresh start of the app, but the sandbox keeps static fields from the
        // test before: clear the singletons that a new process would not have yet.
        for (Class<?> type : new Class<?>[]{Cache.class, NetUtils.class, GaoDeLocationUtil.class,
                DBUtils.class, ServerTime.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 10 s");
    }
}
