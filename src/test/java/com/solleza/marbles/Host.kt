package com.solleza.marbles

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solleza.marbles.core.Playground
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The host's part: starts the app as the launcher does, gives the board surface its size through
 * the SurfaceHolder callbacks as the window system would, and lets time pass.
 */
object Host {

    fun launchIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // Fails if the package has no launcher activity.
        return app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent = launchIntent()): ActivityController<Activity> {
        // An explicit component wins; otherwise the package manager resolves the intent, and !!
        // fails if nothing handles it.
        val name = intent.component?.className
            ?: RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        val type = Class.forName(name) as Class<Activity>
        // setup takes the activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(type, intent).setup()
    }

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf()

    fun texts(activity: Activity): List<String> =
        views(activity.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    fun surfaceView(activity: Activity): SurfaceView =
        views(activity.window.decorView).first { it is SurfaceView } as SurfaceView

    fun createSurface(view: SurfaceView) {
        val holder = shadowOf(view).fakeSurfaceHolder
        // Iterates a copy, so a callback that adds or removes callbacks does not disturb the loop.
        holder.callbacks.toList().forEach {
            it.surfaceCreated(holder)
            // Created, then changed with the view's current size, the order a window system gives.
            it.surfaceChanged(holder, PixelFormat.RGBA_8888, view.width, view.height)
        }
    }

    /** Only the size, as surfaceChanged gives it: tests run the frames themselves. */
    fun sizeSurface(view: SurfaceView) {
        val holder = shadowOf(view).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceChanged(holder, PixelFormat.RGBA_8888, view.width, view.height) }
    }

    fun destroySurface(view: SurfaceView) {
        val holder = shadowOf(view).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceDestroyed(holder) }
    }

    /** Real time passes for the frame loop, and the main looper's clock follows it. */
    fun pass(millis: Long) {
        var left = millis
        while (left > 0) {
            // 16 ms steps; a length that is no multiple of 16 rounds up, so 20 gives two steps, 32
            // ms. 2000 gives 125 steps exactly.
            Thread.sleep(16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            left -= 16
        }
    }

    /** The window's views with the surface's own frame drawn where the SurfaceView sits. */
    fun screen(activity: Activity): Bitmap {
        val root = activity.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        root.draw(canvas)
        val view = surfaceView(activity)
        val frame = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Holds the Playground lock while drawing, so no other holder of that lock runs during it.
        synchronized(Playground) { Playground.draw(Canvas(frame)) }
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // View.draw leaves out a SurfaceView's content, so the frame is pasted at the view's place
        // in the window.
        canvas.drawBitmap(frame, location[0].toFloat(), location[1].toFloat(), null)
        return screen
    }
}
