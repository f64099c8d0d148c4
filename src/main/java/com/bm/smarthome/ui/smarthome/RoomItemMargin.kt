/*
 * Item decoration that puts marginPx pixels of space only between adjacent items, never before the
 * first.
 */
package com.bm.smarthome.ui.smarthome

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Space of marginPx pixels between the tiles of the room strip.
 */
class RoomItemMargin(private val marginPx: Int) : RecyclerView.ItemDecoration() {

    /**
     * getChildAdapterPosition gives -1 (NO_POSITION) for a view being removed, so such a view gets
     * no offset either.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first tile keeps its place; every later one is pushed away from the one before.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = marginPx
        }
    }
}
