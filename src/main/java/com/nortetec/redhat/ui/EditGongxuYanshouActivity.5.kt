package com.nortetec.redhat.ui

import android.view.View
import app.ui.binding.EditGongxuYanshouBinding
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.GongxuYanshou
import java.util.ArrayList

class EditGongxuYanshouActivity : BaseActivity() {
    private lateinit var binding: EditGongxuYanshouBinding

    private lateinit var data: GongxuYanshou

    private val buweiImageList: MutableList<ImagePojo> = ArrayList()

    /**
     * Reads binding and data, both lateinit, so both must be assigned before this runs or access
     * throws. Every field's enabled state and required marker follow the same canEdit() result, so
     * a read-only form marks no field as required.
     */
    private fun initType1() {
        binding.type1View.root.visibility = View.VISIBLE
        binding.type1View.editCompanyname.setEnable(canEdit())
        // The stored value is assigned before the listener is attached, so this initial load is
        // not passed back into data through that listener; the other fields follow the same order.
        binding.type1View.editCompanyname.content = data.companyname
        binding.type1View.editCompanyname.setRequired(canEdit())
        // Each edit is written straight into data as it happens; nothing here checks it first.
        binding.type1View.editCompanyname.setOnContentChangedListener {
            data.companyname = it
        }
        binding.type1View.editBiaoguanzhiliang.setCanEdit(canEdit())
        binding.type1View.editBiaoguanzhiliang.setRequired(canEdit())
        binding.type1View.editBiaoguanzhiliang.result = data.zijian_biaoguanzhiliangisok
        binding.type1View.editBiaoguanzhiliang.setOnYesOrNoChangedListener3 {
            data.zijian_biaoguanzhiliangisok = it
        }

        binding.type1View.editChangneizuoye.setCanEdit(canEdit())
        binding.type1View.editChangneizuoye.setRequired(canEdit())
        binding.type1View.editChangneizuoye.result = data.zijian_changneizuoyeisok
        binding.type1View.editChangneizuoye.setOnYesOrNoChangedListener3 {
            data.zijian_changneizuoyeisok = it
        }

        binding.type1View.editChangneianquan.setCanEdit(canEdit())
        binding.type1View.editChangneianquan.setRequired(canEdit())
        binding.type1View.editChangneianquan.result = data.zijian_changneianquanisok
        binding.type1View.editChangneianquan.setOnYesOrNoChangedListener3 {
            data.zijian_changneianquanisok = it
        }

        binding.type1View.editChangneichengpinbaohusheshi.setCanEdit(canEdit())
        binding.type1View.editChangneichengpinbaohusheshi.setRequired(canEdit())
        binding.type1View.editChangneichengpinbaohusheshi.result = data.zijian_changneichengpinbaohusheshiisok
        binding.type1View.editChangneichengpinbaohusheshi.setOnYesOrNoChangedListener3 {
            data.zijian_changneichengpinbaohusheshiisok = it
        }
        // buweiImageList is a field of this activity, so the same list instance is passed on every
        // call.
        updateOnlyImageAttachment(
            canEdit(),
            binding.type1View.editBuwei,
            binding.type1View.showBuwei,
            1,
            buweiImageList,
            data.zijian_images
        )
        binding.type1View.editInspectdate.setEnable(canEdit())
        binding.type1View.editInspectdate.setRequired(canEdit())
        binding.type1View.editInspectdate.setDate(data.inspectdate)
        // Only the second date value of the callback is stored
        binding.type1View.editInspectdate.setOnDateChangedListener { _, endDate ->
            data.inspectdate = endDate
        }
        binding.type1View.editIstonext.setCanEdit(canEdit())
        binding.type1View.editIstonext.setRequired(canEdit())
        binding.type1View.editIstonext.result = data.zijian_istonext
        binding.type1View.editIstonext.setOnYesOrNoChangedListener3 {
            data.zijian_istonext = it
        }
    }
}
