package com.nortetec.redhat.base.ui

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import rx.Subscription

/**
 * Base of the app's fragments: toasts, the loading dialog, request cleanup and dp conversion.
 */
abstract class BaseFragment : Fragment() {

    private var loadingDialog: LoadingDialog? = null

    override fun onAttach(context: Context) {
        PreferencesHelper.init(context.applicationContext)
        DatabaseHelper.init(context.applicationContext)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    fun showToast(msg: String?) {
        val context = context ?: return
        if (msg.isNullOrEmpty()) {
            return
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /** Shows the non-cancelable loading dialog, with [text] under the spinner when given. */
    @JvmOverloads
    fun showLoading(text: String? = null) {
        val context = context ?: return
        val dialog = loadingDialog ?: LoadingDialog(context).also { loadingDialog = it }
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

    /** Converts dp to pixels; usable before the fragment is attached. */
    fun px(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}
