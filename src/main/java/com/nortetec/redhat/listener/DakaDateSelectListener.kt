package com.nortetec.redhat.listener

import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.TaskDaka

// A day picked in the check-in calendar, with that day's check-in record if there is one.
interface DakaDateSelectListener {
    fun onDateSelect(daka: TaskDaka?, calendarData: CalendarData)
}
