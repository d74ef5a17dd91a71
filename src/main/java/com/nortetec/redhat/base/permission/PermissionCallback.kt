package com.nortetec.redhat.base.permission

/**
 * Result of [PermissionManager.requestPermissions].
 */
interface PermissionCallback {
    /** Every requested permission is granted. */
    fun onGranted()

    /**
     * The user refused, but Android still lets the app explain why and ask again. Callers that do
     * not explain treat it as a refusal.
     */
    fun onShowRationale() {
        onDenied()
    }

    /** The user refused and asked not to be asked again, or the request was cancelled. */
    fun onDenied()
}
