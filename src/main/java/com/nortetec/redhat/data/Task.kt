package com.nortetec.redhat.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Holds one task record with its dates, percentages, money amounts, people and many visa fields,
 * and makes it Parcelable. Parceling writes the whole record as one Gson JSON string, nested Task
 * and User records included. Reading decodes that string the same way, so every field Gson can see
 * crosses in one piece.
 */
class Task : Parcelable {
    var action: Int = 0
    var applymoney: Double = 0.0
    var assilist: MutableList<User>? = null
    var avatar: String = ""
    /**
     * brothertasklist, childlist, parenttask and tasklist nest further Task records, so one Task
     * can carry a whole tree. Each nested record goes into the same JSON string when the Task is
     * parceled.
     */
    var brothertasklist: List<Task>? = null
    var childlist: List<Task>? = null
    var confirmmoney: Double = 0.0
    var count: Int = 0
    var createdate: String = ""
    var delayreason: String? = null
    var desc: String = ""
    var enddate: String = ""
    var endinfo: String = ""
    var finishpercent: Int = 0
    var flowname: String? = null
    var gongzhangpercent: Int = 0
    var guanjiangongqidays: Int = 0
    var haschildren: Int = 0
    var impactchildtaskdays: Int = 0
    var isaddshigongcuoshi: Int = 0
    var isapplytovisa: Int = 0
    var iscompanyproject: Int = 0
    var isdelay: Int = 0
    var isimpactchildtasks: Int = 0
    var isimpactguanjiangongqi: Int = 0
    var level: Int = 0
    var linetype: Int = 0
    var nickname: String? = null
    var oddemployid: Int = 0
    var oddmachineid: Int = 0
    var parenttask: Task? = null
    var planpercent: Int = 0
    var planworkercount: Int = 0
    var projectid: Int = 0
    var projectname: String? = null
    var realenddate: String = ""
    var realstartdate: String? = null
    var remark: String = ""
    var respuser: User? = null
    var respuserid: Int = 0
    var resuseravatar: String = ""
    var resusername: String = ""
    var shigongcuoshitxt: String? = null
    var startdate: String = ""
    var state: Int = 0
    var taskid: Int = 0
    var tasklist: List<Task>? = null
    var title: String = ""
    var userid: Int = 0
    var visachildtype: Int = 0
    var visafinishcount: String = ""
    var visaimgs: String? = null
    var visaischange: Int = 0
    var visaofflinestate: String = ""
    var visapreparationtype: Int = 0
    var visareceivedate: String? = null
    var visareceivename: String = ""
    var visasenddate: String? = null
    var visasendname: String = ""
    var visatxt: String = ""
    var visatype: Int = 0
    var lastcommentcontent: String? = null

    override fun describeContents(): Int = 0

    // The record is carried through the Parcel as its JSON form, the same form the server sends.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Task> {
            // Mirrors writeToParcel: one string read and one Gson decode into a fresh Task.
            override fun createFromParcel(source: Parcel): Task = Gson().fromJson(source.readString(), Task::class.java)

            override fun newArray(size: Int): Array<Task?> = arrayOfNulls(size)
        }
    }
}
