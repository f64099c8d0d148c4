/*
 * Loads sensors from the security repository on a background coroutine and publishes them through
 * LiveData for the UI to observe. Writes (update, insert) run on the IO side and then call
 * getSensors on the main thread, so the published list is reloaded after each change. Scenario
 * sensors are published on a separate LiveData, and the last requested scenario number is kept in
 * selectedScenario.
 */
package com.bm.smarthome.ui.security

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bm.smarthome.db.Sensor
import com.bm.smarthome.handleAlarm
import com.bm.smarthome.repository.SecurityRepository
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.util.Coroutine

class SecurityViewModel(private val repo: SecurityRepository, val smartHomeRepository: SmartHomeRepository) : ViewModel() {

    private val _sensorsLiveData = MutableLiveData<List<Sensor>>()
    val sensorsLiveData: LiveData<List<Sensor>>
        get() {
            return _sensorsLiveData
        }

    private val _sensorScenarioLiveData = MutableLiveData<List<Sensor>>()
    val sensorScenarioLiveData: LiveData<List<Sensor>>
        get() {
            return _sensorScenarioLiveData
        }

    var selectedScenario: Int = 0

    fun getSensors() {
        // postValue is required because this block runs off the main thread, where
        // LiveData.setValue would throw.
        Coroutine.io { _sensorsLiveData.postValue(repo.getAll()) }
    }

    fun updateSensor(sensor: Sensor) {
        Coroutine.ioThenMain({ repo.updateSensor(sensor) }, { getSensors() })
    }

    fun getScenarioSensors(scenario: Int) {
        Coroutine.io {
            // Assigned inside the background block together with the query it describes.
            selectedScenario = scenario
            _sensorScenarioLiveData.postValue(repo.getSecurityScenario(scenario))
        }
    }

    fun stopAlarm(context: Context) {
        handleAlarm(context, false, smartHomeRepository)
    }

    fun insert(defaultItems: List<Sensor>) {
        Coroutine.ioThenMain({ repo.addSensor(defaultItems) }, { getSensors() })
    }
}
