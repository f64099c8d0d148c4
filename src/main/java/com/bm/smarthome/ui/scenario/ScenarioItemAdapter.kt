/*
 * Shows a list of ScenarioItem rows in a RecyclerView, each an editable form for subnet, device,
 * channel, delay, value, command type and delete. addItem, removeItem and updateItem swap items
 * for an edited copy and then send the matching change notice. onBindViewHolder hands the row's
 * item, position and the shared listener to ViewHolder.onBind. onBind fills the views and builds
 * TextWatchers and spinner and switch listeners that change that same item in place and report
 * each change through onScenarioItemEditClick. The watchers are added to the fields only while the
 * row is attached, so listener must be set before the first bind and a holder must be bound before
 * it is attached.
 */
package com.bm.smarthome.ui.scenario

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bm.smarthome.R
import com.bm.smarthome.db.ScenarioItem
import com.google.android.material.switchmaterial.SwitchMaterial

class ScenarioItemAdapter: RecyclerView.Adapter<ScenarioItemAdapter.ViewHolder>() {

    /**
     * The adapter's own methods replace this list with an edited copy rather than changing it.
     * Assigning it directly sends no change notice.
     */
    var items: List<ScenarioItem> = listOf()
    /**
     * onBindViewHolder reads this on every bind, so it must be assigned before the first row is
     * bound. Otherwise the lateinit access throws.
     */
    lateinit var listener: OnScenarioItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.scenario_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Copies the list, appends the item and reports an insert at the new last index. For example,
     * with three items the new row is reported at index 3.
     */
    fun addItem(scenarioItem: ScenarioItem) {
        val l = items.toMutableList()
        l.add(scenarioItem)
        items = l
        notifyItemInserted(l.size - 1)
    }

    /**
     * An index outside items throws from removeAt before any notification is sent. The rows below
     * move up one, so they are rebound to show their new row numbers.
     */
    fun removeItem(index: Int) {
        val l = items.toMutableList()
        l.removeAt(index)
        items = l
        notifyItemRemoved(index)
        // Removing index 1 of five rows leaves four, so the range starts at 1 and covers 4 - 1 = 3
        // rows.
        notifyItemRangeChanged(index, l.size - index)
    }

    /**
     * Each row whose id matches is replaced and rebound. The loop keeps walking the list it
     * started with even after items is reassigned. With no match nothing changes and no notice is
     * sent.
     */
    fun updateItem(scenarioItem: ScenarioItem) {
        for ((i, item) in items.withIndex()) {
            if (item.id == scenarioItem.id) {
                val l = items.toMutableList()
                l[i] = scenarioItem
                items = l
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Removing the watchers means text that onBind sets on a detached, recycled row does not reach
     * onScenarioItemEditClick.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.detach()
    }

    /**
     * Adds the watchers built by the most recent onBind for this holder.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.attach()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is passed so the row can show its 1-based number.
        holder.onBind(items[position], position, listener)
    }

    /**
     * Holds one row's views. The selected index of typeTv is the item's type, the panel spinner's
     * index is the panel channel, and the panel value spinner's index is the value.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val rowTv: TextView = itemView.findViewById(R.id.rowTv)
        private val subnetIdTv: EditText = itemView.findViewById(R.id.subnetIdTv)
        private val deviceIdTv: EditText = itemView.findViewById(R.id.deviceIdTv)
        private val typeTv: Spinner = itemView.findViewById(R.id.typeTv)
        val panelControlType: Spinner = itemView.findViewById(R.id.panelTypeSpinner)
        val panelValueSpinner: Spinner = itemView.findViewById(R.id.panelValueSpinner)
        val channelTv: EditText = itemView.findViewById(R.id.channelTv)
        val delayTv: EditText = itemView.findViewById(R.id.delayTv)
        val valueTv: EditText = itemView.findViewById(R.id.valueTv)
        val valueSwitch: SwitchMaterial = itemView.findViewById(R.id.valueSwitch)
        val deleteIv: ImageView = itemView.findViewById(R.id.deleteIv)

        /**
         * These are assigned in onBind. attach() and detach() read them, so a holder must be
         * bound before it is attached, or the lateinit access throws.
         */
        private lateinit var subnetIdWatcher: TextWatcher
        private lateinit var deviceIdWatcher: TextWatcher
        private lateinit var channelWatcher: TextWatcher
        private lateinit var delayWatcher: TextWatcher
        private lateinit var valueWatcher: TextWatcher

        /**
         * Removes the same watcher objects that attach added.
         */
        fun detach() {
            subnetIdTv.removeTextChangedListener(subnetIdWatcher)
            deviceIdTv.removeTextChangedListener(deviceIdWatcher)
            channelTv.removeTextChangedListener(channelWatcher)
            delayTv.removeTextChangedListener(delayWatcher)
            valueTv.removeTextChangedListener(valueWatcher)
        }

        fun attach() {
            subnetIdTv.addTextChangedListener(subnetIdWatcher)
            deviceIdTv.addTextChangedListener(deviceIdWatcher)
            channelTv.addTextChangedListener(channelWatcher)
            delayTv.addTextChangedListener(delayWatcher)
            valueTv.addTextChangedListener(valueWatcher)
        }

        /**
         * First copies the item's fields into the views, then builds watchers and listeners that
         * capture this item. Because they write into the item object itself, the adapter's list
         * sees each edit before onScenarioItemEditClick is called.
         */
        fun onBind(
            item: ScenarioItem,
            position: Int,
            listener: OnScenarioItemClickListener
        ) {
            // Position 0 shows as row 1.
            rowTv.text = (position+1).toString()
            subnetIdTv.setText(item.subnetId.toString())

            // A deviceId of 0 shows as an empty field rather than "0".
            if(item.deviceId != 0) deviceIdTv.setText(item.deviceId.toString())
            else deviceIdTv.setText("")

            // A custom command (type 3) shows its operationCode and additionalData strings in the
            // channel and value fields instead of numbers.
            if (item.type == 3) {
                channelTv.setText(item.operationCode)
                valueTv.setText(item.additionalData)
            } else {
                if(item.channel != 0) channelTv.setText(item.channel.toString())
                else channelTv.setText("")

                valueTv.setText(item.value.toString())
            }

            // The switch replaces the number only when the value is exactly 0 or 100. Any other
            // value, and every custom command, shows the text field. The listeners of a previous
            // bind are detached first, so restoring this item's state cannot write into that item.
            valueSwitch.setOnCheckedChangeListener(null)
            typeTv.onItemSelectedListener = null
            panelControlType.onItemSelectedListener = null
            panelValueSpinner.onItemSelectedListener = null
            if (item.type != 3 && (item.value == 0 || item.value == 100)) {
                valueSwitch.isChecked = item.value == 100
                valueTv.visibility = View.GONE
                valueSwitch.visibility = View.VISIBLE
            } else {
                valueTv.visibility = View.VISIBLE
                valueSwitch.visibility = View.GONE
            }

            // The delay is always shown as a number, including 0.
            delayTv.setText(item.delay.toString())

            // The position of each entry is stored as item.channel for panel items, so On/Off is 0
            // and Auto Temp. is 5.
            val panelSpinnerItems = arrayOf(
                "On/Off",
                "Cool Temp.",
                "Fan Speed",
                "AC Mode",
                "Heat Temp.",
                "Auto Temp.",
            )

            // A recycled row may still show the panel spinners of a panel item. Hidden, they are
            // not laid out, so another type's channel, such as 255, is never selected in them and
            // their listeners do not rewrite this item's channel or value. The panel type listener
            // shows the value spinner again for fan speed and AC mode.
            if (item.type != 4) panelControlType.visibility = View.GONE
            panelValueSpinner.visibility = View.GONE
            // A new adapter is set on every bind, so a recycled row never keeps another item's
            // list.
            panelControlType.adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, panelSpinnerItems)
            panelControlType.setSelection(item.channel)

            val typeNames = arrayOf(
                "Single Channel",
                "Broadcast",
                "Universal",
                "Custom Command",
                "Panel Control"
            )
            typeTv.adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, typeNames)
            // typeTv's listener is assigned further down, so it reports this selection later, when
            // the spinner lays out. The matching type branch below then also runs for a freshly
            // bound item.
            typeTv.setSelection(item.type)

            // Outside fan speed and AC mode the spinner has one empty entry. In that case only a
            // value of 0 selects it.
            var panelValueNames: Array<String> = arrayOf("")
            if (item.type == 4 && item.channel == 2) {
                panelValueNames = arrayOf(
                    "Auto",
                    "High",
                    "Medium",
                    "Low",
                )
            } else if (item.type == 4 && item.channel == 3) {
                panelValueNames = arrayOf(
                    "Cool",
                    "Heat",
                    "Fan",
                    "Auto",
                )
            }
            val adapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, panelValueNames)
            panelValueSpinner.adapter = adapter
            // Type 4, channel 2, value 1 selects "High". A value at or above the list size, such
            // as 100, leaves the selection unchanged.
            if (item.value < panelValueNames.size) panelValueSpinner.setSelection(item.value)

            // An unchanged number returns early without calling the listener. This stops setText
            // from onBind or from the type listener from reporting an edit. Empty or non-numeric
            // text makes toInt throw, and the catch leaves the item's old value in place.
            subnetIdWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (item.subnetId == s.toString().toInt()) {
                            return
                        }
                        item.subnetId = s.toString().toInt()
                        listener.onScenarioItemEditClick(item)
                    } catch (_: Exception) {

                    }
                }
            }

            // Same rules as the subnet watcher. Clearing the field throws on parsing, so deviceId
            // keeps its last number.
            deviceIdWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (item.deviceId == s.toString().toInt()) {
                            return
                        }
                        item.deviceId = s.toString().toInt()
                        listener.onScenarioItemEditClick(item)
                    } catch (_: Exception) {}
                }
            }

            // For a custom command the raw text becomes operationCode with no equality check, so
            // every text change is reported. Other types parse the text as a number and skip
            // unchanged values.
            channelWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (item.type == 3) {
                            item.operationCode = s.toString()
                            listener.onScenarioItemEditClick(item)
                        } else {
                            if (item.channel == s.toString().toInt()) {
                                return
                            }
                            item.channel = s.toString().toInt()
                            listener.onScenarioItemEditClick(item)
                        }
                    } catch (_: Exception) {

                    }
                }
            }

            // Follows the subnet watcher's rules for the delay. Text that is not a whole number is
            // ignored.
            delayWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (item.delay == s.toString().toInt()) {
                            return
                        }
                        item.delay = s.toString().toInt()
                        listener.onScenarioItemEditClick(item)
                    } catch (_: Exception) {

                    }
                }
            }

            // A custom command stores the text as additionalData. For numeric types, typing
            // exactly 0 or 100 also moves the switch to match. For panel items this happens only
            // when the panel type is On/Off (channel 0).
            valueWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    try {
                        if (item.type == 3) {
                            item.additionalData = s.toString()
                        } else if (item.type == 4) {
                            if (item.value == s.toString().toInt()) {
                                return
                            }
                            item.value = s.toString().toInt()

                            if (item.channel == 0) {
                                // Changing isChecked fires the switch listener, which writes the
                                // same 0 or 100 back and sets this field's text again. On that
                                // second pass the watcher returns early because the value is
                                // equal.
                                if (item.value == 0) valueSwitch.isChecked = false
                                else if (item.value == 100) valueSwitch.isChecked = true
                            }
                        } else {
                            if (item.value == s.toString().toInt()) {
                                return
                            }
                            item.value = s.toString().toInt()

                            if (item.value == 0) valueSwitch.isChecked = false
                            else if (item.value == 100) valueSwitch.isChecked = true
                        }
                        // Reached by every branch that did not return early, including each
                        // keystroke of a custom command's data.
                        listener.onScenarioItemEditClick(item)
                    } catch (_: Exception) {

                    }
                }
            }

            // Checked means 100 and unchecked means 0. The setText re-enters valueWatcher, which
            // returns early because the value now matches.
            valueSwitch.setOnCheckedChangeListener { _, isChecked ->
                item.value = if(isChecked) 100 else 0
                valueTv.setText(item.value.toString())
                listener.onScenarioItemEditClick(item)
            }

            // A long press swaps the switch for the number field so values other than 0 and 100
            // can be typed. Returning true consumes the press.
            valueSwitch.setOnLongClickListener {
                if(valueSwitch.visibility == View.VISIBLE) {
                    valueSwitch.visibility = View.GONE
                    valueTv.visibility = View.VISIBLE
                }
                true
            }

            // Returns to the switch only when the field holds exactly 0 or 100. Non-numeric text
            // throws and is ignored. Returning false lets the field's own long-press handling
            // still run.
            valueTv.setOnLongClickListener {
                try {
                    val value = valueTv.text.toString().toInt()
                    if(valueTv.visibility == View.VISIBLE && (value == 0 || value == 100)) {
                        valueTv.visibility = View.GONE
                        valueSwitch.visibility = View.VISIBLE
                    }
                } catch (_: Exception) {

                }
                false
            }

            // The chosen index becomes item.channel. On/Off shows the switch, fan speed and AC
            // mode show the value spinner with their names, and the other entries show the number
            // field. Every selection is then reported.
            panelControlType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                    when (index) {
                        0 -> {
                            panelValueSpinner.visibility = View.GONE
                            valueTv.visibility = View.GONE
                            valueSwitch.visibility = View.VISIBLE
                            item.channel = 0
                        }
                        1 -> {
                            panelValueSpinner.visibility = View.GONE
                            valueTv.visibility = View.VISIBLE
                            valueSwitch.visibility = View.GONE
                            item.channel = 1
                        }
                        2 -> {
                            val panelValueNames = arrayOf(
                                "Auto",
                                "High",
                                "Medium",
                                "Low",
                            )
                            val panelValueAdapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, panelValueNames)
                            panelValueSpinner.adapter = panelValueAdapter
                            panelValueSpinner.visibility = View.VISIBLE
                            valueTv.visibility = View.GONE
                            valueSwitch.visibility = View.GONE
                            item.channel = 2

                            // A value left over from On/Off, such as 100, is past the four entries
                            // and is reset to 0.
                            if (item.value < panelValueNames.size) panelValueSpinner.setSelection(item.value)
                            else item.value = 0
                        }
                        3 -> {
                            val panelValueNames = arrayOf(
                                "Cool",
                                "Heat",
                                "Fan",
                                "Auto",
                            )
                            val panelValueAdapter = ArrayAdapter(itemView.context, android.R.layout.simple_spinner_dropdown_item, panelValueNames)
                            panelValueSpinner.adapter = panelValueAdapter
                            panelValueSpinner.visibility = View.VISIBLE
                            valueTv.visibility = View.GONE
                            valueSwitch.visibility = View.GONE
                            item.channel = 3

                            if (item.value < panelValueNames.size) panelValueSpinner.setSelection(item.value)
                            else item.value = 0
                        }
                        4 -> {
                            panelValueSpinner.visibility = View.GONE
                            valueTv.visibility = View.VISIBLE
                            valueSwitch.visibility = View.GONE
                            item.channel = 4
                        }
                        5 -> {
                            panelValueSpinner.visibility = View.GONE
                            valueTv.visibility = View.VISIBLE
                            valueSwitch.visibility = View.GONE
                            item.channel = 5
                        }
                    }
                    listener.onScenarioItemEditClick(item)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

            // The entry's index is stored as the value. For fan speed, Auto is 0 and Low is 3. For
            // AC mode, Cool is 0 and Auto is 3.
            panelValueSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
                    item.value = index
                    listener.onScenarioItemEditClick(item)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

            typeTv.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {

                    // Both fields go back to number input on every type change. Only the custom
                    // command branch switches them to text.
                    valueTv.inputType = InputType.TYPE_CLASS_NUMBER
                    channelTv.inputType = InputType.TYPE_CLASS_NUMBER

                    // The index is stored as item.type, so the order of typeNames must stay the same as
                    // the numeric type codes 0 to 4.
                    when (index) {
                        0 -> { // SINGLE CHANNEL CONTROL TYPE
                            panelValueSpinner.visibility = View.GONE
                            panelControlType.visibility = View.GONE
                            valueSwitch.visibility = View.GONE
                            valueTv.visibility = View.VISIBLE

                            // With channel 1 and value 100 this gives "01" + "64" + "0000" =
                            // "01640000". %02X pads to at least two digits, so numbers above 255
                            // give more.
                            val hexValue = String.format("%02X%02X%s", item.channel, item.value, "0000")

                            channelTv.visibility = View.VISIBLE
                            item.type = 0
                            // Types 0, 1 and 2 all store this same operation code and rebuild
                            // additionalData from the current channel and value.
                            item.operationCode = "0031"
                            item.additionalData = hexValue

                            channelTv.setText(item.channel.toString())
                            valueTv.setText(item.value.toString())

                            listener.onScenarioItemEditClick(item)
                        }
                        1 -> { // BROADCAST CONTROL TYPE
                            panelValueSpinner.visibility = View.GONE
                            panelControlType.visibility = View.GONE
                            valueSwitch.visibility = View.VISIBLE
                            valueTv.visibility = View.GONE
                            // The channel is forced to 255 before the string is built. With value
                            // 0, additionalData becomes "FF000000".
                            item.channel = 255

                            val hexValue = String.format("%02X%02X%s", item.channel, item.value, "0000")

                            // INVISIBLE hides the channel field but keeps its space in the row,
                            // unlike GONE.
                            channelTv.visibility = View.INVISIBLE
                            item.operationCode = "0031"
                            item.additionalData = hexValue
                            item.type = 1

                            channelTv.setText(item.channel.toString())
                            valueTv.setText(item.value.toString())

                            listener.onScenarioItemEditClick(item)
                        }
                        2 -> { // UNIVERSAL CONTROL TYPE
                            panelValueSpinner.visibility = View.GONE
                            panelControlType.visibility = View.GONE
                            valueSwitch.visibility = View.GONE
                            valueTv.visibility = View.VISIBLE

                            // Unlike types 0 and 1 there is no "0000" suffix. Channel 1 and value
                            // 100 give "0164".
                            val hexValue = String.format("%02X%02X", item.channel, item.value)

                            channelTv.visibility = View.VISIBLE
                            item.type = 2
                            item.operationCode = "0031"
                            item.additionalData = hexValue

                            channelTv.setText(item.channel.toString())
                            valueTv.setText(item.value.toString())

                            listener.onScenarioItemEditClick(item)
                        }
                        // The fields switch to text input and show the command strings. The
                        // numeric channel and value stay unchanged in the item.
                        3 -> { // Custom COMMAND TYPE
                            panelValueSpinner.visibility = View.GONE
                            panelControlType.visibility = View.GONE
                            channelTv.visibility = View.VISIBLE
                            valueTv.inputType = InputType.TYPE_CLASS_TEXT
                            channelTv.inputType = InputType.TYPE_CLASS_TEXT
                            valueSwitch.visibility = View.GONE
                            valueTv.visibility = View.VISIBLE

                            channelTv.setText(item.operationCode)
                            valueTv.setText(item.additionalData)
                            item.type = 3
                            listener.onScenarioItemEditClick(item)
                        }
                        // This branch shows the panel type spinner and leaves the value widgets to
                        // its listener, which runs when a selection is reported.
                        4 -> { // PANEL CONTROL TYPE
                            channelTv.visibility = View.GONE
                            panelControlType.visibility = View.VISIBLE
                            item.type = 4
                            // A channel outside the six panel types, such as 255 left by a
                            // broadcast item, is reset to On/Off (0).
                            if (item.channel < panelSpinnerItems.size) panelControlType.setSelection(item.channel)
                            else {
                                item.channel = 0
                                panelControlType.setSelection(0)
                            }

                            valueTv.setText(item.value.toString())
                            listener.onScenarioItemEditClick(item)
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

            // Broadcast items keep the channel field's space but hide it. All other types show it.
            if (item.type == 1) channelTv.visibility = View.INVISIBLE
            else channelTv.visibility = View.VISIBLE

            // Only passes the item to the listener. The row leaves the list only if the listener
            // then calls removeItem.
            deleteIv.setOnClickListener {
                listener.onScenarioItemDeleteClick(item)
            }
        }
    }
}
