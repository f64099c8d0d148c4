/*
 * Room queries over the Camera table. The name lookup returns an empty list when no camera has
 * that name, and insertAll with REPLACE overwrites any row whose primary key already exists.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.bm.smarthome.ui.camera.Camera

@Dao
interface CameraDao {
    @Query("SELECT * FROM Camera")
    fun getAllCameras(): List<Camera>

    /** Cameras are keyed by their name, which the doorbell setting stores. */
    @Query("SELECT * FROM Camera WHERE name = :name")
    fun getCameraByName(name: String): List<Camera>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg cameras: Camera)

    @Delete
    fun delete(camera: Camera)
}
