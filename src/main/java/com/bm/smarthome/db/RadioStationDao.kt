/*
 * Room data access for the station list. It supports sorted reads, lookup by key, single inserts
 * and deletes, and clearing the whole table.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RadioStationDao {

    @Query("SELECT * FROM radiostation ORDER BY name ASC")
    suspend fun getAllRadioStations(): List<RadioStation>

    /**
     * Returns an empty list when no row matches, and at most one row because id is the primary
     * key.
     */
    @Query("SELECT * FROM radiostation WHERE id = :id")
    suspend fun getRadioStationById(id: Int): List<RadioStation>

    @Insert
    suspend fun insertRadioStation(radioStation: RadioStation)

    @Delete
    suspend fun delete(radioStation: RadioStation)

    /**
     * Removes every station in one statement without needing the entities.
     */
    @Query("DELETE FROM radiostation")
    suspend fun deleteAll()
}
