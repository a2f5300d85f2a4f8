package com.torvatra.pos

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (mvn -B -q test -Dtest=StartApp): starts the app under Robolectric from its
 * manifest and prints what is on screen and the bridge's name. Not a test: Surefire's default
 * includes leave it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = TestApp.start()
        println("Application: ${activity.application.javaClass.name}")
        println("On screen: ${activity.javaClass.name}")
        show(activity.findViewById(android.R.id.content), "  ")
        println("Page loaded: ${shadowOf(activity.mWebView).lastLoadedUrl}")
        println("Bridge: window.${activity.getString(R.string.bridge)} is ${TestApp.bridge(activity).javaClass.name}")
        TestApp.scripts(activity).forEach { println("The app ran on the page: $it") }
    }

    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text
        println(indent + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
