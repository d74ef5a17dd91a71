package com.nortetec.redhat.ui

import app.config.AppConfig
import app.ui.binding.CreateApplyBinding
import com.nortetec.redhat.apply.ApplyMultiItemEdit
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.apply.FileSelectCallback
import com.nortetec.redhat.apply.OnTextChangedListener
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.util.Utils
import utils.DateUtils

// Builds the form rows for the apply screens and wires each row's edits back into the apply data.
class CreateApplyActivity : BaseActivity() {
    private lateinit var binding: CreateApplyBinding
    /**
     * Must be assigned before any updateType method runs, because every row reads its starting
     * value from it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var data: Apply
    private var multiItemEdit: ApplyMultiItemEdit? = null
    /**
     * Passed to every row that picks a contract file.
     */
    private var projectId = 0

    /**
     * Rows appear in the container in the order they are added.
     */
    private fun updateType16() {
        binding.container.addView(ApplyNormalEdit(
                this,
                "项目名称",
                if (data.applyrefname.isNullOrEmpty())
                    AppConfig.getUserId()
                else
                    data.applyrefname,
                "请填写名称",
                0,
                OnTextChangedListener { s -> data.applyrefname = s })
        )
        // Picking a file stores only its contractnum in outpasscard; the CloudFile itself is not
        // kept on data.
        binding.container.addView(ApplySelectOrEdit(
                this,
                projectId,
                "项目合同编号",
                data.outpasscard,
                "请填写编号",
                FileSelectCallback { cloudFile -> data.outpasscard = cloudFile.contractnum }
            )
        )
        binding.container.addView(ApplyNormalEdit(
                this,
                "引用需用计划编号",
                data.quotenum,
                "请填写编号",
                0,
                OnTextChangedListener { s -> data.quotenum = s })
        )
        binding.container.addView(ApplySelectOrEdit(
                this,
                "采购类别",
                data.applytype,
                "请填写类别",
                3,
                OnTextChangedListener { s -> data.applytype = s })
        )
        // Type 16 stores the purchase method in paytype, while type 17 stores it in applytype. The
        // same Apply field can mean different things depending on the type.
        binding.container.addView(ApplySelectOrEdit(
                this,
                "采购方式",
                data.paytype,
                "请填写方式",
                4,
                OnTextChangedListener { s -> data.paytype = s })
        )
    }

    private fun updateType15() {
        // Type 15 shows exactly the same rows as type 14.
        updateType14()
    }

    private fun updateType17() {
        binding.container.addView(ApplyNormalEdit(
                this,
                "采购单位",
                data.outusername,
                "请填写名称",
                0,
                OnTextChangedListener { s -> data.outusername = s })
        )
        binding.container.addView(ApplyNormalEdit(
                this,
                "需用项目名称",
                if (data.applyrefname.isNullOrEmpty())
                    AppConfig.getUserId()
                else
                    data.applyrefname,
                "请填写名称",
                0,
                OnTextChangedListener { s -> data.applyrefname = s })
        )
        binding.container.addView(ApplySelectOrEdit(
                this,
                projectId,
                "合同编号",
                data.outpasscard,
                "请填写编号",
                FileSelectCallback { cloudFile -> data.outpasscard = cloudFile.contractnum })
        )
        binding.container.addView(ApplySelectOrEdit(
                this,
                "采购方式",
                data.applytype,
                "请填写方式",
                4,
                OnTextChangedListener { s -> data.applytype = s })
        )
        binding.container.addView(ApplyMultiLineEdit(
                this,
                "采购内容",
                data.content,
                "请输入内容",
                OnTextChangedListener { s -> data.content = s })
        )
        // The amount is shown through DateUtils.formatNumber, and each change is parsed back into
        // applymoney with Utils.parseAmount.
        binding.container.addView(ApplyNormalEdit(
                this,
                "采购限制金额（¥）",
                DateUtils.formatNumber(data.applymoney),
                "请填写金额",
                2,
                OnTextChangedListener { s -> data.applymoney = Utils.parseAmount(s) })
        )
        binding.container.addView(ApplyNormalEdit(
                this,
                "拟定供应商名单",
                data.payusername,
                "请填写名单",
                0,
                OnTextChangedListener { s -> data.payusername = s })
        )
    }

    private fun updateType18() {
        binding.container.addView(ApplySelectOrEdit(
                this,
                "合同类型",
                data.applytype,
                "请填写类型",
                5,
                OnTextChangedListener { s -> data.applytype = s })
        )
        // Here the contract number is typed freely rather than picked from a file.
        binding.container.addView(ApplyNormalEdit(
                this,
                "合同编号",
                data.outpasscard,
                "请填写编号",
                0,
                OnTextChangedListener { s -> data.outpasscard = s })
        )
        binding.container.addView(ApplyNormalEdit(
                this,
                "合同名称",
                data.stampname,
                "请填写名称",
                0,
                OnTextChangedListener { s -> data.stampname = s })
        )
        binding.container.addView(ApplyMultiLineEdit(
                this,
                "合同简要描述",
                data.content,
                "请输入内容",
                OnTextChangedListener { s -> data.content = s })
        )
        // Unlike the other rows, this one gets no change listener, so edits to it are not written
        // to data.outusername here. The view is kept in multiItemEdit instead.
        multiItemEdit = ApplyMultiItemEdit(
                this,
                "合同主体单位",
                data.outusername,
                "请输入单位名称")
        binding.container.addView(multiItemEdit)
        binding.container.addView(ApplyNormalEdit(
                this,
                "合同金额",
                DateUtils.formatNumber(data.applymoney),
                "请填写金额",
                2,
                OnTextChangedListener { s -> data.applymoney = Utils.parseAmount(s) })
        )
    }

    private fun updateType19() {
        binding.container.addView(ApplyNormalEdit(
                this,
                "项目名称",
                if (data.applyrefname.isNullOrEmpty())
                    AppConfig.getUserId()
                else
                    data.applyrefname,
                "请填写名称",
                0,
                OnTextChangedListener { s -> data.applyrefname = s })
        )
        binding.container.addView(ApplyNormalEdit(
                this,
                "请款单位",
                data.outusername,
                "请填写单位",
                0,
                OnTextChangedListener { s ->
                    data.outusername = s
                })
        )
        binding.container.addView(ApplyMultiLineEdit(
                this,
                "请款事由",
                data.applyreason,
                "请输入理由",
                OnTextChangedListener { s ->
                    data.applyreason = s
                })
        )
        // In this type the picked contract number goes into quotenum, not outpasscard.
        binding.container.addView(ApplySelectOrEdit(
                this,
                projectId,
                "合同引用",
                data.quotenum,
                "请填写合同号",
                FileSelectCallback { cloudFile ->
                    data.quotenum = cloudFile.contractnum
                })
        )
        binding.container.addView(ApplyNormalEdit(
                this,
                "请款金额（¥）",
                DateUtils.formatNumber(data.applymoney),
                "请填写金额",
                2,
                OnTextChangedListener { s ->
                    data.applymoney = Utils.parseAmount(s)
                })
        )
    }

}
