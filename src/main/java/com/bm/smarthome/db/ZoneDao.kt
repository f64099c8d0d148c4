/*
 * Room access for zones; getById suspends and returns null when no row matches, the others block
 * and need a background thread, and inserts replace rows that share an id.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ZoneDao {
    @Query("SELECT * FROM " + DataBase.ZONE)
    fun getAll(): List<Zone>

    @Query("SELECT * FROM " + DataBase.ZONE + " WHERE id=:id LIMIT 1")
    suspend fun getById(id: Int): Zone?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg rooms: Zone)

    @Delete
    fun delete(room: Zone)

    @Update
    fun update(room: Zone)
}
