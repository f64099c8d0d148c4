/*
 * Passes sensor reads and writes straight to the injected SensorDao without caching or checks.
 * getSecurityScenario is the one place that adds logic: it maps an integer onto one of three DAO
 * queries.
 */
package com.bm.smarthome.repository

import com.bm.smarthome.db.Sensor
import com.bm.smarthome.db.SensorDao

class SecurityRepository(private val sensorDao: SensorDao) {

    suspend fun getAll(): List<Sensor> {
        return sensorDao.getAll()
    }

    /**
     * Takes a whole list and inserts it in one DAO call, so a single sensor must be wrapped in a
     * list.
     */
    suspend fun addSensor(sensors: List<Sensor>) {
        sensorDao.insertAll(sensors)
    }

    suspend fun updateSensor(sensor: Sensor) {
        sensorDao.update(sensor)
    }

    /**
     * Sensors of security scenario 1, 2 or 3; an empty list for any other value.
     */
    fun getSecurityScenario(scenario: Int): List<Sensor> {
        return when(scenario) {
            1 -> sensorDao.getSecurityScenario1()

            2 -> sensorDao.getSecurityScenario2()

            3 -> sensorDao.getScenario3()

            else -> mutableListOf()
        }
    }
}
