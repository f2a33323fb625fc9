/*
 * Walks the launcher's view tree for visible buttons, prints their labels, and renders the whole
 * decor view into a PNG. The buttons helper recurses depth first, so labels print in layout order.
 * The bitmap takes its size from the decor view, so it depends on setup() having already measured
 * and laid out the window.
 */
package com.example.bitcoinsfree

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start here (README): Robolectric, its host, opens the launcher MainActivity, prints the
 * words of its visible buttons and draws the screen into target/screen-main.png. The name keeps it
 * out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * An invisible view cuts off its whole subtree, because isShown is false when the view or any
     * ancestor is hidden or detached.
     */
    private fun buttons(view: View): List<Button> = when {
        !view.isShown -> emptyList()
        view is Button -> listOf(view)
        // Children are flattened in index order, so a Button nested inside a group is still found.
        view is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        buttons(screen).forEach { println("button: ${it.text}") }
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/screen-main.png")
        // PNG is lossless, so the quality of 100 has no effect; use closes the stream even if
        // compress throws, and the target folder must already exist or opening the stream fails.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    }
}
