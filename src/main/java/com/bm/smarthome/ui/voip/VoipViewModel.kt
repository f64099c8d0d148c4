/*
 * Shares VoIP screen state as LiveData: the chosen contact, the id of an updated call log entry,
 * and the call log picked for playback. Each setter writes through setValue, so it must be called
 * on the main thread.
 */
package com.bm.smarthome.ui.voip

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bm.smarthome.SingleLiveEvent

import org.abtollc.utils.CallLog

class VoipViewModel: ViewModel() {
    private val _selectedContact = SingleLiveEvent<String>()
    val selectedContact: LiveData<String> = _selectedContact
    private val _callLogUpdate = MutableLiveData<Long>()
    val callLogUpdate: LiveData<Long> = _callLogUpdate
    private val _callLog = MutableLiveData<CallLog>()
    val callLog: LiveData<CallLog> = _callLog

    fun setSelectedContact(contact: String) {
        _selectedContact.value = contact
    }

    fun setCallLogUpdate(callLogId: Long) {
        _callLogUpdate.value = callLogId
    }

    fun clickedOnPlayButton(callLog: CallLog) {
        _callLog.value = callLog
    }
}
