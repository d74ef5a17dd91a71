package com.nortetec.redhat.listener

// Tap on one row of a list adapter; the adapter passes the row's item.
fun interface ItemClickListener<T> {
    fun onItemClick(t: T)
}
