/*
 * Callbacks carry the Zone object itself, while the add tile carries no argument since it belongs
 * to no room.
 */
package com.bm.smarthome.ui.smarthome

import com.bm.smarthome.db.Zone

/**
 * Callbacks of the room strip: a room tile, a long press on it, and the "add zone" tile.
 */
interface OnRoomItemClickListener {
    fun onRoomItemClick(item: Zone)
    fun onRoomItemLongClick(item: Zone)
    fun onAddRoomClick()
}
