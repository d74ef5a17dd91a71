/*
 * Holds one record that Android can pass as a Parcelable by writing the whole object, with its
 * User list, Detail rows and Task, as one Gson JSON string and reading it back the same way.
 * CREATOR reads exactly the one string that writeToParcel writes, so the two must change together.
 * The nested Detail rows go inside that same JSON string.
 */
package com.nortetec.redhat.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class LingxingYonggong : Parcelable {
    var audituserlist: List<User>? = null
    var avatar: String = ""
    var balancetype: Int = 0
    var balanceworkercount: Double = 0.0
    var companyname: String? = null
    var confirmmoney: Double = 0.0
    var createdate: String = ""
    var detaillist: List<Detail>? = null
    var isapplyvisa: Int = 0
    var isnotice: Int = 0
    var nickname: String = ""
    var occurcompany: String = ""
    var oddemployid: Int = 0
    var projectid: Int = 0
    var projectmanagerstate: Int = 0
    var resuseravatar: String = ""
    var resusername: String = ""
    var shangwumanagerstate: Int = 0
    var shengchanmanagerstate: Int = 0
    var state: Int = 0
    var task: Task? = null
    var technologymanagerstate: Int = 0
    var title: String = ""
    var userid: Int = 0
    /**
     * An Int day count, while the per-row worker numbers in Detail are kept as text.
     */
    var workdaynum: Int = 0
    var zhibiao: Int = 0

    // One trade in the request: its name and how many workers of it.
    class Detail {
        /**
         * Both values are nullable Strings, so a caller needing workernum as a number must parse
         * it and handle null or non-numeric text.
         */
        var workertype: String? = null
        var workernum: String? = null
    }

    /**
     * Returns 0 because the parcel carries only one string and no file descriptors.
     */
    override fun describeContents(): Int = 0

    // The record is carried through the Parcel as its JSON form, the same form the server sends.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LingxingYonggong> {
            // Reads back the single JSON string written by writeToParcel and has Gson build a new
            // instance, including the Detail rows, from it.
            override fun createFromParcel(source: Parcel): LingxingYonggong = Gson().fromJson(source.readString(), LingxingYonggong::class.java)

            // Returns an array of nulls of the requested length for the Parcelable machinery to
            // fill.
            override fun newArray(size: Int): Array<LingxingYonggong?> = arrayOfNulls(size)
        }
    }
}
