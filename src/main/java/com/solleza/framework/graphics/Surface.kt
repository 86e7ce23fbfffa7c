/*
 * Drives a scene on a background thread that starts when the holder's surface is created and stops
 * when it is destroyed, roughly every 16 ms advancing the component tree and drawing it onto the
 * locked canvas. Frame work and touch handling both hold the lock on this object, so onTouch never
 * runs while a frame is being computed or drawn. Drawing walks the tree, combining each
 * component's matrix and plane with its parent's, then paints every image in play as one tile of a
 * sprite sheet in plane order. Touch pixels go back to world units through the inverse of the same
 * base matrix.
 */
package com.solleza.framework.graphics

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import com.solleza.framework.App
import com.solleza.framework.events.BooleanNotifier
import com.solleza.marbles.R
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The scene of a SurfaceView: a frame loop runs while the surface exists, each frame runs the
 * procedures and then draws the components by plane.
 */
open class Surface {
    /**
     * The root of the tree; every component reached by drawing or by the frame's procedures hangs
     * below it.
     */
    val components = ComponentGroup(this)
    /** Milliseconds of the last frame. */
    var loopTime = 0L
    /** The view's height over its width. */
    var ratio = 1.6f
    /** While true the scene is drawn turned by 90 degrees. */
    open val horizontal = BooleanNotifier(false)

    /**
     * The size from the last surfaceChanged, used only to map touches; both stay 0 until the
     * surface first reports a size.
     */
    private var width = 0
    private var height = 0
    private var loop: Thread? = null
    /**
     * Decoded on the first draw and kept for every later frame.
     */
    private var sheet: Bitmap? = null
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * Every image is drawn into this square around its own origin, so a component's scale sets its
     * size in world units.
     */
    private val unitSquare = RectF(-0.5f, -0.5f, 0.5f, 0.5f)
    /**
     * Reused for each image to hold that image's tile in sheet pixels.
     */
    private val tile = Rect()

    open fun onTouch(position: Position, event: MotionEvent) {}

    /** Joins the surface to the view: the frame loop follows the holder, touches arrive in world units. */
    fun attach(view: SurfaceView) {
        view.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = start(holder)

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) = resize(w, h)

            override fun surfaceDestroyed(holder: SurfaceHolder) = stop()
        })
        // Every touch event is consumed, and it is handled under the same lock as frame and draw.
        view.setOnTouchListener { _, event ->
            synchronized(this) { onTouch(toWorld(event.x, event.y), event) }
            true
        }
    }

    private fun resize(w: Int, h: Int) {
        width = w
        height = h
        // A width of 0 leaves the previous ratio, avoiding a division by zero; for 1080 x 1920 the
        // ratio becomes about 1.78.
        if (w > 0) ratio = h.toFloat() / w
    }

    private fun start(holder: SurfaceHolder) {
        // Stopping first keeps a repeated surfaceCreated from leaving two loops drawing at once.
        stop()
        val thread = Thread {
            var last = SystemClock.uptimeMillis()
            while (!Thread.currentThread().isInterrupted) {
                val now = SystemClock.uptimeMillis()
                // The canvas may be null, for instance while the surface is not ready; the frame
                // still advances but nothing is drawn or posted.
                val canvas = holder.lockCanvas()
                synchronized(this) {
                    // Elapsed time is measured from the previous iteration's start, so the first
                    // frame gets about 0 ms.
                    frame(now - last)
                    if (canvas != null) draw(canvas)
                }
                if (canvas != null) holder.unlockCanvasAndPost(canvas)
                last = now
                try {
                    // Aims at one frame per 16 ms: a frame that took 5 ms sleeps 11 ms, one that
                    // took 20 ms still sleeps 1 ms.
                    Thread.sleep(maxOf(1L, 16L - (SystemClock.uptimeMillis() - now)))
                } catch (e: InterruptedException) {
                    // Interrupting a sleeping thread clears its interrupted flag, so this break is
                    // what ends the loop in that case.
                    break
                }
            }
        }
        loop = thread
        thread.start()
    }

    private fun stop() {
        loop?.interrupt()
        // Waits at most 500 ms for the thread to finish its current iteration.
        loop?.join(500)
        loop = null
    }

    /** One frame: every transform starts again, procedures run, dead components go. */
    fun frame(elapsed: Long) {
        // Stored before the procedures run, so they can read this frame's elapsed time.
        loopTime = elapsed
        components.restartFrame()
        components.runProcedures()
    }

    // world units to pixels: origin in the middle, y up, the board (1 x 1.6) fitted into the view
    private fun baseMatrix(w: Int, h: Int): Matrix {
        val turned = horizontal.get()
        // Pixels per world unit: the 1 x 1.6 board fits the view in both directions; upright at
        // 100 x 160 px this is min(100, 100) = 100.
        val unit = if (turned) min(w / 1.6f, h.toFloat()) else min(w.toFloat(), h / 1.6f)
        return Matrix().apply {
            preTranslate(w / 2f, h / 2f)
            // The negative y factor makes world y grow upward while screen y grows downward.
            preScale(unit, -unit)
            if (turned) preRotate(90f)
        }
    }

    private fun toWorld(x: Float, y: Float): Position {
        val inverse = Matrix()
        // With a zero size the matrix cannot be inverted; invert then returns false and leaves
        // inverse as the identity, so raw pixels come back.
        baseMatrix(width, height).invert(inverse)
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return Position(point[0], point[1])
    }

    /**
     * Not synchronized by itself; the frame loop calls it while holding the lock.
     */
    fun draw(canvas: Canvas) {
        canvas.drawColor(Color.BLACK)
        val images = mutableListOf<Triple<Int, Matrix, ImageComponent>>()
        collect(components, baseMatrix(canvas.width, canvas.height), 0, images)
        val bitmap = sheet ?: BitmapFactory.decodeResource(
            App.instance.resources, R.drawable.picmap, BitmapFactory.Options().apply { inScaled = false }
        ).also { sheet = it }
        // sortedBy is stable, so images on the same plane keep tree order and a later one is drawn
        // over an earlier one.
        for ((_, matrix, image) in images.sortedBy { it.first }) {
            // The sheet is square with tiles per row = sqrt(n): for n = 100 and index 3 there are
            // 10 tiles per row, and the tile is column 3 of row 0.
            val tiles = sqrt(image.n.toFloat()).toInt()
            val size = bitmap.width / tiles
            val left = image.index % tiles * size
            val top = image.index / tiles * size
            // Opacity 0.5 gives alpha 127; values outside 0..1 are clamped.
            paint.alpha = (image.opacity * 255).toInt().coerceIn(0, 255)
            paint.colorFilter =
                if (image.color == Color.WHITE) null else PorterDuffColorFilter(image.color, PorterDuff.Mode.MULTIPLY)
            canvas.save()
            canvas.concat(matrix)
            // the sheet's rows run downward, the world's y upward
            canvas.scale(1f, -1f)
            tile.set(left, top, left + size, top + size)
            canvas.drawBitmap(bitmap, tile, unitSquare, paint)
            canvas.restore()
        }
    }

    private fun collect(
        component: Component, parent: Matrix, parentPlane: Int,
        images: MutableList<Triple<Int, Matrix, ImageComponent>>
    ) {
        // A component out of play hides its whole subtree.
        if (component.outOfPlay()) return
        // preConcat applies the child's own transforms inside the parent's.
        val matrix = Matrix(parent).apply { preConcat(component.matrix) }
        // Planes add up along the tree: a child on plane 1 under a parent on plane 2 is sorted as
        // plane 3.
        val plane = parentPlane + component.plane
        // Components of any other type contribute nothing to the drawing.
        when (component) {
            is ImageComponent -> images.add(Triple(plane, matrix, component))
            is ComponentGroup -> component.components.forEach { collect(it, matrix, plane, images) }
        }
    }
}
