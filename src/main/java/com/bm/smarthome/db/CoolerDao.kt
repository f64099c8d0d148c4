/*
 * Room data access for Cooler rows, with coroutine-only calls. Reads are done per room, position
 * writes use the row id, and status writes use the bus address.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CoolerDao {

    @Query("SELECT * FROM cooler WHERE roomId = :roomId")
    suspend fun getAll(roomId: Int): List<Cooler>

    /**
     * Uses Room's default ABORT conflict strategy, so inserting an existing primary key throws.
     */
    @Insert
    suspend fun insert(cooler: Cooler)

    @Insert
    suspend fun insertAll(coolers: List<Cooler>)

    @Delete
    suspend fun delete(cooler: Cooler)

    @Query("UPDATE cooler SET dx = :dx, dy = :dy WHERE id = :id")
    suspend fun editPosition(id: Int, dx: Float, dy: Float)

    /**
     * Matches on the address rather than the id, so it updates every row sharing that address in
     * any room. The status parameter is written to the state column.
     */
    @Query("UPDATE cooler SET state = :status, currentTemp = :currentTemp, coolTemp = :coolTemp, heatTemp = :heatTemp, autoTemp = :autoTemp, mode = :mode, speed = :speed WHERE subnet_id = :subnetId AND device_id = :deviceId AND channel = :channel")
    suspend fun editStatus(subnetId: Int, deviceId: Int, channel: Int, status: Int, currentTemp: Int, coolTemp: Int, heatTemp: Int, autoTemp: Int, mode: Int, speed: Int)

}
