/*
 * Shows one zone and lets the user control its devices and, in technician mode, configure them.
 * The zone comes from the newInstance arguments; onViewCreated loads seven device lists through
 * the shared SmartHomeViewModel and then observes them, drawing each list into the tile adapter or
 * as freely placed views in itemsParent. Taps open per-type control dialogs that send commands
 * through the view model, and open air conditioner and floor heating dialogs are refreshed from
 * the same LiveData. Add/edit dialogs keep inputs in views and Ref holders that companion save
 * handlers validate before calling editItem; zone actions come from the settings menu.
 */
package com.bm.smarthome.ui.smarthome

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bm.smarthome.R
import com.bm.smarthome.databinding.DialogColorPickerBinding
import com.bm.smarthome.databinding.DialogCurtainBinding
import com.bm.smarthome.databinding.DialogDimmerBinding
import com.bm.smarthome.databinding.DialogNewCoolerBinding
import com.bm.smarthome.databinding.DialogNewCurtainBinding
import com.bm.smarthome.databinding.DialogNewFloorHeatBinding
import com.bm.smarthome.databinding.DialogNewLampBinding
import com.bm.smarthome.databinding.DialogNewRelayBinding
import com.bm.smarthome.databinding.DialogNewRoomBinding
import com.bm.smarthome.databinding.DialogNewUniversalBinding
import com.bm.smarthome.databinding.DialogNewWaterCoolerBinding
import com.bm.smarthome.databinding.DialogRecordScenarioBinding
import com.bm.smarthome.databinding.DialogWaterCoolerBinding
import com.bm.smarthome.databinding.FragmentZoneBinding
import com.bm.smarthome.db.Cooler
import com.bm.smarthome.db.Curtain
import com.bm.smarthome.db.FloorHeat
import com.bm.smarthome.db.Lamp
import com.bm.smarthome.db.Relay
import com.bm.smarthome.db.Scenario
import com.bm.smarthome.db.SmartItem
import com.bm.smarthome.db.Universal
import com.bm.smarthome.db.WaterCooler
import com.bm.smarthome.db.Zone
import com.bm.smarthome.ui.TechnicianViewModel
import com.bm.smarthome.util.lightIconOn
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.File

/**
 * One room: its devices drawn freely on the room picture (flat, zoneViewType 1) or as a grid of
 * tiles (zoneViewType 2). A tap controls a device; in technician mode devices are added, edited,
 * deleted and, in flat mode, dragged to a new place.
 */
class ZoneFragment : Fragment(), TileAdapter.TileListener, CoolerCustomDialog.CoolerDialogCallback,
    FloorHeatCustomDialog.FloorHeatDialogCallback {

    /**
     * Cleared in onDestroyView so the fragment does not hold the view tree while its view is gone.
     */
    private var _binding: FragmentZoneBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * sharedViewModel returns the activity-scoped instance, so every ZoneFragment of the activity
     * shares the same device LiveData and editMode flag.
     */
    val viewModel: SmartHomeViewModel by sharedViewModel()

    /**
     * Also activity-scoped, so a tech mode switched elsewhere reaches this fragment through
     * isTechMode().
     */
    private val technicianViewModel: TechnicianViewModel by activityViewModels()

    /**
     * Set in onCreate from the arguments and then changed in place by editRoomDialog and
     * setBackground before being saved.
     */
    lateinit var room: Zone

    /**
     * Created with the fragment, not its view, so it outlives onDestroyView; showRoom empties it
     * before every load.
     */
    private val tileAdapter = TileAdapter()

    // The open control dialogs, refreshed by the status the bus reports.
    private var openCoolerDialog: CoolerCustomDialog? = null
    private var openFloorHeatDialog: FloorHeatCustomDialog? = null

    // Offset between the finger and the dragged view's corner.
    private var dragDx = 0f
    private var dragDy = 0f

    /**
     * Any zoneViewType other than 2, including 1, is drawn as the flat picture.
     */
    private val isTileMode get() = room.zoneViewType == 2

    /**
     * Registered as a field initializer, which puts the registration before the fragment is
     * created as the Activity Result API requires; a cancelled pick gives a null uri and changes
     * nothing.
     */
    private val pickBackground = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) setBackground(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // room is set before any view exists, so isTileMode and the menus can read it from
        // onViewCreated on; both the bundle and the parcel must be present or this throws.
        val args = requireArguments()
        room = args.getParcelable<Zone>(ARG_ROOM)!!
        // The zone's parcel leaves the id out, so it travels beside it.
        room.id = args.getInt(ARG_ROOM_ID)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentZoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tile taps and long presses come back to this fragment, into the same methods the flat
        // views call.
        tileAdapter.listener = this
        // Four tiles per row in tile mode.
        binding.gridRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.gridRecyclerView.adapter = tileAdapter

        // Each new view starts outside edit mode, even though the flag lives in the shared view
        // model and could still be set from an earlier zone.
        viewModel.editMode = false
        // showRoom empties both the tile list and the flat views, so nothing from another zone
        // stays visible before the lists arrive.
        showRoom()
        showEditMode()

        binding.add.setOnClickListener { addItemDialog() }
        binding.setting.setOnClickListener { settingPopUp(it) }
        binding.edit.setOnClickListener {
            // Only the flag flips; dragListener reads it on every touch, so views already drawn
            // start or stop following the finger at once.
            viewModel.editMode = !viewModel.editMode
            showEditMode()
        }

        // The current value is applied right away; LiveData also delivers a set value on observe,
        // so this first call may run twice, which showTechMode allows.
        showTechMode(technicianViewModel.isTechMode().value == true)
        technicianViewModel.isTechMode().observe(viewLifecycleOwner) { showTechMode(it == true) }

        // The device LiveData are set by the getters, so they are observed only after loading.
        loadItems()

        // Each observer routes by the zone's mode: tile mode replaces the adapter's list for that
        // type, flat mode reconciles only the views of that type, chosen by the predicate.
        viewModel.lampsLiveData.observe(viewLifecycleOwner) { lamps ->
            if (isTileMode) tileAdapter.updateLampList(lamps) else showItems(lamps, LampViewFilter, "lamp")
        }
        viewModel.curtainsLiveData.observe(viewLifecycleOwner) { curtains ->
            if (isTileMode) tileAdapter.updateCurtainList(curtains) else showItems(curtains, CurtainItemPredicate, "curtain")
        }
        viewModel.relaysLiveData.observe(viewLifecycleOwner) { relays ->
            if (isTileMode) tileAdapter.updateRelayList(relays) else showItems(relays, RelayItemPredicate, "relay")
        }
        viewModel.universalLiveData.observe(viewLifecycleOwner) { universals ->
            if (isTileMode) tileAdapter.updateUniversalList(universals) else showItems(universals, UniversalItemPredicate, "universal")
        }
        viewModel.waterCoolerLiveData.observe(viewLifecycleOwner) { waterCoolers ->
            if (isTileMode) tileAdapter.updateWaterCoolerList(waterCoolers) else showItems(waterCoolers, WaterCoolerItemPredicate, "waterCooler")
        }
        // Air conditioners and floor heating have their own views and reconciliation, so they skip
        // showItems.
        viewModel.coolersLiveData.observe(viewLifecycleOwner) { coolers ->
            if (isTileMode) tileAdapter.updateCoolerList(coolers) else showCoolers(coolers)
            // The open dialog's cooler is found by equality in the new list and refreshed only
            // when the state or equalState reports a change, so an unchanged list does not reset
            // controls the user is working.
            openCoolerDialog?.let { dialog ->
                val updated = coolers.find { it == dialog.item }
                if (dialog.isShowing && updated != null && (updated.state != dialog.item.state || !dialog.item.equalState(updated))) {
                    dialog.setCoolerState(updated)
                }
            }
        }
        viewModel.floorHeatLiveData.observe(viewLifecycleOwner) { floorHeats ->
            if (isTileMode) tileAdapter.updateFloorHeatList(floorHeats) else showFloorHeats(floorHeats)
            // Same pattern as for coolers, but the change test compares state, normalTemp and
            // currentTemp directly.
            openFloorHeatDialog?.let { dialog ->
                val updated = floorHeats.find { it == dialog.item }
                if (dialog.isShowing && updated != null && (updated.state != dialog.item.state ||
                            updated.normalTemp != dialog.item.normalTemp || updated.currentTemp != dialog.item.currentTemp)) {
                    dialog.setFloorHeatState(updated)
                }
            }
        }
    }

    /**
     * getLamps(room.id) comes first: it makes this room the repository's current one, which the
     * other getters read.
     */
    private fun loadItems() {
        viewModel.getLamps(room.id)
        // These getters take no room id, so calling them before getLamps would load the devices of
        // whatever zone the repository held before.
        viewModel.getCurtains()
        viewModel.getCoolers()
        viewModel.getRelays()
        viewModel.getUniversals()
        viewModel.getWaterCoolers()
        viewModel.getFloorHeat()
    }

    /**
     * Shows the room's picture and the view of its mode, emptied; loadItems() fills it again.
     */
    private fun showRoom() {
        // In tile mode an empty picUri leaves whatever picture the view already had.
        binding.backgroundPic.fromUri(context, room.picUri, isTileMode)
        binding.gridRecyclerView.visibility = if (isTileMode) View.VISIBLE else View.GONE
        binding.itemsParent.visibility = if (isTileMode) View.GONE else View.VISIBLE

        // The list is cleared directly rather than through an update method, so the adapter must
        // be told here.
        tileAdapter.items.clear()
        tileAdapter.notifyDataSetChanged()
        // toList() copies the matches first, because removing views while walking children would
        // shift the indices the sequence steps through.
        binding.itemsParent.children.filter { it is SmartHomeItemsCustomViewParent }.toList()
            .forEach { binding.itemsParent.removeView(it) }
    }

    /**
     * Runs with the current value, on every change and after a zone edit, so repeating it must
     * change nothing.
     */
    private fun showTechMode(isTechMode: Boolean) {
        // Adding devices is open to technicians in both modes.
        binding.add.visibility = if (isTechMode) View.VISIBLE else View.GONE
        // Dragging places devices on the room picture, so only the flat mode has it.
        binding.edit.visibility = if (isTechMode && !isTileMode) View.VISIBLE else View.GONE
        // Leaving tech mode also ends edit mode, so a user without tech mode can never drag
        // devices.
        if (!isTechMode && viewModel.editMode) {
            viewModel.editMode = false
            showEditMode()
        }
    }

    private fun showEditMode() {
        // The label is all that changes here; the drag listener reads the flag itself.
        binding.edit.text = if (viewModel.editMode) "Done" else "Edit"
    }

    // ---------------------------------------------------------------- flat mode

    /**
     * Brings the views of one device type in line with items: views of vanished items go, new
     * items get a view, every view takes its item's name, look, state and place.
     */
    private fun showItems(items: List<SmartItem>, predicate: (View) -> Boolean, type: String) {
        val parent = binding.itemsParent
        // Both the predicate and the view class narrow the children, so views of other device
        // types are never touched here.
        val views = parent.children.filter(predicate).filterIsInstance<SmartHomeItemsCustomView>().toList()
        // Step one drops views whose id no longer appears in items; e.g. views for ids 3 and 5
        // with items 5 and 7 lose the view of 3.
        views.filter { view -> items.none { it.id == view.getItemId() } }.forEach { parent.removeView(it) }

        // Step two reuses the view SmartItemMatcher finds for each item and creates, wires and
        // adds one only when none exists; in the example, item 7 gets a new view.
        items.forEach { item ->
            val view = views.find(SmartItemMatcher(item)) ?: SmartHomeItemsCustomView(requireContext(), type).also {
                it.setItemId(item.id)
                setUpItemView(it)
                parent.addView(it)
            }
            // Every field below is rewritten on each emission, so a reused view ends up identical
            // to a freshly created one.
            view.tag = item
            view.text = item.name
            view.textColor = item.textColor
            view.textSize = item.textSize
            view.icon = item.icon
            // Any non-zero state counts as on, so a dimmer at 40 or an RGB lamp holding a colour
            // shows lit.
            view.state = item.state != 0
            // The place comes from the stored item, so after a drag the view stays where the
            // finger left it until editItemPosition is saved and the list arrives with the new dx
            // and dy.
            view.x = item.dx
            view.y = item.dy
        }
    }

    /**
     * Same reconcile-then-update steps as showItems, but the view takes the full climate status in
     * one setStatus call.
     */
    private fun showCoolers(coolers: List<Cooler>) {
        val parent = binding.itemsParent
        val views = parent.children.filter(CoolerItemPredicate).filterIsInstance<CoolerItemsCustomView>().toList()
        views.filter { view -> coolers.none { it.id == view.getItemId() } }.forEach { parent.removeView(it) }

        coolers.forEach { cooler ->
            val view = views.find(CoolerItemMatcher(cooler)) ?: CoolerItemsCustomView(requireContext()).also {
                it.setItemId(cooler.id)
                setUpItemView(it)
                parent.addView(it)
            }
            view.tag = cooler
            view.setStatus(
                cooler.name, cooler.state, cooler.currentTemp, cooler.coolTemp, cooler.heatTemp,
                cooler.autoTemp, cooler.mode, cooler.speed, cooler.textColor, cooler.textSize
            )
            view.x = cooler.dx
            view.y = cooler.dy
        }
    }

    /**
     * Same steps for floor heating, whose views show currentTemp and normalTemp.
     */
    private fun showFloorHeats(floorHeats: List<FloorHeat>) {
        val parent = binding.itemsParent
        val views = parent.children.filter(FloorHeatItemPredicate).filterIsInstance<FloorHeatItemsCustomView>().toList()
        views.filter { view -> floorHeats.none { it.id == view.getItemId() } }.forEach { parent.removeView(it) }

        floorHeats.forEach { floorHeat ->
            val view = views.find(FloorHeatItemMatcher(floorHeat)) ?: FloorHeatItemsCustomView(requireContext()).also {
                it.setItemId(floorHeat.id)
                setUpItemView(it)
                parent.addView(it)
            }
            view.tag = floorHeat
            view.setStatus(
                floorHeat.name, floorHeat.state, floorHeat.currentTemp, floorHeat.normalTemp,
                floorHeat.textColor, floorHeat.textSize
            )
            view.x = floorHeat.dx
            view.y = floorHeat.dy
        }
    }

    /**
     * The view's tag holds its current item, so the listeners read the latest one.
     */
    private fun setUpItemView(view: View) {
        // The tag is cast at click time; showItems sets it right after this setup, before any
        // touch can arrive.
        view.setOnClickListener { onItemClicked(it.tag as SmartItem) }
        view.setOnLongClickListener {
            // Returning true consumes the long press, so no click follows it.
            editPopUp(it, it.tag as SmartItem)
            true
        }
        view.setOnTouchListener(dragListener)
    }

    /**
     * In edit mode a device view follows the finger and its new place is stored when it is let
     * go; otherwise the touch goes on to the click and long-click listeners.
     */
    private val dragListener = View.OnTouchListener { view, event ->
        if (!viewModel.editMode) return@OnTouchListener false
        // Only reached in edit mode; the early return hands every touch outside it to the click
        // handlers.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The offset is taken once per touch; e.g. a view at x 200 touched at rawX 250
                // gives dragDx -50, so moving to rawX 400 puts it at 350, keeping the grab point
                // under the finger.
                dragDx = view.x - event.rawX
                dragDy = view.y - event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                view.x = event.rawX + dragDx
                view.y = event.rawY + dragDy
            }
            // Only the final place is stored, once per drag, rather than at every move.
            MotionEvent.ACTION_UP -> viewModel.editItemPosition(view.tag as SmartItem, view.x, view.y)
        }
        // Returning true in edit mode consumes every touch, so taps and long presses do nothing
        // while editing.
        true
    }

    private fun onItemClicked(item: SmartItem) {
        // Dispatches on the runtime type; an item of any other SmartItem subtype is ignored.
        when (item) {
            is Lamp -> onLampItemClicked(item)
            is Curtain -> onCurtainItemClicked(item)
            is Cooler -> onCoolerItemClicked(item)
            is FloorHeat -> onFloorHeatItemClicked(item)
            is Relay -> onRelayItemClicked(item)
            is Universal -> onUniversalClicked(item)
            is WaterCooler -> onWaterCoolerItemClicked(item)
        }
    }

    // ---------------------------------------------------------------- control

    override fun onLampItemClicked(lamp: Lamp) {
        // type 1 opens the dimmer, 2 the colour picker, and anything else toggles: a lamp stored
        // with state 0 is sent 100, any other state is sent 0.
        when (lamp.type) {
            1 -> dimmerDialog(lamp)
            2 -> rgbDialog(lamp)
            else -> viewModel.sendLampCommand(
                room.id, lamp.subnetId, lamp.deviceId, lamp.channel1, if (lamp.state == 0) 100 else 0
            )
        }
    }

    override fun onCurtainItemClicked(curtain: Curtain) {
        // The dialog has no buttons of its own, so it stays open for repeated open, close and stop
        // commands until dismissed.
        val b = DialogCurtainBinding.inflate(layoutInflater)
        // 1 opens, 2 closes, 0 stops; a reversed curtain swaps open and close.
        val send = { value: Int ->
            viewModel.sendCurtainCommand(
                room.id, curtain.subnetId, curtain.deviceId, curtain.openChannel, curtain.closeChannel, value
            )
        }
        // isReverse is read from the curtain as it was when the dialog opened, not from later
        // emissions.
        b.open.setOnClickListener { send(if (curtain.isReverse) 2 else 1) }
        b.close.setOnClickListener { send(if (curtain.isReverse) 1 else 2) }
        b.stop.setOnClickListener { send(0) }
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
            .setTitle(curtain.name)
            .setView(b.root)
            .show()
    }

    override fun onCoolerItemClicked(cooler: Cooler) {
        // The dialog reports user changes through the CoolerDialogCallback methods below.
        val dialog = CoolerCustomDialog(requireContext(), cooler)
        dialog.listener = this
        // Clearing the reference on dismiss stops the cooler observer from pushing updates into a
        // closed dialog.
        dialog.setOnDismissListener { openCoolerDialog = null }
        // Set before show and the refresh, so a status arriving right after the request already
        // finds the dialog.
        openCoolerDialog = dialog
        dialog.show()
        // The answer comes back as a status frame and reaches the dialog through coolersLiveData.
        viewModel.sendCoolerRefresh(cooler.subnetId, cooler.deviceId, cooler.channel)
    }

    override fun onFloorHeatItemClicked(floorHeat: FloorHeat) {
        val dialog = FloorHeatCustomDialog(requireContext(), floorHeat)
        dialog.listener = this
        dialog.setOnDismissListener { openFloorHeatDialog = null }
        openFloorHeatDialog = dialog
        dialog.show()
        // The answer returns through floorHeatLiveData and updates the open dialog, as for
        // coolers.
        viewModel.sendFloorHeatRefresh(floorHeat.subnetId, floorHeat.deviceId, floorHeat.channel)
    }

    override fun sendCoolerStatus(cooler: Cooler) {
        // Called by CoolerCustomDialog when the user changes a setting; the fragment only relays
        // to the view model.
        viewModel.sendCoolerStatus(cooler)
    }

    override fun sendFloorHeatStatus(floorHeat: FloorHeat, isPowerCode: Boolean) {
        // isPowerCode passes through unchanged; its handling lies with sendFloorHeatStatus.
        viewModel.sendFloorHeatStatus(floorHeat, isPowerCode)
    }

    override fun onRelayItemClicked(relay: Relay) {
        // A relay needs only its number; no room, subnet or device is sent.
        viewModel.sendRelayCommand(relay.relayNo)
    }

    override fun onUniversalClicked(universal: Universal) {
        // Each tap sends the same stored value, so a universal switch does not toggle.
        viewModel.sendUniversalCommand(universal.subnetId, universal.deviceId, universal.channel1, universal.value)
    }

    override fun onWaterCoolerItemClicked(waterCooler: WaterCooler) {
        val b = DialogWaterCoolerBinding.inflate(layoutInflater)
        // The observer below swaps in the cooler as last stored.
        val current = Ref.ObjectRef<WaterCooler>()
        current.element = waterCooler
        // current.element is read at click time, so channels that arrived through the observer
        // while the dialog is open are used.
        val send = { value: Int ->
            val item = current.element
            viewModel.sendWaterCoolerCommand(item.subnetId, item.deviceId, item.channel1, item.channel2, item.channel3, value)
        }
        b.off.setOnClickListener { send(0) }
        // -1 runs the pump for a minute.
        b.start.setOnClickListener { send(-1) }
        // All three toggles share one listener that sends the combination of their checked states
        // after the click; e.g. pump and low checked sends 2.
        val combination = View.OnClickListener {
            send(waterCoolerValue(b.pump.isChecked, b.high.isChecked, b.low.isChecked))
        }
        b.pump.setOnClickListener(combination)
        b.high.setOnClickListener(combination)
        b.low.setOnClickListener(combination)

        val observer = WaterCoolerStateObserver(current, b.pump, b.high, b.low, b.speedToggleGroup, b.off, b.motorStartToggleGroup)
        // Observing delivers the current list at once, which sets the buttons to the stored state;
        // removal on dismiss keeps the observer alive only as long as the dialog.
        viewModel.waterCoolerLiveData.observe(viewLifecycleOwner, observer)
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
            .setTitle(waterCooler.name)
            .setView(b.root)
            .setOnDismissListener { viewModel.waterCoolerLiveData.removeObserver(observer) }
            .show()
    }

    /**
     * Dimmer control: seek bar 0 to 100, On sends 100 and Off 0, and the lamp's reported state is
     * echoed in the text and toggle.
     */
    private fun dimmerDialog(lamp: Lamp) {
        val b = DialogDimmerBinding.inflate(layoutInflater)
        // level mirrors the seek bar; both LampDimmerSeekBarListener and switchTo write it.
        val level = Ref.IntRef()
        level.element = lamp.state
        b.seekBar.max = 100
        // Set before the listener, so opening the dialog sends nothing.
        b.seekBar.progress = lamp.state
        showDimmerState(b, lamp.state)
        val seekBarListener = LampDimmerSeekBarListener(level, this, lamp)
        b.seekBar.setOnSeekBarChangeListener(seekBarListener)

        // The seek bar listener is detached while progress is set, so it never sees this
        // programmatic change and the command goes out once, from here.
        val switchTo = { value: Int ->
            level.element = value
            b.seekBar.setOnSeekBarChangeListener(null)
            b.seekBar.progress = value
            b.seekBar.setOnSeekBarChangeListener(seekBarListener)
            viewModel.sendLampCommand(room.id, lamp.subnetId, lamp.deviceId, lamp.channel1, value)
        }
        b.on.setOnClickListener { switchTo(100) }
        b.off.setOnClickListener { switchTo(0) }

        // Only the text and toggle follow the stored state; the seek bar is left alone, so
        // feedback never moves it under the user's finger.
        val observer = Observer<List<Lamp>> { lamps ->
            lamps.find { it.id == lamp.id }?.let { showDimmerState(b, it.state) }
        }
        viewModel.lampsLiveData.observe(viewLifecycleOwner, observer)
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
            .setTitle(lamp.name)
            .setView(b.root)
            .setOnDismissListener { viewModel.lampsLiveData.removeObserver(observer) }
            .show()
    }

    private fun showDimmerState(b: DialogDimmerBinding, state: Int) {
        // e.g. state 40 reads "40%"; any non-zero state checks On.
        b.seekbarTextView.text = String.format("%s%%", state)
        b.dimmerButtonToggleGroup.check(if (state == 0) b.off.id else b.on.id)
    }

    /**
     * An RGB lamp stores its packed colour as state; 0 is off.
     */
    private fun rgbDialog(lamp: Lamp) {
        val b = DialogColorPickerBinding.inflate(layoutInflater)
        // An off lamp opens on white, so pressing On without picking sends white.
        var color = if (lamp.state != 0) lamp.state else Color.WHITE
        val send = { value: Int ->
            viewModel.sendRGBLampCommand(
                room.id, lamp.id, lamp.subnetId, lamp.deviceId, lamp.channel1, lamp.channel2, lamp.channel3, value
            )
        }
        showColor(b, color)
        b.rgbButtonToggleGroup.check(if (lamp.state == 0) b.off.id else b.on.id)
        // Only user drags are sent; picker updates with fromUser false send nothing.
        b.colorPicker.subscribe { picked, fromUser, _ ->
            if (fromUser) {
                color = picked
                showColor(b, picked)
                b.rgbButtonToggleGroup.check(b.on.id)
                send(picked)
            }
        }
        // On resends the colour last picked in this dialog, or the opening colour if none was
        // picked.
        b.on.setOnClickListener { send(color) }
        b.off.setOnClickListener { send(0) }
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
            .setTitle(lamp.name)
            .setView(b.root)
            .show()
    }

    private fun showColor(b: DialogColorPickerBinding, color: Int) {
        b.colorIndicator.backgroundTintList = ColorStateList.valueOf(color)
        // The mask drops alpha so six hex digits show; e.g. 0xFF336699 becomes #336699.
        b.colorIndicatorTextView.text = String.format("#%06X", 0xFFFFFF and color)
    }

    // ---------------------------------------------------------------- add, edit, delete devices

    private fun addItemDialog() {
        // The order must match the when below: position 0 is Lamp and 6 Universal switch.
        val types = arrayOf(
            "Lamp", "Curtain", "Air conditioner", "Floor heating", "Relay", "Water cooler", "Universal switch"
        )
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
            .setTitle("New device")
            .setItems(types) { _, which ->
                when (which) {
                    // null means a new device; the same dialogs edit an existing one when given
                    // it.
                    0 -> lampDialog(null)
                    1 -> curtainDialog(null)
                    2 -> coolerDialog(null)
                    3 -> floorHeatDialog(null)
                    4 -> relayDialog(null)
                    5 -> waterCoolerDialog(null)
                    6 -> universalDialog(null)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun editPopUp(view: View, item: SmartItem) {
        // Without tech mode nothing opens, though a flat view's long press is still consumed.
        if (technicianViewModel.isTechMode().value != true) return
        val popup = PopupMenu(requireContext(), view)
        popup.menu.add(0, MENU_EDIT, 0, "Edit")
        popup.menu.add(0, MENU_DELETE, 1, "Delete")
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                MENU_EDIT -> when (item) {
                    is Lamp -> lampDialog(item)
                    is Curtain -> curtainDialog(item)
                    is Cooler -> coolerDialog(item)
                    is FloorHeat -> floorHeatDialog(item)
                    is Relay -> relayDialog(item)
                    is WaterCooler -> waterCoolerDialog(item)
                    is Universal -> universalDialog(item)
                }
                // Delete asks for confirmation; only OK calls deleteItem.
                MENU_DELETE -> MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
                    .setTitle("Delete ${item.name}?")
                    .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.deleteItem(item) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            true
        }
        popup.show()
    }

    /**
     * Long presses on tiles reuse the same popup as the flat views.
     */
    override fun onLampItemLongClicked(view: View, lamp: Lamp) = editPopUp(view, lamp)

    override fun onCurtainItemLongClicked(view: View, curtain: Curtain) = editPopUp(view, curtain)

    override fun onCoolerItemLongClicked(view: View, cooler: Cooler) = editPopUp(view, cooler)

    override fun onFloorHeatItemLongClicked(view: View, floorHeat: FloorHeat) = editPopUp(view, floorHeat)

    override fun onRelayItemLongClicked(view: View, relay: Relay) = editPopUp(view, relay)

    override fun onWaterCoolerItemLongClicked(view: View, waterCooler: WaterCooler) = editPopUp(view, waterCooler)

    override fun onUniversalLongClicked(view: View, universal: Universal) = editPopUp(view, universal)

    /**
     * The OK listener is set after show(), so a field in error keeps the dialog open; the
     * handlers dismiss it once the item is saved.
     */
    private fun showItemDialog(title: String, view: View, ok: DialogInterface.OnClickListener) {
        // A positive button with a null listener is still created, which the later getButton call
        // needs.
        val dialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
            .setTitle(title)
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        // getButton gives null before show(), which is why the listener is attached after it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            // Every handler, lambda or DialogOkListener class, receives the dialog and
            // BUTTON_POSITIVE and must dismiss it itself.
            ok.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        }
    }

    /**
     * Parts every New-X dialog has: the "more" section, text size and text colour.
     */
    private fun setUpItemDialog(
        moreConfigButton: View,
        moreLinear: View,
        textSizePicker: NumberPicker,
        colorIndicator: View,
        colorPicked: (Int) -> Unit,
        item: SmartItem?
    ) {
        moreConfigButton.setOnClickListener {
            // Any state other than VISIBLE, including INVISIBLE, counts as hidden and is opened.
            moreLinear.visibility = if (moreLinear.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // The size runs 8 to 40 and starts at the item's size truncated to an int, or 15 for a new
        // item; e.g. 17.8 shows 17.
        textSizePicker.minValue = 8
        textSizePicker.maxValue = 40
        textSizePicker.value = item?.textSize?.toInt() ?: 15
        // White for a new item; the picker callback replaces it.
        colorIndicator.backgroundTintList = ColorStateList.valueOf(item?.textColor ?: Color.WHITE)
        // A new picker dialog is built on each tap.
        colorIndicator.setOnClickListener { ColorPickerDialog(requireContext(), colorPicked).show() }
    }

    private fun setUpIconPicker(spinner: ImageView, icons: Array<Int>, icon: Ref.IntRef) {
        // An out-of-range stored index, e.g. 9 for the eight curtain icons or a negative one,
        // falls back to the first icon.
        if (icon.element !in icons.indices) icon.element = 0
        spinner.setImageDrawable(ContextCompat.getDrawable(requireContext(), icons[icon.element]))
        // The picker gets the index as of now as its start position, while icon itself is shared,
        // so later picks are what gets saved.
        spinner.setOnClickListener(IconPickerClickListener(this, icons, icon.element, icon, spinner))
    }

    /**
     * Fresh holders for each dialog, so two dialogs never share a value.
     */
    private fun intRef(value: Int) = Ref.IntRef().also { it.element = value }

    private fun floatRef(value: Float) = Ref.FloatRef().also { it.element = value }

    /**
     * Opens the lamp form prefilled from lamp, or empty for a new one; its OK listener reads
     * everything at click time.
     */
    private fun lampDialog(lamp: Lamp?) {
        val b = DialogNewLampBinding.inflate(layoutInflater)
        // The icon is stored as a string; a missing or non-numeric one reads as index 0.
        val icon = intRef(lamp?.icon?.toIntOrNull() ?: 0)
        val type = intRef(lamp?.type ?: 0)
        setUpItemDialog(b.moreConfigButton, b.moreLinear, b.textSizePicker, b.colorIndicator, LampColorPickedListener(b.colorIndicator), lamp)
        setUpIconPicker(b.spinner, lightIconOn, icon)
        // Radio group and holder start from the same type, so saving without touching the group
        // keeps the stored type.
        b.modeRadioGroup.check(
            when (type.element) {
                1 -> b.dimmerRadioButton.id
                2 -> b.rgbRadioButton.id
                else -> b.onOffRadioButton.id
            }
        )
        // Any checked id other than dimmer or RGB, including none, sets type 0.
        b.modeRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            type.element = when (checkedId) {
                b.dimmerRadioButton.id -> 1
                b.rgbRadioButton.id -> 2
                else -> 0
            }
        }
        // For a new lamp the fields stay empty, so the required ones must be filled before OK
        // succeeds.
        if (lamp != null) {
            b.nameEditText.setText(lamp.name)
            b.addLampSubnetId.setText(lamp.subnetId.toString())
            b.addLampDeviceId.setText(lamp.deviceId.toString())
            b.addLampChannel1.setText(lamp.channel1.toString())
            b.addLampChannel2.setText(lamp.channel2.toString())
            b.addLampChannel3.setText(lamp.channel3.toString())
            b.priority.setText(lamp.priority.toString())
        }
        // The position holders carry the stored place of an edited lamp, so editing keeps it where
        // it was dragged, while a new lamp starts at 0, 0.
        showItemDialog(
            if (lamp == null) "New lamp" else "Edit lamp", b.root,
            LampDialogOkListener(
                b.nameEditText, b.addLampSubnetId, b.addLampDeviceId, b.addLampChannel1, b.addLampChannel2,
                b.addLampChannel3, b.priority, icon, room.id, floatRef(lamp?.dx ?: 0f), floatRef(lamp?.dy ?: 0f),
                type, b.textSizePicker, b.colorIndicator, lamp?.id, this
            )
        )
    }

    private fun curtainDialog(curtain: Curtain?) {
        // Same flow as lampDialog with curtain icons; the type is taken from the stored curtain
        // rather than chosen.
        val b = DialogNewCurtainBinding.inflate(layoutInflater)
        val icon = intRef(curtain?.icon?.toIntOrNull() ?: 0)
        setUpItemDialog(b.moreConfigButton, b.moreLinear, b.textSizePicker, b.colorIndicator, CurtainColorPickedListener(b.colorIndicator), curtain)
        setUpIconPicker(b.spinner, curtainIcons, icon)
        if (curtain != null) {
            b.nameEditText.setText(curtain.name)
            b.subnetId.setText(curtain.subnetId.toString())
            b.deviceId.setText(curtain.deviceId.toString())
            b.openChannel.setText(curtain.openChannel.toString())
            b.closeChannel.setText(curtain.closeChannel.toString())
            b.priority.setText(curtain.priority.toString())
            b.checkboxReverse.isChecked = curtain.isReverse
        }
        showItemDialog(
            if (curtain == null) "New curtain" else "Edit curtain", b.root,
            CurtainDialogOkListener(
                b.nameEditText, b.subnetId, b.deviceId, b.openChannel, b.closeChannel, b.priority, icon, room.id,
                b.checkboxReverse, floatRef(curtain?.dx ?: 0f), floatRef(curtain?.dy ?: 0f), intRef(curtain?.type ?: 0),
                b.textSizePicker, b.colorIndicator, curtain?.id, this
            )
        )
    }

    private fun coolerDialog(cooler: Cooler?) {
        // Air conditioners have no icon picker; saveCooler always stores icon "0" for them.
        val b = DialogNewCoolerBinding.inflate(layoutInflater)
        setUpItemDialog(
            b.moreConfigButton, b.moreLinear, b.textSizePicker, b.airConditionerColorIndicator,
            CoolerColorPickedListener(b.airConditionerColorIndicator), cooler
        )
        if (cooler != null) {
            b.nameEditText.setText(cooler.name)
            b.subnetId.setText(cooler.subnetId.toString())
            b.deviceId.setText(cooler.deviceId.toString())
            b.channel.setText(cooler.channel.toString())
            b.priority.setText(cooler.priority.toString())
        }
        showItemDialog(
            if (cooler == null) "New air conditioner" else "Edit air conditioner", b.root,
            CoolerDialogOkListener(
                b.nameEditText, b.subnetId, b.deviceId, b.channel, b.priority, room.id,
                floatRef(cooler?.dx ?: 0f), floatRef(cooler?.dy ?: 0f), intRef(cooler?.type ?: 0),
                b.textSizePicker, b.airConditionerColorIndicator, cooler?.id, this
            )
        )
    }

    private fun floorHeatDialog(floorHeat: FloorHeat?) {
        // Same shape as coolerDialog, with its own indicator and save handler.
        val b = DialogNewFloorHeatBinding.inflate(layoutInflater)
        setUpItemDialog(
            b.moreConfigButton, b.moreLinear, b.textSizePicker, b.floorHeatColorIndicator,
            FloorHeatColorPickedListener(b.floorHeatColorIndicator), floorHeat
        )
        if (floorHeat != null) {
            b.nameEditText.setText(floorHeat.name)
            b.subnetId.setText(floorHeat.subnetId.toString())
            b.deviceId.setText(floorHeat.deviceId.toString())
            b.channel.setText(floorHeat.channel.toString())
            b.priority.setText(floorHeat.priority.toString())
        }
        showItemDialog(
            if (floorHeat == null) "New floor heating" else "Edit floor heating", b.root,
            FloorHeatDialogOkListener(
                b.nameEditText, b.subnetId, b.deviceId, b.channel, b.priority, room.id,
                floatRef(floorHeat?.dx ?: 0f), floatRef(floorHeat?.dy ?: 0f), intRef(floorHeat?.type ?: 0),
                b.textSizePicker, b.floorHeatColorIndicator, floorHeat?.id, this
            )
        )
    }

    private fun relayDialog(relay: Relay?) {
        // Only the relay number and priority are filled besides the name, matching what saveRelay
        // reads.
        val b = DialogNewRelayBinding.inflate(layoutInflater)
        val icon = intRef(relay?.icon?.toIntOrNull() ?: 0)
        setUpItemDialog(b.moreConfigButton, b.moreLinear, b.textSizePicker, b.colorIndicator, RelayColorPickedListener(b.colorIndicator), relay)
        setUpIconPicker(b.spinner, relayIcons, icon)
        if (relay != null) {
            b.nameEditText.setText(relay.name)
            b.relayNo.setText(relay.relayNo.toString())
            b.priority.setText(relay.priority.toString())
        }
        showItemDialog(
            if (relay == null) "New relay" else "Edit relay", b.root,
            RelayDialogOkListener(
                b.nameEditText, b.relayNo, b.priority, icon, room.id, floatRef(relay?.dx ?: 0f),
                floatRef(relay?.dy ?: 0f), intRef(relay?.type ?: 0), b.textSizePicker, b.colorIndicator, relay?.id, this
            )
        )
    }

    private fun waterCoolerDialog(waterCooler: WaterCooler?) {
        // Like coolerDialog: no icon picker, and saveWaterCooler stores icon "0".
        val b = DialogNewWaterCoolerBinding.inflate(layoutInflater)
        setUpItemDialog(
            b.moreConfigButton, b.moreLinear, b.textSizePicker, b.waterCoolerIndicator,
            WaterCoolerColorPickedListener(b.waterCoolerIndicator), waterCooler
        )
        if (waterCooler != null) {
            b.nameEditText.setText(waterCooler.name)
            b.subnetId.setText(waterCooler.subnetId.toString())
            b.deviceId.setText(waterCooler.deviceId.toString())
            b.channel1.setText(waterCooler.channel1.toString())
            b.channel2.setText(waterCooler.channel2.toString())
            b.channel3.setText(waterCooler.channel3.toString())
            b.priority.setText(waterCooler.priority.toString())
        }
        showItemDialog(
            if (waterCooler == null) "New water cooler" else "Edit water cooler", b.root,
            WaterCoolerDialogOkListener(
                b.nameEditText, b.subnetId, b.deviceId, b.channel1, b.channel2, b.channel3, b.priority, room.id,
                floatRef(waterCooler?.dx ?: 0f), floatRef(waterCooler?.dy ?: 0f), intRef(waterCooler?.type ?: 0),
                b.textSizePicker, b.waterCoolerIndicator, waterCooler?.id, this
            )
        )
    }

    /**
     * Unlike the other New-X dialogs, the OK step is an inline lambda, reading the fields with the
     * same required and optional rules.
     */
    private fun universalDialog(universal: Universal?) {
        val b = DialogNewUniversalBinding.inflate(layoutInflater)
        val icon = intRef(universal?.icon?.toIntOrNull() ?: 0)
        setUpItemDialog(b.moreConfigButton, b.moreLinear, b.textSizePicker, b.colorIndicator, UniversalColorPickedListener(b.colorIndicator), universal)
        setUpIconPicker(b.spinner, lightIconOn, icon)
        if (universal != null) {
            b.nameEditText.setText(universal.name)
            b.subnetId.setText(universal.subnetId.toString())
            b.deviceId.setText(universal.deviceId.toString())
            b.channel.setText(universal.channel1.toString())
            b.universalValue.setText(universal.value.toString())
            b.priority.setText(universal.priority.toString())
        }
        showItemDialog(if (universal == null) "New universal switch" else "Edit universal switch", b.root) { dialog, _ ->
            val name = readName(b.nameEditText) ?: return@showItemDialog
            // Each failed read returns from the lambda only, leaving the dialog open with the
            // error on that field.
            val subnetId = readInt(b.subnetId) ?: return@showItemDialog
            val deviceId = readInt(b.deviceId) ?: return@showItemDialog
            val channel = readInt(b.channel) ?: return@showItemDialog
            val value = readInt(b.universalValue) ?: return@showItemDialog
            // State is saved as 0, while the stored place and type carry over from the edited
            // switch.
            val item = Universal(
                name, icon.element.toString(), room.id, subnetId, deviceId, channel, value, 0,
                universal?.dx ?: 0f, universal?.dy ?: 0f, universal?.type ?: 0,
                b.textSizePicker.value.toFloat(), readColor(b.colorIndicator), readOptionalInt(b.priority)
            )
            // Copying the id is what ties the saved item to the switch being edited.
            if (universal != null) item.id = universal.id
            viewModel.editItem(item)
            dialog.dismiss()
        }
    }

    // ---------------------------------------------------------------- the room itself

    private fun settingPopUp(view: View) {
        // Record scenario is offered to everyone, the zone-changing entries only in tech mode as
        // it stands when the menu opens.
        val popup = PopupMenu(requireContext(), view)
        popup.menu.add(0, MENU_RECORD_SCENARIO, 0, "Record scenario")
        if (technicianViewModel.isTechMode().value == true) {
            popup.menu.add(0, MENU_EDIT, 1, "Edit zone")
            popup.menu.add(0, MENU_BACKGROUND, 2, "Background picture")
            popup.menu.add(0, MENU_DELETE, 3, "Delete zone")
        }
        // MENU_EDIT and MENU_DELETE share values with the device popup, but in this menu they act
        // on the zone.
        popup.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                MENU_RECORD_SCENARIO -> recordScenarioDialog()
                MENU_EDIT -> editRoomDialog()
                // Any image type the system picker offers; the result comes back in
                // pickBackground.
                MENU_BACKGROUND -> pickBackground.launch("image/*")
                MENU_DELETE -> deleteRoomDialog()
            }
            true
        }
        popup.show()
    }

    private fun editRoomDialog() {
        // Pre-selects the current mode; any zoneViewType other than 2 shows as flat.
        val b = DialogNewRoomBinding.inflate(layoutInflater)
        b.nameEditText.setText(room.name)
        b.zoneViewRadioGroup.check(if (isTileMode) b.tileRadioButton.id else b.flatRadioButton.id)
        showItemDialog("Edit Zone", b.root) { dialog, _ ->
            val name = readName(b.nameEditText) ?: return@showItemDialog
            room.name = name
            // Flat checked gives 1; anything else, including nothing checked, gives 2.
            room.zoneViewType = if (b.zoneViewRadioGroup.checkedRadioButtonId == b.flatRadioButton.id) 1 else 2
            // room is changed in place before editRoom, so this fragment already holds the new
            // name and mode.
            viewModel.editRoom(room)
            // The parent keeps this fragment, so the new mode is applied here.
            showRoom()
            // Tech mode is applied again because the Edit button depends on the mode just chosen.
            showTechMode(technicianViewModel.isTechMode().value == true)
            loadItems()
            dialog.dismiss()
        }
    }

    private fun deleteRoomDialog() {
        // deleteRoom runs before the parent is told; a parent of another type is left untouched.
        MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
            .setTitle("Delete ${room.name}?")
            .setPositiveButton(android.R.string.ok) { _, _ ->
                viewModel.deleteRoom(room)
                // The next rooms list opens the first room again.
                (parentFragment as? SmartHomeFragment)?.removeRoom()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The picked picture is kept as a PNG file of the app; the room stores its path.
     */
    private fun setBackground(uri: Uri) {
        // Stops quietly when no stream is returned or decodeStream gives null for a picture it
        // cannot read.
        val bitmap = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val bytes = bitmap.toByteArray() ?: return
        // The zone id and current time make each pick's file name new, so an earlier picture file
        // is never overwritten.
        val file = File(requireContext().filesDir, "zone_${room.id}_${System.currentTimeMillis()}.png")
        file.writeBytes(bytes)
        // filesDir is absolute, so the stored path can be loaded by fromUri without the context's
        // directory.
        room.picUri = file.path
        viewModel.editRoom(room)
        // Shown directly instead of waiting for a reload.
        binding.backgroundPic.fromUri(context, room.picUri, isTileMode)
    }

    private fun recordScenarioDialog() {
        val b = DialogRecordScenarioBinding.inflate(layoutInflater)
        showItemDialog("Record scenario", b.root) { dialog, _ ->
            val name = readName(b.nameEditText) ?: return@showItemDialog
            // Both checkbox flags are passed as they stand; what each one includes is decided by
            // recordScenario.
            viewModel.recordScenario(room.id, Scenario(name = name), b.checkboxLighting.isChecked, b.checkboxAirCondition.isChecked)
            dialog.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialogs may still be showing, but the observers that refresh them end with the view,
        // so the references are dropped.
        openCoolerDialog = null
        openFloorHeatDialog = null
        _binding = null
    }

    companion object {
        /**
         * Keys written by newInstance and read back in onCreate.
         */
        private const val ARG_ROOM = "room"
        private const val ARG_ROOM_ID = "roomId"

        /**
         * Ids of both popups; each menu uses only its own subset.
         */
        private const val MENU_EDIT = 1
        private const val MENU_DELETE = 2
        private const val MENU_BACKGROUND = 3
        private const val MENU_RECORD_SCENARIO = 4

        /**
         * The position in this array is what a device stores as its icon, so reordering changes
         * the picture of existing curtains.
         */
        private val curtainIcons = arrayOf(
            R.drawable.curtain1, R.drawable.curtain2, R.drawable.curtain3, R.drawable.curtain4,
            R.drawable.curtain5, R.drawable.curtain6, R.drawable.curtain7, R.drawable.curtain8
        )

        /**
         * Same for relays; a stored index past the end falls back to 0 in setUpIconPicker.
         */
        private val relayIcons = arrayOf(R.drawable.door1, R.drawable.door2, R.drawable.door3)

        /**
         * Builds the fragment with the two arguments onCreate requires.
         */
        fun newInstance(item: Zone): ZoneFragment {
            val fragment = ZoneFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(ARG_ROOM, item)
                putInt(ARG_ROOM_ID, item.id)
            }
            return fragment
        }

        /**
         * The water cooler's stored value: 1 pump and high, 2 pump and low, 3 high, 4 low,
         * 5 pump, 0 all off.
         */
        private fun waterCoolerValue(pump: Boolean, high: Boolean, low: Boolean): Int = when {
            // The order of tests matters: pump with both speeds checked gives 1, since high is
            // tested first.
            pump && high -> 1
            pump && low -> 2
            high -> 3
            low -> 4
            pump -> 5
            else -> 0
        }

        private fun readName(editText: EditText): String? {
            // Blank, not just empty: a name of only spaces is rejected, yet a valid name is stored
            // untrimmed.
            if (editText.text.isNullOrBlank()) {
                editText.error = "invalid input"
                return null
            }
            return editText.text.toString()
        }

        private fun readInt(editText: EditText): Int? {
            // Surrounding spaces are ignored, e.g. " 12 " reads 12; "12a", an empty field or a
            // number too large for Int sets the error and gives null.
            val value = editText.text?.toString()?.trim()?.toIntOrNull()
            if (value == null) editText.error = "invalid input"
            return value
        }

        // Fields that may stay empty (second channels, priority) read as 0.
        private fun readOptionalInt(editText: EditText): Int = editText.text?.toString()?.trim()?.toIntOrNull() ?: 0

        // The picked text colour lives in the indicator's tint.
        private fun readColor(colorIndicator: View): Int = colorIndicator.backgroundTintList?.defaultColor ?: Color.WHITE

        /**
         * Lamp dialog OK (LampDialogOkListener).
         */
        fun saveLamp(
            nameEditText: EditText,
            subnetIdEditText: EditText,
            deviceIdEditText: EditText,
            channel1EditText: TextInputEditText,
            channel2EditText: TextInputEditText,
            channel3EditText: TextInputEditText,
            priorityEditText: EditText,
            icon: Ref.IntRef,
            roomId: Int,
            dx: Ref.FloatRef,
            dy: Ref.FloatRef,
            type: Ref.IntRef,
            textSizePicker: NumberPicker,
            colorIndicator: View,
            id: Int?,
            fragment: ZoneFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            // Stops at the first invalid field, so only that field shows an error and the dialog
            // stays open.
            val name = readName(nameEditText) ?: return
            val subnetId = readInt(subnetIdEditText) ?: return
            val deviceId = readInt(deviceIdEditText) ?: return
            val channel1 = readInt(channel1EditText) ?: return
            // A saved lamp always starts with state 0; its icon is the picked index as a string.
            val lamp = Lamp(
                name, icon.element.toString(), roomId, subnetId, deviceId, channel1,
                readOptionalInt(channel2EditText), readOptionalInt(channel3EditText), 0, dx.element, dy.element,
                type.element, textSizePicker.value.toFloat(), readColor(colorIndicator), readOptionalInt(priorityEditText)
            )
            // Without an id the lamp keeps its default id; setting one is what marks the save as
            // an edit.
            if (id != null) lamp.id = id
            fragment.viewModel.editItem(lamp)
            dialog.dismiss()
        }

        /**
         * Curtain dialog OK (CurtainDialogOkListener). A close channel of 0 is a one-channel
         * curtain.
         */
        fun saveCurtain(
            nameEditText: EditText,
            subnetIdEditText: EditText,
            deviceIdEditText: EditText,
            openChannelEditText: EditText,
            closeChannelEditText: EditText,
            priorityEditText: EditText,
            icon: Ref.IntRef,
            roomId: Int,
            reverseCheckBox: CheckBox,
            dx: Ref.FloatRef,
            dy: Ref.FloatRef,
            type: Ref.IntRef,
            textSizePicker: NumberPicker,
            colorIndicator: View,
            id: Int?,
            fragment: ZoneFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            val name = readName(nameEditText) ?: return
            val subnetId = readInt(subnetIdEditText) ?: return
            val deviceId = readInt(deviceIdEditText) ?: return
            val openChannel = readInt(openChannelEditText) ?: return
            // Close channel and priority may be empty and read as 0; reverse comes from the
            // checkbox at click time.
            val curtain = Curtain(
                name, icon.element.toString(), roomId, subnetId, deviceId, openChannel,
                readOptionalInt(closeChannelEditText), reverseCheckBox.isChecked, 0, dx.element, dy.element,
                type.element, textSizePicker.value.toFloat(), readColor(colorIndicator), readOptionalInt(priorityEditText)
            )
            if (id != null) curtain.id = id
            fragment.viewModel.editItem(curtain)
            dialog.dismiss()
        }

        /**
         * Air conditioner dialog OK (CoolerDialogOkListener). Mode and temperatures start at
         * their defaults; the refresh asks the unit for its own.
         */
        fun saveCooler(
            nameEditText: EditText,
            subnetIdEditText: EditText,
            deviceIdEditText: EditText,
            channelEditText: EditText,
            priorityEditText: EditText,
            roomId: Int,
            dx: Ref.FloatRef,
            dy: Ref.FloatRef,
            type: Ref.IntRef,
            textSizePicker: NumberPicker,
            colorIndicator: View,
            id: Int?,
            fragment: ZoneFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            val name = readName(nameEditText) ?: return
            val subnetId = readInt(subnetIdEditText) ?: return
            val deviceId = readInt(deviceIdEditText) ?: return
            val channel = readInt(channelEditText) ?: return
            // Only the named fields are set; every other Cooler field takes its constructor
            // default.
            val cooler = Cooler(
                name, "0", roomId, subnetId, deviceId, channel,
                state = 0, dx = dx.element, dy = dy.element, type = type.element,
                textSize = textSizePicker.value.toFloat(), textColor = readColor(colorIndicator),
                priority = readOptionalInt(priorityEditText)
            )
            if (id != null) cooler.id = id
            fragment.viewModel.editItem(cooler)
            // The refresh uses the address just read, so it targets what was typed in, even when
            // an edit changed it.
            fragment.viewModel.sendCoolerRefresh(subnetId, deviceId, channel)
            dialog.dismiss()
        }

        /**
         * Floor heating dialog OK (FloorHeatDialogOkListener).
         */
        fun saveFloorHeat(
            nameEditText: EditText,
            subnetIdEditText: EditText,
            deviceIdEditText: EditText,
            channelEditText: EditText,
            priorityEditText: EditText,
            roomId: Int,
            dx: Ref.FloatRef,
            dy: Ref.FloatRef,
            type: Ref.IntRef,
            textSizePicker: NumberPicker,
            colorIndicator: View,
            id: Int?,
            fragment: ZoneFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            val name = readName(nameEditText) ?: return
            val subnetId = readInt(subnetIdEditText) ?: return
            val deviceId = readInt(deviceIdEditText) ?: return
            val channel = readInt(channelEditText) ?: return
            // Built like the cooler: required address fields, the rest from holders, picker,
            // indicator and defaults.
            val floorHeat = FloorHeat(
                name, "0", roomId, subnetId, deviceId, channel,
                state = 0, dx = dx.element, dy = dy.element, type = type.element,
                textSize = textSizePicker.value.toFloat(), textColor = readColor(colorIndicator),
                priority = readOptionalInt(priorityEditText)
            )
            if (id != null) floorHeat.id = id
            fragment.viewModel.editItem(floorHeat)
            fragment.viewModel.sendFloorHeatRefresh(subnetId, deviceId, channel)
            dialog.dismiss()
        }

        /**
         * Relay dialog OK (RelayDialogOkListener).
         */
        fun saveRelay(
            nameEditText: EditText,
            relayNoEditText: EditText,
            priorityEditText: EditText,
            icon: Ref.IntRef,
            roomId: Int,
            dx: Ref.FloatRef,
            dy: Ref.FloatRef,
            type: Ref.IntRef,
            textSizePicker: NumberPicker,
            colorIndicator: View,
            id: Int?,
            fragment: ZoneFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            val name = readName(nameEditText) ?: return
            val relayNo = readInt(relayNoEditText) ?: return
            // Relay state is saved as 0; the icon index comes from the shared holder.
            val relay = Relay(
                name, icon.element.toString(), roomId, relayNo, 0, dx.element, dy.element, type.element,
                textSizePicker.value.toFloat(), readColor(colorIndicator), readOptionalInt(priorityEditText)
            )
            if (id != null) relay.id = id
            fragment.viewModel.editItem(relay)
            dialog.dismiss()
        }

        /**
         * Water cooler dialog OK (WaterCoolerDialogOkListener).
         */
        fun saveWaterCooler(
            nameEditText: EditText,
            subnetIdEditText: EditText,
            deviceIdEditText: EditText,
            channel1EditText: EditText,
            channel2EditText: EditText,
            channel3EditText: EditText,
            priorityEditText: EditText,
            roomId: Int,
            dx: Ref.FloatRef,
            dy: Ref.FloatRef,
            type: Ref.IntRef,
            textSizePicker: NumberPicker,
            colorIndicator: View,
            id: Int?,
            fragment: ZoneFragment,
            dialog: DialogInterface,
            which: Int
        ) {
            val name = readName(nameEditText) ?: return
            val subnetId = readInt(subnetIdEditText) ?: return
            val deviceId = readInt(deviceIdEditText) ?: return
            val channel1 = readInt(channel1EditText) ?: return
            val channel2 = readInt(channel2EditText) ?: return
            val channel3 = readInt(channel3EditText) ?: return
            // Stored with icon "0" and state 0, whatever an edited cooler held before.
            val waterCooler = WaterCooler(
                name, "0", roomId, subnetId, deviceId, channel1, channel2, channel3, 0, dx.element, dy.element,
                type.element, textSizePicker.value.toFloat(), readColor(colorIndicator), readOptionalInt(priorityEditText)
            )
            if (id != null) waterCooler.id = id
            fragment.viewModel.editItem(waterCooler)
            dialog.dismiss()
        }

        /**
         * Water cooler control dialog (WaterCoolerStateObserver): takes the cooler as stored
         * from the new list and shows its value on the buttons.
         */
        fun showWaterCoolerState(
            current: Ref.ObjectRef<*>,
            pump: MaterialButton,
            high: MaterialButton,
            low: MaterialButton,
            speedToggleGroup: MaterialButtonToggleGroup,
            off: MaterialButton,
            motorStartToggleGroup: MaterialButtonToggleGroup,
            list: List<*>?
        ) {
            // The cast is unchecked; in the shown code the observer is built only with a
            // WaterCooler holder in onWaterCoolerItemClicked.
            @Suppress("UNCHECKED_CAST")
            val ref = current as Ref.ObjectRef<WaterCooler>
            // Matches by id, so a null list or one without this cooler leaves the buttons as they
            // are.
            val waterCooler = list?.filterIsInstance<WaterCooler>()?.find { it.id == ref.element.id } ?: return
            ref.element = waterCooler
            val state = waterCooler.state
            // Decodes waterCoolerValue: e.g. state 2 checks pump and low and leaves high and off
            // unchecked.
            pump.isChecked = state == 1 || state == 2 || state == 5
            high.isChecked = state == 1 || state == 3
            low.isChecked = state == 2 || state == 4
            if (!high.isChecked && !low.isChecked) speedToggleGroup.clearChecked()
            off.isChecked = state == 0
            // The motor group shows Off for state 0 and pump for 1, 2 and 5; states 3 and 4 leave
            // it empty.
            if (!pump.isChecked && !off.isChecked) motorStartToggleGroup.clearChecked()
        }

        /**
         * Icon picker of the New-X dialogs (IconPickerClickListener).
         */
        fun showIconPicker(
            fragment: ZoneFragment,
            icons: Array<Int>,
            selected: Int,
            icon: Ref.IntRef,
            imageView: ImageView,
            view: View
        ) {
            // A new grid dialog per tap, starting at the index given when the listener was built.
            val gridView = GridViewDialog(fragment.requireContext(), icons, selected)
            gridView.show()
            gridView.listener = AdapterView.OnItemClickListener { _, _, position, _ ->
                icon.element = position
                // icon is shared with the dialog's OK listener, so this pick is what gets saved,
                // and the preview updates at once.
                imageView.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), icons[position]))
                gridView.dismiss()
            }
        }
    }
}
