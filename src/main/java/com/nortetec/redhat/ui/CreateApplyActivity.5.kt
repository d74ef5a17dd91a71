package com.nortetec.redhat.ui

import app.config.AppConfig
import app.ui.binding.CreateApplyBinding
import format.ImString
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.util.Utils

class CreateApplyActivity : BaseActivity() {

    private lateinit var binding: CreateApplyBinding

    private var money: ApplyNormalEdit? = null
    private var currentMoney: ApplyNormalEdit? = null
    private var currentPercent: ApplyNormalEdit? = null
    private var payMoney: ApplyNormalEdit? = null

    var lastMoney: ApplyNormalEdit? = null

    private var projectId = 0

    lateinit var data: Apply

    private fun updateType11() {

        // The callback uses the amount fields created further down. They are nullable and reached
        // with ?., so a selection made before they exist only updates data.
        binding.formContainer.addView(ApplySelectOrEdit(this@CreateApplyActivity, projectId,
                "付款合同编号", data.outpasscard, "请填写编号") {
            data.outpasscard = it.contractnum
            if (it.type == 1) {
                // A known contract: take its amount and look up what was paid on it before
                data.contractmoney = it.contractmoney
                money?.content = it.contractmoney.toString()
                ApiManager.getInstance().getLastMoney(projectId,
                        it.contractnum, LastMoneyCallback(this))
            } else {
                // Any selection other than type 1 zeroes every amount in both data and the visible
                // fields, so no figures from a previously chosen contract remain.
                data.contractmoney = 0.0
                money?.content = "0"
                data.oldallmoney = 0.0
                lastMoney?.content = "0"
                data.applymoney = 0.0
                payMoney?.content = "0"
                data.currentallmoney = 0.0
                currentMoney?.content = "0"
                // payrate is held as text, so it is reset to "0" rather than 0.0.
                data.payrate = "0"
                currentPercent?.content = "0"
            }

        })

        money = ApplyNormalEdit(this@CreateApplyActivity,
                "合同金额", ImString.four(data.contractmoney), "请填写金额", 2) {
            val temp = Utils.parseDoubleSafe(it)
            // -1.0 from parseDoubleSafe is taken as a failed parse: the old value stays in data,
            // and a real entry of -1 is ignored too.
            if (temp != -1.0) {
                data.contractmoney = temp
            }
        }
        binding.formContainer.addView(money)

        binding.formContainer.addView(ApplyMultiLineEdit(this@CreateApplyActivity,
                "付款事由", data.applyreason, "请输入理由", {
            data.applyreason = it
        }))

        binding.formContainer.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "合同付款依据", data.content, "请填写付款依据", 0) {
            data.content = it
        })

        binding.formContainer.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "引用单据", data.quotenum, "请输入单号", 0) {
            data.quotenum = it
        })

        lastMoney = ApplyNormalEdit(this@CreateApplyActivity,
                "上次累计付款金额", ImString.four(data.oldallmoney), "请填写金额", 2) {
            val temp = Utils.parseDoubleSafe(it)
            if (temp != -1.0) {
                data.oldallmoney = temp
            }
        }
        binding.formContainer.addView(lastMoney)

        payMoney = ApplyNormalEdit(this@CreateApplyActivity,
                "本次付款金额", ImString.four(data.applymoney), "请填写金额", 2) {
            // Unlike the other amounts, clearing this field counts as 0.0 and still reruns
            // autoCalcMoney, so derived totals do not keep the last figure.
            if (it.isNullOrEmpty()) {
                data.applymoney = 0.0
                autoCalcMoney()
            } else {
                val temp = Utils.parseDoubleSafe(it)
                if (temp != -1.0) {
                    data.applymoney = temp
                    autoCalcMoney()
                }
            }
        }
        binding.formContainer.addView(payMoney)

        currentMoney = ApplyNormalEdit(this@CreateApplyActivity,
                "至本次累计付款金额", ImString.four(data.currentallmoney), "请填写金额", 2) {
            val temp = Utils.parseDoubleSafe(it)
            if (temp != -1.0) {
                data.currentallmoney = temp
            }
        }
        binding.formContainer.addView(currentMoney)

        // The stored rate may carry a percent sign; it is stripped for display, e.g. "35%" shows
        // as "35". Edits are stored as typed, without adding it back.
        currentPercent = ApplyNormalEdit(this@CreateApplyActivity,
                "至本次累计付款比例（%）", data.payrate?.replace("%", ""),
                "请填写比例", 2) {
            data.payrate = it
        }
        binding.formContainer.addView(currentPercent)

        binding.formContainer.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "付款方式", data.paytype, "请填写方式", 0) {
            data.paytype = it
        })

        binding.formContainer.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "付款项目", if (data.applyrefname.isNullOrEmpty()) AppConfig.getUserId() else data.applyrefname,
                "请填写名称", 0) {
            data.applyrefname = it
        })

        binding.formContainer.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "付款对象全称", data.payusername, "请填写全称", 0) {
            data.payusername = it
        })

        binding.formContainer.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "收款账户信息", data.bankname, "请填写收款账户信息", 0) {
            data.bankname = it
        })

        binding.formContainer.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "收款账户", data.banknum, "请填写收款账户", 0) {
            data.banknum = it
        })

    }

}
