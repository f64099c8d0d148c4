/*
 * Zone row in Room that can also pass between Android components as a Parcelable. The four
 * constructor properties are written and read in one fixed order, while id sits in the class body.
 */
package com.bm.smarthome.db

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DataBase.ZONE)
data class Zone(var name: String = "", var picUri: String = "", var icon: String = "", var zoneViewType: Int = 1) : Parcelable {
    // Not written to the parcel; equality and hashing rely on it alone
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Zone

        // Zones with matching ids are equal even if their names differ, and zones still at the
        // default id 0 all compare equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "Zone(name=$name, picUri=$picUri, icon=$icon, zoneViewType=$zoneViewType)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(picUri)
        parcel.writeString(icon)
        parcel.writeInt(zoneViewType)
    }

    companion object CREATOR : Parcelable.Creator<Zone> {
        override fun createFromParcel(parcel: Parcel): Zone {
            // Reads follow the order used by writeToParcel, and the rebuilt zone keeps the default
            // id 0.
            return Zone(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Zone?> {
            return arrayOfNulls(size)
        }
    }

}
