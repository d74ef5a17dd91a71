package com.nortetec.redhat.base.ui

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.nortetec.redhat.base.permission.PermissionManager
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import rx.Subscription

/**
 * Base of every screen: toasts, the loading dialog, request cleanup, dp conversion and runtime
 * permissions. Each screen sets its own content view.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Asks for runtime permissions; results arrive through [onRequestPermissionsResult]. */
    var permissionManager: PermissionManager = PermissionManager(this)

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        PreferencesHelper.init(applicationContext)
        DatabaseHelper.init(applicationContext)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /** Shows the non-cancelable loading dialog, with [text] under the spinner when given. */
    @JvmOverloads
    fun showLoading(text: String? = null) {
        if (isFinishing || isDestroyed) {
            return
        }
        val dialog = loadingDialog ?: LoadingDialog(this).also { loadingDialog = it }
        dialog.setText(text)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun hideLoading() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /** Cancels a running request so its callback no longer fires. */
    fun unsubscribe(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }

    /** Ends the pull-to-refresh and load-more animations of [layout]. */
    fun stopRefresh(layout: SwipeToLoadLayout) {
        layout.isRefreshing = false
        layout.isLoadingMore = false
    }

    /** Converts dp to pixels. */
    fun px(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}
