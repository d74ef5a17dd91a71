package com.nortetec.redhat.listener

import com.nortetec.redhat.data.Yingpin

// An answer to a job application: action -1 rejects, 1 accepts.
fun interface YingpinActionListener {
    fun onAction(yingpin: Yingpin, action: Int)
}
