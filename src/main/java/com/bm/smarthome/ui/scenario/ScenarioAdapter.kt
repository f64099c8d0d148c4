/*
 * Shows a list of Scenario records in a RecyclerView, one inflated scenario layout per row.
 * onCreateViewHolder inflates the layout and ViewHolder looks up its child views once.
 * onBindViewHolder then fills the title, icon, delay chip and day chips; the schedule time and the
 * switch appear only for scheduled scenarios. Taps on the row, on the more icon and on the switch
 * go to the shared listener, which callers must assign; until then these events are skipped.
 * Callers replace items directly, and getItemCount and onBindViewHolder read it, so setting items
 * does not notify the RecyclerView by itself.
 */
package com.bm.smarthome.ui.scenario

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.R
import com.bm.smarthome.db.Scenario
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.Calendar
import java.util.Date

class ScenarioAdapter : RecyclerView.Adapter<ScenarioAdapter.ViewHolder>() {
    /**
     * Rows are shown in list order; assigning a new list does not notify the RecyclerView, so
     * callers must do that after replacing it.
     */
    var items: List<Scenario> = ArrayList()
    /**
     * Receives the row, more-icon and switch events; every click handler checks isInitialized
     * first, so events before assignment are dropped without error.
     */
    lateinit var listener: OnScenarioClickListener

    /**
     * Holds the row's child views, looked up once per inflated row, so rebinding a recycled row
     * does not search the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.title)
        val image = itemView.findViewById<ImageView>(R.id.image)
        val delayChip = itemView.findViewById<TextView>(R.id.delayChip)
        val switch = itemView.findViewById<SwitchMaterial>(R.id.defaultSwitch)
        val time = itemView.findViewById<TextView>(R.id.time)

        val dailyTextView = itemView.findViewById<TextView>(R.id.dailyChip)
        val sunTextView = itemView.findViewById<TextView>(R.id.sunChip)
        val monTextView = itemView.findViewById<TextView>(R.id.monChip)
        val tueTextView = itemView.findViewById<TextView>(R.id.tueChip)
        val wedTextView = itemView.findViewById<TextView>(R.id.wedChip)
        val thuTextView = itemView.findViewById<TextView>(R.id.thuChip)
        val friTextView = itemView.findViewById<TextView>(R.id.friChip)
        val satTextView = itemView.findViewById<TextView>(R.id.satChip)

        val moreImageView = itemView.findViewById<ImageView>(R.id.scenario_item_more)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.scenario, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = items.size

    /**
     * Sets every visibility, text, size and listener on each bind, because a recycled holder still
     * carries whatever the previous row left on it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.title.text = item.name
        // The stored icon is shifted by one before lookup: icon 0 shows sen1, icon 29 shows sen30,
        // icon 39 shows light_47_off, and icon 40 throws in getImageResource.
        holder.image.setImageResource(getImageResource(item.icon+1))
        holder.itemView.setOnClickListener {
            // A row tap is only reported for unscheduled scenarios; scheduled ones are handled
            // through their switch and the more icon.
            if (this::listener.isInitialized && !item.isScheduled) {
                listener.onScenarioItemClick(item)
            }
        }


        // The chip only shows whether a delay is set at all; its text is not changed here.
        if(item.delay==0L){
            holder.delayChip.visibility=View.GONE
        }
        else{
            holder.delayChip.visibility=View.VISIBLE
        }

        // Each chip follows its own flag, with scheduleWeekDay1 driving the Sunday chip through
        // scheduleWeekDay7 for Saturday.
        holder.sunTextView.visibility= if(item.scheduleWeekDay1) View.VISIBLE else View.GONE
        holder.monTextView.visibility= if(item.scheduleWeekDay2) View.VISIBLE else View.GONE
        holder.tueTextView.visibility= if(item.scheduleWeekDay3) View.VISIBLE else View.GONE
        holder.wedTextView.visibility= if(item.scheduleWeekDay4) View.VISIBLE else View.GONE
        holder.thuTextView.visibility= if(item.scheduleWeekDay5) View.VISIBLE else View.GONE
        holder.friTextView.visibility= if(item.scheduleWeekDay6) View.VISIBLE else View.GONE
        holder.satTextView.visibility= if(item.scheduleWeekDay7) View.VISIBLE else View.GONE
        // A scheduled scenario with all seven days set shows one daily chip in place of the seven
        // day chips; an unscheduled scenario keeps the separate day chips even if every flag is
        // set.
        if(
            item.isScheduled &&
            item.scheduleWeekDay1 &&
            item.scheduleWeekDay2 &&
            item.scheduleWeekDay3 &&
            item.scheduleWeekDay4 &&
            item.scheduleWeekDay5 &&
            item.scheduleWeekDay6 &&
            item.scheduleWeekDay7
        ){
            holder.dailyTextView.visibility= View.VISIBLE
            holder.sunTextView.visibility= View.GONE
            holder.monTextView.visibility= View.GONE
            holder.tueTextView.visibility= View.GONE
            holder.wedTextView.visibility= View.GONE
            holder.thuTextView.visibility= View.GONE
            holder.friTextView.visibility= View.GONE
            holder.satTextView.visibility= View.GONE
        }
        else{
            holder.dailyTextView.visibility= View.GONE
        }



        // Both branches below edit this same params object, and it is assigned back to the image
        // afterwards so the new size takes effect.
        val params = holder.image.layoutParams as ConstraintLayout.LayoutParams



        if(!item.isScheduled){
            holder.switch.visibility= View.GONE
            holder.time.visibility= View.GONE
            params.width= holder.itemView.context.resources.getDimensionPixelSize(R.dimen.scenario_image_size_large)
            params.height= holder.itemView.context.resources.getDimensionPixelSize(R.dimen.scenario_image_size_large)
        }
        else{
            holder.switch.visibility= View.VISIBLE

            holder.time.visibility= View.VISIBLE
            params.width= holder.itemView.context.resources.getDimensionPixelSize(R.dimen.scenario_image_size)
            params.height= holder.itemView.context.resources.getDimensionPixelSize(R.dimen.scenario_image_size)

            // scheduleTime is read as epoch milliseconds and converted in the device's default
            // time zone by Calendar; only its hour and minute are shown.
            val date = Date(item.scheduleTime)

            val calendar = Calendar.getInstance()
            calendar.time = date

            // Neither field is zero-padded: a time of 9:05 renders as "9:5", while 14:30 renders
            // as "14:30".
            val timeText = String.format(
                "%d:%d",
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE])

            // 0 = fixed time, 1 = sunrise, 2 = sunset
            when(item.scheduleTimeType){
                0 -> {
                    holder.time.text = timeText
                }

                1 -> {
                    holder.time.text = holder.time.context.getString(R.string.scenario_text_sunrise)
                }

                2 -> {
                    holder.time.text = holder.time.context.getString(R.string.scenario_text_sunset)
                }

                else -> {
                    // Unknown type codes clear the text, so a recycled row does not keep the
                    // previous row's time.
                    holder.time.text = ""
                }

            }

        }
        // Reassigning layoutParams makes the view lay out again at the chosen icon size.
        holder.image.layoutParams = params

        // Detach the listener of a previous binding before restoring the checked state
        holder.switch.setOnCheckedChangeListener(null)
        val enableLogic = item.enableLogic
        // A null enableLogic shows the switch off: such a scenario does not run on its schedule.
        if(enableLogic!=null){
            holder.switch.isChecked = enableLogic
        }
        else{
            holder.switch.isChecked = false
        }

        // The more icon reports through onScenarioItemLongClick and passes the position captured
        // at this bind, not the holder's current adapter position.
        holder.moreImageView.setOnClickListener {
            if (this::listener.isInitialized) {
                listener.onScenarioItemLongClick(item,position)
            }
        }

        // This listener is attached only after isChecked was restored, so the programmatic change
        // above does not reach onScenarioSwitchClick; only later toggles do.
        holder.switch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (this::listener.isInitialized) {
                listener.onScenarioSwitchClick(item,position,isChecked)
            }
        }

    }

    /**
     * Maps an icon number to a drawable: 0 gives resource id 0, 1 to 30 give sen1 to sen30, and 31
     * to 40 give light_38_off to light_47_off.
     */
    private fun getImageResource(id: Int): Int {
        when (id) {
            0 -> {
                return 0
            }

            1 -> {
                return R.drawable.sen1
            }

            2 -> {
                return R.drawable.sen2
            }

            3 -> {
                return R.drawable.sen3
            }

            4 -> {
                return R.drawable.sen4
            }

            5 -> {
                return R.drawable.sen5
            }

            6 -> {
                return R.drawable.sen6
            }

            7 -> {
                return R.drawable.sen7
            }

            8 -> {
                return R.drawable.sen8
            }

            9 -> {
                return R.drawable.sen9
            }

            10 -> {
                return R.drawable.sen10
            }

            11 -> {
                return R.drawable.sen11
            }

            12 -> {
                return R.drawable.sen12
            }

            13 -> {
                return R.drawable.sen13
            }

            14 -> {
                return R.drawable.sen14
            }

            15 -> {
                return R.drawable.sen15
            }

            16 -> {
                return R.drawable.sen16
            }

            17 -> {
                return R.drawable.sen17
            }

            18 -> {
                return R.drawable.sen18
            }

            19 -> {
                return R.drawable.sen19
            }

            20 -> {
                return R.drawable.sen20
            }

            21 -> {
                return R.drawable.sen21
            }

            22 -> {
                return R.drawable.sen22
            }

            23 -> {
                return R.drawable.sen23
            }

            24 -> {
                return R.drawable.sen24
            }

            25 -> {
                return R.drawable.sen25
            }

            26 -> {
                return R.drawable.sen26
            }

            27 -> {
                return R.drawable.sen27
            }

            28 -> {
                return R.drawable.sen28
            }

            29 -> {
                return R.drawable.sen29
            }

            30 -> {
                return R.drawable.sen30
            }

            31 -> {
                return R.drawable.light_38_off
            }

            32 -> {
                return R.drawable.light_39_off
            }

            33 -> {
                return R.drawable.light_40_off
            }

            34 -> {
                return R.drawable.light_41_off
            }

            35 -> {
                return R.drawable.light_42_off
            }

            36 -> {
                return R.drawable.light_43_off
            }

            37 -> {
                return R.drawable.light_44_off
            }

            38 -> {
                return R.drawable.light_45_off
            }

            39 -> {
                return R.drawable.light_46_off
            }

            40 -> {
                return R.drawable.light_47_off
            }

        }

        // Any number outside 0 to 40 ends here, so binding a row with such an icon throws.
        throw ArrayIndexOutOfBoundsException(id)

    }

}
