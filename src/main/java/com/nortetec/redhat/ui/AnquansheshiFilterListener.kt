/*
 * Copies a selected Filter's id and name into the two zhuanjian_anquansheshi fields of the
 * GongxuYanshou given at construction, overwriting earlier values.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.listener.FilterCallback

class AnquansheshiFilterListener(private val yanshou: GongxuYanshou) : FilterCallback {

    override fun onSelected(filter: Filter) {
        yanshou.zhuanjian_anquansheshimodifyrespuserid = filter.id
        yanshou.zhuanjian_anquansheshimodifyrespnickname = filter.name
    }

}
