/*
 * Runs the main screen: a side menu whose seven entries switch fragments through the navigation
 * controller, a clock, weather and image-slider screen saver that appears after an idle countdown,
 * and the SIP phone and doorbell handling. onCreate builds the window, starts SecurityService, and
 * then either requests missing permissions or goes straight to checkLicense. Only a license that
 * decrypts to this device's identity sets isRegistered and calls initPhone, which wires the call
 * listeners, the doorbell polling and the phone configuration before initializing the phone. Each
 * menu click returns early until isRegistered is true. Between onResume and onPause the activity
 * receives the date-change broadcast and EventManager ids 40002, 40006 and 40007, and scenario
 * items reach it through scenarioViewModel's LiveData to be sent one by one after their own
 * delays.
 */
package com.bm.smarthome.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast

import androidmads.library.qrgenearator.QRGEncoder

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.bm.smarthome.R
import com.bm.smarthome.databinding.ActivityMainBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.eventbus.EventManager
import com.bm.smarthome.eventbus.PacketListener
import com.bm.smarthome.melody.PublicKeyReader
import com.bm.smarthome.service.SecurityService
import com.bm.smarthome.ui.scenario.ScenarioViewModel
import com.bm.smarthome.ui.settings.GeneralSettingFragment
import com.bm.smarthome.ui.settings.ImageSliderAdapter
import com.bm.smarthome.ui.settings.SliderItem
import com.bm.smarthome.ui.smarthome.SmartHomeFragment
import com.bm.smarthome.ui.voip.CallingFragment
import com.bm.smarthome.ui.voip.VoipFragment
import com.bm.smarthome.util.Coroutine
import com.bm.smarthome.util.DeviceUtil
import com.bm.smarthome.util.PermissionUtil
import com.bm.smarthome.util.SharedPreferenceUtil
import com.bm.smarthome.util.Util
import com.common.face.api.FaceUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper
import com.kwabenaberko.openweathermaplib.implementation.callbacks.CurrentWeatherCallback
import com.kwabenaberko.openweathermaplib.models.currentweather.CurrentWeather
import com.taichuan.board.callback.OnDoorBellCallBack
import com.taichuan.board.client.BoardClient
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.profile.Attribute
import com.yandex.metrica.profile.UserProfile

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher

import kotlin.concurrent.fixedRateTimer

import org.abtollc.sdk.AbtoApplication
import org.abtollc.sdk.AbtoPhone
import org.abtollc.sdk.AbtoPhoneCfg
import org.abtollc.sdk.OnInitializeListener
import org.abtollc.sdk.OnRegistrationListener
import org.abtollc.utils.Log
import org.abtollc.utils.codec.Codec

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the callback target for the fragments' interaction interfaces, the SIP library's
 * initialize and registration listeners, EventManager's PacketListener and the slider and settings
 * interactions, so all of these calls land on this activity's state and views.
 */
class MainActivity : AppCompatActivity(),
    VoipFragment.OnVoipFragmentInteractionListener,
    SmartHomeFragment.OnSmartHomeFragmentInteractionListener,
    OnInitializeListener,
    OnRegistrationListener,
    CallingFragment.OnCallingFragmentInteractionListener,
    PacketListener,
    ImageSliderAdapter.OnImageSliderAdapterInteraction,
    GeneralSettingFragment.GeneralSettingsInteraction {

    /**
     * Inflated at the start of onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Created in initView; until then the null-aware calls in onTouch and the clock touch listener
     * skip it.
     */
    private var gestureDetector: GestureDetector? = null
    /**
     * The idle countdown behind the screen saver; startTimer replaces it, and cancelTimer cancels
     * and clears it.
     */
    private var cTimer: CountDownTimer? = null
    private lateinit var navController: NavController
    /**
     * Both view models are resolved lazily through Koin on first access, which in onCreate happens
     * when their LiveData is observed.
     */
    private val technicianViewModel: TechnicianViewModel by viewModel()
    private val scenarioViewModel: ScenarioViewModel by viewModel()
    /**
     * Set to true only when the decrypted license equals uuid, in checkLicense or
     * openSecurityDialog; every menu click listener returns early while it is false.
     */
    private var isRegistered: Boolean = false
    /**
     * Filled only by loadImageFiles, which initView calls once before handing the list to the
     * slider adapter.
     */
    private val mSliderItems: MutableList<SliderItem> = ArrayList()
    /**
     * Built by plainSecurityText from the device id plus the Wi-Fi MAC without colons. It is the
     * text the decrypted license must equal and the value openDialog shows as QR code and text, so
     * plainSecurityText has to run before either.
     */
    private var uuid: String = ""

    /**
     * Taken from the AbtoApplication in initPhone and null before a successful license check, so
     * uses go through null-aware calls.
     */
    var abtoPhone: AbtoPhone? = null
    /**
     * Account id returned by addAccount once initialization reports SUCCESS; it stays 0 until then
     * and is the account that outgoing video calls use.
     */
    private var accID: Long = 0L

    private var entryCountDownTimer: CountDownTimer? = null
    /**
     * Non-null while an arming countdown is running; receivedMessage creates a new one only when
     * this is null and clears it when the system is disarmed.
     */
    var exitCountDownTimer: CountDownTimer? = null

    /**
     * Matches the system date-change broadcast. onResume registers dateBroadcastReceiver with it
     * and onPause unregisters it, so the date views refresh only while the activity is resumed.
     */
    private val dateIntentFilter = IntentFilter("android.intent.action.DATE_CHANGED")
    /**
     * Single-threaded scheduler that runs the once-a-second doorbell input poll started in
     * initPhone.
     */
    var scheduleTaskExecutor: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    /**
     * Guards doorBell against overlapping rings. It is set when a ring starts and cleared by the
     * delayed runnable 10000 ms later, so neither the one-second poll nor the board callback can
     * start a second player in that window.
     */
    private var isDoorBellRinging = false

    /**
     * The SIP registration callbacks only log; nothing here tracks SIP registration, and
     * isRegistered refers to the license check instead.
     */
    override fun onRegistered(accID: Long) {
        Log.d("onRegistered", "$accID")
    }

    override fun onUnRegistered(accID: Long) {
        Log.d("onUnRegistered", "$accID")
    }

    override fun onRegistrationFailed(accID: Long, statusCode: Int, statusText: String?) {
        Log.d("onRegistrationFailed", "$accID $statusCode $statusText")
    }

    /**
     * Starts a video call on the account added in onInitializeState and returns the library's
     * result; the !! throws NullPointerException if this runs before initPhone has set abtoPhone.
     */
    override fun onCallButtonClicked(number: String): Int {
        return abtoPhone?.startVideoCall(number, accID)!!
    }

    /**
     * Called by the phone library after initialize(true) in initPhone. Only SUCCESS does work: it
     * adds the account and then registers it, in that order, so accID is set before register runs.
     * The other states just log, and a null state is ignored.
     */
    override fun onInitializeState(state: OnInitializeListener.InitializeState?, message: String?) {
        when (state) {
            OnInitializeListener.InitializeState.START -> {
                Log.d("OnInitializeListener.InitializeState.START", message)
            }
            OnInitializeListener.InitializeState.SUCCESS -> {
                Log.d("OnInitializeListener.InitializeState.SUCCESS", message)

                // The value of Util.getIPAddress(true) is passed in two argument positions and the
                // other arguments are fixed; the trailing !! throws if abtoPhone has become null
                // meanwhile.
                accID = abtoPhone?.config?.addAccount(
                    Util.getIPAddress(true),
                    null,
                    Util.getIPAddress(true),
                    null,
                    null,
                    "",
                    300,
                    false
                )!!
                abtoPhone?.register()
            }
            OnInitializeListener.InitializeState.FAIL -> {
                Log.d("OnInitializeListener.InitializeState.FAIL", message)
            }
            OnInitializeListener.InitializeState.WARNING -> {
                Log.d("OnInitializeListener.InitializeState.WARNING", message)
            }
            OnInitializeListener.InitializeState.INFO -> {
                Log.d("OnInitializeListener.InitializeState.INFO", message)
            }
            null -> {}
        }
    }

    /**
     * Re-applies the immersive flags each time the window gains or loses focus, so the system bars
     * stay hidden after a dialog or another window has had focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        val window: Window = this@MainActivity.window
        hideSystemUI(window)
    }

    /**
     * With IMMERSIVE_STICKY, a swipe from the edge shows the bars only briefly and they hide again
     * without an app callback; LAYOUT_HIDE_NAVIGATION lets the layout extend under the navigation
     * bar area.
     */
    private fun hideSystemUI(window: Window) {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * The order matters here: observers are attached first, window features are requested before
     * setContentView, and the navigation graph is set before anything navigates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root

        // Starts SecurityService on each creation of the activity; a start while the service
        // already runs does not create a second instance.
        startService(Intent(this, SecurityService::class.java))

        // Shows the technician-mode button while the view model reports tech mode and removes it
        // from the layout otherwise.
        technicianViewModel.isTechMode().observe(this) { isTechMode ->
            if (isTechMode) {
                binding.techModeStatusButton.visibility = View.VISIBLE
            } else {
                binding.techModeStatusButton.visibility = View.GONE
            }
        }

        // Reacts only to loads that onScenarioClicked asked for. The flag is cleared before the
        // items are sent, so a later emission of the same LiveData, such as the replay to a new
        // observer, sends nothing. Each item is scheduled on this thread's looper with its own
        // delay in seconds counted from now, not from the previous item: delays 0, 2 and 2 run the
        // items at 0 s, 2 s and 2 s.
        scenarioViewModel.scenarioItemLiveData.observe(this) {
            if (!scenarioViewModel.isScenarioItemClick) return@observe

            scenarioViewModel.isScenarioItemClick = false

            it?.forEach { scenarioItemDO ->
                Log.d("Scenario", "after first post")
                Handler(Looper.myLooper()!!).postDelayed({
                    when (scenarioItemDO.type) {
                        // The type picks the command: 0 sends the item's channel, 1 sends the same
                        // lamp command with channel 255, 2 sends a universal command, 3 sends the
                        // stored operation code with its additional data, and 4 sends a panel
                        // control command. Any other type sends nothing.
                        0 -> scenarioViewModel.sendLampCommand(
                            scenarioItemDO.subnetId,
                            scenarioItemDO.deviceId,
                            scenarioItemDO.channel,
                            scenarioItemDO.value
                        )
                        1 -> scenarioViewModel.sendLampCommand(
                            scenarioItemDO.subnetId,
                            scenarioItemDO.deviceId,
                            255,
                            scenarioItemDO.value
                        )
                        2 -> scenarioViewModel.sendUniversalCommand(
                            scenarioItemDO.subnetId,
                            scenarioItemDO.deviceId,
                            scenarioItemDO.channel,
                            scenarioItemDO.value
                        )
                        3 -> scenarioViewModel.sendCommand(
                            scenarioItemDO.subnetId,
                            scenarioItemDO.deviceId,
                            scenarioItemDO.operationCode,
                            scenarioItemDO.additionalData
                        )
                        4 -> scenarioViewModel.sendPanelControlCommand(
                            scenarioItemDO.subnetId,
                            scenarioItemDO.deviceId,
                            scenarioItemDO.channel,
                            scenarioItemDO.value
                        )
                    }
                }, 1000 * scenarioItemDO.delay.toLong())
            }
        }

        // Keeps the screen on from the start; screen-saver option 3 in startTimer is the only
        // place that clears this flag.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // requestWindowFeature has to come before setContentView, which would otherwise make it
        // throw AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(view)

        // The graph is inflated by hand so its start destination can be set to smartHomeFragment
        // before it is assigned; handleSelectLinear with index 0 below highlights the matching
        // menu entry.
        navController = this.findNavController(R.id.nav_host_fragment)
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.main_navigation)
        graph.setStartDestination(R.id.smartHomeFragment)
        navController.graph = graph

        handleSelectLinear(binding.smartHomeLinear, 0)
        // If any of the six permissions is missing, all six are requested with request code 1000
        // and the license check waits for onRequestPermissionsResult; otherwise it runs now.
        // initView and startTimer run in both cases, before the license is known.
        if ((!PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.STORAGE))
            || (!PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.PHONE))
            || (!PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.MICROPHONE))
            || (!PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.CAMERA))
            || (!PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.LOCATION))
            || (!PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.SIP))
        ) {
            PermissionUtil.showPermissionDialog(
                this,
                intArrayOf(PermissionUtil.STORAGE, PermissionUtil.CAMERA, PermissionUtil.PHONE, PermissionUtil.MICROPHONE, PermissionUtil.LOCATION, PermissionUtil.SIP),
                1000
            )
        } else {
            checkLicense()
        }

        initView()

        startTimer()

        // Restores the last security mode from preferences, 0 to 3 with 0 as the default. Any
        // other stored value leaves the text unchanged and securityRes at 0, which clears the
        // image.
        val securityMode = SharedPreferenceUtil.getInt(applicationContext, "securityMode", 0)
        var securityRes = 0
        when (securityMode) {
            0 -> {
                binding.securityScenarioTextView.setText(getString(R.string.security_action_disarm))
                securityRes = R.drawable.ic_security_disarm
            }
            1 -> {
                binding.securityScenarioTextView.setText(getString(R.string.security_action_night))
                securityRes = R.drawable.ic_security_night
            }
            2 -> {
                binding.securityScenarioTextView.setText(getString(R.string.security_action_out_door))
                securityRes = R.drawable.ic_security_outdoor
            }
            3 -> {
                binding.securityScenarioTextView.setText(getString(R.string.security_action_vacation))
                securityRes = R.drawable.ic_security_vacation
            }
        }
        binding.securityScenarioImageView.setImageResource(securityRes)
    }

    /**
     * The stored is_registered value is Base64 text that must RSA-decrypt, with the public key
     * from PublicKeyReader, to exactly uuid. If nothing is stored, the registration dialog opens;
     * a decryption failure only shows a toast; a different plaintext opens the dialog and moves to
     * dummyFragment. Only a match sets isRegistered and calls initPhone.
     */
    private fun checkLicense() {
        // Fills uuid first, because both the comparison and openDialog rely on it.
        plainSecurityText()
        val isRegister = SharedPreferenceUtil.getString(applicationContext, "is_registered", "")
        if (isRegister.isNullOrEmpty()) {
            Log.d("Register", "isNullOrEmpty")
            openDialog()
        } else {
            // A failed key load yields null, which makes cipher.init below throw; that lands in
            // the decryption catch, so both failures end as not registered.
            val publicKey = try {
                PublicKeyReader.get(this)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val decryptInfo = try {
                // The plain "RSA" transformation leaves mode and padding to the provider's
                // default.
                val cipher: Cipher = Cipher.getInstance("RSA")
                cipher.init(Cipher.DECRYPT_MODE, publicKey)
                val decrypt: ByteArray =
                    cipher.doFinal(Base64.decode(isRegister, Base64.DEFAULT))
                decrypt
            } catch (e: Exception) {
                android.util.Log.e("Hey Hey", "RSA decryption error")
                null
            }

            if (decryptInfo == null)
                Toast.makeText(
                    this,
                    getString(R.string.general_text_not_registered),
                    Toast.LENGTH_LONG
                ).show()
            else {
                // The decrypted bytes are turned into text with the platform default charset and
                // compared with uuid character by character.
                if (TextUtils.equals(uuid, String(decryptInfo))) {
                    Log.d("Register", "register normally")
                    isRegistered = true
                    initPhone()
                } else {
                    Log.d("Register", "not register")
                    openDialog()
                    navController.navigate(R.id.dummyFragment)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array comes back when the permission request was interrupted; in that
        // case nothing runs and the license is not checked.
        if (grantResults.size == 0) return
        // Only the first four asked for (storage, camera, phone, microphone) need to be granted
        // before the license check runs. Only the missing ones were asked for, so they are looked
        // up rather than read from grantResults by position.
        if (requestCode == 1000 && PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.STORAGE) && PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.CAMERA)
            && PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.PHONE) && PermissionUtil.isPermissionAllow(applicationContext, PermissionUtil.MICROPHONE)
        ) {
            checkLicense()
        }
    }

    /**
     * The stored screen_saver_time value is multiplied by 60 * 1000 for the total and by 1000 for
     * the tick interval. With the default 15, the saver starts after 900000 ms and ticks every
     * 15000 ms, but onTick does nothing, so only the total matters. Each call creates a new timer,
     * and onUserInteraction cancels the running one before calling this again.
     */
    fun startTimer() {
        val secondsToInvokeAfterUserIsIdle =
            SharedPreferenceUtil.getInt(applicationContext, "screen_saver_time", 15)
                ?.toLong()
        // The !! throws if the preference helper returns null.
        cTimer =
            object : CountDownTimer(secondsToInvokeAfterUserIsIdle!! * 60 * 1000, secondsToInvokeAfterUserIsIdle * 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    val option =
                        SharedPreferenceUtil.getInt(applicationContext, "screen_saver", 0)
                    // screen_saver picks what happens on timeout: 0 shows no saver and starts a
                    // new countdown; 1 shows the clock frame with the auto-cycling image slider; 2
                    // shows the clock frame with the time view instead of the slider; 3 drops
                    // FLAG_KEEP_SCREEN_ON so the system screen timeout can turn the display off.
                    // Options 1 to 3 start no new countdown here.
                    when (option) {
                        0 -> {
                            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            startTimer()
                        }
                        1 -> {
                            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            // Once the clock frame is visible, onUserInteraction stops restarting
                            // the countdown; only the double-tap handler in initView hides the
                            // frame and starts the timer again.
                            binding.clockFrameLayout.visibility = View.VISIBLE
                            binding.imageSlider.visibility = View.VISIBLE
                            binding.imageSlider.startAutoCycle()
                            binding.timeScreenSaver.visibility = View.GONE
                        }
                        2 -> {
                            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                            binding.clockFrameLayout.visibility = View.VISIBLE
                            binding.imageSlider.visibility = View.GONE
                            binding.timeScreenSaver.visibility = View.VISIBLE
                        }
                        3 -> {
                            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        }
                    }
                }
            }
        cTimer!!.start()
    }

    /**
     * When no timer exists, this only clears the field.
     */
    fun cancelTimer() {
        if (cTimer != null) cTimer!!.cancel()
        cTimer = null
    }

    /**
     * Runs for every touch or key event delivered to the activity. While no saver is showing, each
     * one restarts the full idle countdown; while the clock frame is visible, touches are left to
     * the gesture detector.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        if (binding.clockFrameLayout.visibility != View.VISIBLE) {
            cancelTimer()
            startTimer()
        }
    }

    /**
     * Registration here and removal in onPause must stay paired, since unregisterReceiver throws
     * IllegalArgumentException for a receiver that was not registered.
     */
    override fun onResume() {
        Log.d("Jordan", "onResume")
        super.onResume()
        this.registerReceiver(this.dateBroadcastReceiver, this.dateIntentFilter)
        EventManager.getInstance().addEventListener(40002, this)
        EventManager.getInstance().addEventListener(40006, this)
        EventManager.getInstance().addEventListener(40007, this)
    }

    override fun onPause() {
        Log.d("Jordan", "onPause")
        super.onPause()
        this.unregisterReceiver(this.dateBroadcastReceiver)
        EventManager.getInstance().removeEventListener(40002, this)
        EventManager.getInstance().removeEventListener(40006, this)
        EventManager.getInstance().removeEventListener(40007, this)
    }

    override fun onStop() {
        super.onStop()
        Log.d("Jordan", "onStop")
    }

    /**
     * The initialize listener is removed before the phone is destroyed, so no initialization
     * callback reaches this activity while it is being torn down.
     */
    override fun onDestroy() {
        Log.d("Jordan", "onDestroy")
        abtoPhone?.setInitializeListener(null)
        abtoPhone?.destroy()
        super.onDestroy()
        // Stops the board loop that initPhone starts, and cancels the idle countdown so onFinish
        // cannot touch the views after destruction.
        BoardClient.getInstance().stopLoop();
        cancelTimer()
        // Ends the doorbell polling initPhone started.
        scheduleTaskExecutor.shutdownNow()
    }

    /**
     * Rebuilt from scratch on each call, because the device id is assigned before the MAC is
     * appended; a MAC of aa:bb:cc:dd:ee:ff adds aabbccddeeff to the end.
     */
    private fun plainSecurityText() {
        uuid = DeviceUtil.getUniqeID(this)
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        var macAddress = wifiInfo.macAddress
        macAddress = macAddress.replace(":", "")
        uuid += macAddress
    }

    /**
     * The dialog cannot be dismissed by the back button or an outside tap. It shows uuid both as a
     * 250-pixel QR code and as read-only text, and its OK button leads to openSecurityDialog.
     */
    private fun openDialog() {
        val builder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
        builder.setTitle(getString(R.string.registration))
        builder.setMessage(getString(R.string.contact_our_call_center))
        builder.setCancelable(false)
        val inflater = layoutInflater
        val dialogLayout: View = inflater.inflate(R.layout.show_uuid_alert_dialog, null)
        builder.setView(dialogLayout)

        var bitmap: Bitmap? = null
        val imageView = dialogLayout.findViewById<ImageView>(R.id.qrImage)
        // If QR encoding fails, the exception is only printed; the image stays empty while the
        // text field still shows uuid.
        val qrgEncoder = QRGEncoder(uuid, "TEXT_TYPE", 250)
        try {
            // Getting QR-Code as Bitmap and setting it to imageView
            bitmap = qrgEncoder.bitmap
            imageView.setImageBitmap(bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val editText = dialogLayout.findViewById<TextInputEditText>(R.id.dsiEditText)
        editText.isFocusable = false
        editText.setText(uuid)

        builder.setPositiveButton(getString(R.string.generic_ok)) { dialog, which ->
            openSecurityDialog()
        }

        builder.show()
    }

    /**
     * Second step of registration, also not cancelable. Util.readFromFile reads the license text
     * when the dialog opens, not when Check is pressed. Check runs the same decryption and
     * comparison as checkLicense. On a match, the Base64 text is stored under is_registered, so
     * the next start passes checkLicense without any dialog, and initPhone runs. The dialog closes
     * on the button press whatever the outcome.
     */
    private fun openSecurityDialog() {
        val builder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(this, R.style.AlertDialogCustom)
        builder.setTitle(getString(R.string.registration))
        builder.setMessage(getString(R.string.contact_our_call_center))
        builder.setCancelable(false)

        val securityText = Util.readFromFile()

        builder.setPositiveButton("Check") { dialog, which ->
            val publicKey = try {
                PublicKeyReader.get(this)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val decryptInfo = try {
                val cipher: Cipher = Cipher.getInstance("RSA")
                cipher.init(Cipher.DECRYPT_MODE, publicKey)
                val decrypt: ByteArray =
                    cipher.doFinal(Base64.decode(securityText, Base64.DEFAULT))
                decrypt
            } catch (e: Exception) {
                android.util.Log.e("Hey Hey", "RSA decryption error")
                null
            }

            if (decryptInfo == null)
                Toast.makeText(
                    this,
                    getString(R.string.general_text_not_registered),
                    Toast.LENGTH_LONG
                ).show()
            else {
                if (TextUtils.equals(uuid, String(decryptInfo))) {
                    Toast.makeText(
                        this,
                        getString(R.string.generic_text_registered),
                        Toast.LENGTH_LONG
                    ).show()
                    // Stores the still-encoded text, which is exactly what checkLicense decodes
                    // and decrypts on later starts.
                    SharedPreferenceUtil.storeString(applicationContext, "is_registered", securityText)
                    isRegistered = true
                    initPhone()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.general_text_not_registered),
                        Toast.LENGTH_LONG
                    ).show()
                    // On a mismatch the app moves to dummyFragment; isRegistered stays false, so
                    // the menu keeps ignoring clicks.
                    navController.navigate(R.id.dummyFragment)
                }
            }
        }

        builder.show()
    }

    /**
     * Walks the folder depth first and appends a SliderItem for each file whose name ends in
     * ".jpg". The test is case-sensitive, so a name ending in ".JPG" is skipped. listFiles returns
     * null for a path that is not a readable directory, and then the method returns with nothing
     * added.
     */
    private fun loadImageFiles(file: File) {
        if (file.listFiles() == null) return
        val files = file.listFiles()
        var i = 0
        while (i < files.size) {
            if (files[i].isDirectory) loadImageFiles(files[i]) else {
                if (files[i].name.endsWith(".jpg")) {
                    val uri: Uri = Uri.fromFile(files[i])
                    mSliderItems.add(SliderItem(uri))
                }
            }
            i++
        }
    }

    /**
     * Shows the city name at once and fills temperature, description and icon when the
     * asynchronous current-weather request answers. Metric units make the temperature Celsius, and
     * toInt truncates it, so 21.7 is shown as "21 C"; a missing temperature shows as "null C". A
     * failure is only logged, leaving the previous values on screen.
     */
    private fun getWeatherData(city: String) {
        binding.cityTextView.text = city
        val helper = OpenWeatherMapHelper(getString(R.string.OPEN_WEATHER_MAP_API_KEY))
        helper.setUnits("metric")
        helper.setLang("en")
        helper.getCurrentWeatherByCityName(city, object : CurrentWeatherCallback {
            override fun onSuccess(currentWeather: CurrentWeather?) {
                binding.temperatureTextView.text =
                    "${currentWeather?.main?.temp?.toInt()} C"
                binding.temperatureDescriptionTextView.text =
                    currentWeather?.weather?.get(0)?.description?.uppercase(Locale.getDefault())

                // The condition id is an OpenWeatherMap condition code, grouped by hundreds. The
                // listed 2xx codes show storm; 3xx and 500 to 501 show rain with sun; 502 shows
                // rainy; the other listed 5xx codes show heavy rain; 6xx shows snow; the listed
                // 7xx codes show fog, except 781, which shows tornado; 800 shows clear; 801 shows
                // partly cloudy day; 802 and 803 show cloudy; and 804 shows heavy cloud. Any id
                // not listed, or a null one, falls back to the partly cloudy icon.
                when (currentWeather?.weather?.get(0)?.id?.toInt()) {
                    200, 201, 202, 210, 211, 212, 221, 230, 231, 232 -> binding.weatherImageView.setImageResource(
                        R.drawable.ic_weather_storm
                    )
                    300, 301, 302, 310, 311, 312, 313, 314, 321 -> binding.weatherImageView.setImageResource(
                        R.drawable.ic_weather_rain_with_sun
                    )
                    500, 501 -> binding.weatherImageView.setImageResource(R.drawable.ic_weather_rain_with_sun)
                    502 -> binding.weatherImageView.setImageResource(R.drawable.ic_weather_rainy)
                    503, 504, 511, 520, 521, 522, 531 -> binding.weatherImageView.setImageResource(
                        R.drawable.ic_weather_heavy_rain
                    )
                    600, 601, 602, 611, 612, 615, 616, 620, 621, 622 -> binding.weatherImageView.setImageResource(
                        R.drawable.ic_weather_snowy
                    )
                    701, 711, 721, 731, 741, 751, 761, 762, 771 -> binding.weatherImageView.setImageResource(
                        R.drawable.ic_weather_fog
                    )
                    781 -> binding.weatherImageView.setImageResource(R.drawable.ic_weather_tornado)
                    800 -> binding.weatherImageView.setImageResource(R.drawable.ic_weather_clear_sun)
                    801 -> binding.weatherImageView.setImageResource(R.drawable.ic_weather_partly_cloudy_day)
                    802, 803 -> binding.weatherImageView.setImageResource(R.drawable.ic_weather_cloudy)
                    804 -> binding.weatherImageView.setImageResource(R.drawable.ic_weather_heavy_cloud)
                    else -> binding.weatherImageView.setImageResource(R.drawable.ic_weather_partly_cloudy)
                }
            }

            override fun onFailure(throwable: Throwable?) {
                Log.d("Weather ", throwable?.message)
            }
        })
    }

    /**
     * Reads the current date in the default locale and shows the day of month and the year as
     * numbers, and the month and weekday as full names in upper case.
     */
    private fun setDate() {
        val calendar = Calendar.getInstance(Locale.getDefault())

        val day = calendar[Calendar.DAY_OF_MONTH]
        binding.dayTextView.text = day.toString()
        binding.monthTextView.text = calendar.getDisplayName(
            Calendar.MONTH,
            Calendar.LONG,
            Locale.getDefault()
        )?.uppercase(Locale.getDefault())
        binding.dayOfWeekTextView.text = calendar.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.LONG, Locale.getDefault()
        )?.uppercase(Locale.getDefault())
        val year = calendar[Calendar.YEAR]
        binding.yearTextView.text = year.toString()
    }

    /**
     * Refreshes the date views whenever the day changes while the activity is resumed; it is
     * registered and unregistered in onResume and onPause.
     */
    val dateBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            this@MainActivity.setDate()
        }
    }

    private fun initView() {
        //initialise header logo according to the manufacture
        val manufacture = SharedPreferenceUtil.getInt(applicationContext, "manufacture", 0)
        // The manufacture preference holds the id of the selected radio button, so it is compared
        // with R.id values; the default 0 matches none and keeps the default logo.
        var resourceId = R.drawable.millenium_header_logo
        when (manufacture) {
            R.id.hdlRadio -> resourceId = R.drawable.hdl_header_logo
            R.id.tisRadio -> resourceId = R.drawable.tis_header_logo
            R.id.g4Radio -> resourceId = R.drawable.g4_header_logo
        }
        binding.headerImageView.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                resourceId
            )
        )
        // Each long press flips the stored isManufacture flag, and returning true consumes the
        // press so no click follows.
        binding.headerImageView.setOnLongClickListener {
            val preValue =
                SharedPreferenceUtil.getBoolean(applicationContext, "isManufacture", false)
            val newValue = !preValue!!
            SharedPreferenceUtil.storeBoolean(applicationContext, "isManufacture", newValue)
            true
        }

        //get city from shared preference
        val city = SharedPreferenceUtil.getString(applicationContext, "select_city", "Tehran")
        // The !! throws if the preference helper returns null.
        getWeatherData(city!!)

        //setDate
        setDate()

        //init slider
        val adapter = ImageSliderAdapter()
        adapter.setImageSliderAdapterInteraction(this)

        // Scans the Pictures folder of external storage on the main thread, before the adapter
        // receives the list.
        var dir = File(Environment.getExternalStorageDirectory().path + File.separator + "Pictures")
        this.loadImageFiles(dir)

        adapter.renewItems(mSliderItems)
        binding.imageSlider.setSliderAdapter(adapter)
        binding.imageSlider.setIndicatorEnabled(false)

        gestureDetector = GestureDetector(
            this,
            object : GestureDetector.SimpleOnGestureListener() {
                // a double tap hides the screen saver and restarts the idle timer
                override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
                    binding.clockFrameLayout?.visibility = View.GONE
                    binding.imageSlider.stopAutoCycle()
                    startTimer()
                    return super.onDoubleTap(motionEvent)
                }
            })
        // Returning true consumes every touch on the clock frame, so while the saver shows, taps
        // do not reach the screen beneath it; only a double tap has an effect.
        binding.clockFrameLayout.setOnTouchListener { view, motionEvent ->
            gestureDetector?.onTouchEvent(motionEvent)
            true
        }

        // Restores the missed-call badge, which stays hidden when the stored count is 0.
        val missedCall = SharedPreferenceUtil.getInt(applicationContext, "missed_call", 0)
        if (missedCall != 0) {
            binding.missedCallBadge.text = missedCall.toString()
            binding.missedCallBadge.visibility = View.VISIBLE
        }

        // Each section's menu entry is shown unless its stored switch is false, and every switch
        // defaults to true; receivedMessage can change the same visibilities at run time.
        val isSmartOn = SharedPreferenceUtil.getBoolean(applicationContext, "smart_on", true)
        binding.smartHomeLinear.visibility = if(isSmartOn) View.VISIBLE else View.GONE

        val isVoipOn = SharedPreferenceUtil.getBoolean(applicationContext, "intercom_on", true)
        binding.voipLinear.visibility = if(isVoipOn) View.VISIBLE else View.GONE

        val isMusicOn = SharedPreferenceUtil.getBoolean(applicationContext, "music_on", true)
        binding.musicLinear.visibility = if(isMusicOn) View.VISIBLE else View.GONE

        val isCameraOn = SharedPreferenceUtil.getBoolean(applicationContext, "camera_on", true)
        binding.camsLinear.visibility = if(isCameraOn) View.VISIBLE else View.GONE

        val isScenarioOn = SharedPreferenceUtil.getBoolean(applicationContext, "scenario_on", true)
        binding.scenarioLinear.visibility = if(isScenarioOn) View.VISIBLE else View.GONE

        val isSecurityOn = SharedPreferenceUtil.getBoolean(applicationContext, "security_on", true)
        binding.securityLinear.visibility = if(isSecurityOn) View.VISIBLE else View.GONE

        // All menu handlers follow one pattern: ignore the click before registration, navigate,
        // highlight the entry by index (0 smart home, 1 voip, 2 music, 3 cameras, 4 scenario, 5
        // security, 6 settings) and set the call-log listener again. The voip entry instead resets
        // the missed-call count.
        binding.securityLinear.setOnClickListener {
            if(!isRegistered) return@setOnClickListener
            navController.navigate(R.id.securityFragment)
            handleSelectLinear(it, 5)
            setCallLogListener()
        }

        binding.scenarioLinear.setOnClickListener {
            if(!isRegistered) return@setOnClickListener
            navController.navigate(R.id.scenarioFragment)
            handleSelectLinear(it, 4)
            setCallLogListener()
        }

        binding.smartHomeLinear.setOnClickListener {
            if(!isRegistered) return@setOnClickListener
            navController.navigate(R.id.smartHomeFragment)
            handleSelectLinear(it, 0)
            setCallLogListener()
        }

        binding.musicLinear.setOnClickListener {
            if(!isRegistered) return@setOnClickListener
            navController.navigate(R.id.musicFragment)
            handleSelectLinear(it, 2)
            setCallLogListener()
        }

        binding.voipLinear.setOnClickListener {
            if(!isRegistered) return@setOnClickListener
            navController.navigate(R.id.voipFragment)
            handleSelectLinear(it, 1)
            // Opening the voip section marks the missed calls as seen: the stored count goes back
            // to 0 and the badge is hidden.
            SharedPreferenceUtil.storeInt(applicationContext, "missed_call", 0)
            binding.missedCallBadge.text = "0"
            binding.missedCallBadge.visibility = View.GONE
        }

        binding.camsLinear.setOnClickListener {
            if(!isRegistered) return@setOnClickListener
            navController.navigate(R.id.cameraFragment)
            handleSelectLinear(it, 3)
            setCallLogListener()
        }

        binding.settingsLinear.setOnClickListener {
            if(!isRegistered) return@setOnClickListener
            navController.navigate(R.id.settingsFragment)
            handleSelectLinear(it, 6)
            setCallLogListener()
        }
    }

    /**
     * Sets a call-log listener on the phone. An incoming call whose log entry has SIP status 487
     * (request terminated, meaning the caller gave up before an answer) counts as missed: the
     * stored count is read, increased by one, stored and shown, so a count of 2 becomes 3. Before
     * initPhone sets abtoPhone, the null-aware call does nothing.
     */
    private fun setCallLogListener() {
        abtoPhone?.setCallLogAddedListener { id ->
            val callLog = abtoPhone?.getCallLogById(id)
            if (callLog != null && callLog.isIncoming() && callLog.statusCode == 487) {
                val missedCall =
                    SharedPreferenceUtil.getInt(
                        applicationContext,
                        "missed_call",
                        0
                    ) + 1
                SharedPreferenceUtil.storeInt(
                    applicationContext,
                    "missed_call",
                    missedCall
                )
                binding.missedCallBadge.text = missedCall.toString()
                binding.missedCallBadge.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rings for a doorbell trigger unless a ring is already under way or the doorbell preference
     * is off. When a doorbell camera name is stored, the camera is looked up in the database on an
     * IO thread and, if found, its large view is opened on the main thread with its address and
     * name. The default notification sound then loops for 10000 ms. If the polled input still
     * reads 0 when the flag clears, the next one-second poll starts a new ring.
     */
    private fun doorBell() {
        Log.d("DOORBELL", "onTrigger")
        if (isDoorBellRinging) return
        if (SharedPreferenceUtil.getBoolean(applicationContext, "doorbell", false)) {
            isDoorBellRinging = true
            var cameraEntry: NavBackStackEntry? = null
            // The stored doorbell_camera_id is used as a camera name for the lookup.
            val cameraId = SharedPreferenceUtil.getString(applicationContext, "doorbell_camera_id", "")
            if (!cameraId.isNullOrEmpty()) {
                Coroutine.ioThenMain({
                    AppDatabase.getInstance(this@MainActivity).cameraDao.getCameraByName(cameraId)
                }, {
                    // Only the first matching camera is opened; an empty result leaves the screen
                    // as it is while the sound still plays.
                    if (!it.isNullOrEmpty()) {
                        val camera = it[0]
                        val args = Bundle()
                        // The camera address has the form user:password@ip, or the bare ip when the
                        // camera has no credentials (as the camera tab saves it).
                        val cameraAddress = if (camera.userName == null || camera.password == null) camera.ip
                            else "${camera.userName}:${camera.password}@${camera.ip}"
                        args.putString("cameraAddress", cameraAddress)
                        args.putString("cameraName", camera.name)
                        navController.navigate(R.id.cameraLargeFragment, args)
                        cameraEntry = navController.currentBackStackEntry
                    }
                })
            }

            val alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val player = MediaPlayer.create(this, alert)
            player.setLooping(true)
            player.start()
            // After 10000 ms the player is stopped and released and the flag is reset. The camera
            // view is popped only when the one opened here is still showing.
            Handler(Looper.getMainLooper()).postDelayed({
                Log.d("handler", "stop")
                isDoorBellRinging = false
                player.stop()
                player.release()
                if (cameraEntry != null && navController.currentBackStackEntry == cameraEntry) {
                    navController.popBackStack()
                }
            }, 10000)
        }
    }

    /**
     * Sets up everything that needs a registered device, and is reached only after a license
     * match. The doorbell input is polled once a second on scheduleTaskExecutor, and the board
     * client reports doorbell triggers too; both paths end in doorBell, where the ringing flag
     * keeps them from overlapping. Listeners are attached and the configuration is set before
     * initialize(true), so the SUCCESS callback in onInitializeState finds them in place.
     * unansweredCallTimer is shared by the alerting, connected and disconnected listeners below.
     */
    private fun initPhone() {
        var unansweredCallTimer: Timer? = null
        scheduleTaskExecutor.scheduleAtFixedRate(
            {
                // The poll runs on the executor thread, so doorBell is posted to the UI thread.
                // Starting at once, the poll calls it every second for as long as the input reads
                // 0.
                if (FaceUtil.ExtInputGetState("ExtAlarm8") == 0) {
                    runOnUiThread { doorBell() }
                }
            }, 0, 1, TimeUnit.SECONDS
        )
        try {
            // Initializes the board client, sets the doorbell callback, starts its loop and
            // switches LEDs 1 and 2 off, in that order.
            BoardClient.getInstance().init();
            BoardClient.getInstance().setOnDoorBellCallBack(object : OnDoorBellCallBack {
                override fun onTrigger() {
                    doorBell()
                }

                override fun onRecover() {
                    Log.d("DOORBELL", "onRecover")
                }
            })
            BoardClient.getInstance().startLoop();
            BoardClient.getInstance().controlLed(1, false);
            BoardClient.getInstance().controlLed(2, false);
        } catch (e: UnsatisfiedLinkError) {
            // the native board library is not available on this device
        }

        // The cast throws ClassCastException unless the application is an AbtoApplication.
        abtoPhone = (application as AbtoApplication).abtoPhone
        abtoPhone?.setRegistrationStateListener(this)
        abtoPhone?.setInitializeListener(this)
        setCallLogListener()
        // Lets only one call at a time reach the calling screen. If the first active call is not
        // the new call, the new one is rejected: with active call 3 and an incoming call 5, call 5
        // is rejected. Otherwise the calling screen opens for it. The !! throws if getActiveCalls
        // yields null.
        abtoPhone?.setIncomingCallListener { callId, remoteContact, screenSharing ->
            Log.d("OnIncomingCall", remoteContact)
            Log.d("Jordan", "${abtoPhone?.getActiveCalls()?.size}")
            if (abtoPhone?.getActiveCalls()?.isNotEmpty()!!) {
                val activeCall = abtoPhone?.getActiveCalls()?.get(0)
                if (activeCall?.callId?.toInt() != callId) {
                    Log.d("Jordan", "${abtoPhone?.getActiveCalls()?.size}")
                    abtoPhone?.rejectCall(callId)
                    return@setIncomingCallListener
                }
            }
            openCallingFragment(callId, remoteContact)
        }
        // Handles SIP 180 (ringing) reports. For an outgoing call, when the voip screen is
        // showing, the remote contact is posted under event id 40004. invite_time is read in
        // seconds, default 15, and scaled to milliseconds; the !! throws if it comes back null.
        abtoPhone?.setRemoteAlertingListener { callId, statusCode, accId ->
            val invite =
                SharedPreferenceUtil.getInt(
                    applicationContext,
                    "invite_time",
                    15
                )!! * 1000L
            Log.d("Jordan", "$callId $statusCode")
            if (statusCode == 180) {
                abtoPhone?.getActiveCalls()?.forEach { sipCallSession ->
                    if (sipCallSession.callId.toInt() == callId) {
                        if (!abtoPhone?.isIncomingCall(callId)!!) {
                            Log.d("OnCallConnected", "Jordan " + sipCallSession.remoteContact)
                            if (navController.currentDestination?.id == R.id.voipFragment) {
                                EventManager.getInstance().postEvent(40004, sipCallSession.remoteContact)
                            }
                        }
                    }
                }
                // An outgoing call that stays unanswered for invite_time seconds is hung up. The
                // default 15 gives 15000 ms. The timer repeats at that rate until a connect or
                // disconnect cancels it; a repeated ringing report replaces the earlier timer.
                unansweredCallTimer?.cancel()
                unansweredCallTimer = fixedRateTimer("timer", false, invite, invite) {
                    // Runs on the timer's own thread, so the back-stack change is posted to the UI
                    // thread; an incoming call is not hung up here.
                    if (abtoPhone?.isIncomingCall(callId) == false) {
                        abtoPhone?.hangUp(callId)
                        runOnUiThread {
                            navController.popBackStack()
                        }
                    }
                }
            }
        }
        // A connected call stops the unanswered-call timer, whichever call connected.
        abtoPhone?.setCallConnectedListener { i, t ->
            unansweredCallTimer?.cancel()
        }
        abtoPhone?.setCallErrorListener { remoteContact, statusCode, statusText ->
            Log.e("Jordan", "$remoteContact $statusCode $statusText")
        }
        // When no call remains, the unanswered-call timer stops and the screen leaves the call:
        // event 40005 notifies the voip screen, and any other screen is popped off the back stack.
        abtoPhone?.setCallDisconnectedListener { i, i2, s, sipCallSession ->
            // A rejected second call leaves the call in progress and its screen as they are.
            if (abtoPhone?.getActiveCalls()?.isNotEmpty() == true) return@setCallDisconnectedListener
            unansweredCallTimer?.cancel()
            runOnUiThread {
                if (navController.currentDestination?.id == R.id.voipFragment) {
                    EventManager.getInstance().postEvent(40005)
                } else {
                    navController.popBackStack()
                }
            }
        }
        // Every codec is first set to priority 0, so afterwards only the five set below have a
        // nonzero priority. Among audio codecs, G722 (81) ranks above PCMA (80) and PCMU (79);
        // among video codecs, H264 (220) ranks above H263_1998 (210).
        val config = abtoPhone?.config
        for (codec in Codec.values()) {
            config?.setCodecPriority(codec, 0)
        }
        config?.setCodecPriority(Codec.G722, 81)
        config?.setCodecPriority(Codec.PCMA, 80)
        config?.setCodecPriority(Codec.PCMU, 79)
        config?.setCodecPriority(Codec.H264, 220)
        config?.setCodecPriority(Codec.H263_1998, 210)
        config?.setSTUNEnabled(false)
        config?.setUserAgent(getString(R.string.app_name))
        config?.setICEEnabled(false)
        // Signalling uses plain UDP on port 5060, with STUN, ICE, SRTP and the sips scheme turned
        // off.
        config?.setSignallingTransport(AbtoPhoneCfg.SignalingTransportType.UDP)
        config?.setKeepAliveInterval(AbtoPhoneCfg.SignalingTransportType.UDP, 60)
        config?.setSipPort(5060)
        config?.setUseSRTP(false)
        config?.setEnableAutoSendRtpVideo(false)
        config?.setInviteTimeout(2000)
        config?.setRegisterTimeout(5000)
        config?.setHangupTimeout(2500)
        config?.setEnableSipsSchemeUse(false)
        config?.setAlarmTimerEnabled(false)
        config?.setPortInFromToHeadersEnabled(true)
        config?.setVideoCallEnabled(true)
        config?.setSoundClockRate(8000)
        config?.setEC(1, 50)
        AbtoPhoneCfg.setLogLevel(7, false)
        // Called last; the result arrives through onInitializeState.
        abtoPhone?.initialize(true)
    }

    /**
     * Opens the calling screen with the call id and remote contact in the arguments, under the
     * keys callId and remoteContact.
     */
    private fun openCallingFragment(callId: Int, remoteContact: String) {
        val bundle = Bundle()
        bundle.putString("remoteContact", remoteContact)
        bundle.putInt("callId", callId)
        navController!!.navigate(R.id.callingFragment, bundle)
    }

    /**
     * Opens the video player with the given uri under the key videoUri.
     */
    override fun onPlayVideoClicked(videoUri: String) {
        val bundle = Bundle()
        bundle.putString("videoUri", videoUri)
        navController.navigate(R.id.videoPlayerFragment, bundle)
    }

    /**
     * Clears the background of every child of parentLinearLayout, then colours the given entry. It
     * resets all seven selection markers to invisible and all seven icons to white before marking
     * the one for index, 0 to 6 in the order smart home, voip, music, cameras, scenario, security,
     * settings. An index outside that range leaves no marker, though the entry is still coloured.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "ResourceType")
    private fun handleSelectLinear(linear: View, index: Int) {
        binding.parentLinearLayout.children.forEach {
            it.background = null
        }
        linear.setBackgroundColor(resources.getColor(R.color.main_selected_background_color))

        binding.smartHomeSelectedView.visibility = View.INVISIBLE
        binding.voipSelectedView.visibility = View.INVISIBLE
        binding.musicSelectedView.visibility = View.INVISIBLE
        binding.camsSelectedView.visibility = View.INVISIBLE
        binding.scenarioSelectedView.visibility = View.INVISIBLE
        binding.securitySelectedView.visibility = View.INVISIBLE
        binding.settingsSelectedView.visibility = View.INVISIBLE

        binding.smartHomeImageView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.voipImageView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.musicImageView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.camsImageView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.scenarioImageView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.securityImageView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.white))
        binding.settingsImageView.imageTintList =
            ColorStateList.valueOf(resources.getColor(R.color.white))

        when (index) {
            0 -> {
                binding.smartHomeSelectedView.visibility = View.VISIBLE
                binding.smartHomeImageView.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.secondary_color))
            }
            1 -> {
                binding.voipSelectedView.visibility = View.VISIBLE
                binding.voipImageView.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.secondary_color))
            }
            2 -> {
                binding.musicSelectedView.visibility = View.VISIBLE
                binding.musicImageView.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.secondary_color))
            }
            3 -> {
                binding.camsSelectedView.visibility = View.VISIBLE
                binding.camsImageView.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.secondary_color))
            }
            4 -> {
                binding.scenarioSelectedView.visibility = View.VISIBLE
                binding.scenarioImageView.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.secondary_color))
            }
            5 -> {
                binding.securitySelectedView.visibility = View.VISIBLE
                binding.securityImageView.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.secondary_color))
            }
            6 -> {
                binding.settingsSelectedView.visibility = View.VISIBLE
                binding.settingsImageView.imageTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.secondary_color))
            }
        }
    }

    /**
     * Loads the items of scenario group gid and sets the flag that lets the observer in onCreate
     * send them once.
     */
    private fun onScenarioClicked(gid: Int) {
        scenarioViewModel.getScenarioItems(gid)
        scenarioViewModel.isScenarioItemClick = true
    }

    /**
     * Handles the EventManager ids this activity listens to. Views are changed only inside
     * runOnUiThread, so the call may come from any thread; ids without a branch are ignored.
     */
    override fun receivedMessage(id: Int, vararg message: Any?) {
        when (id) {
            // message[0] is the security mode, 0 to 3, and each mode requests its own scenario
            // group (mode 0 uses -4, 1 uses -1, 2 uses -3, 3 uses -2) on the calling thread and
            // sets its title and icon. An optional message[1] gives the entry time in seconds, so
            // 30 becomes a 30000 ms exit countdown. Any mode other than 0 shows the title and
            // starts the countdown only if none is running, so a second arming keeps the first
            // countdown.
            40002 -> {
                val securityMode = message[0] as Int
                var entryTime = 0
                var scenarioTitle = ""
                var scenarioPhoto = 0
                when (securityMode) {
                    0 -> {
                        onScenarioClicked(-4)
                        scenarioTitle = getString(R.string.security_action_disarm)
                        scenarioPhoto = R.drawable.ic_security_disarm
                    }
                    1 -> {
                        onScenarioClicked(-1)
                        scenarioTitle = getString(R.string.security_action_night)
                        scenarioPhoto = R.drawable.ic_security_night
                    }
                    2 -> {
                        onScenarioClicked(-3)
                        scenarioTitle = getString(R.string.security_action_out_door)
                        scenarioPhoto = R.drawable.ic_security_outdoor
                    }
                    3 -> {
                        onScenarioClicked(-2)
                        scenarioTitle = getString(R.string.security_action_vacation)
                        scenarioPhoto = R.drawable.ic_security_vacation
                    }
                }
                if (message.size > 1)
                    entryTime = message[1] as Int
                runOnUiThread {
                    binding.securityScenarioImageView.setImageResource(scenarioPhoto)
                    binding.securityScenarioTextView.text = scenarioTitle
                    if (securityMode != 0) {
                        binding.securityScenarioTextView.visibility = View.VISIBLE
                        if (exitCountDownTimer == null) {
                            exitCountDownTimer = ExitCountDownTimer(this, entryTime * 1000L).apply { start() }
                        }
                    } else {
                        // Disarming stops a running exit countdown.
                        exitCountDownTimer?.cancel()
                        exitCountDownTimer = null
                    }
                }
            }
            // message[0] picks the menu entry, 1 to 6 for smart home, voip, music, cameras,
            // scenario and security, and message[1] is the View visibility to apply. This
            // numbering starts at 1, unlike handleSelectLinear's index, and settings cannot be
            // hidden this way; other numbers change nothing.
            40006 -> {
                runOnUiThread{
                    val visibility = message[1] as Int
                    val selectedItem = message[0] as Int
                    when (selectedItem) {
                        1 -> binding.smartHomeLinear.visibility = visibility
                        2 -> binding.voipLinear.visibility = visibility
                        3 -> binding.musicLinear.visibility = visibility
                        4 -> binding.camsLinear.visibility = visibility
                        5 -> binding.scenarioLinear.visibility = visibility
                        6 -> binding.securityLinear.visibility = visibility
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Forwards touches from the slider adapter to the same gesture detector, so a double tap also
     * ends the saver when it lands on the image slider.
     */
    override fun onTouch(event: MotionEvent) {
        gestureDetector?.onTouchEvent(event)
    }

    /**
     * imageId must be a drawable resource id; it replaces the header logo that initView chose,
     * until the next start.
     */
    override fun changeHeader(imageId: Int) {
        binding.headerImageView.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                imageId
            )
        )
    }

    /**
     * Shows the new city and fetches its weather again.
     */
    override fun changeCity(city: String) {
        getWeatherData(city)
    }

    /**
     * Reports the stored device name to AppMetrica as both the profile name and the custom
     * attribute mellenium_name, and uses the stored registration text from is_registered as the
     * profile id.
     */
    override fun nameChanged() {
        val deviceName = SharedPreferenceUtil.getString(applicationContext, "deviceName", "")
        val deviceId = SharedPreferenceUtil.getString(applicationContext, "is_registered", "")
        val userProfile = UserProfile.newBuilder()
            .apply(Attribute.name().withValue(deviceName))
            .apply(Attribute.customString("mellenium_name").withValue(deviceName))
            .build()
        YandexMetrica.setUserProfileID(deviceId)
        YandexMetrica.reportUserProfile(userProfile)
    }

    // back navigation is disabled on this screen
    override fun onBackPressed() {
    }
}
