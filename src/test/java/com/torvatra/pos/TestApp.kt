package com.torvatra.pos

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.torvatra.pos.bridge.WebViewInterface
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Starts the app as a launcher does and gives a test what the page sees. */
object TestApp {

    /** Keeps every script the app runs on its page, in order (robolectric.properties installs it). */
    @Implements(WebView::class)
    class Page : ShadowWebView() {
        val scripts = mutableListOf<String>()

        @Implementation
        public override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            scripts += script
            super.evaluateJavascript(script, callback)
        }
    }

    /**
     * Launches the manifest's launcher activity (SplashScreen), runs its 3 s hand-over, starts the
     * WebViewActivity it asked for, lets the WebView report the page loaded and runs the 8 s that
     * follow (spinner hidden, window.onAppReady()).
     */
    fun start(): WebViewActivity {
        prepare()
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        idle(3)
        val next = shadowOf(splash).nextStartedActivity
        check(next.component!!.className == WebViewActivity::class.java.name) { "$launcher started $next" }
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        val page = shadowOf(activity.mWebView)
        page.webViewClient.onPageFinished(activity.mWebView, page.lastLoadedUrl)
        idle(8)
        return activity
    }

    /** Makes this JVM act as a device where the two differ; start() calls it. */
    fun prepare() {
        // Retrofit hands its callbacks to the main thread only on a Dalvik VM: make it do so here too.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        retrofit2.Retrofit.Builder()
        System.setProperty("java.vm.name", vm)
        // FileProvider keeps the folders of its first use; each test has new ones.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    /** The next activity the app started, past its permission requests. */
    fun nextStarted(activity: Activity): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }
            .first { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }

    /** The object the app registered on its WebView under R.string.bridge. */
    fun bridge(activity: WebViewActivity): WebViewInterface =
        shadowOf(activity.mWebView).getJavascriptInterface(activity.getString(R.string.bridge)) as WebViewInterface

    /** The scripts the app has run on its page so far. */
    fun scripts(activity: WebViewActivity): List<String> = Shadow.extract<Page>(activity.mWebView).scripts

    fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Runs the main looper until done() holds (work on other threads posts back to it). */
    fun waitFor(seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("not done within $seconds s", done())
    }
}
