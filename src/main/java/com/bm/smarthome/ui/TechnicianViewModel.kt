/*
 * Holds the technician-mode flag: changeTechMode writes it, and observers read it through the
 * read-only LiveData from isTechMode().
 */
package com.bm.smarthome.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TechnicianViewModel : ViewModel() {
    private val _isTechMode = MutableLiveData<Boolean>()
    private val isTechMode: LiveData<Boolean> = _isTechMode

    public fun isTechMode(): LiveData<Boolean> {
        return isTechMode
    }

    public fun changeTechMode(isTechMode: Boolean) {
        // Setting value must happen on the main thread.
        _isTechMode.value = isTechMode;
    }
}
