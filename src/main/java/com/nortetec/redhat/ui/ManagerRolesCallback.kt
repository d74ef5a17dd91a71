package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/**
 * MainActivity asks for the project's manager roles on every resume; nothing in the app reads the
 * answer (roles are checked through the user's role from getUserInfo), so it is not kept.
 */
class ManagerRolesCallback : SingleDataCallback<String>() {
    override fun onSuccess(data: String?) {
    }
}
