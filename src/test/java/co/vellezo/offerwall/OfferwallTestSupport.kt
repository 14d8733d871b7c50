package co.vellezo.offerwall

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * Initializes the offerwall SDK for this test. VellezoInternal initializes once per JVM, so it is
 * pointed at this test's application (Robolectric makes a new one for each test).
 */
fun initVellezoForTest(): Context {
    val app = RuntimeEnvironment.getApplication()
    Vellezo.initialize(app, "test-app")
    VellezoInternal::class.java.getDeclaredField("applicationContext").apply { isAccessible = true }
        .set(null, WeakReference<Context>(app))
    return app
}

/** Runs the main looper (and what background work posts to it) until [done] or 5 s. */
fun settleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
