package com.bm.smarthome.ui.smarthome

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class SmartHomeItemsCustomViewParent : LinearLayout {

    var type: String = ""
    private var iD: Int? = null

    /**
     * type is set before init so the subclass can read it; tiles inflated from XML keep type
     * empty.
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
     * Returns the id stored by setId(Int?), kept apart from the View's own id.
     */
    fun getId_2(): Int? {
        return iD
    }

    fun setId(id: Int?) { iD = id }

    abstract fun init(context: Context)
}
