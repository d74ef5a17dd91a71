package com.nortetec.redhat.listener

import com.nortetec.redhat.data.Todo

// The buttons of a todo card: pass (通过), reject (驳回) and the card itself.
interface TodoButtonListener {
    fun onTongguoClick(todo: Todo)
    fun onBohuiClick(todo: Todo)
    fun onTodoClick(todo: Todo)
}
