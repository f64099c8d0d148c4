/*
 * Connects the app's DAOs to a serial device bus. List getters load the current room's rows into
 * LiveData, and edit methods write through the DAOs. Send methods turn device actions into hex
 * payload strings and pass them to sendCommand. sendCommand forwards each frame through
 * SerialHelper. When the target is this panel's own address, read from shared preferences, it also
 * loops the frame into handleReceivedData. Incoming bytes are buffered as hex in appendData, split
 * into frames on the "aaaa" marker and parsed by SmartBusProtocol; handleReceivedData then
 * dispatches them by operation code, updating the DAOs and posting fresh LiveData.
 */
package com.bm.smarthome.repository

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bm.smarthome.db.Cooler
import com.bm.smarthome.db.CoolerDao
import com.bm.smarthome.db.Curtain
import com.bm.smarthome.db.CurtainDao
import com.bm.smarthome.db.FloorHeat
import com.bm.smarthome.db.FloorHeatDao
import com.bm.smarthome.db.Lamp
import com.bm.smarthome.db.LampDao
import com.bm.smarthome.db.Relay
import com.bm.smarthome.db.RelayDao
import com.bm.smarthome.db.Scenario
import com.bm.smarthome.db.ScenarioDao
import com.bm.smarthome.db.ScenarioItem
import com.bm.smarthome.db.ScenarioItemDao
import com.bm.smarthome.db.Universal
import com.bm.smarthome.db.UniversalDao
import com.bm.smarthome.db.WaterCooler
import com.bm.smarthome.db.WaterCoolerDao
import com.bm.smarthome.db.Zone
import com.bm.smarthome.db.ZoneDao
import com.bm.smarthome.serial.SerialHelper
import com.bm.smarthome.smartBus.DeviceModel
import com.bm.smarthome.smartBus.SmartBusProtocol
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.SharedPreferenceUtil
import com.bm.smarthome.util.Util
import com.common.face.api.FaceUtil
import com.google.gson.Gson
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.util.SerialInputOutputManager
import java.nio.charset.Charset
import kotlinx.coroutines.runBlocking
import org.abtollc.utils.Log
import org.apache.commons.codec.binary.Hex

/**
 * Serves three roles at once: SmartHomeRepository for callers, SerialInputOutputManager.Listener
 * for raw reads and SerialHelper.RepoCallback for SerialHelper. onNewData and onNewMessage both
 * feed appendData, so bytes from either path join the same buffer and the same frame splitting.
 */
class SmartHomeRepositoryImpl(
    private val roomDao: ZoneDao,
    internal val lampDao: LampDao,
    internal val curtainDao: CurtainDao,
    internal val coolerDao: CoolerDao,
    private val scenarioDao: ScenarioDao,
    private val scenarioItemDao: ScenarioItemDao,
    private val relayDao: RelayDao,
    internal val waterCoolerDao: WaterCoolerDao,
    private val universalDao: UniversalDao,
    private val floorHeatDao: FloorHeatDao,
    val context: Context
) : SerialInputOutputManager.Listener, SmartHomeRepository, SerialHelper.RepoCallback {

    /**
     * Room whose devices the no-argument getters load. It starts at 0, and within this class only
     * getLamps(roomId) and getRoom change it, so select a room through one of those before calling
     * getCurtains, getCoolers, getRelays and the like.
     */
    internal var currentRoomId = 0

    /**
     * Null until connectUSB builds it, and it stays null if building it throws. sendCommand then
     * skips the serial write through the safe call but still performs its local loopback.
     */
    internal var serialHelper: SerialHelper? = null
    private var serialPort: UsbSerialPort? = null

    /**
     * The music play state, album name and song name LiveData are written in this class only by
     * the "2013" branch of handleReceivedData, through postValue, so they may be updated from any
     * thread.
     */
    private val _musicPlayState = MutableLiveData<Boolean>()
    override fun getMusicPlayState(): LiveData<Boolean> =
        _musicPlayState

    private val _musicAlbumName = MutableLiveData<String>()
    override fun getMusicAlbumName(): LiveData<String> =
        _musicAlbumName

    private val _musicSongName = MutableLiveData<String>()
    override fun getMusicSongName(): LiveData<String> =
        _musicSongName

    /**
     * One LiveData per device list. Each getter below replaces its value with the current room's
     * rows and returns the same instance, so observers keep one subscription across refreshes. The
     * lamp, curtain and cooler lists are also re-posted after a "0032" frame, and the floor heat
     * list after a floor heat refresh response.
     */
    internal val lampsLiveData = MutableLiveData<List<Lamp>>()
    private val universalLiveData = MutableLiveData<List<Universal>>()
    internal val curtainsLiveData = MutableLiveData<List<Curtain>>()
    private val waterCoolersLiveData = MutableLiveData<List<WaterCooler>>()
    private val floorHeatsLiveData = MutableLiveData<List<FloorHeat>>()
    internal val coolersLiveData = MutableLiveData<List<Cooler>>()
    private val relaysLiveData = MutableLiveData<List<Relay>>()

    /**
     * Exposed read-only through getDevSearchLiveData; handleReceivedData passes device search
     * responses to postDevSearchResult.
     */
    internal val _devSearchLiveData = MutableLiveData<DeviceModel>()
    override fun getDevSearchLiveData(): LiveData<DeviceModel> =
        _devSearchLiveData

    /**
     * Builds a SerialHelper and registers this repository as its callback. It is called from init,
     * and any exception thrown during setup is swallowed, so callers must cope with serialHelper
     * being null.
     */
    override fun connectUSB() {
        try {
            serialHelper = SerialHelper()
            serialHelper!!.callback = this
            SerialInputOutputManager(serialPort, this)
        } catch (e: Exception) {
        }
    }

    /**
     * Empty until loadDevMapFile finishes parsing the asset JSON; that method then replaces the
     * whole map rather than merging into it.
     */
    internal var devSearchMap = HashMap<String, String>()

    /**
     * Property initializers and init blocks run in source order, so this runs before handler and
     * readHandler further down are created. connectUSB touches neither of them.
     */
    init {
        connectUSB()
    }

    override suspend fun getRooms() = roomDao.getAll()

    override suspend fun getScenarios() = scenarioDao.getAll()

    override suspend fun getScenariosByUniversalChannel(scenarioChannel: Int) =
        scenarioDao.getByUniversalChannel(scenarioChannel)

    override suspend fun getScenarioItems(scenarioId: Int) = scenarioItemDao.getAll(scenarioId)

    /**
     * Blocks the calling thread while the DAO query runs, records roomId as the current room and
     * posts the rows. postValue delivers on the main thread later, so right after return the
     * LiveData may still hold the previous room's list.
     */
    override fun getLamps(roomId: Int): LiveData<List<Lamp>> {
        currentRoomId = roomId
        runBlocking { lampsLiveData.postValue(lampDao.getAll(roomId)) }
        return lampsLiveData
    }

    /**
     * Re-reads the lamps of whichever room was last selected, without changing the selection.
     */
    override fun getLamps() = getLamps(currentRoomId)

    /**
     * Selects the room for the other getters before the lookup, so the selection changes even when
     * getById finds nothing and null is returned.
     */
    override suspend fun getRoom(roomId: Int): Zone? {
        currentRoomId = roomId
        return roomDao.getById(roomId)
    }


    override suspend fun addRoom(room: Zone) = roomDao.insertAll(room)

    override suspend fun editRoom(room: Zone) = roomDao.update(room)

    override suspend fun deleteRoom(room: Zone) = roomDao.delete(room)

    override suspend fun addScenario(scenario: Scenario) = scenarioDao.insert(scenario)

    override suspend fun addSecurityScenarios(scenario: Scenario) =
        scenarioDao.insertSecurityScenarios(scenario)

    override suspend fun editScenario(scenario: Scenario) = scenarioDao.update(scenario)

    override suspend fun deleteScenario(scenario: Scenario) = scenarioDao.delete(scenario)

    override suspend fun addScenarioItem(scenarioItem: ScenarioItem) =
        scenarioItemDao.insertAll(scenarioItem)

    override suspend fun editScenarioItem(scenarioItem: ScenarioItem) =
        scenarioItemDao.update(scenarioItem)

    override suspend fun deleteScenarioItem(scenarioItemId: Int) =
        scenarioItemDao.delete(scenarioItemId)

    /**
     * Same blocking read-and-post pattern as getLamps, but it reads currentRoomId instead of
     * setting it; getUniversal, getFloorHeats, getWaterCoolers, getCoolers and getRelays work the
     * same way.
     */
    override fun getCurtains(): LiveData<List<Curtain>> {
        runBlocking { curtainsLiveData.postValue(curtainDao.getAll(currentRoomId)) }
        return curtainsLiveData
    }

    override fun getUniversal(): LiveData<List<Universal>> {
        runBlocking { universalLiveData.postValue(universalDao.getAll(currentRoomId)) }
        return universalLiveData
    }

    override suspend fun addCurtain(curtain: Curtain) = curtainDao.insert(curtain)

    /**
     * Replaces the stored row by deleting it and then inserting the given object; the other edit
     * methods for lamps, coolers, relays, floor heats, water coolers and universal items follow
     * the same two-step pattern.
     */
    override suspend fun editCurtain(curtain: Curtain) {
        curtainDao.delete(curtain)
        curtainDao.insert(curtain)
    }

    override suspend fun deleteCurtain(curtain: Curtain) = curtainDao.delete(curtain)

    override suspend fun editCurtainPosition(id: Int, dx: Float, dy: Float) =
        curtainDao.editPosition(id, dx, dy)

    override fun getFloorHeats(): LiveData<List<FloorHeat>> {
        runBlocking { floorHeatsLiveData.postValue(floorHeatDao.getAll(currentRoomId)) }
        return floorHeatsLiveData
    }

    override suspend fun addFloorHeat(floorHeat: FloorHeat) = floorHeatDao.insert(floorHeat)

    override suspend fun editFloorHeat(floorHeat: FloorHeat) {
        floorHeatDao.delete(floorHeat)
        floorHeatDao.insert(floorHeat)
    }

    override suspend fun deleteFloorHeat(floorHeat: FloorHeat) = floorHeatDao.delete(floorHeat)

    override suspend fun editFloorHeatPosition(id: Int, dx: Float, dy: Float) =
        floorHeatDao.editPosition(id, dx, dy)

    /**
     * Receives values that handleReceivedData decodes from a floor heat refresh response and
     * writes them to the row matching the bus address and channel.
     */
    override suspend fun setFloorHeatStatus(
        subnetId: Int,
        deviceId: Int,
        channel: Int,
        status: Int,
        currentTemp: Int,
        normalTemp: Int
    ) = floorHeatDao.updateLevel(subnetId, deviceId, channel, status, currentTemp, normalTemp)

    override fun getWaterCoolers(): LiveData<List<WaterCooler>> {
        runBlocking { waterCoolersLiveData.postValue(waterCoolerDao.getAll(currentRoomId)) }
        return waterCoolersLiveData
    }

    override suspend fun addWaterCooler(waterCooler: WaterCooler) = waterCoolerDao.insert(waterCooler)

    override suspend fun editWaterCooler(waterCooler: WaterCooler) {
        waterCoolerDao.delete(waterCooler)
        waterCoolerDao.insert(waterCooler)
    }

    override suspend fun deleteWaterCooler(waterCooler: WaterCooler) = waterCoolerDao.delete(waterCooler)

    override suspend fun editWaterCoolerPosition(id: Int, dx: Float, dy: Float) =
        waterCoolerDao.editPosition(id, dx, dy)


    /**
     * A single handler is shared by every water cooler, so a new command for any cooler cancels a
     * timed reset that is pending for another.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Maps value to an on (0xFF) or off (0x00) pattern on three channels, sent through
     * sendLampCommand, then stores value as the cooler level. 0 is off-off-off, 1 on-on-off, 2
     * on-off-on, 3 off-on-off, 4 off-off-on and 5 on-off-off. -1 drives the pattern of 5 and
     * stores 5, but also schedules a reset. Any other value sends nothing.
     */
    override suspend fun sendWaterCoolerCommand(
        subnetId: Int,
        deviceId: Int,
        channel1: Int,
        channel2: Int,
        channel3: Int,
        value: Int
    ) {
        // Cancels any pending timed reset first, so a command given within the minute is not
        // overridden by the reset. This also happens for values that fall through to else.
        handler.removeCallbacksAndMessages(null)
        when (value) {
            -1 -> {
                // Each 0xFF here goes through the 0xFF branch of sendLampCommand, so it sends two
                // frames for that channel.
                sendLampCommand(subnetId, deviceId, channel1, 0xFF)
                sendLampCommand(subnetId, deviceId, channel2, 0x00)
                sendLampCommand(subnetId, deviceId, channel3, 0x00)
                waterCoolerDao.updateLevel(subnetId, deviceId, channel1, channel2, channel3, 5)
                // -1 is a timed run: after a minute the cooler is set back to 0
                handler.postDelayed(
                    {
                        // A Handler runnable is not a coroutine, so the suspend call is launched
                        // through Coroutine.io. Passing value 0 switches all three channels off
                        // and stores level 0.
                        Coroutine.io {
                            sendWaterCoolerCommand(
                                subnetId,
                                deviceId,
                                channel1,
                                channel2,
                                channel3,
                                0
                            )
                        }
                    },
                    60000
                )
            }
            0 -> {
                sendLampCommand(subnetId, deviceId, channel1, 0x00)
                sendLampCommand(subnetId, deviceId, channel2, 0x00)
                sendLampCommand(subnetId, deviceId, channel3, 0x00)
                waterCoolerDao.updateLevel(subnetId, deviceId, channel1, channel2, channel3, 0)
            }
            1 -> {
                sendLampCommand(subnetId, deviceId, channel1, 0xFF)
                sendLampCommand(subnetId, deviceId, channel2, 0xFF)
                sendLampCommand(subnetId, deviceId, channel3, 0x00)
                waterCoolerDao.updateLevel(subnetId, deviceId, channel1, channel2, channel3, 1)
            }
            2 -> {
                sendLampCommand(subnetId, deviceId, channel1, 0xFF)
                sendLampCommand(subnetId, deviceId, channel2, 0x00)
                sendLampCommand(subnetId, deviceId, channel3, 0xFF)
                waterCoolerDao.updateLevel(subnetId, deviceId, channel1, channel2, channel3, 2)
            }
            3 -> {
                sendLampCommand(subnetId, deviceId, channel1, 0x00)
                sendLampCommand(subnetId, deviceId, channel2, 0xFF)
                sendLampCommand(subnetId, deviceId, channel3, 0x00)
                waterCoolerDao.updateLevel(subnetId, deviceId, channel1, channel2, channel3, 3)
            }
            4 -> {
                sendLampCommand(subnetId, deviceId, channel1, 0x00)
                sendLampCommand(subnetId, deviceId, channel2, 0x00)
                sendLampCommand(subnetId, deviceId, channel3, 0xFF)
                waterCoolerDao.updateLevel(subnetId, deviceId, channel1, channel2, channel3, 4)
            }
            5 -> {
                sendLampCommand(subnetId, deviceId, channel1, 0xFF)
                sendLampCommand(subnetId, deviceId, channel2, 0x00)
                sendLampCommand(subnetId, deviceId, channel3, 0x00)
                waterCoolerDao.updateLevel(subnetId, deviceId, channel1, channel2, channel3, 5)
            }
            else -> {
            }
        }
    }

    override fun getCoolers(): LiveData<List<Cooler>> {
        runBlocking { coolersLiveData.postValue(coolerDao.getAll(currentRoomId)) }
        return coolersLiveData
    }

    /**
     * Inserts the cooler, then sends a COOLER_REFRESH request for its channel right away.
     */
    override suspend fun addCooler(cooler: Cooler) {
        coolerDao.insert(cooler)
        sendCoolerRefresh(cooler.subnetId, cooler.deviceId, cooler.channel)
    }

    override suspend fun editCooler(cooler: Cooler) {
        coolerDao.delete(cooler)
        coolerDao.insert(cooler)
    }

    override suspend fun deleteCooler(cooler: Cooler) = coolerDao.delete(cooler)

    override suspend fun editCoolerPosition(id: Int, dx: Float, dy: Float) =
        coolerDao.editPosition(id, dx, dy)

    override suspend fun addLamp(lamp: Lamp) = lampDao.insert(lamp)

    override suspend fun editLamp(lamp: Lamp) {
        lampDao.delete(lamp)
        lampDao.insert(lamp)
    }

    override suspend fun editUniversal(item: Universal) {
        universalDao.delete(item)
        universalDao.insert(item)
    }

    override suspend fun deleteUniversal(item: Universal) {
        universalDao.delete(item)
    }

    override suspend fun editLampPosition(id: Int, dx: Float, dy: Float) =
        lampDao.editPosition(id, dx, dy)

    override suspend fun editUniversalPosition(id: Int, dx: Float, dy: Float) =
        universalDao.editPosition(id, dx, dy)

    override suspend fun deleteLamp(lamp: Lamp) = lampDao.delete(lamp)

    /**
     * Updates the level by row id; sendRGBLampCommand uses this overload to store the packed
     * color.
     */
    override suspend fun setLampLevelChanged(id: Int, level: Int) =
        lampDao.updateLevel(id, level)

    /**
     * Updates the level by bus address and channel; sendLampCommand and the "0032" handler use
     * this overload.
     */
    override suspend fun setLampLevelChanged(
        subnetId: Int,
        deviceId: Int,
        channelId: Int,
        level: Int
    ) =
        lampDao.updateLevel(subnetId, deviceId, channelId, level)

    override fun getRelays(): LiveData<List<Relay>> {
        runBlocking { relaysLiveData.postValue(relayDao.getAll(currentRoomId)) }
        return relaysLiveData
    }

    override suspend fun addRelay(relay: Relay) = relayDao.insert(relay)

    override suspend fun editRelay(relay: Relay) {
        relayDao.delete(relay)
        relayDao.insert(relay)
    }

    override suspend fun deleteRelay(relay: Relay) = relayDao.delete(relay)

    override suspend fun editRelayPosition(id: Int, dx: Float, dy: Float) =
        relayDao.editPosition(id, dx, dy)

    override suspend fun sendRelaySignal(relayNo: Int) {

    }

    override suspend fun setCoolerStatus(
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
    ) = coolerDao.editStatus(subnetId, deviceId, channel, status, currentTemp, coolTemp, heatTemp, autoTemp, mode, speed)


    /**
     * Sends one lamp command per color channel and then stores the packed color itself as the lamp
     * level by row id. Because that store comes after the per-channel level writes done inside
     * sendLampCommand, the row with this id ends up holding color.
     */
    override suspend fun sendRGBLampCommand(
        id: Int,
        subnetId: Int,
        deviceId: Int,
        channel1: Int,
        channel2: Int,
        channel3: Int,
        color: Int
    ) {
        // Integer division scales each 0..255 component to 0..100: 255 gives 100, and 128 gives
        // 12800 / 255 = 50.
        val red = Color.red(color) * 100 / 255
        val green = Color.green(color) * 100 / 255
        val blue = Color.blue(color) * 100 / 255
        sendLampCommand(subnetId, deviceId, channel1, red)
        sendLampCommand(subnetId, deviceId, channel2, green)
        sendLampCommand(subnetId, deviceId, channel3, blue)
        try {
            // A database failure is only printed; the three frames have already been sent.
            setLampLevelChanged(id, color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns at once, because all of the work runs inside Coroutine.io; callers get no signal
     * when recording has finished.
     */
    override fun recordScenario(
        roomId: Int,
        scenario: Scenario,
        lighting: Boolean,
        airCondition: Boolean
    ) {
        Coroutine.io {
            // The scenario is inserted first because its returned id links every item written
            // below.
            val scenarioId = addScenario(scenario)
            if (lighting) {
                // Lamp types 0 and 1 yield one item that holds lamp.state on channel1. Type 2
                // holds a packed color in state, so it becomes three items, one per channel. Lamps
                // of any other type are skipped.
                for (lamp in lampDao.getAll(roomId)) {
                    if ((lamp.type == 0) or (lamp.type == 1)) {
                        addScenarioItem(
                            ScenarioItem(
                                subnetId = lamp.subnetId,
                                deviceId = lamp.deviceId,
                                channel = lamp.channel1,
                                value = lamp.state,
                                type = 0,
                                scenarioId = scenarioId.toInt()
                            )
                        )
                    } else if (lamp.type == 2) {
                        // Same scaling as sendRGBLampCommand: Color.rgb(255, 128, 0) gives red
                        // 100, green 50 and blue 0.
                        val red = Color.red(lamp.state) * 100 / 255
                        val green = Color.green(lamp.state) * 100 / 255
                        val blue = Color.blue(lamp.state) * 100 / 255
                        addScenarioItem(
                            ScenarioItem(
                                subnetId = lamp.subnetId,
                                deviceId = lamp.deviceId,
                                channel = lamp.channel1,
                                value = red,
                                type = 0,
                                scenarioId = scenarioId.toInt()
                            )
                        )
                        addScenarioItem(
                            ScenarioItem(
                                subnetId = lamp.subnetId,
                                deviceId = lamp.deviceId,
                                channel = lamp.channel2,
                                value = green,
                                type = 0,
                                scenarioId = scenarioId.toInt()
                            )
                        )
                        addScenarioItem(
                            ScenarioItem(
                                subnetId = lamp.subnetId,
                                deviceId = lamp.deviceId,
                                channel = lamp.channel3,
                                value = blue,
                                type = 0,
                                scenarioId = scenarioId.toInt()
                            )
                        )
                    }
                }
            }

            if (airCondition) {
                for (cooler in coolerDao.getAll(roomId)) {
                    // Cooler channels are stored 1-based and sent 0-based, and the format string
                    // is the same one sendCoolerStatus uses, so the stored additionalData matches
                    // what that method would send.
                    val channel = cooler.channel - 1
                    val data = String.format(
                        "%02x%02x%02x%01x%01x01%02x%02x%s",
                        channel,
                        cooler.state,
                        cooler.coolTemp,
                        cooler.mode,
                        cooler.speed,
                        cooler.heatTemp,
                        cooler.autoTemp,
                        "1000"
                    )
                    // Cooler items use type 3 and carry their own operation code and payload,
                    // unlike the lamp items, which use type 0 with a channel and a value.
                    addScenarioItem(
                        ScenarioItem(
                            subnetId = cooler.subnetId,
                            deviceId = cooler.deviceId,
                            channel = cooler.channel,
                            type = 3,
                            operationCode = COOLER_STATUS_OPERATION_CODE,
                            additionalData = data,
                            scenarioId = scenarioId.toInt()
                        )
                    )
                }
            }
        }
    }


    /**
     * Sent to subnet 255 and device 255; handleReceivedData also treats 255 as matching any subnet
     * or device.
     */
    override suspend fun sendScanCommand() {
        sendCommand(255, 255, DEV_SEARCH_REQUEST_OPERATION_CODE, "d7")
    }

    /**
     * The frame goes to the old address, and the payload carries the new address as two uppercase
     * hex bytes: subnet 1 and device 20 give "0114".
     */
    override suspend fun sendChangeDevice(
        lastSubnetId: Int,
        lastDeviceId: Int,
        editedSubnetId: Int,
        editedDeviceId: Int
    ) {
        val data = String.format("%02X%02X", editedSubnetId, editedDeviceId)
        sendCommand(lastSubnetId, lastDeviceId, DEV_SEARCH_CHANGE_OPERATION_CODE, data)
    }

    /**
     * Launches the read and returns before it finishes, so devSearchMap keeps its old contents
     * until the Gson parse assigns the new map.
     */
    override suspend fun loadDevMapFile() {
        Coroutine.io {
            val dm = Util.getJsonFromAssets(context, "device_type_map.json")
            val gson = Gson()
            this@SmartHomeRepositoryImpl.devSearchMap = gson.fromJson(dm, HashMap::class.java) as HashMap<String, String>
        }
    }

    /**
     * Every outgoing command passes through here. Frames addressed to this panel are first handled
     * locally; all frames are then written through serialHelper if it exists.
     */
    override suspend fun sendCommand(
        subnetId: Int,
        deviceId: Int,
        operationCode: String,
        additionalData: String
    ) {

        // The panel's own address is read from shared preferences on every call, defaulting to 0
        // and 0, so a changed setting takes effect on the next command.
        val originalSubnetId = SharedPreferenceUtil.getInt(context, "subnetId", 0)
        val originalDeviceId = SharedPreferenceUtil.getInt(context, "panelDeviceId", 0)

        // A command to this panel is dispatched as if it had been received, with source and target
        // both set to the target and device type 0. It passes the address filter in
        // handleReceivedData because the target equals the stored address.
        if (subnetId == originalSubnetId && deviceId == originalDeviceId) {
            handleReceivedData(
                subnetId,
                subnetId,
                deviceId,
                deviceId,
                operationCode,
                additionalData,
                0
            )
        }

        // Runs after the loopback, so local state can change before the frame reaches the bus.
        serialHelper?.sendCommand(originalSubnetId, originalDeviceId, subnetId, deviceId, operationCode, additionalData)
    }

    /**
     * Handles two-channel curtains by driving each channel as a switch. A closeChannel of 0 marks
     * a one-channel curtain, which gets a single CURTAIN_OPERATION_CODE frame instead.
     */
    override suspend fun sendCurtainCommand(
        subnetId: Int,
        deviceId: Int,
        openChannel: Int,
        closeChannel: Int,
        value: Int
    ) {
        if (closeChannel == 0) {
            sendCurtainCommand(subnetId, deviceId, openChannel, value)
            return
        }
        // Value 0 stops both channels, 1 drives the open channel and 2 drives the close channel.
        // In both moves the opposite channel is switched off first, so the two are not commanded
        // on together. Other values send nothing.
        when (value) {
            0 -> {
                sendLampCommand(subnetId, deviceId, openChannel, 0)
                sendLampCommand(subnetId, deviceId, closeChannel, 0)
            }
            1 -> {
                sendLampCommand(subnetId, deviceId, closeChannel, 0)
                sendLampCommand(subnetId, deviceId, openChannel, 0xFF)
            }
            2 -> {
                sendLampCommand(subnetId, deviceId, openChannel, 0)
                sendLampCommand(subnetId, deviceId, closeChannel, 0xFF)
            }
            else -> {

            }
        }


    }

    /**
     * The payload is channel, level and a fixed "0000" tail: channel 3 at level 50 gives
     * "03320000". The stored level is updated before sending, and a database failure is only
     * printed, so the frame is still sent.
     */
    override suspend fun sendLampCommand(
        targetSubnetId: Int,
        targetDeviceId: Int,
        targetChannel: Int,
        level: Int
    ) {
        // Both branches store and send the level the same way; only 0xFF adds a second frame.
        if (level != 0xFF) {
            val data = String.format("%02X%02X%s", targetChannel, level, "0000")
            try {
                setLampLevelChanged(targetSubnetId, targetDeviceId, targetChannel, level)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            sendCommand(targetSubnetId, targetDeviceId, SWITCH_OPERATION_CODE, data)
        } else {
            val data = String.format("%02X%02X%s", targetChannel, level, "0000")
            try {
                setLampLevelChanged(targetSubnetId, targetDeviceId, targetChannel, level)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            sendCommand(targetSubnetId, targetDeviceId, SWITCH_OPERATION_CODE, data)
            // For 0xFF a second frame with level 100 follows, "03640000" for channel 3, while this
            // method stores 0xFF as the level.
            val data2 = String.format("%02X%02X%s", targetChannel, 100, "0000")
            sendCommand(targetSubnetId, targetDeviceId, SWITCH_OPERATION_CODE, data2)
        }
    }

    /**
     * Calls FaceUtil.RelaysSet with the relay number and 1, then the package-level function of the
     * same name.
     */
    override suspend fun sendRelayCommand(relayNo: Int) {
        FaceUtil.RelaysSet(relayNo, 1)
        // The name is fully qualified because inside the class an unqualified sendRelayCommand
        // resolves to this member and would call itself.
        com.bm.smarthome.repository.sendRelayCommand(relayNo)
    }

    /**
     * The payload is switchNo and value as two uppercase hex bytes: switch 2 with value 1 gives
     * "0201". sendUniversalCommand builds its payload the same way under its own operation code.
     */
    suspend fun sendCurtainCommand(
        targetSubnetId: Int,
        targetDeviceId: Int,
        switchNo: Int,
        value: Int
    ) {
        val data = String.format("%02X%02X", switchNo, value)
        sendCommand(targetSubnetId, targetDeviceId, CURTAIN_OPERATION_CODE, data)
    }

    override suspend fun sendUniversalCommand(
        targetSubnetId: Int,
        targetDeviceId: Int,
        switchNo: Int,
        value: Int
    ) {
        val data = String.format("%02X%02X", switchNo, value)
        sendCommand(targetSubnetId, targetDeviceId, UNIVERSAL_OPERATION_CODE, data)
    }

    /**
     * Turns a control code and value into a two-byte PANEL_CONTROL payload.
     */
    override suspend fun sendPanelControlCommand(
        subnetId: Int,
        deviceId: Int,
        code: Int,
        value: Int
    ) {
        var _code = code
        var _value = value
        // Codes 1 to 5 are remapped to 4 to 8; any other nonzero code is sent unchanged.
        if (_code != 0) {
            when (_code) {
                1 -> _code = 4
                2 -> _code = 5
                3 -> _code = 6
                4 -> _code = 7
                5 -> _code = 8
            }
        } else {
            // Code 0 always becomes 3. Value 100 is sent as 1 and any other value passes through,
            // so code 0 with value 100 gives "0301" and code 0 with value 50 gives "0332".
            if (_value == 100) {
                _code = 3
                _value = 1
            } else {
                _code = 3
            }
        }
        Log.d("panel", "${_code.toString()} ${_value.toString()}")
        val data = String.format("%02X%02X", _code, _value)
        sendCommand(subnetId, deviceId, PANEL_CONTROL_OPERATION_CODE, data)
    }

    override suspend fun sendFloorHeatRefresh(subnetId: Int, deviceId: Int, channel: Int) {
        val data = String.format("%s", "bd")
        sendCommand(subnetId, deviceId, FLOOR_HEAT_REFRESH_OPERATION_CODE, data)
    }

    /**
     * The channel is sent 0-based as a single lowercase hex byte: channel 1 gives "00".
     */
    override suspend fun sendCoolerRefresh(subnetId: Int, deviceId: Int, channel: Int) {
        val data = String.format("%02x", channel - 1)
        sendCommand(subnetId, deviceId, COOLER_REFRESH_OPERATION_CODE, data)
    }

    /**
     * Sent with PANEL_CONTROL_OPERATION_CODE rather than one of the floor heat codes.
     */
    override suspend fun sendFloorHeatStatus(
        isPowerCode: Boolean,
        subnetId: Int,
        deviceId: Int,
        channel: Int,
        state: Int,
        currentTemp: Int,
        normalTemp: Int
    ) {
        val data: String

        // Builds six lowercase hex bytes: a leading 0x14 followed by state, or a leading 0x18
        // followed by normalTemp, then four zero bytes. Power with state 1 gives "140100000000",
        // and normalTemp 22 gives "181600000000".
        if (isPowerCode) {
            data = String.format(
                "%02x%02x%02x%02x%02x%02x",
                "14".toInt(16),
                state,
                0,
                0,
                0,
                0
            )
        } else {
            data = String.format(
                "%02x%02x%02x%02x%02x%02x",
                "18".toInt(16),
                normalTemp,
                0,
                0,
                0,
                0
            )
        }

        sendCommand(subnetId, deviceId, PANEL_CONTROL_OPERATION_CODE, data)
    }

    /**
     * The cooler channel is sent 0-based; recordScenario builds the same payload when it stores a
     * cooler item.
     */
    override suspend fun sendCoolerStatus(
        subnetId: Int,
        deviceId: Int,
        channel: Int,
        status: Int,
        coldTemp: Int,
        heatTemp: Int,
        autoTemp: Int,
        mode: Int,
        speed: Int
    ) {
        // Example: channel 1, status 1, coldTemp 24, mode 2, speed 3, heatTemp 20 and autoTemp 25
        // give "00011823" + "01" + "1419" + "1000". The width stays fixed only while mode and
        // speed are 0..15 and the other fields are 0..255.
        val data = String.format(
            "%02x%02x%02x%01x%01x01%02x%02x%s",
            channel - 1,
            status,
            coldTemp,
            mode,
            speed,
            heatTemp,
            autoTemp,
            "1000"
        )
        sendCommand(subnetId, deviceId, COOLER_STATUS_OPERATION_CODE, data)
    }

    /**
     * Formats each byte as two uppercase hex digits. Java's formatter treats a negative Byte as
     * unsigned, so -86 becomes "AA".
     */
    override fun onNewMessage(data: ByteArray) {
        for (x in data)
            appendData(String.format("%02X", x))
    }

    /**
     * Same conversion as onNewMessage; both paths append to one shared buffer.
     */
    override fun onNewData(data: ByteArray) {
        for (x in data)
            appendData(String.format("%02X", x))
    }

    override fun onRunError(e: Exception) {
        e.printStackTrace()
    }

    /**
     * Lowercase hex text of bytes not yet framed. Within this class it is read and written only
     * under the repository's lock, by appendData and its flush runnable.
     */
    var readSt = ""
    // One handler for the flush, so each byte can cancel the flush the previous byte posted.
    private val readHandler = Handler(Looper.getMainLooper())
    /**
     * Locks on the repository instance. The flush lambda locks on the same object, because this
     * inside a Kotlin lambda still refers to the repository, so an append and a flush never
     * interleave.
     */
    @Synchronized
    private fun appendData(st: String) {
        // Each byte adds two characters, so the buffer length is always even.
        readSt = String.format("%s%s", readSt, st.toLowerCase()).toLowerCase()
        // This runs one second after the last byte arrived. It drops any text before the first
        // marker. If a second marker follows, only the text up to it is passed on: "aaaa0102aaaa"
        // gives substring(4).indexOf("aaaa") = 4, so "aaaa0102". It then empties the buffer.
        val runnable = Runnable { synchronized(this) {
            if (readSt.contains("aaaa")) {
                readSt = readSt.substring(readSt.indexOf("aaaa"))
                if (readSt.substring(4).contains("aaaa"))
                    onDataCompleted(
                        readSt.substring(
                            0,
                            readSt.substring(4).indexOf("aaaa") + 4
                        )
                    )
                else
                    onDataCompleted(readSt)
            }
            readSt = ""
        } }
        // A marker at the end closes the frame before it. "aaaa0102" followed by bytes AA AA
        // becomes "aaaa0102aaaa", which emits "aaaa0102" and keeps "aaaa" as the start of the next
        // frame. The length check keeps a lone "aaaa" from emitting an empty frame.
        if ((readSt.length > 4 && readSt.endsWith("aaaa"))) {
            try {
                onDataCompleted(readSt.substring(0, readSt.length - 4))
                readSt = "aaaa"
            } catch (e: StringIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
        // removeCallbacksAndMessages(null) on readHandler clears only that handler's posts, so the
        // water cooler timers on handler are untouched.
        readHandler.removeCallbacksAndMessages(null)
        readHandler.postDelayed(
            runnable,
            1000
        )
    }

    /**
     * A frame that SmartBusProtocol cannot parse is printed and dropped here.
     */
    private fun onDataCompleted(data: String) {
        val smartBusProtocol: SmartBusProtocol
        try {
            smartBusProtocol = SmartBusProtocol(data)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        // Dispatch happens before logging, so an exception thrown while handling a frame also
        // skips the two log lines.
        handleReceivedData(
            smartBusProtocol.targetSubnetId,
            smartBusProtocol.originalSubnetId,
            smartBusProtocol.targetDeviceId,
            smartBusProtocol.originalDeviceId,
            smartBusProtocol.operationCode,
            smartBusProtocol.additionalContent,
            smartBusProtocol.originalDeviceType
        )
        Log.d("rcv Data", data)
        Log.d("rcv additional content", smartBusProtocol.additionalContent)
    }

    /**
     * Runs for frames parsed from the bus and for loopback commands from sendCommand. Several
     * branches block on DAO work through runBlocking, so the caller's thread waits until the
     * update finishes.
     */
    private fun handleReceivedData(
        targetSubnetId: Int,
        originalSubnetId: Int,
        targetDeviceId: Int,
        originalDeviceId: Int,
        operationCode: String,
        additionalContent: String,
        originalDeviceType: Int
    ) {
        val myTargetSubnetId = SharedPreferenceUtil.getInt(context, "subnetId", 0)
        val myTargetDeviceId = SharedPreferenceUtil.getInt(context, "panelDeviceId", 0)

        // A frame is kept only if its target subnet equals this panel's stored subnet or is 255,
        // and likewise for its target device.
        if ((targetSubnetId != myTargetSubnetId) and (targetSubnetId != 255)) {
            return
        }
        if ((targetDeviceId != myTargetDeviceId) and (targetDeviceId != 255)) {
            return
        }

        // The code is lowercased so that it matches the lowercase constants whatever case the
        // sender used.
        when (operationCode.lowercase()) {
            SWITCH_OPERATION_CODE -> {
                // Each branch checks a minimum content length before delegating, so a shorter
                // content is ignored without error.
                if (additionalContent.length >= 8) {
                    runBlocking {
                        this@SmartHomeRepositoryImpl.handleLampLevel(
                            additionalContent,
                            targetSubnetId,
                            targetDeviceId,
                            myTargetSubnetId,
                            myTargetDeviceId,
                            originalSubnetId,
                            originalDeviceId
                        )
                    }
                }
            }
            "0032" -> {
                // The content holds the channel in characters 0..2 and the level in characters
                // 4..6: "03006400" sets channel 3 to 0x64 = 100.
                if (additionalContent.length >= 8) {
                    runBlocking {
                        try {
                            setLampLevelChanged(
                                originalSubnetId,
                                originalDeviceId,
                                additionalContent.substring(0, 2).toInt(16),
                                additionalContent.substring(4, 6).toInt(16)
                            )
                            // Channel "ff" also applies the same level to channels 1 to 24 of the
                            // sending device.
                            if (additionalContent.substring(0, 2).toLowerCase() == "ff")
                                for (i in 1..24)
                                    setLampLevelChanged(
                                        originalSubnetId,
                                        originalDeviceId,
                                        i,
                                        additionalContent.substring(4, 6).toInt(16)
                                    )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // These lists are posted for the current room even when decoding failed
                        // inside the try above.
                        lampsLiveData.postValue(lampDao.getAll(currentRoomId))
                        curtainsLiveData.postValue(curtainDao.getAll(currentRoomId))
                        coolersLiveData.postValue(coolerDao.getAll(currentRoomId))
                    }
                }
            }
            "0104" -> {
                if (additionalContent.length >= 8) {
                    runBlocking {
                        this@SmartHomeRepositoryImpl.handleEventAndReply(
                            additionalContent,
                            myTargetSubnetId,
                            myTargetDeviceId,
                            originalSubnetId,
                            originalDeviceId
                        )
                    }
                }
            }
            "e0ed" -> {
                // The "e0ed" and "e0ef" branches pass the content and sender address on, and need
                // at least 16 and 18 characters.
                if (additionalContent.length >= 16) {
                    runBlocking {
                        this@SmartHomeRepositoryImpl.refreshCoolerStatus(
                            additionalContent,
                            originalSubnetId,
                            originalDeviceId
                        )
                    }
                }
            }
            "e0ef" -> {
                if (additionalContent.length >= 18) {
                    runBlocking {
                        this@SmartHomeRepositoryImpl.updateRoomDevices(
                            additionalContent,
                            originalSubnetId,
                            originalDeviceId
                        )
                    }
                }

            }
            // Only logs the content length; no state changes for this code.
            FLOOR_HEAT_RESPONSE_STATUS_OPERATION_CODE -> {
                Log.d("FuckFuckFuck", additionalContent.length.toString())
            }
            FLOOR_HEAT_RESPONSE_REFRESH_OPERATION_CODE -> {
                // At 9 to 11 characters, reading characters 10..12 throws inside the try; the
                // error is printed and the list is still posted.
                if (additionalContent.length >= 9) {
                    runBlocking {
                        try {
                            // Example content "000118010016": channel 0x01 + 1 = 2, currentTemp
                            // 0x18 = 24, status 0x01 = 1, normalTemp 0x16 = 22.
                            setFloorHeatStatus(
                                originalSubnetId,
                                originalDeviceId,
                                additionalContent.substring(2, 4).toInt(16) + 1,
                                additionalContent.substring(6, 8).toInt(16),
                                additionalContent.substring(4, 6).toInt(16),
                                additionalContent.substring(10, 12).toInt(16)
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Re-posts the floor heat list so observers see the stored values for the
                        // current room.
                        floorHeatsLiveData.postValue(floorHeatDao.getAll(currentRoomId))
                    }
                }
            }
            UNIVERSAL_OPERATION_CODE -> {
                Log.d("Universal", "2")
                // Delegates to runUniversalScenarios once the content has at least four
                // characters.
                if (additionalContent.length >= 4) {
                    runBlocking {
                        this@SmartHomeRepositoryImpl.runUniversalScenarios(
                            additionalContent
                        )
                    }
                }
            }
            DEV_SEARCH_RESPONSE_OPERATION_CODE -> {
                if (additionalContent.length >= 4) {
                    runBlocking {
                        this@SmartHomeRepositoryImpl.postDevSearchResult(
                            additionalContent,
                            originalDeviceType
                        )
                    }
                }
            }
            "2013" -> {
                // Exact content values set the play state. Each pair differs only in its last
                // byte: 00 posts false and 01 posts true.
                when (additionalContent) {
                    "21010100" -> _musicPlayState.postValue(false)
                    "21010101" -> _musicPlayState.postValue(true)
                    "21020100" -> _musicPlayState.postValue(false)
                    "21020101" -> _musicPlayState.postValue(true)
                    "21040100" -> _musicPlayState.postValue(false)
                    "21040101" -> _musicPlayState.postValue(true)
                    "21070100" -> _musicPlayState.postValue(false)
                    "21070101" -> _musicPlayState.postValue(true)
                    "21080100" -> _musicPlayState.postValue(false)
                    "21080101" -> _musicPlayState.postValue(true)
                }
                // Each prefix branch strips an eight-character header and decodes the rest from
                // hex as UTF-8. If that header is absent, substringAfter returns the whole
                // content. Hex.decodeHex throws on odd-length or non-hex text, and nothing here
                // catches it.
                if (additionalContent.startsWith("210870")) {

                    _musicAlbumName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21087001").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )
                } else if (additionalContent.startsWith("210871")) {

                    _musicSongName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21087101").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )
                } else if (additionalContent.startsWith("210481")) {

                    // This prefix posts the same decoded text as both the album name and the song
                    // name.
                    _musicAlbumName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21048102").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )
                    _musicSongName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21048102").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )
                } else if (additionalContent.startsWith("210170")) {

                    _musicAlbumName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21017001").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )
                } else if (additionalContent.startsWith("210171")) {

                    _musicSongName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21017101").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )

                } else if (additionalContent.startsWith("210270")) {

                    _musicAlbumName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21027001").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )
                } else if (additionalContent.startsWith("210271")) {

                    _musicSongName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21027101").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )

                } else if (additionalContent.startsWith("210770")) {

                    _musicAlbumName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21077001").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )
                } else if (additionalContent.startsWith("210771")) {

                    _musicSongName.postValue(
                        String(
                            Hex.decodeHex(
                                additionalContent.substringAfter("21077101").toCharArray()
                            ), Charset.forName("UTF-8")
                        )
                    )

                }
                Log.d("Sam Rec", additionalContent + " " + operationCode)
            }
            "efff" -> {
                // Unlike the other branches, no minimum content length is checked before
                // delegating.
                runBlocking {
                    this@SmartHomeRepositoryImpl.updateLampChannels(
                        additionalContent,
                        originalSubnetId,
                        originalDeviceId
                    )
                }
            }
            "effa" -> if (additionalContent.length >= 10) {
                // Delegates only when the content has at least 10 characters.
                runBlocking {
                    this@SmartHomeRepositoryImpl.updateLampLevels(
                        additionalContent,
                        originalSubnetId,
                        originalDeviceId
                    )
                }
            }
        }
    }

    /**
     * The lowercase codes are compared against the lowercased operationCode in handleReceivedData.
     * "E5F5" and "E5F7" are only used on outgoing commands, and a loopback of them is lowercased
     * before matching, so their case does not affect dispatch.
     */
    companion object {
        private const val SWITCH_OPERATION_CODE = "0031"
        private const val CURTAIN_OPERATION_CODE = "e3e0"
        private const val UNIVERSAL_OPERATION_CODE = "e01c"
        private const val PANEL_CONTROL_OPERATION_CODE = "e3d8"
        private const val FLOOR_HEAT_REFRESH_OPERATION_CODE = "1944"
        private const val FLOOR_HEAT_STATUS_OPERATION_CODE = "1946"
        private const val FLOOR_HEAT_RESPONSE_REFRESH_OPERATION_CODE = "1945"
        private const val FLOOR_HEAT_RESPONSE_STATUS_OPERATION_CODE = "1947"
        private const val COOLER_REFRESH_OPERATION_CODE = "e0ec"
        private const val COOLER_STATUS_OPERATION_CODE = "e0ee"
        private const val DEV_SEARCH_RESPONSE_OPERATION_CODE = "e5f6"
        private const val DEV_SEARCH_REQUEST_OPERATION_CODE = "E5F5"
        private const val DEV_SEARCH_CHANGE_OPERATION_CODE = "E5F7"
    }
}
