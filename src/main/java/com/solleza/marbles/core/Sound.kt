/*
 * Holds the game's sounds, each loaded once into one shared SoundPool of at most 8 streams and
 * played only while the sound preference is on. The pool and all players are created when the
 * object is first used, so App.instance must be set by then.
 */
package com.solleza.marbles.core

import android.media.AudioAttributes
import android.media.SoundPool
import com.solleza.framework.App
import com.solleza.framework.utils.BooleanPreference
import com.solleza.marbles.R

/**
 * The game's sounds, played through one SoundPool while enabled.
 */
object Sound {
    /**
     * Read on every play, so turning sound off affects the very next play.
     */
    val enabled = BooleanPreference("sound", true)

    val pool: SoundPool = SoundPool.Builder()
        .setMaxStreams(8)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    class Player(resource: Int) {
        // Priority 1; load returns the id that play refers to.
        private val sound = pool.load(App.instance, resource, 1)

        fun play() {
            // Full volume on both channels, priority 1, no loop and normal speed.
            if (enabled.get()) pool.play(sound, 1f, 1f, 1, 0, 1f)
        }
    }

    val collect = Player(R.raw.collect)
    val collect04 = Player(R.raw.collect04)
    val drop02 = Player(R.raw.drop02)
    val explode = Player(R.raw.explode)
    val falling = Player(R.raw.falling)
    val fanfare = Player(R.raw.fanfare)
    val knock = Player(R.raw.knock)
    val knock2 = Player(R.raw.knock2)
    val rolling01 = Player(R.raw.rolling01)
    val rolling02 = Player(R.raw.rolling02)
    val select = Player(R.raw.select)
    val silent = Player(R.raw.silent)
    val snap02 = Player(R.raw.snap02)
    val switch = Player(R.raw.switcher)
    val switch2 = Player(R.raw.switch2)
    val transport = Player(R.raw.transport)
}
