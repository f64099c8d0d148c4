/*
 * Feeds an image slider with the items given to renewItems. Each item's path is loaded into the
 * row's image view with Glide and scaled with fitCenter. Every bound row forwards its touch events
 * to an optional interaction listener.
 */
package com.bm.smarthome.ui.settings

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bm.smarthome.R
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

class ImageSliderAdapter : SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH>() {

    class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.headerImageView)
        val mItemView: View = itemView
    }

    /**
     * Replaced, not copied, by renewItems.
     */
    private var mSliderItems: MutableList<SliderItem> = mutableListOf()
    /**
     * Null until setImageSliderAdapterInteraction is called. Until then touches are still consumed
     * but go nowhere.
     */
    private var onImageSliderAdapterInteraction: OnImageSliderAdapterInteraction? = null

    fun setImageSliderAdapterInteraction(
        imageSliderAdapterInteraction: OnImageSliderAdapterInteraction,
    ) {
        this.onImageSliderAdapterInteraction = imageSliderAdapterInteraction
    }

    override fun onCreateViewHolder(parent: ViewGroup?): SliderAdapterVH {
        // parent!! throws if the slider passes a null parent.
        val itemView: View =
            LayoutInflater.from(parent!!.context).inflate(R.layout.image_slider_layout_item, null)
        return SliderAdapterVH(itemView)
    }

    override fun getCount(): Int {
        return mSliderItems.size
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH?, position: Int) {
        val sliderItem: SliderItem = mSliderItems.get(position)
        viewHolder?.mItemView?.setOnTouchListener { view, motionEvent ->
            onImageSliderAdapterInteraction?.onTouch(motionEvent)
            // Returning true marks the touch as handled, so the item view's own touch handling is
            // skipped.
            true
        }
        Glide.with(viewHolder?.itemView!!)
            .load(sliderItem.path)
            .fitCenter()
            .into(viewHolder.imageView)
    }

    fun renewItems(sliderItems: MutableList<SliderItem>) {
        mSliderItems = sliderItems
        notifyDataSetChanged()
    }

    interface OnImageSliderAdapterInteraction {
        fun onTouch(event: MotionEvent)
    }
}
