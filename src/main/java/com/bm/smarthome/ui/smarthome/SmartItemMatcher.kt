/*
 * Predicate matching a smart home item parent view to one SmartItem by item id.
 */
package com.bm.smarthome.ui.smarthome

import com.bm.smarthome.db.SmartItem

internal class SmartItemMatcher(private val item: SmartItem) : (SmartHomeItemsCustomViewParent) -> Boolean {
    public override fun invoke(parent: SmartHomeItemsCustomViewParent): Boolean {
        val viewItemId: Int? = parent.getItemId()
        val id: Int = item.id
        // Null view ids never match any item.
        return viewItemId != null && viewItemId == id
    }
}
