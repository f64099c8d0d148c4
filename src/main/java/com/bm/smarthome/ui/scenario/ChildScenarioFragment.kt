/*
 * Shows one tab of scenarios in a four-column grid and lets the user run, add, edit, configure or
 * delete them. The tab comes from the "ARG_OBJECT" argument: 0 lists unscheduled scenarios, any
 * other value lists scheduled ones, and both tabs filter the same list from ScenarioViewModel. A
 * tap waits the scenario's delay, then asks the view model for its items and sets
 * isScenarioItemClick. The items observer acts only when that flag is set, clears it and sends
 * each item's command in order inside a coroutine. A long press opens a popup menu whose edit
 * entry and the add button share one dialog, which builds a fresh Scenario and passes it to
 * addScenario.
 */
package com.bm.smarthome.ui.scenario

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentChildScenarioBinding
import com.bm.smarthome.db.Scenario
import com.bm.smarthome.ui.smarthome.GridViewDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date

/**
 * Acts as the adapter's click listener, so taps, long presses and switch toggles in the grid come
 * back to the three OnScenarioClickListener overrides below.
 */
class ChildScenarioFragment : Fragment(), OnScenarioClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! in binding throws if it is read
     * outside that window.
     */
    private var _binding: FragmentChildScenarioBinding? = null
    private val binding get() = _binding!!
    val adapter = ScenarioAdapter()
    val viewModel: ScenarioViewModel by viewModel()
    /**
     * 0 selects the unscheduled tab and any other value the scheduled tab. It also picks the add
     * button's label and the default state of the dialog's schedule switch.
     */
    private var tabType = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentChildScenarioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without the argument the tab stays 0. tabType is read here, before any observer below
        // filters a list.
        arguments?.takeIf { it.containsKey("ARG_OBJECT") }?.apply {
            tabType = getInt("ARG_OBJECT")
        }

        val layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.listener = this

        // Starts a load only; the result arrives through scenarioLiveData.
        viewModel.getScenarios()

        viewModel.scenarioLiveData.observe(viewLifecycleOwner) {
            if (tabType == 0) {
                // Both tabs split one shared list on isScheduled, and ids -1 to -4 are dropped
                // from either tab. For example, a scheduled scenario with id 5 shows only when
                // tabType is non-zero. The whole items list is replaced, so the entire grid is
                // redrawn.
                adapter.items = it.filter { scenario -> !scenario.isScheduled && scenario.id != -1 && scenario.id != -2 && scenario.id != -3 && scenario.id != -4 }
                adapter.notifyDataSetChanged()
            } else {
                adapter.items = it.filter { scenario -> scenario.isScheduled && scenario.id != -1 && scenario.id != -2 && scenario.id != -3 && scenario.id != -4 }
                adapter.notifyDataSetChanged()
            }
        }

        // Commands run only when onScenarioItemClick has set the flag, so an emission without it,
        // such as the last value redelivered to a new observer, is ignored. The flag is cleared
        // first so that one tap runs the list once.
        viewModel.scenarioItemLiveData.observe(viewLifecycleOwner) scenarioItemLiveData@{ scenarioItems ->
            if (!viewModel.isScenarioItemClick) return@scenarioItemLiveData
            viewModel.isScenarioItemClick = false
            // Items run one after another in list order inside lifecycleScope, which cancels the
            // rest of the sequence when the fragment's lifecycle ends.
            lifecycleScope.launch {
                scenarioItems?.forEach {
                    // Each item's delay is in seconds and counts from the previous command, not
                    // from the tap. Delays 2, 0 and 3 send at about 2 s, 2.2 s and 5.2 s, because
                    // a zero delay still waits 200 ms.
                    delay(it.delay * 1000L)
                    if (it.delay == 0) delay(200)
                    // The item's type chooses the command, and types outside 0–4 are skipped with
                    // nothing sent. Type 1 is the lamp command of type 0 with channel 255 in place
                    // of the item's channel. Type 3 sends an operation code with additional data
                    // instead of a channel and value.
                    when (it.type) {
                        0 -> {
                            viewModel.sendLampCommand(it.subnetId, it.deviceId, it.channel, it.value)
                        }
                        1 -> {
                            viewModel.sendLampCommand(it.subnetId, it.deviceId, 255, it.value)
                        }
                        2 -> {
                            viewModel.sendUniversalCommand(it.subnetId, it.deviceId, it.channel, it.value)
                        }
                        3 -> {
                            viewModel.sendCommand(
                                    it.subnetId,
                                    it.deviceId,
                                    it.operationCode,
                                    it.additionalData
                            )
                        }
                        4 -> {
                            viewModel.sendPanelControlCommand(it.subnetId, it.deviceId, it.channel, it.value)
                        }
                    }
                }
            }
        }

        // The add button's label follows the tab.
        if (tabType == 0)
            binding.scenarioAddFab.text = getString(R.string.scenario_action_add)
        else
            binding.scenarioAddFab.text = getString(R.string.logic_action_add)

        binding.scenarioAddFab.setOnClickListener {
            // null opens the shared dialog in create mode.
            addScenarioDialog(null)
        }
    }

    /**
     * Public so a holder of the fragment can reload it; the list observer refilters when the new
     * data arrives.
     */
    fun forceUpdate() {
        viewModel.getScenarios()
    }

    override fun onScenarioItemClick(item: Scenario) {
        // The scenario's own delay, in seconds and converted to milliseconds here, passes before
        // its items are requested. Each item then adds its own delay. The flag set here is what
        // lets the items observer send the commands.
        Handler().postDelayed({
            viewModel.getScenarioItems(item.id)
            viewModel.isScenarioItemClick = true
        }, item.delay * 1000)
    }

    override fun onScenarioItemLongClick(item: Scenario, position: Int) {
        // Finds the tapped cell's view to anchor the popup; both !! assert that the cell is laid
        // out at that position.
        val itemView = binding.recyclerView.layoutManager!!.findViewByPosition(position)!!
        editScenarioPopUp(itemView, item)
    }

    override fun onScenarioSwitchClick(item: Scenario, position: Int, value: Boolean) {
        // Changes only enableLogic on the given object and saves that same object through
        // editScenario.
        item.enableLogic = value
        viewModel.editScenario(item)
    }

    @SuppressLint("SetTextI18n")
    private fun addScenarioDialog(scenario: Scenario?) {
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
        builder.setTitle(getString(R.string.scenario_title_new_scenario))
        val dialogLayout = layoutInflater.inflate(R.layout.dialog_new_scenario, null)
        val nameEditText = dialogLayout.findViewById<EditText>(R.id.nameEditText)
        val delayEditText = dialogLayout.findViewById<EditText>(R.id.delayEditText)
        val universalEditText = dialogLayout.findViewById<EditText>(R.id.universalEditText)
        val timePicker = dialogLayout.findViewById<TimePicker>(R.id.timePicker)
        val checkBox = dialogLayout.findViewById<SwitchMaterial>(R.id.checkbox)
        val logicParent = dialogLayout.findViewById<ViewGroup>(R.id.logicParent)
        val spinnerIcon = dialogLayout.findViewById<ImageView>(R.id.spinner)
        val timeTypeSpinner = dialogLayout.findViewById<AppCompatSpinner>(R.id.timeType)
        val weekDayChipGroup = dialogLayout.findViewById<ChipGroup>(R.id.weekday_chip_group)
        val sundayChip = dialogLayout.findViewById<Chip>(R.id.chip_weekday_1)
        val mondayChip = dialogLayout.findViewById<Chip>(R.id.chip_weekday_2)
        val tuesdayChip = dialogLayout.findViewById<Chip>(R.id.chip_weekday_3)
        val wednesdayChip = dialogLayout.findViewById<Chip>(R.id.chip_weekday_4)
        val thursdayChip = dialogLayout.findViewById<Chip>(R.id.chip_weekday_5)
        val fridayChip = dialogLayout.findViewById<Chip>(R.id.chip_weekday_6)
        val saturdayChip = dialogLayout.findViewById<Chip>(R.id.chip_weekday_7)

        // A scenario stores an index into this array, not a resource id, so reordering or removing
        // entries changes the picture of saved scenarios. Valid indexes are 0 to 39.
        val categoryItemIcons = arrayOf(
                R.drawable.sen1,
                R.drawable.sen2,
                R.drawable.sen3,
                R.drawable.sen4,
                R.drawable.sen5,
                R.drawable.sen6,
                R.drawable.sen7,
                R.drawable.sen8,
                R.drawable.sen9,
                R.drawable.sen10,
                R.drawable.sen11,
                R.drawable.sen12,
                R.drawable.sen13,
                R.drawable.sen14,
                R.drawable.sen15,
                R.drawable.sen16,
                R.drawable.sen17,
                R.drawable.sen18,
                R.drawable.sen19,
                R.drawable.sen20,
                R.drawable.sen21,
                R.drawable.sen22,
                R.drawable.sen23,
                R.drawable.sen24,
                R.drawable.sen25,
                R.drawable.sen26,
                R.drawable.sen27,
                R.drawable.sen28,
                R.drawable.sen29,
                R.drawable.sen30,
                R.drawable.light_38_off,
                R.drawable.light_39_off,
                R.drawable.light_40_off,
                R.drawable.light_41_off,
                R.drawable.light_42_off,
                R.drawable.light_43_off,
                R.drawable.light_44_off,
                R.drawable.light_45_off,
                R.drawable.light_46_off,
                R.drawable.light_47_off
        )

        // Starts at the first icon and is replaced by the stored icon when editing or by a pick in
        // the grid dialog.
        var selectedItemPosition = 0

        spinnerIcon.setOnClickListener {
            val gridView = GridViewDialog(requireContext(), categoryItemIcons, 0)
            gridView.show()
            gridView.listener = AdapterView.OnItemClickListener { _, _, position, _ ->
                selectedItemPosition = position
                spinnerIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                                requireContext(),
                                categoryItemIcons[position]
                        )
                )
                gridView.dismiss()
            }
        }

        builder.setView(dialogLayout)

        timePicker.setIs24HourView(true)

        // A new entry's schedule switch defaults from the tab, so adding from the scheduled tab
        // starts with scheduling on. In edit mode the scenario sets the switch further down.
        if (scenario == null)
            checkBox.isChecked = tabType != 0

        checkBox.setOnCheckedChangeListener { _, isChecked ->
            logicParent.visibility = if (isChecked) VISIBLE else GONE
        }

        // Set by hand because the listener fires only on later changes, and the checked state may
        // already have been set above.
        if (checkBox.isChecked)
            logicParent.visibility = VISIBLE
        else
            logicParent.visibility = GONE

        // The spinner position is saved as scheduleTimeType: 0 is a set clock time, 1 sunrise and
        // 2 sunset. Only position 0 shows the time picker.
        val timeTypes = arrayOf(
                getString(R.string.scenario_spinner_item_set_time),
                getString(R.string.scenario_text_sunrise),
                getString(R.string.scenario_text_sunset)
        )

        timeTypeSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, timeTypes)

        timeTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when(position) {
                    0 -> {
                        timePicker.visibility = VISIBLE
                    }
                    1 -> {
                        timePicker.visibility = GONE
                    }
                    2 -> {
                        timePicker.visibility = GONE
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Default for a new scenario; overwritten below when editing.
        delayEditText.setText("0")

        if (scenario != null) {
            if (!scenario.isScheduled) {
                checkBox.isChecked = false
            } else {
                checkBox.isChecked = true
                // Only the hour and minute are taken from the stored timestamp; its date is not
                // shown.
                val time = Date(scenario.scheduleTime)
                val calendar = Calendar.getInstance()
                calendar.time = time
                timePicker.currentHour = calendar.get(Calendar.HOUR_OF_DAY)
                timePicker.currentMinute = calendar.get(Calendar.MINUTE)
                timeTypeSpinner.setSelection(scenario.scheduleTimeType)
                sundayChip.isChecked = scenario.scheduleWeekDay1
                mondayChip.isChecked = scenario.scheduleWeekDay2
                tuesdayChip.isChecked = scenario.scheduleWeekDay3
                wednesdayChip.isChecked = scenario.scheduleWeekDay4
                thursdayChip.isChecked = scenario.scheduleWeekDay5
                fridayChip.isChecked = scenario.scheduleWeekDay6
                saturdayChip.isChecked = scenario.scheduleWeekDay7
            }
            // The edit title is a format string that takes the scenario name.
            builder.setTitle(
                    getString(R.string.scenario_title_edit_scenario).format(
                            scenario.name
                    )
            )
            nameEditText.setText(scenario.name)
            delayEditText.setText(scenario.delay.toString())
            universalEditText.setText(scenario.universalChannel.toString())

            try {
                selectedItemPosition = scenario.icon
            } catch (e: Exception) {
            }
        }
        // The index must lie between 0 and 39, or this lookup throws.
        spinnerIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), categoryItemIcons[selectedItemPosition]))
        // No listener is passed here. getButton returns the button only after show(), so the real
        // handler is attached below.
        builder.setPositiveButton(R.string.scenario_action_add, null)
        builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
            dialog.cancel()
        }
        // The check runs in the button's own listener, so a blank name keeps the dialog open with
        // its error.
        val dialog = builder.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            when {
                nameEditText.text.isNullOrBlank() -> {
                    nameEditText.error = getString(R.string.scenario_error_invalid_input)
                }
                else -> {
                    val newScenario = Scenario()
                    newScenario.name = nameEditText.text.toString()
                    newScenario.icon = selectedItemPosition
                    try {
                        // A non-numeric delay or universal channel is logged and skipped. If the
                        // delay fails to parse, the channel is not read either, and both keep the
                        // Scenario defaults.
                        newScenario.delay = delayEditText.text.toString().toLong()
                        newScenario.universalChannel = universalEditText.text.toString().toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Saved even when the schedule switch is off.
                    newScenario.scheduleTimeType = timeTypeSpinner.selectedItemPosition

                    // The timestamp is today's date with the picked hour and minute, while seconds
                    // and milliseconds keep the current time's values. For example, picking 07:30
                    // at 15:12:45 gives today at 07:30:45.
                    if (checkBox.isChecked) {
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.HOUR_OF_DAY] = timePicker.currentHour
                        calendar[Calendar.MINUTE] = timePicker.currentMinute
                        newScenario.scheduleTime = calendar.timeInMillis
                        newScenario.isScheduled = true
                    }

                    // The weekday chips are copied whether or not scheduling is on.
                    newScenario.scheduleWeekDay1 = sundayChip.isChecked
                    newScenario.scheduleWeekDay2 = mondayChip.isChecked
                    newScenario.scheduleWeekDay3 = tuesdayChip.isChecked
                    newScenario.scheduleWeekDay4 = wednesdayChip.isChecked
                    newScenario.scheduleWeekDay5 = thursdayChip.isChecked
                    newScenario.scheduleWeekDay6 = fridayChip.isChecked
                    newScenario.scheduleWeekDay7 = saturdayChip.isChecked

                    // A fresh Scenario is built each time: an edit carries over the id, the logic
                    // switch and the picture of the scenario being edited.
                    if (scenario != null) {
                        newScenario.id = scenario.id
                        newScenario.enableLogic = scenario.enableLogic
                        newScenario.pic = scenario.pic
                    }
                    // Create and edit both go through addScenario; an edit differs only in the
                    // fields carried over above.
                    viewModel.addScenario(newScenario)
                    dialog.dismiss()
                }
            }
        }
    }

    private fun editScenarioPopUp(itemView: View, item: Scenario) {
        // The popup is anchored to the cell's more icon rather than to the whole cell.
        val popup = PopupMenu(
            requireContext(),
            itemView.findViewById<AppCompatImageView>(R.id.scenario_item_more)
        )
        val inflater: MenuInflater = popup.menuInflater
        inflater.inflate(R.menu.menu_edit_scenario, popup.menu)
        popup.show()
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.edit -> {
                    addScenarioDialog(item)
                }
                R.id.config -> {
                    // Passes the scenario id and 1 for scheduled or 0 otherwise. The action comes
                    // from ScenarioFragmentDirections, so it is resolved against the nav graph's
                    // current destination.
                    val direction = ScenarioFragmentDirections.actionScenarioFragmentToScenarioItemFragment(item.id, if (item.isScheduled) 1 else 0)
                    findNavController().navigate(direction)
                }
                R.id.delete -> {
                    // The scenario is deleted only on confirmation; the negative button closes the
                    // dialog without calling the view model.
                    MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
                        .setTitle(getString(R.string.scenario_title_delete_confirmation))
                        .setMessage(getString(R.string.scenario_delete_description_are_you_sure))
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(getString(R.string.generic_action_delete)) { _, _ ->
                            viewModel.deleteScenario(item)
                        }.setNegativeButton(getString(R.string.general_text_no), null).show()
                }
            }
            // Returning true marks every menu click as handled, including ids not matched above.
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding, while the adapter and view model, held by the fragment, outlive
        // the view.
        _binding = null
    }
}
