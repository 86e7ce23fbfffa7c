/*
 * Tests notifier delivery: registering runs the action at once, a duplicate registration changes
 * nothing and releasing stops delivery. Values set on another thread reach receivers through the
 * main looper unless that is turned off. The preference notifiers are checked to keep their values
 * across new instances with the same key.
 */
package com.solleza.framework

import android.os.Looper
import com.solleza.framework.events.Notifier
import com.solleza.framework.events.Receiver
import com.solleza.framework.utils.BooleanPreference
import com.solleza.framework.utils.IntPreference
import com.solleza.framework.utils.StringPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifierTest {
    private val notifier = Notifier(1)
    private val seen = mutableListOf<Pair<Int, Boolean>>()
    /**
     * Records each value seen together with whether the action ran on the main thread.
     */
    private val receiver = Receiver(notifier) { seen.add(notifier.get() to (Looper.myLooper() == Looper.getMainLooper())) }

    /**
     * join makes sure set has returned before the test goes on.
     */
    private fun setFromAnotherThread(value: Int) = Thread { notifier.set(value) }.apply { start() }.join()

    @Test
    fun registerRunsAtOnceOnlyOnceAndReleaseStops() {
        receiver.register()
        // Already registered, so the action does not run a second time.
        receiver.register()
        notifier.set(2)
        receiver.release()
        // Released, so 3 is never recorded.
        notifier.set(3)
        assertEquals(listOf(1 to true, 2 to true), seen)
    }

    @Test
    fun aValueSetOnAnotherThreadReachesItsReceiverOnTheMainThread() {
        receiver.register()
        setFromAnotherThread(2)
        // The value 2 has only been posted to the main looper and has not been delivered yet.
        assertEquals(listOf(1 to true), seen)
        // Running the main looper's pending tasks delivers the posted value.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1 to true, 2 to true), seen)

        notifier.setUseMainThread(false)
        setFromAnotherThread(3)
        // Without the main thread hand-over, the action runs on the setting thread itself.
        assertEquals(3 to false, seen.last())
    }

    @Test
    fun preferencesSurviveANewInstance() {
        IntPreference("number", 4).set(7)
        StringPreference("text", "a").set("b")
        // Flips the stored value from its default true to false.
        BooleanPreference("flag", true).switch()
        assertEquals(7, IntPreference("number", 4).get())
        assertEquals("b", StringPreference("text", "a").get())
        assertFalse(BooleanPreference("flag", true).get())
        // An unset key reads as its default, so contains compares against 4.
        assertTrue(IntPreference("other", 4).contains(4))
    }
}
