/*
 * Tests of calls made and taken on the panel, driven through its screens with a simulated
 * AbtoPhone. Outgoing calls start from a contact row or from the dial-pad dialog. The expected SIP
 * URIs are built from the contact's IP, whether the number dialled is a contact's number or an IP
 * address. Further tests cover the in-call controls, the small call panel inside the voip screen,
 * and the answering, rejecting and busy cases of incoming calls. Each test calls startLicensed()
 * first, so the phone is up before any screen is used.
 */
package com.bm.smarthome.voip

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.bm.smarthome.R
import com.bm.smarthome.ui.voip.CallingFragment
import com.bm.smarthome.ui.voip.ContactsFragment
import com.bm.smarthome.ui.voip.VoipFragment
import com.bm.smarthome.util.SharedPreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class CallTest : PhonePanelTest() {

    /**
     * The generic shown() infers VoipFragment from the return type.
     */
    private fun openVoip(): VoipFragment {
        activity.binding.voipLinear.performClick()
        idle(100)
        return shown()
    }

    /**
     * Opens the dial-pad dialog from the FAB, presses each character's key, then presses call.
     * keys maps only the characters these tests dial, and getValue throws for any other.
     */
    private fun dial(digits: String) {
        click(shown<VoipFragment>().requireView(), R.id.dialpad_fab)
        val pad: Dialog = ShadowDialog.getLatestDialog()
        val keys = mapOf('.' to R.id.numberDotButton, '0' to R.id.number0Button, '1' to R.id.number1Button,
            '2' to R.id.number2Button, '5' to R.id.number5Button, '7' to R.id.number7Button)
        digits.forEach { pad.findViewById<View>(keys.getValue(it)).performClick() }
        pad.findViewById<View>(R.id.callButton).performClick()
        idle()
    }

    @Test
    fun contactCalledFromTheListWithSpeakerMicDoorsAndEnd() {
        // Relay tones 5 and 6, with relay two enabled, so that both door buttons send a tone.
        SharedPreferenceUtil.storeString(app, "relay_one_tone", "5")
        SharedPreferenceUtil.storeBoolean(app, "relay_two_enabled", true)
        SharedPreferenceUtil.storeString(app, "relay_two_tone", "6")
        addContact("Gate", 12, "10.0.0.5")
        startLicensed()
        openVoip()
        val contacts = shown<ContactsFragment>().requireView().findViewById<RecyclerView>(R.id.contactRecyclerView)
        waitFor("the contact") { rows(contacts).size == 1 }
        rows(contacts)[0].performClick()

        // Tapping the contact calls sip:ip@ip built from its IP, and the screen shows the
        // contact's name.
        assertEquals("Gate", callingScreenName())
        assertEquals("<sip:10.0.0.5@10.0.0.5>", phone.activeCalls.single().remoteContact)
        phone.simulateRemoteAnswer(); idle()
        val screen = shown<CallingFragment>().requireView()
        click(screen, R.id.muteCall)
        click(screen, R.id.micCall)
        // muteCall sets the speaker level to 0, and micCall mutes the microphone.
        assertEquals(0f, phone.speakerLevel)
        assertTrue(phone.isMicrophoneMute)
        click(screen, R.id.open_door_one)
        click(screen, R.id.open_door_two)
        // sentTones keeps the order of sending: door one's "5" then door two's "6" gives "56".
        assertEquals("56", phone.sentTones)

        click(screen, R.id.endCall)
        assertFalse(phone.isActive)
        // Ending a call returns to the voip screen the call was started from.
        waitFor("the calling screen closed") { destination == R.id.voipFragment }
    }

    @Test
    fun numberDialledOnThePadCallsItsContact() {
        addContact("Gate", 12, "10.0.0.5")
        startLicensed()
        openVoip()
        // "12" matches the contact's number, so the call goes to that contact's IP.
        dial("12")
        assertEquals("Gate", callingScreenName())
        assertEquals("<sip:10.0.0.5@10.0.0.5>", phone.activeCalls.single().remoteContact)
    }

    @Test
    fun ipAddressDialledOnThePadShowsTheCallPanelAndTheAddress() {
        startLicensed()
        val voip = openVoip()
        // An address not matching any contact is called directly as sip:address@address.
        dial("10.0.0.7")
        assertEquals("<sip:10.0.0.7@10.0.0.7>", phone.activeCalls.single().remoteContact)
        phone.simulateRemoteRinging(); idle()
        val panel = voip.requireView().findViewById<View>(R.id.caller)
        // While the call rings, the small caller panel inside the voip screen shows.
        assertEquals(View.VISIBLE, panel.visibility)

        click(panel, R.id.fullScreen)
        // With no matching contact, the full calling screen shows the bare address as the name.
        assertEquals("10.0.0.7", callingScreenName())
        click(shown<CallingFragment>().requireView(), R.id.endCall)
        assertFalse(phone.isActive)
    }

    @Test
    fun callPanelShowsAfterThePanelWasInTheBackground() {
        startLicensed()
        val voip = openVoip()
        // Takes the activity through background and back by hand, to check that the call panel
        // still reacts to ringing afterwards.
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(activity); callActivityOnStop(activity)
            callActivityOnRestart(activity); callActivityOnStart(activity); callActivityOnResume(activity)
        }
        idle()
        dial("10.0.0.7")
        phone.simulateRemoteRinging(); idle()
        assertEquals(View.VISIBLE, voip.requireView().findViewById<View>(R.id.caller).visibility)
    }

    @Test
    fun incomingCallOpensTheCallingScreenAndIsAnswered() {
        addContact("Door", 3, "10.0.0.9")
        startLicensed()
        val id = phone.simulateIncomingCall("<sip:10.0.0.9@10.0.0.9>")
        idle()
        assertEquals("Door", callingScreenName())
        click(shown<CallingFragment>().requireView(), R.id.answerCall)
        assertFalse(phone.canAnswerCall(id))
        assertTrue(phone.isActiveCall(id))
    }

    @Test
    fun incomingCallIsRejected() {
        startLicensed()
        phone.simulateIncomingCall("<sip:10.0.0.9@10.0.0.9>")
        idle()
        callingScreenName()
        click(shown<CallingFragment>().requireView(), R.id.endCall)
        assertFalse(phone.isActive)
        // 486 is the SIP status Busy Here, logged for a rejected call.
        assertEquals(486, phone.getCallLog(1)[0].statusCode)
        // A rejected incoming call returns to the smart home screen, where the panel was.
        waitFor("the calling screen closed") { destination == R.id.smartHomeFragment }
    }

    @Test
    fun secondIncomingCallDuringACallIsRejected() {
        startLicensed()
        val first = phone.simulateIncomingCall("<sip:10.0.0.9@10.0.0.9>")
        idle()
        callingScreenName()
        click(shown<CallingFragment>().requireView(), R.id.answerCall)

        val second = phone.simulateIncomingCall("<sip:10.0.0.8@10.0.0.8>")
        // A second call arriving during an answered call must not become active. The first call
        // and the calling screen stay.
        idle(100)
        assertFalse(phone.isActiveCall(second))
        assertTrue(phone.isActiveCall(first))
        assertEquals(R.id.callingFragment, destination)
    }
}
