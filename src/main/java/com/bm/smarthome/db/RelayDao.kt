/*
 * Room data access for Relay rows. It offers per-room reads, inserts, deletes and position edits
 * by id, and no statement here changes a relay's state.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RelayDao {

    @Query("SELECT * FROM relay WHERE roomId = :roomId")
    suspend fun getAll(roomId: Int): List<Relay>

    @Insert
    suspend fun insert(relay: Relay)

    @Insert
    suspend fun insertAll(relays: List<Relay>)

    @Delete
    suspend fun delete(relay: Relay)

    @Query("UPDATE relay SET dx = :dx, dy = :dy WHERE id = :id")
    suspend fun editPosition(id: Int, dx: Float, dy: Float)

}
