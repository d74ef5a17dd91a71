package com.nortetec.redhat.listener

import com.nortetec.redhat.data.Filter

// A choice made in a filter/user picker row.
interface FilterCallback {
    fun onSelected(filter: Filter)
}
