package com.solleza.marbles

import android.graphics.Bitmap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (`mvn -q test -Dtest=Start`): starts the app from its launcher intent, runs
 * the frame loop for about two seconds, writes target/screen.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class Start {
    @Test
    fun start() {
        val controller = Host.start()
        val activity = controller.get()
        val surface = Host.surfaceView(activity)
        // Unlike the tests, the surface is created here, so the app's own frame loop runs in real
        // time.
        Host.createSurface(surface)
        Host.pass(2000)
        // The folder must exist before outputStream can open the file.
        File("target").mkdirs()
        File("target/screen.png").outputStream().use {
            Host.screen(activity).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        Host.texts(activity).forEach { println("on screen: $it") }
        // The surface goes before the activity, as when a window closes.
        Host.destroySurface(surface)
        controller.pause().stop().destroy()
    }
}
