/*
 * Abstract LinearLayout base that holds a type string and an item id, with every constructor
 * calling the abstract init so subclasses build their views during construction.
 */
package com.bm.smarthome.ui.smarthome

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class SmartHomeItemsCustomViewParent : LinearLayout {

    var type: String = ""
    private var itemId: Int? = null

    /**
     * Sets type before init runs; the XML-style constructors leave it empty.
     */
    constructor(context: Context, type: String) : super(context) {
        this.type = type
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Returns the id stored by setItemId, kept apart from the View's own id.
     */
    fun getItemId(): Int? {
        return itemId
    }

    fun setItemId(id: Int?) { itemId = id }

    abstract fun init(context: Context)
}
