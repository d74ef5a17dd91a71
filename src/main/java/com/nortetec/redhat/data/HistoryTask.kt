package com.nortetec.redhat.data

/**
 * Holds Task lists and per-user Stat or KanbanTaskUser lists, split into doing, finished, on-time
 * and several overdue categories, plus one Stat summary. Every field starts null.
 */
class HistoryTask {
    var doingtasklistinfo: List<Task>? = null
    var finishontimegroupbyuseridinfo: ArrayList<Stat>? = null
    var finishtaskinfo: List<Task>? = null
    var overduegroupbyuseridstatinfo: List<KanbanTaskUser>? = null
    var overduenofinishgroupbyuseridinfo: ArrayList<Stat>? = null
    var overduenofinishtaskinfo: ArrayList<Task>? = null
    var overduenostartgroupbyuseridinfo: ArrayList<Stat>? = null
    var overduenostarttaskinfo: ArrayList<Task>? = null
    var statinfo: Stat? = null
}
