/*
 * Forwards device scan and id change requests to the repository. Each request is launched in
 * viewModelScope, so unfinished work is cancelled when the view model is cleared. Loading the
 * device map file starts once, on construction.
 */
package com.bm.smarthome.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.smartBus.DeviceModel
import kotlinx.coroutines.launch

class DevSearchViewModel(private val repository: SmartHomeRepository): ViewModel() {
    /**
     * Fetched once at construction, and the fragment observes this same LiveData.
     */
    val devSearchLiveData: LiveData<DeviceModel> = repository.getDevSearchLiveData()

    init {
        viewModelScope.launch {
            repository.loadDevMapFile()
        }
    }

    fun sendScanCommand() {
        viewModelScope.launch {
            repository.sendScanCommand()
        }
    }

    fun sendChangeCommand(lastSubnetId: Int, lastDeviceId: Int, editedSubnetId: Int, editedDeviceId: Int) {
        viewModelScope.launch {
            repository.sendChangeDevice(lastSubnetId, lastDeviceId, editedSubnetId, editedDeviceId)
        }
    }
}
