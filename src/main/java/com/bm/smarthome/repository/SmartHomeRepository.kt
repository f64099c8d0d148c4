/*
 * Declares what the app can do with USB device search, stored rooms and devices, scenarios, and
 * commands sent to bus devices addressed by subnet and device ids. Device lists and music state
 * come back as LiveData that observers follow, while writes and commands are suspend functions
 * that need a coroutine. Most device types repeat one pattern: add, edit, delete, store an
 * on-screen position as dx and dy, then send a channel state. Rooms and scenarios are returned as
 * plain lists, read once per call.
 */
package com.bm.smarthome.repository

import androidx.lifecycle.LiveData
import com.bm.smarthome.db.Cooler
import com.bm.smarthome.db.Curtain
import com.bm.smarthome.db.FloorHeat
import com.bm.smarthome.db.Lamp
import com.bm.smarthome.db.Relay
import com.bm.smarthome.db.Scenario
import com.bm.smarthome.db.ScenarioItem
import com.bm.smarthome.db.Universal
import com.bm.smarthome.db.WaterCooler
import com.bm.smarthome.db.Zone
import com.bm.smarthome.smartBus.DeviceModel

/**
 * Every getter without suspend returns LiveData; connectUSB and recordScenario are the only other
 * members that do not suspend.
 */
interface SmartHomeRepository {

    /**
     * Scanning
     */
    fun getDevSearchLiveData(): LiveData<DeviceModel>

    fun getMusicSongName(): LiveData<String>

    fun getMusicAlbumName(): LiveData<String>

    fun getMusicPlayState(): LiveData<Boolean>

    fun connectUSB()

    suspend fun loadDevMapFile()

    suspend fun sendScanCommand()

    /**
     * The generic send: the caller gives the operation code and payload as strings, not as typed
     * fields like the device-specific sends.
     */
    suspend fun sendCommand(subnetId: Int, deviceId: Int, operationCode: String, additionalData: String)


    /**
     * Rooms
     */
    suspend fun getRooms(): List<Zone>

    /**
     * The result is nullable, so callers must handle a roomId that matches no stored Zone.
     */
    suspend fun getRoom(roomId: Int): Zone?

    suspend fun addRoom(room: Zone)

    suspend fun editRoom(room: Zone)

    suspend fun deleteRoom(room: Zone)

    /**
     * Curtain
     */

    fun getCurtains(): LiveData<List<Curtain>>

    suspend fun addCurtain(curtain: Curtain)

    suspend fun editCurtain(curtain: Curtain)

    suspend fun deleteCurtain(curtain: Curtain)

    /**
     * A position update needs only the stored id and two float offsets, not a full Curtain; each
     * device type has the same method shape.
     */
    suspend fun editCurtainPosition(id: Int, dx: Float, dy: Float)

    /**
     * Open and close are two channels of one device at subnetId and deviceId, and a single value
     * goes with both.
     */
    suspend fun sendCurtainCommand(
        subnetId: Int,
        deviceId: Int,
        openChannel: Int,
        closeChannel: Int,
        value: Int
    )

    /**
     * Lamp
     */
    fun getLamps(): LiveData<List<Lamp>>

    /**
     * This overload returns one room's lamps; the overload without parameters returns them all.
     */
    fun getLamps(roomId: Int): LiveData<List<Lamp>>

    suspend fun addLamp(lamp: Lamp)

    suspend fun editLamp(lamp: Lamp)

    suspend fun deleteLamp(lamp: Lamp)

    suspend fun editLampPosition(id: Int, dx: Float, dy: Float)

    suspend fun sendLampCommand(subnetId: Int, deviceId: Int, channel: Int, level: Int)

    /**
     * Sets a lamp's level by its stored id; the next overload sets it by bus address (subnetId,
     * deviceId, channelId) instead.
     */
    suspend fun setLampLevelChanged(id: Int, level: Int)

    suspend fun setLampLevelChanged(subnetId: Int, deviceId: Int, channelId: Int, level: Int)

    /**
     * Relay
     */

    fun getRelays(): LiveData<List<Relay>>

    suspend fun addRelay(relay: Relay)

    suspend fun editRelay(relay: Relay)

    suspend fun deleteRelay(relay: Relay)

    suspend fun editRelayPosition(id: Int, dx: Float, dy: Float)

    /**
     * Both relay sends take only relayNo, with no subnet or device address, so the target is
     * resolved from relayNo alone.
     */
    suspend fun sendRelaySignal(relayNo: Int)

    suspend fun sendRelayCommand(relayNo: Int)

    suspend fun sendPanelControlCommand(subnetId: Int, deviceId: Int, channel: Int, keyIndex: Int)

    /**
     * Cooler
     */

    fun getCoolers(): LiveData<List<Cooler>>

    suspend fun addCooler(cooler: Cooler)

    suspend fun editCooler(cooler: Cooler)

    suspend fun deleteCooler(cooler: Cooler)

    suspend fun editCoolerPosition(id: Int, dx: Float, dy: Float)

    /**
     * Unlike setCoolerStatus below, this send has no currentTemp parameter; the rest carry set
     * points, mode and speed.
     */
    suspend fun sendCoolerStatus(
        subnetId: Int,
        deviceId: Int,
        channel: Int,
        status: Int,
        coldTemp: Int,
        heatTemp: Int,
        autoTemp: Int,
        mode: Int,
        speed: Int
    )

    /**
     * Needs only the address and channel, with no state values.
     */
    suspend fun sendCoolerRefresh(subnetId: Int, deviceId: Int, channel: Int)

    suspend fun setCoolerStatus(
        subnetId: Int,
        deviceId: Int,
        channel: Int,
        status: Int,
        currentTemp: Int,
        coolTemp: Int,
        heatTemp: Int,
        autoTemp: Int,
        mode: Int,
        speed: Int
    )

    /**
     * FloorHeat
     */

    fun getFloorHeats(): LiveData<List<FloorHeat>>

    suspend fun addFloorHeat(floorHeat: FloorHeat)

    suspend fun editFloorHeat(floorHeat: FloorHeat)

    suspend fun deleteFloorHeat(floorHeat: FloorHeat)

    suspend fun editFloorHeatPosition(id: Int, dx: Float, dy: Float)

    /**
     * Carries an isPowerCode flag ahead of the address, which setFloorHeatStatus does not take.
     */
    suspend fun sendFloorHeatStatus(
        isPowerCode: Boolean,
        subnetId: Int,
        deviceId: Int,
        channel: Int,
        state: Int,
        currentTemp: Int,
        normalTemp: Int
    )

    suspend fun sendFloorHeatRefresh(subnetId: Int, deviceId: Int, channel: Int)

    suspend fun setFloorHeatStatus(
        subnetId: Int,
        deviceId: Int,
        channel: Int,
        status: Int,
        currentTemp: Int,
        normalTemp: Int
    )

    /**
     * WaterCooler
     */

    fun getWaterCoolers(): LiveData<List<WaterCooler>>

    suspend fun addWaterCooler(waterCooler: WaterCooler)

    suspend fun editWaterCooler(waterCooler: WaterCooler)

    suspend fun deleteWaterCooler(waterCooler: WaterCooler)

    suspend fun editWaterCoolerPosition(id: Int, dx: Float, dy: Float)

    suspend fun sendWaterCoolerCommand(
        subnetId: Int,
        deviceId: Int,
        channel1: Int,
        channel2: Int,
        channel3: Int,
        value: Int
    )

    /**
     * Scenario
     */

    suspend fun getScenarios(): List<Scenario>

    /**
     * Returns the scenarios tied to one universal channel; the list may be empty.
     */
    suspend fun getScenariosByUniversalChannel(scenarioChannel: Int): List<Scenario>

    /**
     * Both scenario adds return a Long, unlike the other add methods, which return nothing.
     */
    suspend fun addScenario(scenario: Scenario): Long
    suspend fun addSecurityScenarios(scenario: Scenario): Long

    suspend fun editScenario(scenario: Scenario)

    suspend fun deleteScenario(scenario: Scenario)

    /**
     * ScenarioItem
     */

    suspend fun getScenarioItems(scenarioId: Int): List<ScenarioItem>

    suspend fun addScenarioItem(scenarioItem: ScenarioItem)

    suspend fun editScenarioItem(scenarioItem: ScenarioItem)

    /**
     * The only delete that takes an id instead of the object itself.
     */
    suspend fun deleteScenarioItem(scenarioItemId: Int)

    /**
     * Universal
     */
    fun getUniversal(): LiveData<List<Universal>>

    suspend fun sendUniversalCommand(
        subnetId: Int, deviceId: Int, switchNo: Int,
        controlType: Int
    )

    /**
     * Universal entries can be edited, moved and deleted here, but this interface has no method to
     * add one.
     */
    suspend fun editUniversal(item: Universal)

    suspend fun editUniversalPosition(id: Int, dx: Float, dy: Float)

    suspend fun deleteUniversal(item: Universal)

    /**
     * Takes both the previous subnet and device pair and the edited pair.
     */
    suspend fun sendChangeDevice(
        lastSubnetId: Int,
        lastDeviceId: Int,
        editedSubnetId: Int,
        editedDeviceId: Int
    )

    /**
     * RGB lamp
     */

    suspend fun sendRGBLampCommand(
        id: Int,
        subnetId: Int,
        deviceId: Int,
        channel1: Int,
        channel2: Int,
        channel3: Int,
        color: Int
    )


    /**
     * Neither suspends nor returns a value, so the caller gets no result or completion signal from
     * it.
     */
    fun recordScenario(
        roomId: Int,
        scenario: Scenario,
        lighting: Boolean,
        airCondition: Boolean
    )

}
