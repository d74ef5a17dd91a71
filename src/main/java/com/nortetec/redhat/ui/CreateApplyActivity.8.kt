package com.nortetec.redhat.ui

import com.nortetec.redhat.apply.ApplyDateEdit
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.util.Utils
import app.config.AppConfig
import app.ui.binding.CreateApplyBinding
import format.formatHours
import format.formatMoney

class CreateApplyActivity : BaseActivity() {
    private lateinit var binding: CreateApplyBinding
    /**
     * Must be assigned before any updateType method runs, because every row reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var data: Apply
    /**
     * Stays 0 unless set elsewhere, and is handed to every ApplySelectOrEdit row as its project.
     */
    private var projectId: Int = 0

    private fun updateType19Outusername(outusername: String){
        data.outusername = outusername

    }

    private fun updateType19Applyreason(reason: String){
        data.applyreason = reason
    }

    /**
     * Only the contract number of the chosen CloudFile is kept; nothing else on it reaches data.
     */
    private fun updateType19Quotenum(projectName: CloudFile){
        data.quotenum = projectName.contractnum
    }

    private fun updateType19Applymoney(head : String){
        data.applymoney = Utils.parseDoubleSafe(head)
    }

    /**
     * Each row writes straight into data from its callback, so data always holds the latest input
     * with no separate collect step. Hours are parsed with Utils.parseFloatSafe into applytimeint.
     */
    private fun updateType2() {
        // 加班事由
        binding.container.addView(ApplyMultiLineEdit(
            this,
            "加班事由",
            data.applyreason,
            "请输入理由"
        ) { content ->
            data.applyreason = content
        })

        // 工作内容
        binding.container.addView(ApplyMultiLineEdit(
            this,
            "工作内容",
            data.content,
            "请输入内容"
        ) { content ->
            data.content = content
        })

        // 加班时间 (时间段选择)
        binding.container.addView(ApplyDateEdit(
            this,
            "加班时间",
            data.startdate,
            data.enddate,
            onTimeChanged = { start, end ->
                data.startdate = start
                data.enddate = end
            }
        ))

        // 加班时长 (数值输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "加班时长（小时）",
            data.applytimeint.formatHours(),
            "请输入时间",
            2
        ) { content ->
            data.applytimeint = Utils.parseFloatSafe(content)
        })
    }


    /**
     * Rows appear in the order they are added to binding.container, so reordering these blocks
     * reorders the form. Money rows pass 2 as the input type and text rows pass 0.
     */
    private fun updateType20() {
        // 1. 项目名称 (普通输入)
        val initialName = if (data.applyrefname.isNullOrEmpty()) AppConfig.userId else data.applyrefname
        // The user id is only the starting text of the field. This method never writes it back, so
        // data.applyrefname stays null or empty until the row's callback fires.
        binding.container.addView(ApplyNormalEdit(
            this,
            "项目名称",
            initialName,
            "请填写名称",
            0
        ) { content ->
            data.applyrefname = content
        })

        // 2. 对应合同编号 (带选择功能的 Edit)
        binding.container.addView(ApplySelectOrEdit(
            this,
            projectId = projectId,
            title = "对应合同编号",
            currentValue = data.quotenum,
            hint = "请填写编号"
        ) { cloudFile ->
            data.quotenum = cloudFile.contractnum
        })

        // 3. 结算对象 (普通输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "结算对象",
            data.outusername,
            "请填写对象",
            0
        ) { content ->
            data.outusername = content
        })

        // 4. 结算内容简述 (多行输入)
        binding.container.addView(ApplyMultiLineEdit(
            this,
            "结算内容简述",
            data.content,
            "请输入内容"
        ) { content ->
            data.content = content
        })

        // 5. 结算总金额 (数值输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "结算总金额（¥）",
            data.applymoney.formatMoney(),
            "请填写金额",
            2
        ) { content ->
            data.applymoney = Utils.parseDoubleSafe(content)
        })

        // 6. 累计已付款金额 (数值输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "累计已付款金额（¥）",
            data.oldallmoney.formatMoney(),
            "请填写金额",
            2
        ) { content ->
            data.oldallmoney = Utils.parseDoubleSafe(content)
        })

        // 7. 还应支付金额 (数值输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "还应支付金额（¥）",
            data.contractmoney.formatMoney(),
            "请填写金额",
            2
        ) { content ->
            data.contractmoney = Utils.parseDoubleSafe(content)
        })
    }


    /**
     * The same Apply fields hold different meanings per type. Here outusername holds the material
     * name and applytype the handling method, while in type 20 outusername is the settlement
     * party.
     */
    private fun updateType21() {
        // 1. 物资处理申请项目 (普通输入)
        val initialName = if (data.applyrefname.isNullOrEmpty()) AppConfig.userId else data.applyrefname
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "物资处理申请项目",
                initialName,
                "请填写名称",
                0
            ) { content ->
                data.applyrefname = content
            })

        // 2. 合同编号 (带选择功能)
        binding.container.addView(
            ApplySelectOrEdit(
                this,
                projectId = projectId,
                title = "合同编号",
                currentValue = data.quotenum,
                hint = "请填写编号"
            ) { cloudFile ->
                data.quotenum = cloudFile.contractnum
            })

        // 3. 物资名称 (普通输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "物资名称",
            data.outusername,
            "请填写名称",
            0
        ) { content ->
            data.outusername = content
        })

        // 4. 处理原因 (多行输入)
        binding.container.addView(ApplyMultiLineEdit(
            this,
            "处理原因",
            data.applyreason,
            "请输入原因"
        ) { content ->
            data.applyreason = content
        })

        // 5. 处理方式 (普通输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "处理方式",
            data.applytype,
            "请填写方式",
            0
        ) { content ->
            data.applytype = content
        })


        // 6. 估算剩余价值 (数值输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "估算剩余价值（¥）",
            data.applymoney.formatMoney(),
            "请填写金额",
            2
        ) { content ->
            data.applymoney = Utils.parseDoubleSafe(content)
        })
    }


    /**
     * Unlike types 20 and 21, this ApplySelectOrEdit is built without projectId, and its callback
     * passes the value to updateType3Type instead of setting the field inline.
     */
    private fun updateType3() {

        // 1. 用章类型
        val typeEdit = ApplySelectOrEdit(
            this,
            "用章类型",
            data.applytype,
            "请填写类型",
            1
        ) { content ->
            updateType3Type(content)
        }
        // The row is kept in typeEdit before being added, so it is still reachable later in this
        // method.
        binding.container.addView(typeEdit)

        // 2. 用章事由 (多行输入)
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "用章事由",
                data.applyreason,
                "请输入理由",
                onValueChanged = { content ->
                    updateType3Reason(content)
                }
            )
        )


        // 3. 用章文件名称
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "用章文件名称",
                data.filename,
                "请填写名称",
                inputType = 0,
                onValueChanged = { content ->
                    updateType3FileName(content)
                }
            )
        )

        // 4. 份数
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "份数",
                data.filecount.toString(),
                "请填写数量",
                inputType = 1,
                onValueChanged = { content ->
                    updateType3Count(content)
                }
            )
        )
    }



}
