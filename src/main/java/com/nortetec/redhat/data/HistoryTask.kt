package com.nortetec.redhat.data

class HistoryTask {
    var doingtasklistinfo: String? = null
    var finishontimegroupbyuseridinfo: String = ""
    var finishtaskinfo: String? = null
    var overduegroupbyuseridstatinfo: String? = null
    var overduenofinishgroupbyuseridinfo: String = ""
    var overduenofinishtaskinfo: String = ""
    var overduenostartgroupbyuseridinfo: String = ""
    var overduenostarttaskinfo: String = ""
    var statinfo: String = ""
}
