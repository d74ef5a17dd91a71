package com.nortetec.redhat.listener

import com.nortetec.redhat.data.CalendarData
import com.nortetec.redhat.data.Jizhang

// A day tapped in the pay-book calendar, with that day's record if there is one.
interface OnItemClickedListener {
    fun onItemClicked(data: Jizhang?, date: CalendarData)
}
