/*
 * Builds the Koin dependency graph for the app: one Room database and its DAOs, a USB serial port,
 * two repositories built from those DAOs, and the screen view models. Singletons are created on
 * first request and then shared, so every repository and view model sees the same DAO instances
 * backed by one database. Each get() is matched by type to the binding with that type.
 */
package com.bm.smarthome

import androidx.room.Room
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.repository.SecurityRepository
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.repository.SmartHomeRepositoryImpl
import com.bm.smarthome.serial.usbSerialPort
import com.bm.smarthome.ui.TechnicianViewModel
import com.bm.smarthome.ui.music.MusicViewModel
import com.bm.smarthome.ui.scenario.ScenarioViewModel
import com.bm.smarthome.ui.security.SecurityViewModel
import com.bm.smarthome.ui.settings.DevSearchViewModel
import com.bm.smarthome.ui.smarthome.SmartHomeViewModel
import com.bm.smarthome.ui.voip.VoipViewModel
import com.hoho.android.usbserial.driver.UsbSerialPort
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    single<AppDatabase> {
        // Room runs these migrations in sequence when opening an older database. For example, a
        // version 6 file passes through 6→7, 7→8 and 8→9. A gap in the chain makes Room throw at
        // open instead of upgrading.
        Room.databaseBuilder(androidApplication(), AppDatabase::class.java, AppDatabase.NAME)
            .addMigrations(
                AppDatabase.MIGRATION_1_2,
                AppDatabase.MIGRATION_2_3,
                AppDatabase.MIGRATION_3_4,
                AppDatabase.MIGRATION_4_5,
                AppDatabase.MIGRATION_5_6,
                AppDatabase.MIGRATION_6_7,
                AppDatabase.MIGRATION_7_8,
                AppDatabase.MIGRATION_8_9,
            )
            .build()
    }
    // Each DAO comes from the same single database instance, so all of them share its connection.
    single { get<AppDatabase>().getZoneDao() }
    single { get<AppDatabase>().getCameraDao() }
    single { get<AppDatabase>().getContactDao() }
    single { get<AppDatabase>().getLampDao() }
    single { get<AppDatabase>().getCurtainDao() }
    single { get<AppDatabase>().getCoolerDao() }
    single { get<AppDatabase>().getSensorDao() }
    single { get<AppDatabase>().getScenarioDao() }
    single { get<AppDatabase>().getScenarioItemDao() }
    single { get<AppDatabase>().getRelayDao() }
    single { get<AppDatabase>().getWaterCoolerDao() }
    single { get<AppDatabase>().getUniversalDao() }
    single { get<AppDatabase>().getFloorHeatDao() }


    // The binding is declared nullable, so anything that injects the port receives UsbSerialPort?
    // and must handle null.
    single<UsbSerialPort?> {
        usbSerialPort(androidApplication())
    }
    // Arguments: zone, lamp, curtain, cooler, scenario, scenario item, relay,
    // water cooler, universal and floor heat DAOs, then the Context
    single<SmartHomeRepository> {
        // Each get() is resolved by the type of its constructor parameter, so the order follows
        // the constructor and not the order of the bindings above.
        SmartHomeRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    single {
        SecurityRepository(
            sensorDao = get()
        )
    }
    // Instances are created through Android's ViewModel machinery, so each lives as long as its
    // owner's ViewModelStore and survives configuration changes.
    viewModel<SmartHomeViewModel> { SmartHomeViewModel(get(), androidContext()) }
    viewModel<DevSearchViewModel> { DevSearchViewModel(get()) }
    viewModel<VoipViewModel> { VoipViewModel() }
    viewModel<SecurityViewModel> { SecurityViewModel(get(), get()) }
    viewModel<ScenarioViewModel> { ScenarioViewModel(get()) }
    viewModel<MusicViewModel> { MusicViewModel(get()) }
    viewModel<TechnicianViewModel> { TechnicianViewModel() }
}
