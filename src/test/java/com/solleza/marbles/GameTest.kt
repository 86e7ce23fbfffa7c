/*
 * Base for the UI cases. It sets the shared game state back before each case, starts the activity
 * through Host, and tears it down afterwards. Helpers run game frames, advance the main looper,
 * find views and send touches. onScreen turns a board position into surface pixels for either
 * orientation, so tap and drag hit the fields a case names.
 */
package com.solleza.marbles

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.solleza.framework.graphics.Position
import com.solleza.marbles.core.Playground
import com.solleza.marbles.view.EmptyOverlay
import com.solleza.marbles.view.menu.MenuContent
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration
import kotlin.math.min

/**
 * The app as the launcher starts it. The game's objects live as long as the JVM, so each test
 * begins from the first board and a closed menu, with new preferences.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
abstract class GameTest {
    /**
     * The controller is null until launch and again after close; reading activity while it is null
     * throws.
     */
    private var controller: ActivityController<Activity>? = null
    val activity: Activity get() = controller!!.get()

    @Before
    fun freshGame() {
        Playground.horizontal.set(false)
        MenuContent.visible.set(false)
        MenuContent.overlay.set(EmptyOverlay())
        Playground.loadBoard(0, false, true)
    }

    @After
    fun close() {
        // Lifecycle steps run down in order, and nothing happens when no activity was launched.
        controller?.pause()?.stop()?.destroy()
        controller = null
    }

    fun launch(intent: Intent = Host.launchIntent()): Activity {
        // A second launch within one case first ends the running activity, as StartTest does.
        close()
        controller = Host.start(intent)
        // Only surfaceChanged is sent, so the game gets the view's size while frames still come
        // only from frames().
        Host.sizeSurface(Host.surfaceView(activity))
        return activity
    }

    fun newIntent(intent: Intent) {
        controller!!.newIntent(intent)
    }

    fun frames(count: Int, millis: Long = 50) = repeat(count) { Playground.frame(millis) }

    /**
     * Advances the main looper's clock and runs the tasks due in that time; game frames are not
     * run by it.
     */
    fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun views(): List<View> = Host.views(activity.window.decorView)

    fun imageView(drawable: Int): ImageView =
        views().first { it is ImageView && shadowOf(it.drawable).createdFromResId == drawable } as ImageView

    /** Where a world position is on the surface: origin in the middle, y up, the board fitted in. */
    fun onScreen(position: Position): Pair<Float, Float> {
        val view = Host.surfaceView(activity)
        val w = view.width.toFloat()
        val h = view.height.toFloat()
        return if (Playground.horizontal.get()) {
            // Landscape fits 1.6 units across and 1 unit down; the board's y runs to the left and
            // its x up the screen.
            val unit = min(w / 1.6f, h)
            Pair(w / 2 - position.y * unit, h / 2 - position.x * unit)
        } else {
            // Portrait fits 1 unit across and 1.6 down. On a 360 by 640 surface, unit = min(360,
            // 400) = 360, so position (0.5, 0.5) lands at (180 + 180, 320 − 180) = (360, 140).
            val unit = min(w, h / 1.6f)
            Pair(w / 2 + position.x * unit, h / 2 - position.y * unit)
        }
    }

    fun touch(action: Int, position: Position) {
        val (x, y) = onScreen(position)
        // Each event gets the current uptime as both its down time and its event time.
        val now = SystemClock.uptimeMillis()
        Host.surfaceView(activity).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    fun tap(position: Position) {
        touch(MotionEvent.ACTION_DOWN, position)
        touch(MotionEvent.ACTION_UP, position)
        // One frame runs after the release so the game can act on the tap before the caller
        // checks.
        frames(1)
    }

    /** A drag takes more than the 200 ms that a tap may last. */
    fun drag(from: Position, to: Position) {
        touch(MotionEvent.ACTION_DOWN, from)
        touch(MotionEvent.ACTION_MOVE, to)
        frames(1)
        Thread.sleep(250)
        touch(MotionEvent.ACTION_UP, to)
        frames(1)
    }
}
