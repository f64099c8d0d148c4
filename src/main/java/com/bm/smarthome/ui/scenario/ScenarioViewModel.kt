/*
 * Holds the scenario list and the item list of one scenario as LiveData that screens observe,
 * loading both from SmartHomeRepository and forwarding device commands to it. Methods that change
 * scenarios or items write through the repository and then reload the matching list, so observers
 * see the new state. getScenarioItems remembers the scenario id, and later item adds and deletes
 * use it to refresh. It should therefore run before those calls.
 */
package com.bm.smarthome.ui.scenario

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bm.smarthome.db.Scenario
import com.bm.smarthome.db.ScenarioItem
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.util.Coroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScenarioViewModel(
    private val repository: SmartHomeRepository
) : ViewModel() {

    private val _scenarioLiveData = MutableLiveData<List<Scenario>>()
    val scenarioLiveData: LiveData<List<Scenario>> = _scenarioLiveData

    private val _scenarioItemLiveData = MutableLiveData<List<ScenarioItem>>()
    val scenarioItemLiveData: LiveData<List<ScenarioItem>> = _scenarioItemLiveData

    var isScenarioItemClick = false
    /**
     * Set only by getScenarioItems. Until that runs it stays 0, so add and delete reload the items
     * of scenario 0.
     */
    private var scenarioId = 0

    fun getScenarioItems(scenarioId: Int){
        this.scenarioId = scenarioId
        viewModelScope.launch {
            // postValue can be called from any thread, so the list reaches observers whatever
            // dispatcher the repository call finishes on.
            _scenarioItemLiveData.postValue(repository.getScenarioItems(scenarioId))
        }
    }

    fun addScenarioItem(scenarioItem: ScenarioItem){
        Coroutine.io {
            repository.addScenarioItem(scenarioItem)
            getScenarioItems(scenarioId)
        }
    }

    fun editScenarioItem(scenarioItem: ScenarioItem){
        // No reload follows here, unlike add and delete. scenarioItemLiveData keeps the old values
        // until the next getScenarioItems call.
        Coroutine.io { repository.editScenarioItem(scenarioItem) }
    }

    fun deleteScenarioItem(scenarioItem: ScenarioItem){
        // An item whose id is null makes the first block return null without calling the
        // repository delete.
        Coroutine.ioThenMain({ repository.deleteScenarioItem( scenarioItem.id ?: return@ioThenMain null)},
            { getScenarioItems(scenarioId)} )
    }

    fun getScenarios(){
        Coroutine.io {
            _scenarioLiveData.postValue(repository.getScenarios())
        }
    }

    fun addScenario(scenario: Scenario){
        Coroutine.ioThenMain({ repository.addScenario(scenario)
                             delay(200) },
            { getScenarios() })
    }

    fun addSecurityScenarios(){

        Coroutine.io {

            var scenarioId: Int

            // Security scenarios get negative ids: -1, -2, -3, -4
            for (i in 0..3) {
                // This equals -(i+1): i=0 gives 0-1=-1, and i=3 gives 3-7=-4, paired with names
                // "security 0" to "security 3".
                scenarioId = i - (2*i+1)
                repository.addSecurityScenarios(Scenario( "security $i").also{it.id = scenarioId} )
            }

        }
    }

    fun editScenario(scenario: Scenario){
        Coroutine.ioThenMain({ repository.editScenario(scenario)}, {getScenarios()} )
    }

    fun deleteScenario(scenario: Scenario){
        Coroutine.ioThenMain({ repository.deleteScenario(scenario) }, { getScenarios() })
    }

    fun sendLampCommand(subnetId: Int, deviceId: Int, channel: Int, state: Int){
        viewModelScope.launch { repository.sendLampCommand(subnetId, deviceId, channel, state) }
    }

    fun sendUniversalCommand(subnetId: Int, deviceId: Int, switchNo: Int, value: Int){
        Coroutine.io { repository.sendUniversalCommand(subnetId, deviceId, switchNo, value) }
    }

    fun sendPanelControlCommand(subnetId: Int, deviceId: Int, parameter1: Int, parameter2: Int){
        viewModelScope.launch { repository.sendPanelControlCommand(subnetId, deviceId, parameter1, parameter2) }
    }

    /**
     * The operation code and the extra data go to the repository as strings, unchanged.
     */
    fun sendCommand(subnetId: Int, deviceId: Int, operationCode: String, additionalData: String){
        viewModelScope.launch {
            repository.sendCommand(subnetId, deviceId, operationCode, additionalData)
        }
    }
}
