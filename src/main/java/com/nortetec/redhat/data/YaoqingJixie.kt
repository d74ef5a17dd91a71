package com.nortetec.redhat.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class YaoqingJixie : Parcelable {
    var jid: Int = 0
    var name: String = ""

    override fun describeContents(): Int = 0

    // The record is carried through the Parcel as its JSON form, the same form the server sends.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<YaoqingJixie> {
            override fun createFromParcel(source: Parcel): YaoqingJixie = Gson().fromJson(source.readString(), YaoqingJixie::class.java)

            override fun newArray(size: Int): Array<YaoqingJixie?> = arrayOfNulls(size)
        }
    }
}
