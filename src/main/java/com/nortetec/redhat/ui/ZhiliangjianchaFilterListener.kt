/*
 * Copies a selected Filter's id and name into the two zhuanjian_zhiliangjiancha fields of the
 * GongxuYanshou given at construction, overwriting any earlier values.
 */
package com.nortetec.redhat.ui

import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.listener.FilterCallback

class ZhiliangjianchaFilterListener(private val yanshou: GongxuYanshou) : FilterCallback {

    override fun onSelected(filter: Filter) {
        yanshou.zhuanjian_zhiliangjianchamodifyrespuserid = filter.id
        yanshou.zhuanjian_zhiliangjianchamodifyrespnickname = filter.name
    }

}
