/*
 * Starts the application by activating AppMetrica with activity auto-tracking, starting Koin with
 * appModule, and installing a process-wide crash handler. On any uncaught exception, that handler
 * schedules MainActivity to reopen about a second later and then ends the process.
 */
package com.bm.smarthome

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import com.bm.smarthome.ui.MainActivity
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import org.abtollc.sdk.AbtoApplication
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import kotlin.system.exitProcess

class Main: AbtoApplication() {
    override fun onCreate() {
        super.onCreate()
        val config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build()
        YandexMetrica.activate(applicationContext, config)
        YandexMetrica.enableActivityAutoTracking(this)


        // Koin must be started before anything resolves dependencies from appModule.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@Main)
            androidFileProperties()
            modules(appModule)
        }
        // On an uncaught crash, schedule the main screen to reopen a second later and kill the process
        Thread.setDefaultUncaughtExceptionHandler { thread: Thread?, e: Throwable? ->
            val mStartActivity = Intent(this, MainActivity::class.java)

            val mPendingIntentId = 0
            // A freshly built Intent carries no flags, so this passes just FLAG_IMMUTABLE.
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                mPendingIntentId,
                mStartActivity,
                mStartActivity.flags or PendingIntent.FLAG_IMMUTABLE
            )
            val mgr =
                getSystemService(ALARM_SERVICE) as AlarmManager
            // The AlarmManager system service holds the alarm, so it still fires after this
            // process dies; RTC does not wake a sleeping device.
            mgr[AlarmManager.RTC, System.currentTimeMillis() + 1000] = pendingIntent
            // Exits with status 1 straight after scheduling the alarm.
            exitProcess(1)
        }

    }
}
