/*
 * Room data access for FloorHeat rows. Reads are per room, position edits go by id, and readings
 * and state go by bus address.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FloorHeatDao {

    /**
     * The table name differs in case from the default FloorHeat, which works because SQLite
     * identifiers are case-insensitive.
     */
    @Query("SELECT * FROM floorHeat WHERE roomId = :roomId")
    suspend fun getAll(roomId: Int): List<FloorHeat>

    @Insert
    suspend fun insert(item: FloorHeat)

    @Insert
    suspend fun insertAll(items: List<FloorHeat>)

    @Delete
    suspend fun delete(item: FloorHeat)

    @Query("UPDATE floorHeat SET dx = :dx, dy = :dy WHERE id = :id")
    suspend fun editPosition(id: Int, dx: Float, dy: Float)

    /**
     * Writes the level into state along with both temperatures for every row at this address,
     * whatever room it is in.
     */
    @Query("UPDATE floorHeat SET state = :level, currentTemp = :currentTemp, normalTemp = :normalTemp WHERE subnet_id = :subnetId AND device_id = :deviceId AND channel = :channel")
    suspend fun updateLevel(subnetId: Int, deviceId: Int, channel: Int, level: Int, currentTemp: Int, normalTemp: Int)

}
