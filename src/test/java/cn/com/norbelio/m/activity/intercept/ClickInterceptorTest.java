/*
 * Starts ARouter on the test application, fetches its interceptor service and runs the chain three
 * times on a dummy postcard. The first run continues, a second one right away is interrupted, and
 * one after a 600 ms sleep continues again.
 */
package cn.com.norbelio.m.activity.intercept;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.service.InterceptorService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** ARouter's interceptor chain, loaded from the route tables, stops a second tap within 500 ms. */
@RunWith(RobolectricTestRunner.class)
public class ClickInterceptorTest {

    @Test
    public void secondNavigationWithin500msIsInterruptedThenPassesAgain() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        InterceptorService interceptors = ARouter.getInstance().navigation(InterceptorService.class);

        assertTrue(passes(interceptors));
        assertFalse(passes(interceptors));
        // 600 ms clears the 500 ms window with room to spare.
        Thread.sleep(600);
        assertTrue(passes(interceptors));
    }

    /**
     * True when the chain calls onContinue and false on onInterrupt. The future carries the
     * verdict out of the callback, which may arrive on another thread, and the 20 s limit turns a
     * chain that never answers into a failure rather than a hang.
     */
    private static boolean passes(InterceptorService interceptors) throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        // The path and group are arbitrary; only the interceptors' verdict is checked.
        interceptors.doInterceptions(new Postcard("/cn/x", "cn"), new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                result.complete(true);
            }

            @Override
            public void onInterrupt(Throwable exception) {
                result.complete(false);
            }
        });
        return result.get(20, TimeUnit.SECONDS);
    }
}
