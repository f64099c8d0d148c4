/*
 * Room queries over Contact: all rows, or only those matching a number or an IP address, each
 * returning an empty list when nothing matches. insertAll replaces any row that has the same id.
 */
package com.bm.smarthome.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ContactDao {
    @Query("SELECT * FROM Contact")
    fun getAllContacts(): List<Contact>

    @Query("SELECT * FROM Contact WHERE number = :number")
    fun getContactByNumber(number: Int): List<Contact>

    @Query("SELECT * FROM Contact WHERE ipAddress = :ip")
    fun getContactByIp(ip: String): List<Contact>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg contacts: Contact)

    @Delete
    fun delete(contact: Contact)
}
