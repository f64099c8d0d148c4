/*
 * Room queries for the water coolers of one room: unsorted listing, single and bulk upsert,
 * delete, and updates of only the position or the state columns.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WaterCoolerDao {
    @Query("SELECT * FROM " + DataBase.WATER_COOLER + " WHERE roomId = :roomId")
    suspend fun getAll(roomId: Int): List<WaterCooler>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: WaterCooler)

    /**
     * With REPLACE, an item whose id already exists overwrites the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<WaterCooler>)

    @Delete
    suspend fun delete(item: WaterCooler)

    @Query("UPDATE " + DataBase.WATER_COOLER + " SET dx =:dx, dy = :dy WHERE id = :id")
    suspend fun editPosition(id: Int, dx: Float, dy: Float)

    /**
     * Matches on all five address columns, so a row that differs in any one channel is left
     * unchanged.
     */
    @Query("UPDATE " + DataBase.WATER_COOLER + " SET state =:level WHERE subnetId = :subnetId AND deviceId = :deviceId AND channel1 = :channel1 AND channel2 = :channel2 AND channel3 = :channel3")
    suspend fun updateLevel(subnetId: Int, deviceId: Int, channel1: Int, channel2: Int, channel3: Int, level: Int)
}
