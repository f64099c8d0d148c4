/*
 * Two image helpers: one loads a room picture from a file path into an ImageView with Glide, the
 * other encodes a Bitmap as PNG bytes for storing.
 */
package com.bm.smarthome.ui.smarthome

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bm.smarthome.R
import com.bumptech.glide.Glide
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException

/**
 * An empty path shows the room background, except in tile mode, where the image stays unchanged.
 */
fun ImageView.fromUri(context: Context?, path: String, isTileMode: Boolean) {
    // A non-empty path needs a non-null context, as the !! throws otherwise; Glide loads the file
    // off the main thread and sets the image later.
    if (path.isNotEmpty()) {
        try {
            val file = File(path)
            Glide.with(context!!)
                .load(file)
                .into(this)
        } catch (fe: FileNotFoundException) {
            fe.printStackTrace()
        }
    } else if (!isTileMode) {
        this.setImageDrawable(
            if (context != null) ContextCompat.getDrawable(
                context,
                R.drawable.room_bg
            ) else null
        )
    }
}



/**
 * Returns null instead of throwing when encoding fails.
 */
fun Bitmap.toByteArray() = try {
    val stream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect.
    this.compress(Bitmap.CompressFormat.PNG, 100, stream)
    stream.toByteArray()
} catch (e: Exception) {
    // setBackground stops on null, so no file is written and the room keeps its old picture.
    null
}
