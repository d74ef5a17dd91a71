package com.nortetec.redhat.ui

import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.network.SingleDataCallback

/**
 * Deletes one of the user's own records on a task, from any of the screens that list them; on
 * success that screen reloads its records.
 */
class DeleteCommentCallback private constructor(
    private val activity: BaseActivity,
    private val reloadComments: () -> Unit
) : SingleDataCallback<String>() {

    constructor(activity: TaskErrorActivity) : this(activity, { activity.loadComment() })

    constructor(activity: TaskRecordActivity) : this(activity, { activity.loadComment() })

    constructor(activity: QianzhengTaskDetailActivity) : this(activity, { activity.loadComment() })

    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        activity.showToast("删除成功")
        reloadComments()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
