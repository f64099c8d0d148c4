/*
 * Predicate matching a floor heat items view to one FloorHeat by item id.
 */
package com.bm.smarthome.ui.smarthome

import com.bm.smarthome.db.FloorHeat

internal class FloorHeatItemMatcher(private val item: FloorHeat) : (FloorHeatItemsCustomView) -> Boolean {
    public override fun invoke(itemsCustomView: FloorHeatItemsCustomView): Boolean {
        val viewItemId: Int? = itemsCustomView.getItemId()
        val id: Int = item.id
        // A null view id never matches, whatever the item's id.
        return viewItemId != null && viewItemId == id
    }
}
