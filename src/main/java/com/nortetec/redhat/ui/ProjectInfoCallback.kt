package com.nortetec.redhat.ui

import app.config.AppConfig
import com.nortetec.redhat.data.Project
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.SingleDataCallback

/**
 * Keeps the signed-in user's iscompanyproject in step with the current project, which the cloud
 * and task screens read from the stored user, and the project's name and dates, which the kanban reads from AppConfig.
 */
class ProjectInfoCallback : SingleDataCallback<Project>() {
    override fun onSuccess(data: Project?) {
        val user = DatabaseHelper.getInstance().currentUser
        if (data == null || user == null) {
            return
        }
        user.iscompanyproject = data.iscompanyproject
        AppConfig.startDate = data.startdate ?: ""
        AppConfig.endDate = data.enddate ?: ""
        AppConfig.projectName = data.projectname
        DatabaseHelper.getInstance().saveUser(user)
    }
}
