/*
 * Room data access for Curtain rows. Lists are read per room and positions are moved by id. The
 * level is written by the full four-part bus address.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CurtainDao {

    @Query("SELECT * FROM curtain WHERE roomId = :roomId")
    suspend fun getAll(roomId: Int): List<Curtain>

    @Insert
    suspend fun insert(curtain: Curtain)

    @Insert
    suspend fun insertAll(curtains: List<Curtain>)

    @Delete
    suspend fun delete(curtain: Curtain)

    @Query("UPDATE curtain SET dx = :dx, dy = :dy WHERE id = :id")
    suspend fun editPosition(id: Int, dx: Float, dy: Float)

    /**
     * The level is stored in the state column. All four of subnet, device, open channel and close
     * channel must match, so changing either channel on a row stops it receiving updates.
     */
    @Query("UPDATE curtain SET state = :level WHERE subnet_id = :subnetId AND device_id = :deviceId AND open_channel = :openChannel AND close_channel = :closeChannel ")
    suspend fun updateLevel(subnetId: Int, deviceId: Int, openChannel: Int, closeChannel: Int, level: Int)

}
