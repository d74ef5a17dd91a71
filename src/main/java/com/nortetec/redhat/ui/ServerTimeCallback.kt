package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/**
 * MainActivity asks for the server time on every resume; nothing on that screen shows it (the
 * check-in screen asks for it again itself), so the answer is not kept.
 */
class ServerTimeCallback : SingleDataCallback<String>() {
    override fun onSuccess(data: String?) {
    }
}
