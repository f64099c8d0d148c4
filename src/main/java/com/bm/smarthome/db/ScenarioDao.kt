/*
 * Room access interface for Scenario rows: reads all rows, one by id or those on one
 * universalChannel, and writes inserts, updates and deletes.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ScenarioDao {

    @Query("SELECT * FROM Scenario")//TODO WHERE enableLogic
    fun getAll(): List<Scenario>

    @Query("SELECT * FROM Scenario WHERE id = :id")//TODO WHERE enableLogic
    suspend fun getById(id: Int): Scenario?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(scenario: Scenario): Long

    /**
     * Same REPLACE behaviour as insert, so an existing row with this id is overwritten and the
     * returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSecurityScenarios(scenario: Scenario): Long

    @Update
    fun update(scenario: Scenario)

    @Delete
    fun delete(scenario: Scenario)

    @Query("SELECT * FROM Scenario WHERE universalChannel = :universalChannel")//TODO WHERE enableLogic
    fun getByUniversalChannel(universalChannel: Int): List<Scenario>
}
