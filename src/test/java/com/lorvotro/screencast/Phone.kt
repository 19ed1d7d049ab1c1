package com.lorvotro.screencast

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.lorvotro.screencast.utils.extensions.Globals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Modifier

/**
 * Does under Robolectric what Android does for the app: starts the launcher activity after App,
 * runs the main looper in real time so that the app's threads and servers can answer, starts each
 * activity the app asks for, and takes finished ones off the stack.
 */
class Phone {
    init {
        // App state lives in static fields that outlive one test's application: each test starts
        // from the values the process starts with.
        globalsAtStart.forEach { (field, value) -> field.set(null, value) }
    }

    val stack = mutableListOf<ActivityController<out Activity>>()
    private val app get() = RuntimeEnvironment.getApplication()

    fun launch(): Activity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent)
        return top
    }

    val top: Activity get() = stack.last().get()

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent) {
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val previous = stack.lastOrNull()
        previous?.pause()
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        previous?.stop()
    }

    /** Runs the main looper for [millis] of real time, following the activities the app starts and finishes. */
    fun run(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            follow()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    /** Runs until [done] holds, or fails after [millis]. */
    fun until(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; top is ${top.javaClass.simpleName}" }
            run(100)
        }
    }

    private fun follow() {
        while (true) {
            val finished = stack.lastOrNull { it.get().isFinishing } ?: break
            val wasTop = finished == stack.last()
            stack.remove(finished)
            finished.pause().stop().destroy()
            if (wasTop) stack.lastOrNull()?.restart()?.resume()
        }
        followServices()
        val next = shadowOf(app).nextStartedActivity ?: return
        if (next.component != null && next.component!!.packageName == app.packageName) start(next) else external.add(next)
    }

    /** Started services run until stopped, one instance per class, as on a phone. */
    private val services = mutableMapOf<String, ServiceController<out Service>>()

    @Suppress("UNCHECKED_CAST")
    private fun followServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val name = intent.component!!.className
            val controller = services.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, 1)
        }
        while (true) {
            val intent = shadowOf(app).nextStoppedService ?: break
            services.remove(intent.component!!.className)?.destroy()
        }
    }

    /** Ends what the app left running, as the process's end would. */
    fun close() {
        services.values.forEach { it.destroy() }
        services.clear()
    }

    /** Intents for other apps (browser, share sheet, system settings): the host's part. */
    val external = mutableListOf<Intent>()

    companion object {
        private val globalsAtStart = Globals::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && it.name != "Companion" }
            .onEach { it.isAccessible = true }
            .map { it to it.get(null) }
    }

    fun screenshot(file: File) {
        val view = top.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
