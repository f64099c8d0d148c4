/*
 * Draws one device as a clickable LinearLayout with an icon and a label. The type passed at
 * construction decides how setting icon maps its string to on and off drawable ids, and state
 * shows one of those two drawables. init, which the parent constructor calls, inflates the item
 * layout and looks up the label and image views, and the text setters push their values into those
 * views.
 */
package com.bm.smarthome.ui.smarthome

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bm.smarthome.R
import com.bm.smarthome.db.Curtain
import com.bm.smarthome.db.Lamp
import com.bm.smarthome.util.lightIconOff
import com.bm.smarthome.util.lightIconOn

class SmartHomeItemsCustomView(context: Context, type: String) : SmartHomeItemsCustomViewParent(context, type) {


    private var textView: TextView? = null

    private var image: Drawable? = null
    private var image_off: Drawable? = null

    init {
        // Default light drawables, used until icon is first set.
        image = ContextCompat.getDrawable(context, R.drawable.light_0_on)
        image_off = ContextCompat.getDrawable(context, R.drawable.light_0_off)
    }

    /**
     * Drawable ids chosen by the icon setter for the on and off states.
     */
    var enableImage: Int = 0
    var disableImage: Int = 0

    var textSize = 15f
        set(value) {
            field = value
            textView?.textSize = value
        }
    var icon: String? = null
        set(value) {
            field = value

            // For "universal" and "lamp" the icon string is a numeric index into lightIconOn and
            // lightIconOff, with null read as "0"; a non-numeric icon makes toInt throw.
            when (type) {
                "universal" -> {
                    enableImage =
                        lightIconOn[(icon ?: "0").toInt()]
                    disableImage =
                        lightIconOff[(icon ?: "0").toInt()]
                }
                "waterCooler" -> {
                    // The water cooler uses the same drawable for both states.
                    enableImage = R.drawable.water_cooler_icon
                    disableImage = R.drawable.water_cooler_icon
                }
                "lamp" -> {
                    enableImage = lightIconOn[(icon ?: "0").toInt()]
                    disableImage = lightIconOff[(icon ?: "0").toInt()]
                }
                "curtain" -> {

                    // Icons "0" to "7" map to curtain1 to curtain8, e.g. "3" gives curtain4; any
                    // other value, including null, gives curtain1, and both states share the
                    // drawable.
                    when (value) {
                        "0" -> {
                            enableImage = R.drawable.curtain1
                            disableImage = R.drawable.curtain1
                        }
                        "1" -> {
                            enableImage = R.drawable.curtain2
                            disableImage = R.drawable.curtain2
                        }
                        "2" -> {
                            enableImage = R.drawable.curtain3
                            disableImage = R.drawable.curtain3
                        }
                        "3" -> {
                            enableImage = R.drawable.curtain4
                            disableImage = R.drawable.curtain4
                        }
                        "4" -> {
                            enableImage = R.drawable.curtain5
                            disableImage = R.drawable.curtain5
                        }
                        "5" -> {
                            enableImage = R.drawable.curtain6
                            disableImage = R.drawable.curtain6
                        }
                        "6" -> {
                            enableImage = R.drawable.curtain7
                            disableImage = R.drawable.curtain7
                        }
                        "7" -> {
                            enableImage = R.drawable.curtain8
                            disableImage = R.drawable.curtain8
                        }
                        else -> {
                            enableImage = R.drawable.curtain1
                            disableImage = R.drawable.curtain1
                        }
                    }

                }
                "relay" -> {

                    // Icons "0" to "2" map to door1 to door3, and anything else gives door1.
                    when (value) {
                        "0" -> {
                            enableImage = R.drawable.door1
                            disableImage = R.drawable.door1
                        }
                        "1" -> {
                            enableImage = R.drawable.door2
                            disableImage = R.drawable.door2
                        }
                        "2" -> {
                            enableImage = R.drawable.door3
                            disableImage = R.drawable.door3
                        }
                        else -> {
                            enableImage = R.drawable.door1
                            disableImage = R.drawable.door1
                        }
                    }
                }
                else -> {
                    // Unknown types fall back to the default light pair.
                    enableImage = R.drawable.light_0_on
                    disableImage = R.drawable.light_0_off
                }
            }

            image = ContextCompat.getDrawable(context, enableImage)
            image_off = ContextCompat.getDrawable(context, disableImage)

            // Reassigning state reruns its setter, so the image view shows the newly loaded
            // drawable for the current state.
            state = state
        }

    private var imageView: ImageView? = null

    var state: Boolean = false
        set(value) {
            field = value
            // true shows the on drawable and false the off drawable.
            imageView?.setImageDrawable(if (state) image else image_off)
        }

    override fun init(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with this as root, so the item views become children of this layout.
        inflater.inflate(R.layout.smart_home_items, this)

        textView = findViewById(R.id.name)
        imageView = findViewById(R.id.venue_detail_custom_view_image_view)
        isClickable = true
    }

    /**
     * The default is never pushed to the label; only an assigned color is applied.
     */
    var textColor: Int = -1
        set(value) {
            field = value
            textView?.setTextColor(value)
        }

    var text: String? = null
        set(value) {
            field = value
            textView?.text = value
        }


    fun equal(lamp: Lamp): Boolean {
        // Matches only with a non-null item id equal to lamp.id, the view's x and y equal to
        // lamp.dx and lamp.dy, and type "lamp".
        return getItemId() != null && getItemId() == lamp.id && x == lamp.dx && y == lamp.dy && type == "lamp"
    }

    fun equal(curtain: Curtain): Boolean {
        // Same test as for lamps, but against the curtain's id and position and type "curtain".
        return getItemId() != null && getItemId() == curtain.id && x == curtain.dx && y == curtain.dy && type == "curtain"
    }

    // Take every touch event away from the child views.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Touches then go to this layout's own onTouchEvent, so the whole item is clicked as one
        // view.
        return true
    }
}
