/*
 * Room data access for Lamp rows. It has no bulk insert, and it has two ways to set the level: by
 * row id or by bus address.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface LampDao {

    @Query("SELECT * FROM lamp WHERE roomId = :roomId")
    suspend fun getAll(roomId: Int): List<Lamp>

    @Insert
    suspend fun insert(lamp: Lamp)

    @Delete
    suspend fun delete(lamp: Lamp)

    @Query("UPDATE lamp SET dx = :dx, dy = :dy WHERE id = :id")
    suspend fun editPosition(id: Int, dx: Float, dy: Float)

    /**
     * Targets exactly one row through its id.
     */
    @Query("UPDATE lamp SET state = :level WHERE id = :id")
    suspend fun updateLevel(id: Int, level: Int)

    /**
     * Only channel1 is matched, so lamps that differ only in channel2 or channel3 all receive the
     * same level.
     */
    @Query("UPDATE lamp SET state = :level WHERE subnet_id = :subnetId AND device_id = :deviceId AND channel1 = :channel1 ")
    suspend fun updateLevel(subnetId: Int, deviceId: Int, channel1: Int, level: Int)
}
