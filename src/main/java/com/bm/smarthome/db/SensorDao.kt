/*
 * Room access to the sensor table: full listing, per-scenario filters, bulk upsert, and delete,
 * update and lookup by id. The suspend members run in coroutines, while the scenario queries and
 * insertAll block and need a caller on a background thread.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface SensorDao {
    @Query("SELECT * FROM " + DataBase.DEVICES_SENSOR)
    suspend fun getAll(): MutableList<Sensor>

    @Query("SELECT * FROM " + DataBase.DEVICES_SENSOR + " WHERE scenario1 = 1")
    fun getSecurityScenario1(): List<Sensor>

    @Query("SELECT * FROM " + DataBase.DEVICES_SENSOR + " WHERE scenario2 = 1")
    fun getSecurityScenario2(): List<Sensor>

    /**
     * Sorted ascending by entryDelay, so the sensor with the shortest delay comes first.
     */
    @Query("SELECT * FROM " + DataBase.DEVICES_SENSOR + " WHERE scenario3 = 1 ORDER BY entryDelay")
    fun getScenario3(): List<Sensor>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(sensors: List<Sensor>)

    @Delete
    suspend fun delete(sensor: Sensor)

    @Update
    suspend fun update(sensor: Sensor)

    @Query("SELECT * FROM " + DataBase.DEVICES_SENSOR + " WHERE id=:id LIMIT 1")
    suspend fun getSensorById(id: Int): Sensor
}
