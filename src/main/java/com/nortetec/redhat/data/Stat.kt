/*
 * Holds one record of integer counts, a Double money total, respuserid, respname, respavatar and
 * companyname, and makes it Parcelable so it can travel in an Intent or Bundle. Writing and
 * reading each use a new Gson instance on one JSON string, so both sides match only while they see
 * the same field names.
 */
package com.nortetec.redhat.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class Stat : Parcelable {
    var allconfirmmoney: Double = 0.0
    var allcount: Int = 0
    var alltype1: Int = 0
    var alltype2: Int = 0
    var alltype3: Int = 0
    var companyname: String = ""
    var currenttype1: Int = 0
    var currenttype2: Int = 0
    var currenttype3: Int = 0
    var nostartcount: Int = 0
    var overduecount: Int = 0
    var overduenofinishcount: Int = 0
    var overduenostartcount: Int = 0
    var respavatar: String = ""
    var respname: String = ""
    var respuserid: Int = 0
    var ruchangcount: Int = 0
    var state0: Int = 0
    var state1: Int = 0
    var state3: Int = 0
    var todayplancount: Int = 0
    var todaytruecount: Int = 0
    var tuichangcount: Int = 0
    var usercount: Int = 0
    var workercount: Int = 0

    /**
     * Zero, because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    // The record is carried through the Parcel as its JSON form, the same form the server sends.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Stat> {
            // Mirrors writeToParcel: it reads one string and lets Gson rebuild every field from
            // it.
            override fun createFromParcel(source: Parcel): Stat = Gson().fromJson(source.readString(), Stat::class.java)

            override fun newArray(size: Int): Array<Stat?> = arrayOfNulls(size)
        }
    }
}
