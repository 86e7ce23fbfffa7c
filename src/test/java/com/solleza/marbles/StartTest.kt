/*
 * On the first launch the title and the repair hint are shown over the surface. A relaunch
 * followed by one frame shows the title, "Build Mode" and "Board 1" instead, and the hint is gone.
 */
package com.solleza.marbles

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : GameTest() {
    private val hint = "repair the marble run\nand collect all stars"

    @Test
    fun firstLaunchShowsHeaderSurfaceAndHintThenTheStatusRow() {
        launch()
        assertEquals(listOf("Marble Maze Master", hint), Host.texts(activity))
        imageView(R.drawable.menu)
        assertTrue(Host.surfaceView(activity).isShown)

        launch()
        frames(1)
        assertEquals(listOf("Marble Maze Master", "Build Mode", "Board 1"), Host.texts(activity))
        assertFalse(hint in Host.texts(activity))
    }
}
