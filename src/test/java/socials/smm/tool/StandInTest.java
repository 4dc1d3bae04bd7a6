/*
 * Base for the app's Robolectric tests. Each test class starts one StandInServer and points the
 * app at it before any test runs, and stops it afterwards. After every test the app's shared
 * Volley queue is stopped and cleared. waitFor lets tests advance the main looper until an
 * asynchronous result appears.
 */
package socials.smm.tool;

import android.os.Looper;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import socials.smm.tool.utils.SingleTon;
import standin.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in servers and points the app at them before the app starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start(0);
        server.pointApp();
    }

    /**
     * Each test is a new process, so the app's request queue is stopped and dropped after each test,
     * and the next test's start makes a new one. An answer the old queue still had to deliver would
     * be dropped with this test's main looper, and Volley would hold later requests to that address
     * until it is delivered. Stopping it after the test, not before, leaves the next start's own
     * request alone: Robolectric starts the app before any @Before method runs.
     */
    @After
    public void dropRequestQueue() throws Exception {
        // requestQueue is a private static field of SingleTon, so it is read and cleared by
        // reflection on a null instance.
        Field queue = SingleTon.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) ((RequestQueue) queue.get(null)).stop();
        queue.set(null, null);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, failing after five seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idling first runs whatever was posted to the main looper, such as Volley's delivered
            // responses, before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            // The condition is checked before the deadline test, so it always gets one more check
            // after the last sleep.
            assertTrue("condition not reached in time", System.currentTimeMillis() < end);
            // The short sleep gives background threads time between polls.
            Thread.sleep(20);
        }
    }
}
