/*
 * Runs as a background polling service that watches armed security sensors and triggers scheduled
 * scenarios. onHandleIntent calls run every five seconds. Each run reads the arming mode and time
 * from shared preferences and asks SecurityRepository for that mode's sensors. A detection starts
 * a coroutine that waits the entry delay, then calls handleAlarm and opens AlarmActivity. Once per
 * clock minute, run also fetches scenarios from SmartHomeRepository and sends the commands of
 * those scheduled for that minute and weekday. isAlarm and current carry state from one poll to
 * the next.
 */
package com.bm.smarthome.service

import android.app.IntentService
import android.content.Intent
import ca.rmen.sunrisesunset.SunriseSunset
import com.bm.smarthome.handleAlarm
import com.bm.smarthome.repository.SecurityRepository
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.ui.alarm.AlarmActivity
import com.bm.smarthome.ui.security.detect
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.SharedPreferenceUtil
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.delay
import org.koin.android.ext.android.inject

class SecurityService: IntentService(SecurityService::class.simpleName) {
    val repository: SmartHomeRepository by inject()
    val securityRepository: SecurityRepository by inject()
    /**
     * Checked before each poll; setting it false ends the loop after the current sleep, which lets
     * the IntentService finish.
     */
    var isRunning = true
    // Set when an armed sensor detects; cleared once the panel is disarmed.
    private var isAlarm = false
    /**
     * Holds the minute, with seconds and milliseconds zeroed, of the last scenario dispatch; while
     * it is null, the first poll always dispatches.
     */
    private var current: Calendar? = null
    override fun onHandleIntent(intent: Intent?) {
        // Polls every 5 s on the IntentService worker thread until isRunning is false.
        while (isRunning){
            run()
            Thread.sleep(5000L)
        }
    }

    private fun alarm(){
        startActivity(Intent(this, AlarmActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    private fun run() {
        // While armed, the sensors of the armed mode's scenario are checked once their exit delay
        // since arming has passed; a detecting sensor raises the alarm after its entry delay, unless
        // the panel is disarmed by then.
        val securityMode = SharedPreferenceUtil.getInt(this, "securityMode", 0)
        // Once the panel is disarmed (mode 0), detection is allowed again for the next arming.
        if (securityMode == 0) isAlarm = false
        val securityTime = SharedPreferenceUtil.getLong(this, "securityTime", 0L)
        // Only the first detecting sensor is used. Example: armed at T with exitDelay 30, a sensor
        // is ignored until T + 30000 ms.
        if (!isAlarm) securityRepository.getSecurityScenario(securityMode).firstOrNull {
            System.currentTimeMillis() >= securityTime + it.exitDelay * 1000L && it.detect()
        }?.let { sensor ->
            isAlarm = true
            Coroutine.io {
                delay(sensor.entryDelay * 1000L)
                // The mode is read again after the delay, so disarming during the entry delay
                // suppresses the alarm.
                if (SharedPreferenceUtil.getInt(this, "securityMode", 0) != 0) {
                    handleAlarm(this, true, repository)
                    alarm()
                }
            }
        }

        val cal = Calendar.getInstance()
        cal.time = Date(System.currentTimeMillis())
        // Because only hour and minute are compared, the block below runs on the first poll of
        // each new minute. Example: last run at 14:05, a poll at 14:05:55 is skipped and one at
        // 14:06:00 runs.
        val sameTime = current?.let { isSameTime(it, cal) } == true
        if (!sameTime){
            current = Calendar.getInstance().apply {
                time = Date(System.currentTimeMillis())
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            Coroutine.io {
                val scenarios = repository.getScenarios()
                val scheduled = scenarios.filter { it.isScheduled && it.enableLogic == true }
                for (item in scheduled){
                    val scheduledTime = Calendar.getInstance()
                    // Sunrise and sunset for today at fixed coordinates; index 0 is sunrise and
                    // index 1 is sunset.
                    val sunriseSunset = SunriseSunset.getSunriseSunset(Calendar.getInstance(), 35.743319, 51.382554)
                    // The stored time is the default. scheduleTimeType 1 replaces it with sunrise
                    // and type 2 with sunset, and only its hour and minute matter.
                    scheduledTime.time = Date(item.scheduleTime)

                    if (item.scheduleTimeType == 1) scheduledTime.time = sunriseSunset[0].time
                    else if (item.scheduleTimeType == 2) scheduledTime.time = sunriseSunset[1].time

                    if (current?.let { isSameTime(it,scheduledTime) } != true) continue

                    // DAY_OF_WEEK runs from Calendar.SUNDAY (1) to SATURDAY (7).
                    if (item.isValidForDay(current!!.get(Calendar.DAY_OF_WEEK))) {
                        // A null item list skips only this scenario.
                        val items = repository.getScenarioItems(item.id) ?: continue
                        for (scenarioItem in items){
                            // Item types outside 0–4 are ignored.
                            when(scenarioItem.type){
                                0 -> repository.sendLampCommand(scenarioItem.subnetId, scenarioItem.deviceId, scenarioItem.channel, scenarioItem.value)
                                // Same as type 0, but channel 255 is sent instead of scenarioItem.channel.
                                1 -> repository.sendLampCommand(scenarioItem.subnetId, scenarioItem.deviceId, 255, scenarioItem.value)
                                2 -> repository.sendUniversalCommand(scenarioItem.subnetId, scenarioItem.deviceId, scenarioItem.channel, scenarioItem.value)
                                3 -> repository.sendCommand(scenarioItem.subnetId, scenarioItem.deviceId, scenarioItem.operationCode, scenarioItem.additionalData)
                                4 -> repository.sendPanelControlCommand(scenarioItem.subnetId, scenarioItem.deviceId, scenarioItem.channel, scenarioItem.value)
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * Ignores the date and seconds, so 14:05:59 today matches 14:05:00 on any day.
     */
    private fun isSameTime(first:Calendar, cal: Calendar):Boolean{
        return (first.get(Calendar.HOUR_OF_DAY) == cal.get(Calendar.HOUR_OF_DAY) &&
                first.get(Calendar.MINUTE) == cal.get(Calendar.MINUTE))

    }
}
