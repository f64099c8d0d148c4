/*
 * Holds the smart-home screen's state and turns user actions into repository calls. Room data is
 * read on a background coroutine and posted to private SingleLiveEvent holders exposed as
 * read-only LiveData. Device lists work differently: each getter replaces its public var with the
 * LiveData the repository returns. Edit, delete and position changes update the repository first
 * and then re-run the getter for the same device type. Device commands are launched in
 * viewModelScope, and some of them reload the affected list afterwards.
 */
package com.bm.smarthome.ui.smarthome

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bm.smarthome.R
import com.bm.smarthome.SingleLiveEvent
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
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.util.Coroutine
import kotlinx.coroutines.launch
import org.abtollc.utils.Log

/**
 * The context is used only in init, to read a drawable from its resources.
 */
class SmartHomeViewModel(
    private val repository: SmartHomeRepository,
    private val context: Context
) : ViewModel() {
    /**
     * Both getLamps overloads reassign this field. getLamps(roomId) loads one room's lamps, and
     * the private getLamps() loads them without a room filter. Because the object itself is
     * replaced, a view must read and observe the field again after each getter call. Observers of
     * the earlier object stay attached to that object.
     */
    var lampsLiveData: LiveData<List<Lamp>> = SingleLiveEvent()

    var curtainsLiveData: LiveData<List<Curtain>> = SingleLiveEvent()

    var waterCoolerLiveData: LiveData<List<WaterCooler>> = SingleLiveEvent()

    var coolersLiveData: LiveData<List<Cooler>> = SingleLiveEvent()

    var relaysLiveData: LiveData<List<Relay>> = SingleLiveEvent()

    var universalLiveData: LiveData<List<Universal>> = SingleLiveEvent()

    var floorHeatLiveData: LiveData<List<FloorHeat>> = SingleLiveEvent()

    /**
     * Only this class writes to the mutable event. Views see it only through roomsLiveData.
     */
    private val _roomsLiveData: SingleLiveEvent<List<Zone>> = SingleLiveEvent()
    val roomsLiveData: LiveData<List<Zone>> = _roomsLiveData

    private val _roomLiveData: SingleLiveEvent<Zone> = SingleLiveEvent()
    val roomLiveData: LiveData<Zone> = _roomLiveData

    /**
     * This stays null until the init coroutine has decoded and converted the room background, so a
     * reader that runs earlier gets null.
     */
    var defaultImage: ByteArray? = null
    var editMode = false

    init {
        // The bitmap is decoded and converted inside Coroutine.io rather than on the thread that
        // builds the ViewModel.
        Coroutine.io {
            defaultImage =
                BitmapFactory.decodeResource(context.resources, R.drawable.room_bg)
                    .toByteArray()
        }
    }

    fun connectUSB() {
        repository.connectUSB()
    }

    /**
     * The rooms are fetched inside Coroutine.io and delivered with postValue, which allows the
     * value to be set from a non-main thread.
     */
    fun getRooms() {
        Coroutine.io {
            val rooms = repository.getRooms()
            _roomsLiveData.postValue(rooms)
        }
    }

    /**
     * This works like getRooms, but for one zone, and posts to _roomLiveData, so room list and
     * single room never overwrite each other.
     */
    fun getRoom(roomId: Int) {
        Coroutine.io {
            val room = repository.getRoom(roomId)
            _roomLiveData.postValue(room)
        }
    }

    /**
     * This loads only the lamps of roomId. It is the overload the lamp command methods use when
     * they refresh the list.
     */
    fun getLamps(roomId: Int) {
        lampsLiveData = repository.getLamps(roomId)
    }

    fun getRelays() {
        relaysLiveData = repository.getRelays()
    }

    fun getUniversals() {
        universalLiveData = repository.getUniversal()
    }

    /**
     * This is private and called only by editItem, deleteItem and editItemPosition. After those
     * calls lampsLiveData holds the repository's unfiltered lamp list, not a per-room one.
     */
    private fun getLamps() {
        lampsLiveData = repository.getLamps()
    }

    fun getWaterCoolers() {
        waterCoolerLiveData = repository.getWaterCoolers()
    }

    fun getFloorHeat() {
        floorHeatLiveData = repository.getFloorHeats()
    }

    fun getCurtains() {
        curtainsLiveData = repository.getCurtains()
    }

    fun getCoolers() {
        coolersLiveData = repository.getCoolers()
    }

    /**
     * The repository write is passed as the first block and getRooms as the second, so the room
     * list is posted again after the change. editRoom and deleteRoom follow the same pattern.
     */
    fun addRoom(room: Zone) {
        Coroutine.ioThenMain({
            repository.addRoom(room)
        }, {
            getRooms()
        })
    }

    fun editRoom(room: Zone) {
        Coroutine.ioThenMain({
            repository.editRoom(room)
        }, {
            getRooms()
        })
    }

    fun deleteRoom(room: Zone) {
        Coroutine.ioThenMain({
            repository.deleteRoom(room)
        }, {
            getRooms()
        })
    }

    /**
     * This dispatches on the runtime type of the item and calls the matching repository delete,
     * then that type's getter. An item whose type matches no branch is neither deleted nor
     * reloaded.
     */
    fun deleteItem(item: SmartItem) {
        Coroutine.io {
            when (item) {
                is Lamp -> {
                    repository.deleteLamp(item)
                    getLamps()
                }

                is Curtain -> {
                    repository.deleteCurtain(item)
                    getCurtains()
                }

                is WaterCooler -> {
                    repository.deleteWaterCooler(item)
                    getWaterCoolers()
                }

                is Cooler -> {
                    repository.deleteCooler(item)
                    getCoolers()
                }

                is Relay -> {
                    repository.deleteRelay(item)
                    getRelays()
                }

                is Universal -> {
                    repository.deleteUniversal(item)
                    getUniversals()
                }

                is FloorHeat -> {
                    repository.deleteFloorHeat(item)
                    getFloorHeat()
                }
            }
        }
    }

    /**
     * viewModelScope cancels the coroutine when the ViewModel is cleared. None of the command
     * methods return a result to the caller.
     */
    fun sendCommand(subnetId: Int, deviceId: Int, operationCode: String, additionalData: String) {
        viewModelScope.launch {
            repository.sendCommand(subnetId, deviceId, operationCode, additionalData)
        }
    }

    fun sendCoolerRefresh(subnetId: Int, deviceId: Int, channel: Int) {
        viewModelScope.launch {
            repository.sendCoolerRefresh(subnetId, deviceId, channel)
        }
    }

    fun sendFloorHeatRefresh(subnetId: Int, deviceId: Int, channel: Int) {
        viewModelScope.launch {
            repository.sendFloorHeatRefresh(subnetId, deviceId, channel)
        }
    }

    /**
     * The repository receives the current channel, state and temperatures taken from floorHeat,
     * with isPowerCode as the first argument. Callers must therefore update the object before
     * sending.
     */
    fun sendFloorHeatStatus(floorHeat: FloorHeat, isPowerCode: Boolean) {
        viewModelScope.launch {
            repository.sendFloorHeatStatus(
                isPowerCode,
                floorHeat.subnetId,
                floorHeat.deviceId,
                floorHeat.channel,
                floorHeat.state,
                floorHeat.currentTemp,
                floorHeat.normalTemp
            )
        }
    }

    /**
     * Every control value comes from the Cooler object: state, the three temperatures, mode and
     * speed. Only the cooler is passed in.
     */
    fun sendCoolerStatus(cooler: Cooler) {
        viewModelScope.launch {
            repository.sendCoolerStatus(
                cooler.subnetId,
                cooler.deviceId,
                cooler.channel,
                cooler.state,
                cooler.coolTemp,
                cooler.heatTemp,
                cooler.autoTemp,
                cooler.mode,
                cooler.speed
            )
        }
    }

    /**
     * roomId is not sent to the repository. It only selects which room's lamps are reloaded
     * afterwards, and id is forwarded with the three channels and the value.
     */
    fun sendRGBLampCommand(
        roomId: Int,
        id: Int,
        subnetId: Int,
        deviceId: Int,
        channel1: Int,
        channel2: Int,
        channel3: Int,
        value: Int
    ) {
        viewModelScope.launch {
            repository.sendRGBLampCommand(id, subnetId, deviceId, channel1, channel2, channel3, value)
            // This runs after the repository send call returns, inside the same coroutine, so
            // lampsLiveData is replaced with the reloaded per-room lamp list.
            getLamps(roomId)
        }
    }

    fun sendLampCommand(roomId: Int, subnetId: Int, deviceId: Int, channel: Int, value: Int) {
        viewModelScope.launch {
            repository.sendLampCommand(subnetId, deviceId, channel, value)
            getLamps(roomId)
        }
    }

    /**
     * This refreshes universalLiveData after sending, which replaces the field in the same way as
     * the other getters.
     */
    fun sendUniversalCommand(subnetId: Int, deviceId: Int, channel: Int, value: Int) {
        viewModelScope.launch {
            repository.sendUniversalCommand(subnetId, deviceId, channel, value)
            getUniversals()
        }
    }

    fun sendCurtainCommand(
        roomId: Int,
        subnetId: Int,
        deviceId: Int,
        openChannel: Int,
        closeChannel: Int,
        value: Int
    ) {
        viewModelScope.launch {
            repository.sendCurtainCommand(subnetId, deviceId, openChannel, closeChannel, value)
        }
    }

    fun sendWaterCoolerCommand(
        subnetId: Int,
        deviceId: Int,
        channel1: Int,
        channel2: Int,
        channel3: Int,
        value: Int
    ) {
        viewModelScope.launch {
            // This logs the requested value before it is sent.
            Log.d("water cooler state", value.toString())
            repository.sendWaterCoolerCommand(
                subnetId,
                deviceId,
                channel1,
                channel2,
                channel3,
                value
            )
            getWaterCoolers()
        }
    }

    /**
     * Only the relay number is forwarded, and relaysLiveData is not reloaded afterwards.
     */
    fun sendRelayCommand(relayNo: Int) {
        viewModelScope.launch {
            repository.sendRelayCommand(relayNo)
        }
    }

    /**
     * The dispatch mirrors deleteItem: the matching repository edit runs, then the getter for that
     * type is called. Lamps are again reloaded without a room filter.
     */
    fun editItem(item: SmartItem) {
        Coroutine.io {
            when (item) {
                is Lamp -> {
                    repository.editLamp(item)
                    getLamps()
                }

                is Curtain -> {
                    repository.editCurtain(item)
                    getCurtains()
                }

                is WaterCooler -> {
                    repository.editWaterCooler(item)
                    getWaterCoolers()
                }

                is Cooler -> {
                    repository.editCooler(item)
                    getCoolers()
                }

                is Relay -> {
                    repository.editRelay(item)
                    getRelays()
                }

                is Universal -> {
                    repository.editUniversal(item)
                    getUniversals()
                }

                is FloorHeat -> {
                    repository.editFloorHeat(item)
                    getFloorHeat()
                }
            }
        }
    }

    /**
     * Only item.id and the dx and dy offsets reach the repository. Any other changed fields on
     * item are not saved by this call.
     */
    fun editItemPosition(item: SmartItem, dx: Float, dy: Float) {
        Coroutine.io {
            when (item) {
                is Lamp -> {
                    repository.editLampPosition(item.id, dx, dy)
                    getLamps()
                }

                is Curtain -> {
                    repository.editCurtainPosition(item.id, dx, dy)
                    getCurtains()
                }

                is WaterCooler -> {
                    repository.editWaterCoolerPosition(item.id, dx, dy)
                    getWaterCoolers()
                }

                is Cooler -> {
                    repository.editCoolerPosition(item.id, dx, dy)
                    getCoolers()
                }

                is Relay -> {
                    repository.editRelayPosition(item.id, dx, dy)
                    getRelays()
                }

                is Universal -> {
                    repository.editUniversalPosition(item.id, dx, dy)
                    getUniversals()
                }

                is FloorHeat -> {
                    repository.editFloorHeatPosition(item.id, dx, dy)
                    getFloorHeat()
                }
            }
        }
    }

    /**
     * The call runs in viewModelScope and reloads no LiveData afterwards.
     */
    fun recordScenario(
        roomId: Int, scenario: Scenario,
        lighting: Boolean,
        airCondition: Boolean,
    ) {

        viewModelScope.launch {

            // lighting and airCondition are passed through as given, and scenario is handed to the
            // repository as is.
            repository.recordScenario(roomId, scenario, lighting, airCondition)
        }

    }
}
