package com.nortetec.redhat.ui

import com.nortetec.redhat.apply.ApplyMultiItemEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.CustomApply

/**
 * Form screen for creating an application. A single Apply record holds every kind of application,
 * and type decides which of its fields are required before submitting.
 */
class CreateApplyActivity : BaseActivity() {

    /**
     * Must be assigned before saveApplyIfNeed runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: Apply

    /**
     * Extra fields beyond the fixed ones. Each one needs a non-empty defaultvalue before
     * submitting, and an empty list adds no check.
     */
    private var customs: MutableList<CustomApply> = ArrayList()
    /**
     * Only read for type 18. When it is null, or its names is null, the name check is skipped.
     */
    private var multiItemEdit: ApplyMultiItemEdit? = null

    /**
     * Images and files are uploaded separately. When both lists are empty, the save happens
     * directly.
     */
    private var imageList: MutableList<ImagePojo> = ArrayList()
    private var fileList: MutableList<Attachment> = ArrayList()
    /**
     * Emptied before a direct save when there is nothing to upload.
     */
    private var submitFiles: MutableList<Attachment> = ArrayList()

    /**
     * Selects the branch in saveApplyIfNeed. Values 1 to 21 have rules, while 0 or any other value
     * goes straight to the custom-field check.
     */
    private var type/*申请类型*/ = 0

    /**
     * Checks fields in a fixed order and stops at the first failure with a single toast. Nothing
     * is saved or uploaded, and only the first missing field is reported, so reordering the checks
     * changes which message the user sees first.
     */
    private fun saveApplyIfNeed() {
        // The same Apply field means different things for different types. For example,
        // outpasscard is an ID card number for 9 and 10 but a contract number for 11, 12 and 14 to
        // 18, and quotenum, outusername, content and stampname vary the same way. The toast text
        // in each branch gives the meaning for that type.
        when (type) {
            1 -> {
                // Both ends must be set. Their order is not compared here.
                if (data.startdate.isNullOrEmpty() || data.enddate.isNullOrEmpty()) {
                    showToast("请选择请假时间")
                    return
                }

                // Zero is rejected as well as negative values.
                if (data.applytimeint <= 0) {
                    showToast("请输入正确的请假天数")
                    return
                }

                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入请假类别")
                    return
                }

                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入请假事由")
                    return
                }

                if (data.transferusername.isNullOrEmpty()) {
                    showToast("请输入交接人姓名")
                    return
                }

                if (data.transfertel.isNullOrEmpty()) {
                    showToast("请输入交接人电话")
                    return
                }

            }

            2 -> {
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入加班事由")
                    return
                }

                if (data.content.isNullOrEmpty()) {
                    showToast("请输入工作内容")
                    return
                }

                if (data.startdate.isNullOrEmpty() || data.enddate.isNullOrEmpty()) {
                    showToast("请选择加班时间")
                    return
                }
                if (data.applytimeint <= 0) {
                    showToast("请输入正确的加班时长")
                    return
                }
            }

            3 -> {
                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入用章类型")
                    return
                }

                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入用章事由")
                    return
                }

                if (data.filename.isNullOrEmpty()) {
                    showToast("请输入用章文件名称")
                    return
                }

                // Zero copies is rejected.
                if (data.filecount <= 0) {
                    showToast("请输入正确的份数")
                    return
                }
            }

            4 -> {
                if (data.meetingpeople.isNullOrEmpty()) {
                    showToast("请输入招待对象")
                    return
                }
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入招待事由")
                    return
                }
                if (data.meetingcount.isNullOrEmpty()) {
                    showToast("请输入招待人数")
                    return
                }
                if (data.startdate.isNullOrEmpty() || data.enddate.isNullOrEmpty()) {
                    showToast("请选择招待时间")
                    return
                }
                if (data.meetingaddress.isNullOrEmpty()) {
                    showToast("请输入接待地点")
                    return
                }
                if (data.meetingaccompanycount.isNullOrEmpty()) {
                    showToast("请输入陪同人数")
                    return
                }
                // Zero is rejected, so a budget must be a positive amount.
                if (data.applymoney <= 0) {
                    showToast("请输入正确的预算金额")
                    return
                }

            }

            5 -> {
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入会议目的")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入会议主题")
                    return
                }
                if (data.meetingcount.isNullOrEmpty()) {
                    showToast("请输入会议规模")
                    return
                }
                if (data.startdate.isNullOrEmpty() || data.enddate.isNullOrEmpty()) {
                    showToast("请选择会议时间")
                    return
                }
                if (data.meetingaddress.isNullOrEmpty()) {
                    showToast("请输入会议地点")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的预算总费用")
                    return
                }

            }

            6 -> {
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入差旅事由")
                    return
                }
                if (data.startdate.isNullOrEmpty() || data.enddate.isNullOrEmpty()) {
                    showToast("请选择差旅时间")
                    return
                }
                if (data.applytimeint <= 0) {
                    showToast("请输入正确的差旅天数")
                    return
                }
                if (data.meetingaddress.isNullOrEmpty()) {
                    showToast("请输入差旅地点")
                    return
                }
                if (data.gotransport.isNullOrEmpty()) {
                    showToast("请输入交通工具（往）")
                    return
                }
                if (data.backtransport.isNullOrEmpty()) {
                    showToast("请输入交通工具（返）")
                    return
                }
            }

            7 -> {
                if (data.stampname.isNullOrEmpty()) {
                    showToast("请输入印章名称")
                    return
                }
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入借出人")
                    return
                }
                if (data.outtel.isNullOrEmpty()) {
                    showToast("请输入借出人电话")
                    return
                }
                if (data.needusername.isNullOrEmpty()) {
                    showToast("请输入借用人/单位")
                    return
                }
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入借出事由")
                    return
                }
                if (data.startdate.isNullOrEmpty() || data.enddate.isNullOrEmpty()) {
                    showToast("请选择借出/归还时间")
                    return
                }
            }

            8 -> {
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入报销人")
                    return
                }
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入报销事由")
                    return
                }
                if (data.quotenum.isNullOrEmpty()) {
                    showToast("请输入引用单号")
                    return
                }
                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入报销类型")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的报销金额")
                    return
                }
                if (data.bankname.isNullOrEmpty()) {
                    showToast("请输入收款账户信息")
                    return
                }
                if (data.banknum.isNullOrEmpty()) {
                    showToast("请输入收款账户")
                    return
                }
            }

            9 -> {
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入借款人姓名")
                    return
                }
                if (data.outpasscard.isNullOrEmpty()) {
                    showToast("请输入身份证号码")
                    return
                }
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入借款事由")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的借款金额")
                    return
                }
                // Only enddate is required for this type. startdate is not checked.
                if (data.enddate.isNullOrEmpty()) {
                    showToast("请选择还款日期")
                    return
                }
                if (data.bankname.isNullOrEmpty()) {
                    showToast("请输入收款账户信息")
                    return
                }
                if (data.banknum.isNullOrEmpty()) {
                    showToast("请输入收款账户")
                    return
                }
            }

            10 -> {
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入还款人姓名")
                    return
                }
                if (data.outpasscard.isNullOrEmpty()) {
                    showToast("请输入身份证号码")
                    return
                }
                if (data.quotenum.isNullOrEmpty()) {
                    showToast("请输入引用单号")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的还款金额")
                    return
                }
            }

            11 -> {
                if (data.outpasscard.isNullOrEmpty()) {
                    showToast("请输入付款合同编号")
                    return
                }
                if (data.contractmoney <= 0) {
                    showToast("请输入正确的合同金额")
                    return
                }
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入付款事由")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入合同付款依据")
                    return
                }
                if (data.quotenum.isNullOrEmpty()) {
                    showToast("请输入引用单据号")
                    return
                }
                // Zero is accepted here, unlike the other amount checks in this branch, so an
                // earlier total of zero passes.
                if (data.oldallmoney < 0) {
                    showToast("请输入正确的上次累计付款金额")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的本次付款金额")
                    return
                }
                if (data.currentallmoney <= 0) {
                    showToast("请输入正确的至本次累计付款金额")
                    return
                }
                // Only presence is checked. The rate is not compared against the amounts above.
                if (data.payrate.isNullOrEmpty()) {
                    showToast("请输入正确的至本次累计付款比例")
                    return
                }
                if (data.paytype.isNullOrEmpty()) {
                    showToast("请输入付款方式")
                    return
                }
                if (data.applyrefname.isNullOrEmpty()) {
                    showToast("请输入付款项目")
                    return
                }
                if (data.payusername.isNullOrEmpty()) {
                    showToast("请输入付款对象")
                    return
                }
                if (data.bankname.isNullOrEmpty()) {
                    showToast("请输入收款账户信息")
                    return
                }
                if (data.banknum.isNullOrEmpty()) {
                    showToast("请输入收款账户")
                    return
                }
            }

            12 -> {
                if (data.applyrefname.isNullOrEmpty()) {
                    showToast("请输入挂账项目")
                    return
                }
                if (data.outpasscard.isNullOrEmpty()) {
                    showToast("请输入对应合同编号")
                    return
                }
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入应付单位全称")
                    return
                }
                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入挂账类别")
                    return
                }
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入挂账事项")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入合同付款依据")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的挂账金额")
                    return
                }
                if (data.needusername.isNullOrEmpty()) {
                    showToast("请输入成本所属单位")
                    return
                }
            }

            13 -> {
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入开票事由")
                    return
                }
                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入票种")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的开票价税合计")
                    return
                }
                if (data.invoicerate.isNullOrEmpty()) {
                    showToast("请输入税率")
                    return
                }
                if (data.invoiceservicename.isNullOrEmpty()) {
                    showToast("请输入货物或应税劳务、服务名称")
                    return
                }
                if (data.invoicecompany.isNullOrEmpty()) {
                    showToast("请输入购买方名称")
                    return
                }
                if (data.invoicecompanynum.isNullOrEmpty()) {
                    showToast("请输入纳税人识别号")
                    return
                }
                if (data.invoiceaddress.isNullOrEmpty()) {
                    showToast("请输入地址")
                    return
                }
                if (data.invoicetel.isNullOrEmpty()) {
                    showToast("请输入电话")
                    return
                }
                if (data.bankname.isNullOrEmpty()) {
                    showToast("请输入开户行")
                    return
                }
                if (data.banknum.isNullOrEmpty()) {
                    showToast("请输入开户账号")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入发票备注信息")
                    return
                }
            }

            // Types 14 and 15 share the same two required fields.
            14, 15 -> {
                if (data.applyrefname.isNullOrEmpty()) {
                    showToast("请输入项目名称")
                    return
                }
                if (data.outpasscard.isNullOrEmpty()) {
                    showToast("请输入项目合同编号")
                    return
                }
            }

            16 -> {
                if (data.applyrefname.isNullOrEmpty()) {
                    showToast("请输入项目名称")
                    return
                }
                if (data.outpasscard.isNullOrEmpty()) {
                    showToast("请输入项目合同编号")
                    return
                }
                if (data.quotenum.isNullOrEmpty()) {
                    showToast("请输入引用需用计划编号")
                    return
                }
                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入采购类别")
                    return
                }
                if (data.paytype.isNullOrEmpty()) {
                    showToast("请输入采购方式")
                    return
                }
            }

            17 -> {
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入采购单位")
                    return
                }
                if (data.applyrefname.isNullOrEmpty()) {
                    showToast("请输入需用项目名称")
                    return
                }
                if (data.outpasscard.isNullOrEmpty()) {
                    showToast("请输入合同编号")
                    return
                }
                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入采购方式")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入采购内容")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的采购限制金额")
                    return
                }
                if (data.payusername.isNullOrEmpty()) {
                    showToast("请输入拟定供应商名单")
                    return
                }
            }

            18 -> {
                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入合同类型")
                    return
                }
                if (data.outpasscard.isNullOrEmpty()) {
                    showToast("请输入合同编号")
                    return
                }
                if (data.stampname.isNullOrEmpty()) {
                    showToast("请输入合同名称")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入合同简要描述")
                    return
                }
                // Every entry must be non-empty. An empty list passes, and so does a null
                // multiItemEdit or a null names.
                if (multiItemEdit?.names != null){
                    for (name in multiItemEdit?.names!!) {
                        if (name.isNullOrEmpty()) {
                            showToast("请输入合同主体单位名称")
                            return
                        }
                    }
                }

                // Runs after the name list, so missing names are reported before a bad amount.
                if (data.applymoney <= 0) {
                    showToast("请输入正确的合同金额")
                    return
                }
            }

            19 -> {
                if (data.applyrefname.isNullOrEmpty()) {
                    showToast("请输入项目名称")
                    return
                }
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入请款单位")
                    return
                }
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入请款事由")
                    return
                }
                if (data.quotenum.isNullOrEmpty()) {
                    showToast("请输入引用合同号")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的请款金额")
                    return
                }
            }

            20 -> {
                if (data.applyrefname.isNullOrEmpty()) {
                    showToast("请输入项目名称")
                    return
                }
                if (data.quotenum.isNullOrEmpty()) {
                    showToast("请输入对应合同编号")
                    return
                }
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入结算对象")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入结算内容简述")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的结算总金额")
                    return
                }
                if (data.oldallmoney <= 0) {
                    showToast("请输入正确的累计已付款金额")
                    return
                }
                if (data.contractmoney <= 0) {
                    showToast("请输入正确的还应支付金额")
                    return
                }
            }

            21 -> {
                if (data.applyrefname.isNullOrEmpty()) {
                    showToast("请输入项目名称")
                    return
                }
                if (data.quotenum.isNullOrEmpty()) {
                    showToast("请输入合同编号")
                    return
                }
                if (data.outusername.isNullOrEmpty()) {
                    showToast("请输入物资名称")
                    return
                }
                if (data.applyreason.isNullOrEmpty()) {
                    showToast("请输入处理原因")
                    return
                }
                if (data.applytype.isNullOrEmpty()) {
                    showToast("请输入处理方式")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的估算金额")
                    return
                }
            }
        }

        // Runs for every type, including 0 and values with no branch, and only after the type
        // checks pass. The first custom field with an empty defaultvalue stops the save, and its
        // fieldname fills the message.
        if (customs.isNotEmpty()) {
            for (item in customs) {
                if (item.defaultvalue.isNullOrEmpty()) {
                    showToast("请输入${item.fieldname}")
                    return
                }
            }
        }
        // Reached only once every check has passed. The loading indicator is not hidden anywhere
        // in this method.
        hideKeyboard()
        showLoading()

        // With no images and no files there is nothing to upload, so the save happens at once.
        if (imageList.isEmpty() && fileList.isEmpty()){
            // Ensures no attachments from an earlier attempt remain in submitFiles when saveApply
            // runs on this path.
            submitFiles.clear()
            saveApply()
            return
        }

        // Starts one upload call per image, then one per file. On this path the method returns
        // without calling saveApply itself.
        for (item in imageList) {
            uploadImage(item)
        }

        for (item in fileList) {
            uploadFile(item)
        }
    }

}
