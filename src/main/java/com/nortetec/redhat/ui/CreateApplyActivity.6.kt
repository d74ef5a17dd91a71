package com.nortetec.redhat.ui

import android.view.ViewGroup
import app.config.AppConfig
import app.ui.binding.CreateApplyBinding
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.util.Utils
import util.DateUtils

// Screen for creating an apply. The updateType methods add the form rows of one apply type
// each, and every row writes its input back into the apply data.
class CreateApplyActivity : BaseActivity() {

    /**
     * Handed unchanged to each ApplySelectOrEdit row, so it must hold the project before those
     * rows are built.
     */
    private var projectId: Int = 0

    /**
     * Must be assigned before any updateType method runs, because every row reads its initial
     * value from it and its callback writes into it.
     */
    lateinit var data: Apply
    private lateinit var binding: CreateApplyBinding

    /**
     * Rows appear in the order the addView calls run, so reordering the calls reorders the form.
     */
    private fun updateType12() {
        // A null or empty applyrefname shows AppConfig.userId instead, but applyrefname only
        // changes when the callback fires.
        binding.formContainer.addView(
            ApplyNormalEdit(
                this, "挂账项目", data.applyrefname.takeIf { !it.isNullOrEmpty() } ?: AppConfig.userId, "请填写名称", 0,
                callback = { data.applyrefname = it }
            )
        )
        // The row's value is written back as the contractnum of the callback item, not as typed
        // text.
        binding.formContainer.addView(
            ApplySelectOrEdit(this, projectId, "对应合同编号", data.outpasscard, "请填写编号", callback = {
                data.outpasscard = it.contractnum
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "应付单位全称", data.outusername, "请填写名称", 0, callback = { data.outusername = it })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "挂账类别", data.applytype, "请填写类别", 0, callback = { data.applytype = it })
        )
        binding.formContainer.addView(
            ApplyMultiLineEdit(this, "挂账事项", data.applyreason, "请输入事项", callback = { data.applyreason = it })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "合同付款依据", data.content, "请填写付款依据", 0, callback = { data.content = it })
        )
        // The amount is shown through DateUtils.formatMoney and read back through
        // Utils.parseDoubleSafe, so both must agree on the number format.
        binding.formContainer.addView(
            ApplyNormalEdit(
                this, "挂账金额", DateUtils.formatMoney(data.applymoney), "请填写金额", 2,
                callback = { data.applymoney = Utils.parseDoubleSafe(it) }
            )
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "成本所属单位", data.needusername, "请填写名称", 0, callback = { data.needusername = it })
        )

    }

    /**
     * Reuses applyreason, applytype, content and applymoney with invoice meanings, so whichever
     * type's rows are built decides what those fields hold.
     */
    private fun updateType13() {
        binding.formContainer.addView(
            ApplyMultiLineEdit(this, "开票事由", data.applyreason, "请输入理由", callback = {
                data.applyreason = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "票种", data.applytype, "请填写种类", 0, callback = {
                data.applytype = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(
                this,
                "开票价税合计（¥）",
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2,
                callback = {
                    data.applymoney = Utils.parseDoubleSafe(it)
                }
            )
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "税率", data.invoicerate, "请填写利率", 0, callback = {
                data.invoicerate = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "货物或应税劳务、服务名称", data.invoiceservicename, "请填写名称", 0, callback = {
                data.invoiceservicename = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "购买方名称", data.invoicecompany, "请填写名称", 0, callback = {
                data.invoicecompany = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "纳税人识别号", data.invoicecompanynum, "请填写号码", 0, callback = {
                data.invoicecompanynum = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "地址", data.invoiceaddress, "请填写地址", 0, callback = {
                data.invoiceaddress = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "电话", data.invoicetel, "请填写电话", 0, callback = {
                data.invoicetel = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "开户行", data.bankname, "请填写开户行", 0, callback = {
                data.bankname = it
            })
        )
        binding.formContainer.addView(
            ApplyNormalEdit(this, "开户账号", data.banknum, "请填写账号", 0, callback = {
                data.banknum = it
            })
        )
        binding.formContainer.addView(
            ApplyMultiLineEdit(this, "发票备注信息", data.content, "请填写发票备注信息", callback = {
                data.content = it
            })
        )
    }

    /**
     * Uses the same fallback and contract-number write-back as updateType12, under different
     * labels.
     */
    private fun updateType14() {
        binding.formContainer.addView(
            ApplyNormalEdit(
                this, "项目名称", data.applyrefname.takeIf { !it.isNullOrEmpty() } ?: AppConfig.userId, "请填写名称", 0,
                callback = { data.applyrefname = it }
            )
        )
        binding.formContainer.addView(
            ApplySelectOrEdit(this, projectId, "项目合同编号", data.outpasscard, "请填写编号", callback = {
                data.outpasscard = it.contractnum
            })
        )
    }
}
