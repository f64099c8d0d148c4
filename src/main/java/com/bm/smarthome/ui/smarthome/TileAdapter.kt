/*
 * Shows smart-home devices as a grid of tiles backed by one shared list, `items`, that holds every
 * device kind together. Each device kind has its own update method, which swaps in a fresh set of
 * that kind, re-sorts the whole list by priority and asks for a full redraw. For rendering,
 * getItemViewType turns each item's class into an int code, onCreateViewHolder inflates a layout
 * for that code, and onBindViewHolder calls the holder's onBind. Each holder reads its item from
 * `items` by its own position and sends clicks and long clicks to the optional listener. The tile
 * count is padded to at least 11, and positions past the end of the list get empty filler tiles.
 */
package com.bm.smarthome.ui.smarthome

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.db.Cooler
import com.bm.smarthome.db.Curtain
import com.bm.smarthome.db.FloorHeat
import com.bm.smarthome.db.Lamp
import com.bm.smarthome.db.Relay
import com.bm.smarthome.db.SmartItem
import com.bm.smarthome.db.Universal
import com.bm.smarthome.db.WaterCooler
import com.bm.smarthome.util.lightIconOff
import com.bm.smarthome.util.lightIconOn

class TileAdapter : RecyclerView.Adapter<TileAdapter.ViewHolder>() {

    /**
     * Single source for all tiles, shared by the update methods and every holder. The update
     * methods mutate it in place with clear and addAll, so the reference never changes. Assigning
     * a new list through the public setter does not notify the adapter; a notify call must follow.
     */
    var items: MutableList<SmartItem> = arrayListOf()
    /**
     * Optional receiver for tile clicks; while it is null every click and long click is silently
     * ignored because of the safe calls.
     */
    var listener: TileListener? = null

    /**
     * Replaces all Lamp items while the other kinds stay. Example: items = [Cooler, LampA,
     * Curtain, LampB] gives indices [1, 3] and currentItems = [Cooler, Curtain]. New lamps [X, Y,
     * Z] go in as X at 1, giving [Cooler, X, Curtain], then Y at 3, then Z appended at the end.
     * With fewer new lamps the spare slots simply disappear.
     */
    fun updateLampList(newItems: List<SmartItem>) {
        val indices = mutableListOf<Int>()

        items.forEachIndexed { index, smartItem ->
            if (smartItem is Lamp) {
                indices.add(index)
            }
        }

        val currentItems = items.filter { item -> item !is Lamp } .toMutableList()

        // Each index is always valid, because the slots were recorded in ascending order and are
        // refilled in that same order. By the time lamp k is inserted, the list holds every
        // non-lamp that stood before it plus the k lamps already inserted.
        newItems.forEachIndexed { index, lamp ->
            if (index < indices.size) {
                currentItems.add(indices[index], lamp)
            } else {
                currentItems.add(lamp)
            }
        }

        // The final order follows priority. Since sortBy is stable, items with equal priority keep
        // the slot order built above.
        currentItems.sortBy { it.priority }

        items.clear()
        items.addAll(currentItems)

        // A full refresh is needed because inserting and sorting can move any tile, not just the
        // lamps.
        this.notifyDataSetChanged()
    }

    /**
     * Same slot-preserving merge as updateLampList, applied to Universal items.
     */
    fun updateUniversalList(newItems: List<SmartItem>) {
        val indices = mutableListOf<Int>()

        items.forEachIndexed { index, smartItem ->
            if (smartItem is Universal) {
                indices.add(index)
            }
        }

        val currentItems = items.filter { item -> item !is Universal } .toMutableList()

        newItems.forEachIndexed { index, universal ->
            if (index < indices.size) {
                currentItems.add(indices[index], universal)
            } else {
                currentItems.add(universal)
            }
        }

        currentItems.sortBy { it.priority }

        items.clear()
        items.addAll(currentItems)

        this.notifyDataSetChanged()
    }

    /**
     * Same slot-preserving merge as updateLampList, applied to Curtain items.
     */
    fun updateCurtainList(newItems: List<SmartItem>)  {
        val indices = mutableListOf<Int>()

        items.forEachIndexed { index, smartItem ->
            if (smartItem is Curtain) {
                indices.add(index)
            }
        }

        val currentItems = items.filter { item -> item !is Curtain } .toMutableList()

        newItems.forEachIndexed { index, curtain ->
            if (index < indices.size) {
                currentItems.add(indices[index], curtain)
            } else {
                currentItems.add(curtain)
            }
        }

        currentItems.sortBy { it.priority }

        items.clear()
        items.addAll(currentItems)

        this.notifyDataSetChanged()
    }

    /**
     * Same slot-preserving merge as updateLampList, applied to WaterCooler items.
     */
    fun updateWaterCoolerList(newItems: List<SmartItem>) {
        val indices = mutableListOf<Int>()

        items.forEachIndexed { index, smartItem ->
            if (smartItem is WaterCooler) {
                indices.add(index)
            }
        }

        val currentItems = items.filter { item -> item !is WaterCooler } .toMutableList()

        newItems.forEachIndexed { index, waterCooler ->
            if (index < indices.size) {
                currentItems.add(indices[index], waterCooler)
            } else {
                currentItems.add(waterCooler)
            }
        }

        currentItems.sortBy { it.priority }

        items.clear()
        items.addAll(currentItems)

        this.notifyDataSetChanged()
    }

    /**
     * Same slot-preserving merge as updateLampList, applied to Cooler items.
     */
    fun updateCoolerList(newItems: List<SmartItem>) {
        val indices = mutableListOf<Int>()

        items.forEachIndexed { index, smartItem ->
            if (smartItem is Cooler) {
                indices.add(index)
            }
        }

        val currentItems = items.filter { item -> item !is Cooler } .toMutableList()

        newItems.forEachIndexed { index, cooler ->
            if (index < indices.size) {
                currentItems.add(indices[index], cooler)
            } else {
                currentItems.add(cooler)
            }
        }

        currentItems.sortBy { it.priority }

        items.clear()
        items.addAll(currentItems)

        this.notifyDataSetChanged()
    }

    /**
     * Same slot-preserving merge as updateLampList, applied to FloorHeat items, except that the
     * parameter is typed as a list of FloorHeat.
     */
    fun updateFloorHeatList(floorHeats: List<FloorHeat>) {
        val indices = mutableListOf<Int>()

        items.forEachIndexed { index, smartItem ->
            if (smartItem is FloorHeat) {
                indices.add(index)
            }
        }

        val currentItems = items.filter { item -> item !is FloorHeat } .toMutableList()

        floorHeats.forEachIndexed { index, floorHeat ->
            if (index < indices.size) {
                currentItems.add(indices[index], floorHeat)
            } else {
                currentItems.add(floorHeat)
            }
        }

        currentItems.sortBy { it.priority }

        items.clear()
        items.addAll(currentItems)

        this.notifyDataSetChanged()
    }

    /**
     * Same slot-preserving merge as updateLampList, applied to Relay items.
     */
    fun updateRelayList(newItems: List<SmartItem>) {
        val indices = mutableListOf<Int>()

        this.items.forEachIndexed { index, smartItem ->
            if (smartItem is Relay) {
                indices.add(index)
            }
        }

        val currentItems = this.items.filter { item -> item !is Relay } .toMutableList()

        newItems.forEachIndexed { index, relay ->
            if (index < indices.size) {
                currentItems.add(indices[index], relay)
            } else {
                currentItems.add(relay)
            }
        }

        currentItems.sortBy { it.priority }

        this.items.clear()
        this.items.addAll(currentItems)

        notifyDataSetChanged()
    }

    /**
     * Codes here must match getItemViewType. The curtain, lamp, relay, water cooler and universal
     * codes share lamp_tile_item, since those holders only look up the title and image ids.
     * getItemViewType only returns 0 to 7, so the else branch is not reached through this
     * adapter's own codes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // air condition
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cooler_tile_item, parent, false)
                AirConditionViewHolder(view)
            }
            // curtain
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.lamp_tile_item, parent, false)
                CurtainViewHolder(view)
            }
            // lamp
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.lamp_tile_item, parent, false)
                LampViewHolder(view)
            }
            // relay
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.lamp_tile_item, parent, false)
                RelayViewHolder(view)
            }
            // water cooler
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.lamp_tile_item, parent, false)
                WaterCoolerViewHolder(view)
            }
            // universal
            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.lamp_tile_item, parent, false)
                UniversalViewHolder(view)
            }
            // floor heat
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.floor_heat_tile_item, parent, false)
                FloorHeatViewHolder(view)
            }
            // empty filler tile
            7 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.dummy_tile_item, parent, false)
                DummyViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.lamp_tile_item, parent, false)
                CurtainViewHolder(view)
            }
        }
    }

    /**
     * RecyclerView sets itemViewType on a holder from the code it was created with, so each cast
     * matches the holder class built in onCreateViewHolder. The position argument goes unused,
     * because each holder reads its own position.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> (holder as AirConditionViewHolder).onBind()
            1 ->  (holder as CurtainViewHolder).onBind()
            2 ->  (holder as LampViewHolder).onBind()
            3 ->  (holder as RelayViewHolder).onBind()
            4 ->  (holder as WaterCoolerViewHolder).onBind()
            5 ->  (holder as UniversalViewHolder).onBind()
            6 -> (holder as FloorHeatViewHolder).onBind()
            7 -> (holder as DummyViewHolder).onBind()
        }
    }

    /**
     * Positions at or beyond items.size exist only because getItemCount pads the list, and they
     * get the filler code 7.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= items.size) return 7

        return when (items[position]) {
            is Cooler -> 0
            is Curtain -> 1
            is Lamp -> 2
            is Relay -> 3
            is WaterCooler -> 4
            is Universal -> 5
            is FloorHeat -> 6
            else -> 0
        }
    }

    /**
     * Example: 4 items give 11 tiles, with positions 4 to 10 as filler. Exactly 10 items still
     * give 11, leaving one filler. 11 or more items give exactly that many tiles with no filler.
     */
    override fun getItemCount(): Int {
        val count = items.size

        // always show at least 11 tiles, padded with empty ones
        return if (count <= 10) 11 else count
    }

    /**
     * onBind takes no arguments, so every subclass is an inner class that reaches the adapter's
     * items and listener directly.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun onBind()
    }

    /**
     * Cooler tile: shows the name, the current temperature, and, while the unit is on, the mode
     * icon, set temperature and speed letter.
     */
    inner class AirConditionViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.nameTv)
        val speedTv: TextView = itemView.findViewById(R.id.speedTv)
        val modeImageView: ImageView = itemView.findViewById(R.id.modeIv)
        val tempTextView: TextView = itemView.findViewById(R.id.setTempTv)
        val currentTempTextView: TextView = itemView.findViewById(R.id.currentTempTv)

        override fun onBind() {
            val cooler = items[position] as Cooler

            // Listeners are set again on every bind and capture the cooler shown now, so a
            // recycled view reports the item it currently displays.
            itemView.setOnClickListener {
                listener?.onCoolerItemClicked(cooler)
            }

            itemView.setOnLongClickListener {
                listener?.onCoolerItemLongClicked(it, cooler)
                // Returning true consumes the long press, so the plain click listener does not
                // also fire.
                true
            }

            title.text = cooler.name
            title.setTextColor(items[position].textColor)
            title.textSize = items[position].textSize

            // Both branches set all four views, because a recycled view may still carry visibility
            // from a previous item. State 0 keeps only the current temperature visible.
            if ((cooler.state == 0)) {
                tempTextView.visibility = View.GONE
                modeImageView.visibility = View.GONE
                speedTv.visibility = View.GONE
                currentTempTextView.visibility = View.VISIBLE
            } else {
                tempTextView.visibility = View.VISIBLE
                modeImageView.visibility = View.VISIBLE
                speedTv.visibility = View.VISIBLE
                currentTempTextView.visibility = View.VISIBLE
            }

            currentTempTextView.text = cooler.currentTemp.toString()

            // Mode 0 shows coolTemp, 1 shows heatTemp, 3 shows autoTemp, and 2 shows no set
            // temperature. This runs after the state block, so in mode 2 the set temperature ends
            // INVISIBLE and keeps its space even when state is 0. Mode values outside 0 to 3 leave
            // the icon and text from the previous bind.
            when (cooler.mode) {
                0 -> {
                    modeImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.cold))
                    tempTextView.text = cooler.coolTemp.toString()
                }
                1 -> {
                    modeImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.sun))
                    tempTextView.text = cooler.heatTemp.toString()
                }
                2 -> {
                    modeImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.fan))
                    tempTextView.visibility = View.INVISIBLE
                }

                3 -> {
                    modeImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.auto))
                    tempTextView.text = cooler.autoTemp.toString()
                }
            }

            // Speed codes 0 to 3 map to the one-letter labels below. Any other code leaves
            // whatever text the recycled view last had.
            when (cooler.speed) {
                0 -> speedTv.text = "A"
                1 -> speedTv.text = "H"
                2 -> speedTv.text = "M"
                3 -> speedTv.text = "L"
            }
        }
    }

    /**
     * Lamp tile: picks the on or off image from the shared light icon tables.
     */
    inner class LampViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val image: ImageView = itemView.findViewById(R.id.image)

        override fun onBind() {
            val lamp = items[adapterPosition] as Lamp

            itemView.setOnClickListener {
                listener?.onLampItemClicked(lamp)
            }

            itemView.setOnLongClickListener {
                listener?.onLampItemLongClicked(it, lamp)
                true
            }

            title.text = lamp.name
            title.setTextColor(items[position].textColor)
            title.textSize = items[position].textSize

            // The icon string must parse as an integer that indexes into both lightIconOn and
            // lightIconOff. One index selects the matching on and off pair.
            val icon = lamp.icon.toInt()
            val lampOnRes = lightIconOn[icon]
            val lampOffRes = lightIconOff[icon]

            // Only state 0 counts as off; any other state value shows the on image.
            if (lamp.state == 0) {
                image.setImageResource(lampOffRes)
            } else {
                image.setImageResource(lampOnRes)
            }
        }

    }

    /**
     * Curtain tile: the image comes from the icon code alone.
     */
    inner class CurtainViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val image: ImageView = itemView.findViewById(R.id.image)

        override fun onBind() {
            val curtain = items[adapterPosition] as Curtain

            itemView.setOnClickListener {
                listener?.onCurtainItemClicked(curtain)
            }

            itemView.setOnLongClickListener {
                listener?.onCurtainItemLongClicked(it, curtain)
                true
            }

            title.text = items[position].name
            title.setTextColor(items[position].textColor)
            title.textSize = items[position].textSize

            val icon = items[position].icon

            // Codes "1" to "7" select curtain2 to curtain8, and any other string, such as "0" or
            // an empty one, falls back to curtain1. The on and off tables are identical, so the
            // state branch below shows the same image for either state.
            val curtainOnRes = when (icon) {
                "1" -> R.drawable.curtain2
                "2" -> R.drawable.curtain3
                "3" -> R.drawable.curtain4
                "4" -> R.drawable.curtain5
                "5" -> R.drawable.curtain6
                "6" -> R.drawable.curtain7
                "7" -> R.drawable.curtain8
                else -> R.drawable.curtain1
            }

            val curtainOffRes = when (icon) {
                "1" -> R.drawable.curtain2
                "2" -> R.drawable.curtain3
                "3" -> R.drawable.curtain4
                "4" -> R.drawable.curtain5
                "5" -> R.drawable.curtain6
                "6" -> R.drawable.curtain7
                "7" -> R.drawable.curtain8
                else -> R.drawable.curtain1
            }

            if (items[position].state == 0) {
                image.setImageResource(curtainOffRes)
            } else {
                image.setImageResource(curtainOnRes)
            }
        }
    }

    /**
     * Water cooler tile: both state branches use the same single drawable, so only the name and
     * text style change between items.
     */
    inner class WaterCoolerViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val image: ImageView = itemView.findViewById(R.id.image)

        override fun onBind() {
            val waterCooler = items[adapterPosition] as WaterCooler

            itemView.setOnClickListener {
                listener?.onWaterCoolerItemClicked(waterCooler)
            }

            itemView.setOnLongClickListener {
                listener?.onWaterCoolerItemLongClicked(it, waterCooler)
                true
            }

            title.text = items[position].name
            title.setTextColor(items[position].textColor)
            title.textSize = items[position].textSize

            val iconOnRes = R.drawable.water_cooler_icon
            val iconOffRes = R.drawable.water_cooler_icon

            if (items[position].state == 0) {
                image.setImageResource(iconOffRes)
            } else {
                image.setImageResource(iconOnRes)
            }
        }
    }

    /**
     * Universal tile: uses the same numeric icon rule and lamp icon tables as LampViewHolder, so
     * its icon must also be a valid index into both.
     */
    inner class UniversalViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val image: ImageView = itemView.findViewById(R.id.image)

        override fun onBind() {
            val universal = items[adapterPosition] as Universal

            itemView.setOnClickListener {
                listener?.onUniversalClicked(universal)
            }

            itemView.setOnLongClickListener {
                listener?.onUniversalLongClicked(it, universal)
                true
            }

            title.text = universal.name
            title.setTextColor(items[position].textColor)
            title.textSize = items[position].textSize

            val icon = universal.icon.toInt()
            val lampOnRes = lightIconOn[icon]
            val lampOffRes = lightIconOff[icon]

            if (universal.state == 0) {
                image.setImageResource(lampOffRes)
            } else {
                image.setImageResource(lampOnRes)
            }
        }

    }

    /**
     * Relay tile: codes "1" and "2" select door2 and door3, and anything else shows door1. On and
     * off images are the same.
     */
    inner class RelayViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val image: ImageView = itemView.findViewById(R.id.image)

        override fun onBind() {
            val relay = items[adapterPosition] as Relay

            itemView.setOnClickListener {
                listener?.onRelayItemClicked(relay)
            }

            itemView.setOnLongClickListener {
                listener?.onRelayItemLongClicked(it, relay)
                true
            }

            title.text = items[position].name
            title.setTextColor(items[position].textColor)
            title.textSize = items[position].textSize

            val icon = items[position].icon

            val relayOnRes = when (icon) {
                "1" -> R.drawable.door2
                "2" -> R.drawable.door3
                else -> R.drawable.door1
            }

            val relayOffRes = when (icon) {
                "1" -> R.drawable.door2
                "2" -> R.drawable.door3
                else -> R.drawable.door1
            }

            if (relay.state == 0) {
                image.setImageResource(relayOffRes)
            } else {
                image.setImageResource(relayOnRes)
            }
        }

    }

    /**
     * Floor heat tile: always shows the current temperature, and shows the normal set temperature
     * only when state is not 0.
     */
    inner class FloorHeatViewHolder(itemView: View) : ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.nameTv)
        val tempTextView: TextView = itemView.findViewById(R.id.setTempTv)
        val currentTempTextView: TextView = itemView.findViewById(R.id.currentTempTv)

        override fun onBind() {
            val floorHeat = items[position] as FloorHeat

            itemView.setOnClickListener {
                listener?.onFloorHeatItemClicked(floorHeat)
            }

            itemView.setOnLongClickListener {
                listener?.onFloorHeatItemLongClicked(it, floorHeat)
                true
            }

            title.text = floorHeat.name
            title.setTextColor(items[position].textColor)
            title.textSize = items[position].textSize

            // Both branches set both views again, because a recycled view can still carry GONE
            // from an item that was off.
            if (floorHeat.state == 0) {
                tempTextView.visibility = View.GONE
                currentTempTextView.visibility = View.VISIBLE
            } else {
                tempTextView.visibility = View.VISIBLE
                currentTempTextView.visibility = View.VISIBLE
            }

            currentTempTextView.setText(floorHeat.currentTemp.toString())
            tempTextView.setText(floorHeat.normalTemp.toString())
        }
    }

    /**
     * Filler tile for padded positions past the end of items; it has no data, so binding does
     * nothing and clicks have no listener.
     */
    inner class DummyViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun onBind() {

        }
    }

    /**
     * Every device kind has a click callback and a long-click callback. The long-click callbacks
     * also receive the pressed tile view, and the tile passes its device object as it was at bind
     * time.
     */
    interface TileListener {
        fun onCoolerItemClicked(cooler: Cooler)
        fun onCoolerItemLongClicked(view: View, cooler: Cooler)
        fun onCurtainItemClicked(curtain: Curtain)
        fun onCurtainItemLongClicked(view: View, curtain: Curtain)
        fun onLampItemClicked(lamp: Lamp)
        fun onLampItemLongClicked(view: View, lamp: Lamp)
        fun onWaterCoolerItemClicked(waterCooler: WaterCooler)
        fun onWaterCoolerItemLongClicked(view: View, waterCooler: WaterCooler)
        fun onUniversalClicked(universal: Universal)
        fun onUniversalLongClicked(view: View, universal: Universal)
        fun onRelayItemClicked(relay: Relay)
        fun onRelayItemLongClicked(view: View, relay: Relay)
        fun onFloorHeatItemClicked(floorHeat: FloorHeat)
        fun onFloorHeatItemLongClicked(view: View, floorHeat: FloorHeat)
    }
}
