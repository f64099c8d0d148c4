/*
 * Room database, version 9, over the app's device, scenario, sensor, contact and camera tables.
 * Each Step migration carries a file up one version without touching its tables. Callers reach the
 * single instance through getInstance and the DAO accessors. backupDatabase and restoreDatabase
 * work on the file named NAME directly, alongside Room.
 */
package com.bm.smarthome.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bm.smarthome.ui.camera.Camera;

import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

@Database(version = 9, exportSchema = false, entities = {Zone.class, Lamp.class, Curtain.class, Cooler.class,
        FloorHeat.class, Relay.class, Universal.class, WaterCooler.class, Scenario.class, ScenarioItem.class,
        Sensor.class, RadioStation.class, Contact.class, Camera.class})
public abstract class AppDatabase extends RoomDatabase {
    // The database file name in the app's database directory, and also the name of the backup copy
    // in Downloads.
    public static final String NAME = "melenium";

    // The schemas of versions 1 to 8 are not in the tree: each step leaves the file as it is.
    public static final Migration MIGRATION_1_2 = new Step(1);
    public static final Migration MIGRATION_2_3 = new Step(2);
    public static final Migration MIGRATION_3_4 = new Step(3);
    public static final Migration MIGRATION_4_5 = new Step(4);
    public static final Migration MIGRATION_5_6 = new Step(5);
    public static final Migration MIGRATION_6_7 = new Step(6);
    public static final Migration MIGRATION_7_8 = new Step(7);
    public static final Migration MIGRATION_8_9 = new Step(8);

    // Step(n) covers version n to n+1, so MIGRATION_3_4 through MIGRATION_8_9 together take a
    // version 3 file to 9.
    private static class Step extends Migration {
        Step(int from) {
            super(from, from + 1);
        }

        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
        }
    }

    // Filled on the first call of getScenarioDao and reused afterwards.
    private ScenarioDao scenarioDao;

    /** The app's one database, the single that Module.kt builds. */
    public static AppDatabase getInstance(Context context) {
        return KoinJavaComponent.get(AppDatabase.class);
    }

    public abstract ZoneDao getZoneDao();

    public abstract CameraDao getCameraDao();

    public abstract ContactDao getContactDao();

    public abstract LampDao getLampDao();

    public abstract CurtainDao getCurtainDao();

    public abstract CoolerDao getCoolerDao();

    public abstract SensorDao getSensorDao();

    // synchronized so that two threads calling at once share one ScenarioDao_Impl instead of each
    // building their own.
    public synchronized ScenarioDao getScenarioDao() {
        if (scenarioDao == null) scenarioDao = new ScenarioDao_Impl(this);
        return scenarioDao;
    }

    public abstract ScenarioItemDao getScenarioItemDao();

    public abstract RelayDao getRelayDao();

    public abstract WaterCoolerDao getWaterCoolerDao();

    public abstract UniversalDao getUniversalDao();

    public abstract FloorHeatDao getFloorHeatDao();

    public abstract RadioStationDao getRadioStationDao();

    /** Copies the database file to Downloads; 0 on success, -1 on failure. */
    public int backupDatabase(Context context) {
        // A full checkpoint first moves the write-ahead log into the main file, so copying that
        // one file also captures recent writes.
        try {
            // a cursor runs its statement only when read
            try (Cursor c = getOpenHelper().getWritableDatabase().query("PRAGMA wal_checkpoint(FULL)")) {
                c.moveToFirst();
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            dir.mkdirs();
            File backup = new File(dir, NAME);
            // Files.copy refuses an existing target, so an older backup is removed first.
            backup.delete();
            Files.copy(context.getDatabasePath(NAME).toPath(), backup.toPath());
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** Replaces the database file with the one at uri; the app reads it from its next start. */
    public void restoreDatabase(Context context, Uri uri) {
        if (uri == null) return;
        File file = context.getDatabasePath(NAME);
        // Closes the database before its file is overwritten, so Room holds no open handle while
        // the bytes change.
        close();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            // The old -wal and -shm files belong to the replaced database. Removing them keeps
            // SQLite from replaying old log pages onto the new file.
            new File(file.getPath() + "-wal").delete();
            new File(file.getPath() + "-shm").delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
