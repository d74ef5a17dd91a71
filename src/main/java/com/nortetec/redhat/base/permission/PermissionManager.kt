package com.nortetec.redhat.base.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks the platform for runtime permissions on behalf of one activity. The activity hands every
 * onRequestPermissionsResult to [onRequestPermissionsResult] (BaseActivity does), and the answer
 * goes to the callback given with the request.
 */
class PermissionManager(private val activity: Activity) {

    private val callbacks = mutableMapOf<Int, PermissionCallback>()
    private var nextRequestCode = FIRST_REQUEST_CODE

    fun requestPermissions(permissions: Array<String>, callback: PermissionCallback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onGranted()
            return
        }
        val requestCode = nextRequestCode
        // Request codes must fit in 16 bits for FragmentActivity.
        nextRequestCode = if (nextRequestCode >= LAST_REQUEST_CODE) FIRST_REQUEST_CODE else nextRequestCode + 1
        callbacks[requestCode] = callback
        ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val callback = callbacks.remove(requestCode) ?: return
        val denied = permissions.filterIndexed { index, _ ->
            grantResults.getOrNull(index) != PackageManager.PERMISSION_GRANTED
        }
        when {
            // An empty answer means the request was interrupted: nothing was granted.
            permissions.isNotEmpty() && denied.isEmpty() -> callback.onGranted()
            denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> callback.onShowRationale()
            else -> callback.onDenied()
        }
    }

    private companion object {
        const val FIRST_REQUEST_CODE = 0x5000
        const val LAST_REQUEST_CODE = 0x50ff
    }
}
