package com.bm.smarthome.ui.smarthome

import com.bm.smarthome.db.Cooler

/**
 * Finds the cooler view bound to this item by comparing ids.
 */
internal class CoolerItemMatcher(private val item: Cooler) : (CoolerItemsCustomView) -> Boolean {
    public override fun invoke(itemsCustomView: CoolerItemsCustomView): Boolean {
        val id2: Int? = itemsCustomView.getId_2()
        val id: Int = item.id
        // A view with a null id never matches, even if other fields agree.
        return id2 != null && id2 == id
    }
}
