/*
 * Room access interface for ScenarioItem rows, queried per scenario or by id.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface ScenarioItemDao {

    @Query("SELECT * FROM ScenarioItem WHERE scenarioId = :scenarioId")
    suspend fun getAll(scenarioId: Int): List<ScenarioItem>

    @Query("SELECT * FROM ScenarioItem WHERE id = :id")
    suspend fun getById(id: Int): ScenarioItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg scenarioItem: ScenarioItem)

    @Update
    fun update(scenarioItem: ScenarioItem)

    /**
     * Deletes by id rather than by entity, so no item instance is needed; an id with no row
     * changes nothing.
     */
    @Query("DELETE FROM ScenarioItem WHERE id=:scenarioItemId")
    fun delete(scenarioItemId: Int)
}
