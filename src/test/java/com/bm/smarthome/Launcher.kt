/*
 * Reuses PanelTest's startup as a one-off run for a person to inspect, not as an assertion test;
 * its output is console text and a PNG file. The text walk is depth-first in child order. NATIVE
 * graphics mode makes the drawing produce real pixels.
 */
package com.bm.smarthome

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The panel's start: `mvn -B -q test -Dtest=Launcher`. Starts Main and MainActivity as the manifest
 * declares them, runs the main looper for a few seconds, prints the texts on screen and writes the
 * screen to target/panel.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher : PanelTest() {
    @Test
    fun start() {
        startPanel()
        // Three seconds of looper time let delayed main-thread tasks run before the screen is
        // read.
        idle(3000)
        val root = activity.window.decorView
        println("Texts on screen: " + texts(root).joinToString(" | "))
        // The bitmap takes the decor view's laid-out size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // FileOutputStream needs the target directory to exist already; use closes the stream
        // after the PNG is written.
        FileOutputStream("target/panel.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A hidden view prunes its whole subtree, and a TextView with blank text adds nothing.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
