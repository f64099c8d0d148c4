/*
 * A LinearLayout row that inflates the SecurityItemsBinding layout into itself on every
 * constructor path through init, so binding is ready before any caller uses it; assigning no
 * copies the value into numberTV.
 */
package com.bm.smarthome.ui.security

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.bm.smarthome.databinding.SecurityItemsBinding

class SecurityItemsCustomView : LinearLayout {

    lateinit var binding: SecurityItemsBinding
    val type: Int = 0
    /**
     * The setter writes straight to binding.numberTV, so it can only be assigned after a
     * constructor has run init, or lateinit access throws.
     */
    var no: String? = null
        set(value) {
            field = value
            binding.numberTV.text = no
        }
    var id: Int? = null

    constructor(context: Context) : super(context) {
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

    private fun init(context: Context) {
        binding = SecurityItemsBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
