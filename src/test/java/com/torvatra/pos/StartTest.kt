package com.torvatra.pos

import com.torvatra.pos.bridge.WebViewInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherHandsOverToThePageWithTheBridge() {
        val activity = TestApp.start()
        assertTrue(activity.application is PosApplication)
        assertEquals("https://app.example/", shadowOf(activity.mWebView).lastLoadedUrl)
        val bridge = shadowOf(activity.mWebView).getJavascriptInterface(activity.getString(R.string.bridge))
        assertTrue(bridge is WebViewInterface)
        assertTrue(activity.loaded)
        assertEquals(listOf("window.onAppReady && window.onAppReady()"), TestApp.scripts(activity))
    }
}
