/*
 * Room queries for the universal items of one room: listing, upsert, delete, and updates of single
 * columns that leave the other fields untouched.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UniversalDao {
    /**
     * Sorted by priority in ascending order.
     */
    @Query("SELECT * FROM " + DataBase.UNIVERSALS + " WHERE roomId = :roomId ORDER BY priority")
    suspend fun getAll(roomId: Int): List<Universal>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(universal: Universal)

    @Delete
    suspend fun delete(universal: Universal)

    @Query("UPDATE " + DataBase.UNIVERSALS + " SET dx =:dx, dy = :dy WHERE id = :id")
    suspend fun editPosition(id: Int, dx: Float, dy: Float)

    /**
     * Writes level into state, not value, for every row whose subnetId, deviceId and channel1 all
     * match, so rows sharing one address change together.
     */
    @Query("UPDATE " + DataBase.UNIVERSALS + " SET state =:level WHERE subnetId = :subnetId AND deviceId = :deviceId AND channel1 = :channel1")
    suspend fun updateLevel(subnetId: Int, deviceId: Int, channel1: Int, level: Int)

    @Query("UPDATE " + DataBase.UNIVERSALS + " SET state =:level WHERE id = :id")
    suspend fun updateLevel(id: Int, level: Int)
}
