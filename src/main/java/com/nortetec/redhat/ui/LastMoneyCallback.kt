package com.nortetec.redhat.ui

import com.nortetec.redhat.network.SingleDataCallback

/**
 * The amount already paid on the chosen contract: it fills "上次累计付款金额" and the totals that
 * follow from it are worked out again. An empty or unreadable answer counts as 0.
 */
class LastMoneyCallback(private val activity: CreateApplyActivity) : SingleDataCallback<String>() {
    override fun onStart() {
        activity.showLoading()
    }

    override fun onSuccess(data: String?) {
        activity.hideLoading()
        val money = data?.toDoubleOrNull() ?: 0.0
        activity.data.oldallmoney = money
        activity.lastMoney?.content = money.toString()
        activity.autoCalcMoney()
    }

    override fun onFailed(message: String?) {
        activity.hideLoading()
        activity.showToast(message)
    }
}
