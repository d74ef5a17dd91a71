package com.nortetec.redhat.ui

import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.base.permission.PermissionCallback

class TodoRefreshListener(
    private var mActivity: KanbanActivity
): PermissionCallback {
    override fun onGranted() {
        ApiManager.getInstance().downloadTodoList(
            mActivity.todoHistoryDate!!.stattodolistid,
            TodoListCallback(mActivity)
        )
    }

    /**
     * On denial nothing is downloaded.
     */
    override fun onDenied() {

    }
}
