/*
 * Predicate matching a cooler items view to one Cooler by item id.
 */
package com.bm.smarthome.ui.smarthome

import com.bm.smarthome.db.Cooler

internal class CoolerItemMatcher(private val item: Cooler) : (CoolerItemsCustomView) -> Boolean {
    public override fun invoke(itemsCustomView: CoolerItemsCustomView): Boolean {
        val viewItemId: Int? = itemsCustomView.getItemId()
        val id: Int = item.id
        // A view with no item id never matches any cooler.
        return viewItemId != null && viewItemId == id
    }
}
