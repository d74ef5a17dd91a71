package com.nortetec.redhat.ui

import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import org.greenrobot.eventbus.EventBus
import app.ui.binding.EditGongxuYanshouBinding

class EditGongxuYanshouActivity : BaseActivity() {

    private lateinit var binding: EditGongxuYanshouBinding

    private var projectId: Int = 0
    private var todoId = 0
    private var gid: Int = 0
    private var eventId: Int = 0
    private lateinit var data: GongxuYanshou

    private val submitFiles = mutableListOf<Attachment>()
    private val submitBuweiFiles = mutableListOf<Attachment>() //部位验收，验收附件
    private val submitJianchaFiles = mutableListOf<Attachment>() //联合检查，检查内容图片
    private val submitZhenggaiFiles = mutableListOf<Attachment>() //联合检查，整改图片
    private val submitZhiliangZhenggaiFiles = mutableListOf<Attachment>() //转监-质量整改回复
    private val submitAnquanZhenggaiFiles = mutableListOf<Attachment>() //转监-安全整改回复
    private val submitChengpinZhenggaiFiles = mutableListOf<Attachment>() //转监-成品保护整改回复
    private val submitZhuanjianJianchaFiles = mutableListOf<Attachment>() //转监-联合检查附件
    private val submitZhuanjianFiles = mutableListOf<Attachment>() //转监内容附件
    /**
     * Holds the values submitted for type 3, but data.type still decides which branch is used.
     */
    private var type3Data: GongxuYanshou? = null //转监的数据

    /**
     * Builds the request from data, or from type3Data when data.type is 3, then updates when gid
     * is positive and adds otherwise.
     */
    private fun saveHetongJiesuan() {
        val params = HashMap<String, Any>()
        params["projectid"] = projectId
        if (data.type == 3) {
            // For type 3 this overwrites the gid field with the id carried by type3Data, so a null
            // type3Data or a zero id sends the record down the add path.
            gid = type3Data?.processinspectionid ?: 0
        }
        // The id is only sent when it is positive, so an add request carries no
        // processinspectionid.
        if (gid > 0) {
            params["processinspectionid"] = gid
        }
        // Type 3 takes its remark and file list from type3Data and submitZhuanjianFiles. Every
        // other type uses data and submitFiles.
        if (data.type == 3) {
            params["remark"] = type3Data?.remark ?: ""
            params["processinspectionfilelist"] = submitZhuanjianFiles
        } else {
            params["remark"] = data.remark ?: ""
            params["processinspectionfilelist"] = submitFiles
        }

        // A type outside 0 to 3 adds no extra fields, so only the project id, the record id, the
        // remark and the file list are sent.
        when (data.type) {
            0 -> {
                params["title"] = data.title ?: ""
                params["part"] = data.part ?: ""
                params["content"] = data.content ?: ""
                params["type1respuserid"] = data.type1respuserid
                params["type1respnickname"] = data.type1respnickname ?: ""
                params["type2respuserid"] = data.type2respuserid
                params["type2respnickname"] = data.type2respnickname ?: ""
                params["type3respuserid"] = data.type3respuserid
                params["type3respnickname"] = data.type3respnickname ?: ""
                params["type3zhiliangrespuserid"] = data.type3zhiliangrespuserid
                params["type3zhiliangrespnickname"] = data.type3zhiliangrespnickname ?: ""
                params["type3anquanrespuserid"] = data.type3anquanrespuserid
                params["type3anquanrespnickname"] = data.type3anquanrespnickname ?: ""
                params["type3wuzirespuserid"] = data.type3wuzirespuserid
                params["type3wuzirespnickname"] = data.type3wuzirespnickname ?: ""
                params["type3shangwurespuserid"] = data.type3shangwurespuserid
                params["type3shangwurespnickname"] = data.type3shangwurespnickname ?: ""
                // Dots become dashes, so a date like yyyy.MM.dd is sent as yyyy-MM-dd. A null date
                // is sent as an empty string.
                params["inspectdate"] = (data.inspectdate ?: "").replace(".", "-")
            }

            1 -> { //咨监
                params["companyname"] = data.companyname ?: ""
                params["zijian_biaoguanzhiliangisok"] = data.zijian_biaoguanzhiliangisok
                params["zijian_changneizuoyeisok"] = data.zijian_changneizuoyeisok
                params["zijian_changneianquanisok"] = data.zijian_changneianquanisok
                params["zijian_changneichengpinbaohusheshiisok"] =
                    data.zijian_changneichengpinbaohusheshiisok
                params["zijian_images"] = zipImageUrl(submitBuweiFiles)
                params["inspectdate"] = (data.inspectdate ?: "").replace(".", "-")
                params["zijian_istonext"] = data.zijian_istonext //是否进行下一步操作
            }

            2 -> {
                params["companyname"] = data.companyname ?: ""
                params["jjj_biaoguanzhiliangisok"] = data.jjj_biaoguanzhiliangisok
                params["jjj_changneizuoyeisok"] = data.jjj_changneizuoyeisok
                params["jjj_changneianquanisok"] = data.jjj_changneianquanisok
                params["jjj_changneichengpinbaohusheshiisok"] = data.jjj_changneichengpinbaohusheshiisok
                params["jjj_images"] = zipImageUrl(submitJianchaFiles)
                params["jjj_modifyimages"] = zipImageUrl(submitZhenggaiFiles)
                params["inspectdate"] = (data.inspectdate ?: "").replace(".", "-")
                params["jjj_modifycontent"] = data.jjj_modifycontent ?: ""
            }

            3 -> { //转监
                // When type3Data is null, every type 3 field falls back to 0 or an empty string.
                params["islag"] = type3Data?.islag ?: 0
                params["lagdays"] = type3Data?.lagdays ?: 0

                params["zhuanjian_zhiliangjianchaisok"] = type3Data?.zhuanjian_zhiliangjianchaisok ?: 0
                params["zhuanjian_zhiliangjianchamodifycontent"] = type3Data?.zhuanjian_zhiliangjianchamodifycontent ?: ""
                params["zhuanjian_zhiliangjianchamodifyimages"] = zipImageUrl(submitZhiliangZhenggaiFiles)
                params["zhuanjian_zhiliangjianchamodifyrespuserid"] = type3Data?.zhuanjian_zhiliangjianchamodifyrespuserid ?: 0
                params["zhuanjian_zhiliangjianchamodifyrespnickname"] = type3Data?.zhuanjian_zhiliangjianchamodifyrespnickname ?: ""
                // The replace only runs on a non-null date. A null date is sent as an empty
                // string.
                params["zhuanjian_zhiliangjianchamodifystartdate"] = type3Data?.zhuanjian_zhiliangjianchamodifystartdate?.replace(".", "-") ?: ""
                params["zhuanjian_zhiliangjianchamodifyenddate"] = type3Data?.zhuanjian_zhiliangjianchamodifyenddate?.replace(".", "-") ?: ""

                params["zhuanjian_anquansheshiisok"] = type3Data?.zhuanjian_anquansheshiisok ?: 0
                params["zhuanjian_anquansheshimodifycontent"] = type3Data?.zhuanjian_anquansheshimodifycontent ?: ""
                params["zhuanjian_anquansheshimodifyimages"] = zipImageUrl(submitAnquanZhenggaiFiles)
                params["zhuanjian_anquansheshimodifyrespuserid"] = type3Data?.zhuanjian_anquansheshimodifyrespuserid ?: 0
                params["zhuanjian_anquansheshimodifyrespnickname"] = type3Data?.zhuanjian_anquansheshimodifyrespnickname ?: ""
                params["zhuanjian_anquansheshimodifystartdate"] = type3Data?.zhuanjian_anquansheshimodifystartdate?.replace(".", "-") ?: ""
                params["zhuanjian_anquansheshimodifyenddate"] = type3Data?.zhuanjian_anquansheshimodifyenddate?.replace(".", "-") ?: ""

                params["zhuanjian_chengpinbaohuisok"] = type3Data?.zhuanjian_chengpinbaohuisok ?: 0
                params["zhuanjian_chengpinbaohumodifycontent"] = type3Data?.zhuanjian_chengpinbaohumodifycontent ?: ""
                params["zhuanjian_chengpinbaohumodifyimages"] = zipImageUrl(submitChengpinZhenggaiFiles)
                params["zhuanjian_chengpinbaohumodifyrespuserid"] = type3Data?.zhuanjian_chengpinbaohumodifyrespuserid ?: 0
                params["zhuanjian_chengpinbaohumodifyrespnickname"] = type3Data?.zhuanjian_chengpinbaohumodifyrespnickname ?: ""
                params["zhuanjian_chengpinbaohumodifystartdate"] = type3Data?.zhuanjian_chengpinbaohumodifystartdate?.replace(".", "-") ?: ""
                params["zhuanjian_chengpinbaohumodifyenddate"] = type3Data?.zhuanjian_chengpinbaohumodifyenddate?.replace(".", "-") ?: ""

                params["zhuanjian_images"] = zipImageUrl(submitZhuanjianJianchaFiles)
                params["inspectdate"] = type3Data?.inspectdate?.replace(".", "-") ?: ""
            }
        }

        // Uses gid as it stands after the type 3 overwrite above, which is why that overwrite has
        // to happen before this check.
        if (gid > 0) {
            ApiManager.getInstance().updateGongxuYanshou(params, object : SingleDataCallback<String> {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    // The qualified name is needed because the callback's own data parameter
                    // shadows the activity's data field.
                    if (this@EditGongxuYanshouActivity.data.type == 1) {
                        //咨监-如果自检结果是不合适，就不往下走了，现场继续整改
                        val isOK =
                            this@EditGongxuYanshouActivity.data.zijian_biaoguanzhiliangisok != 0 &&
                                this@EditGongxuYanshouActivity.data.zijian_changneizuoyeisok != 0 &&
                                this@EditGongxuYanshouActivity.data.zijian_changneianquanisok != 0 &&
                                this@EditGongxuYanshouActivity.data.zijian_changneichengpinbaohusheshiisok != 0

                        // A single flag of 0 among the four makes the result not OK. Only the
                        // toast differs: the events are still posted and the screen still
                        // finishes.
                        if (!isOK) {
                            showToast("自检“不合格”，无法进行下一步操作")
                        } else {
                            showToast(binding.actionText.text.toString() + "成功")
                        }
                    } else {
                        showToast(binding.actionText.text.toString() + "成功")
                    }
                    EventBus.getDefault().post(SystemEvent(40))
                    if (todoId > 0) {
                        EventBus.getDefault().post(SystemEvent(33, todoId))
                    }
                    finish()
                }

                // On failure nothing is posted and the screen stays open, so the user can submit
                // again.
                override fun onFailed(reason: String?) {
                    hideLoading()
                    showToast(reason)
                }
            })
        } else {
            ApiManager.getInstance().addGongxuYanshou(params, object : SingleDataCallback<String> {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    showToast(binding.actionText.text.toString() + "成功")
                    EventBus.getDefault().post(SystemEvent(40))
                    if (eventId > 0) {
                        EventBus.getDefault().post(SystemEvent(42, eventId))
                    }
                    finish()
                }

                override fun onFailed(reason: String?) {
                    hideLoading()
                    showToast(reason)
                }
            })
        }
    }
}
