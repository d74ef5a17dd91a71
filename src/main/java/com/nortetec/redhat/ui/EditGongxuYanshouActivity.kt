package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.config.AppConfig
import app.ui.binding.EditGongxuYanshouBinding
import com.nortetec.redhat.R
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyAttachmentShow
import com.nortetec.redhat.apply.ApplyDate3Edit
import com.nortetec.redhat.apply.ApplyDate4Edit
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.apply.ApplyUserEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.data.User
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.wuzi.WuziYesOrNoEdit3

class EditGongxuYanshouActivity : BaseActivity() {
    var todoId: Int = 0
    private var projectId: Int = 0
    private var gid: Int = 0
    private var todoType: Int = 0
    private var eventId: Int = 0
    private var user: User? = null
    private lateinit var data: GongxuYanshou
    private var type3Data: GongxuYanshou? = null
    private lateinit var binding: EditGongxuYanshouBinding


    private lateinit var compresser: CompressImage
    private var editAttachment: ApplyAttachmentEdit? = null
    private var showAttachment: ApplyAttachmentShow? = null
    private var editAttachment2: ApplyAttachmentEdit? = null
    private var showAttachment2: ApplyAttachmentShow? = null
    private var editAttachment3: ApplyAttachmentEdit? = null
    private var showAttachment3: ApplyAttachmentShow? = null
    private var editJianchaAttachment: ApplyAttachmentEdit? = null
    private var showJianchaAttachment: ApplyAttachmentShow? = null
    private var editZhuanjianAttachment: ApplyAttachmentEdit? = null
    private var showZhuanjianAttachment: ApplyAttachmentShow? = null
    private val fileList: MutableList<Attachment> = ArrayList()
    private val imageList: MutableList<ImagePojo> = ArrayList()
    private val submitFiles: MutableList<Attachment> = ArrayList()
    private val buweiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitBuweiFiles: MutableList<Attachment> = ArrayList()
    private val jianchaImageList: MutableList<ImagePojo> = ArrayList()
    private val submitJianchaFiles: MutableList<Attachment> = ArrayList()
    private val zhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhenggaiFiles: MutableList<Attachment> = ArrayList()
    private val zhiliangZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhiliangZhenggaiFiles: MutableList<Attachment> = ArrayList()
    private val anquanZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitAnquanZhenggaiFiles: MutableList<Attachment> = ArrayList()
    private val chengpinZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitChengpinZhenggaiFiles: MutableList<Attachment> = ArrayList()
    private val zhuanjianJianchaImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhuanjianJianchaFiles: MutableList<Attachment> = ArrayList()
    private val zhuanJianFileList: MutableList<Attachment> = ArrayList()
    private val zhuanJianImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhuanjianFiles: MutableList<Attachment> = ArrayList()

    private val names: ArrayList<String> = arrayListOf<String>("自检", "互检/交接检", "专检")
    var permissionType: Int = 0
    private var fileType: Int = 0
    lateinit var context: EditGongxuYanshouActivity
    var imageType: Int = 0

    /**
     * Registered as a property initializer so it runs while the activity is being constructed,
     * which satisfies the rule that registerForActivityResult be called before the activity is
     * started. Every result is forwarded to onActivityResult with this activity.
     */
    @SuppressLint("Range")
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(this, result)
        }

    /**
     * Builds one item_zhuan_jian card for the given record and appends it to the content
     * container. Every listener captures this same data object, so edits in the card write
     * straight into it. When canEdit is false, all inputs are disabled and nothing is stored on
     * the activity.
     */
    @SuppressLint("InflateParams")
    private fun addType3Item(canEdit: Boolean, data: GongxuYanshou) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied;
        // the view is attached by addView at the end of this method.
        val view = LayoutInflater.from(this@EditGongxuYanshouActivity).inflate(R.layout.item_zhuan_jian, null)

        val header = view.findViewById<FrameLayout>(R.id.header)
        val projectName = view.findViewById<ApplyNormalEdit>(R.id.project_name)
        val applicant = view.findViewById<ApplyUserEdit>(R.id.applicant)
        val selectZhihou = view.findViewById<WuziYesOrNoEdit3>(R.id.select_zhihou)
        val zhihouTianshu = view.findViewById<ApplyNormalEdit>(R.id.zhihou_tianshu)
        val selectZhiliang = view.findViewById<WuziYesOrNoEdit3>(R.id.select_zhiliang)
        val zhiliangNoView = view.findViewById<LinearLayout>(R.id.no_view)
        val anquanNoView = view.findViewById<LinearLayout>(R.id.no_view_2)
        val chengpinNoView = view.findViewById<LinearLayout>(R.id.no_view_3)
        val zhiliangZhenggaiContent = view.findViewById<ApplyMultiLineEdit>(R.id.edit_content)
        val zhiliangZhenggaiAttachment = view.findViewById<ApplyAttachmentEdit>(R.id.edit_content_attachment)
        val zhiliangZhenggaiShowAttachment = view.findViewById<ApplyAttachmentShow>(R.id.show_content_attachment)
        val zhiliangUser = view.findViewById<ApplySelectOrEdit>(R.id.edit_user)
        val zhiliangDate = view.findViewById<ApplyDate4Edit>(R.id.edit_date)
        val anquanZhenggaiContent = view.findViewById<ApplyMultiLineEdit>(R.id.edit_content_2)
        val anquanZhenggaiAttachment = view.findViewById<ApplyAttachmentEdit>(R.id.edit_content_attachment_2)
        val anquanZhenggaiShowAttachment = view.findViewById<ApplyAttachmentShow>(R.id.show_content_attachment_2)
        val anquanUser = view.findViewById<ApplySelectOrEdit>(R.id.edit_user_2)
        val anquanDate = view.findViewById<ApplyDate4Edit>(R.id.edit_date_2)
        val chengpinZhenggaiContent = view.findViewById<ApplyMultiLineEdit>(R.id.edit_content_3)
        val chengpinZhenggaiAttachment = view.findViewById<ApplyAttachmentEdit>(R.id.edit_content_attachment_3)
        val chengpinZhenggaiShowAttachment = view.findViewById<ApplyAttachmentShow>(R.id.show_content_attachment_3)
        val chengpinUser = view.findViewById<ApplySelectOrEdit>(R.id.edit_user_3)
        val chengpinDate = view.findViewById<ApplyDate4Edit>(R.id.edit_date_3)
        val selectWenming = view.findViewById<WuziYesOrNoEdit3>(R.id.select_wenming)
        val chengpin = view.findViewById<WuziYesOrNoEdit3>(R.id.select_chengpin)
        val jianchaAttachment = view.findViewById<ApplyAttachmentEdit>(R.id.edit_jiancha_attachment)
        val jianchaShowAttachment = view.findViewById<ApplyAttachmentShow>(R.id.show_jiancha_attachment)
        val jianchaDate = view.findViewById<ApplyDate3Edit>(R.id.edit_jiancha_date)
        val okSignatureView = view.findViewById<LinearLayout>(R.id.ok_view)
        val ok4SignatureView = view.findViewById<LinearLayout>(R.id.ok_4_view)
        val ok1 = view.findViewById<TextView>(R.id.ok_1)
        val ok2 = view.findViewById<TextView>(R.id.ok_2)
        val ok3 = view.findViewById<TextView>(R.id.ok_3)
        val ok4 = view.findViewById<TextView>(R.id.ok_4)
        val remark = view.findViewById<ApplyMultiLineEdit>(R.id.remark)
        val attachment = view.findViewById<ApplyAttachmentEdit>(R.id.edit_attachment)
        val showAttachment = view.findViewById<ApplyAttachmentShow>(R.id.show_attachment)
        val download = view.findViewById<TextView>(R.id.download)

        // Only an editable card is recorded in these fields, so later callbacks reach its
        // attachment widgets and its data through type3Data. If more than one card is added with
        // canEdit true, the last one replaces the earlier ones.
        if (canEdit) {
            this.type3Data = data
            this.editAttachment = zhiliangZhenggaiAttachment
            this.showAttachment = zhiliangZhenggaiShowAttachment
            this.editAttachment2 = anquanZhenggaiAttachment
            this.showAttachment2 = anquanZhenggaiShowAttachment
            this.editAttachment3 = chengpinZhenggaiAttachment
            this.showAttachment3 = chengpinZhenggaiShowAttachment
            this.editJianchaAttachment = jianchaAttachment
            this.showJianchaAttachment = jianchaShowAttachment
            this.editZhuanjianAttachment = attachment
            this.showZhuanjianAttachment = showAttachment
        }

        projectName.setContent(AppConfig.getUserId())
        applicant.setTitle("责任人")

        applicant.setName(data.respnickname)
        applicant.setAvatar(data.respavatar)

        // The header shows only for type 30; any other type hides it.
        header.setVisibility(if (data.type == 30) View.VISIBLE else View.GONE)

        selectZhihou.setCanEdit(canEdit)
        selectZhihou.setRequired(canEdit)
        selectZhihou.setResult(data.islag)
        selectZhihou.setOnYesOrNoChangedListener3 { result ->
            onLagYesNoChanged(data, zhihouTianshu, result)
        }
        zhihouTianshu.setEnable(canEdit)
        zhihouTianshu.setContent(data.lagdays.toString())
        zhihouTianshu.setRequired(canEdit)
        // The lag-days field is hidden only when islag is exactly 0. Any other value shows it.
        zhihouTianshu.setVisibility(if (data.islag == 0) View.GONE else View.VISIBLE)
        zhihouTianshu.setOnContentChangedListener { newText ->
            onLagdaysChanged(data, newText)
        }

        selectZhiliang.setCanEdit(canEdit)
        selectZhiliang.setRequired(canEdit)
        selectZhiliang.setResult(data.zhuanjian_zhiliangjianchaisok)
        selectZhiliang.setOnYesOrNoChangedListener3 { result ->
            onZhiliangYesNoChanged(data, zhiliangNoView, result)
        }
        // The rectification block is hidden only when the check value is exactly 1. A value of 0,
        // or any other value, shows it. The anquan and chengpin blocks below follow the same rule.
        zhiliangNoView.setVisibility(if (data.zhuanjian_zhiliangjianchaisok == 1) View.GONE else View.VISIBLE)

        zhiliangZhenggaiContent.setEnable(canEdit)
        // While editing, the stored text is passed through unchanged, so it is what the user
        // edits. Read-only cards show the text returned by Utils.getShowText instead.
        val zhiliangContent = if (canEdit) data.zhuanjian_zhiliangjianchamodifycontent else Utils.getShowText(data.zhuanjian_zhiliangjianchamodifycontent)
        zhiliangZhenggaiContent.setContent(zhiliangContent)
        zhiliangZhenggaiContent.setOnContentChangedListener { newText ->
            onZhiliangModifyContentChanged(data, newText)
        }
        // Within this card, the image slots use 4, 5, 6 and 7, and the general attachment uses 8.
        // Each block passes its own image list, so images added in one block do not land in
        // another.
        updateOnlyImageAttachment(
            canEdit,
            zhiliangZhenggaiAttachment,
            zhiliangZhenggaiShowAttachment,
            4,
            zhiliangZhenggaiImageList,
            data.zhuanjian_zhiliangjianchamodifyimages
        )

        zhiliangUser.setEnable(canEdit)
        zhiliangUser.setContent(data.zhuanjian_zhiliangjianchamodifyrespnickname)
        zhiliangUser.setRequired(canEdit)
        zhiliangUser.setProjectId(projectId)
        // The listener is built around data, so a chosen responsible user is written to this
        // card's record.
        zhiliangUser.setOnManagerUserChangedListener(ZhiliangjianchaFilterListener(data))

        zhiliangDate.setEnable(canEdit)
        zhiliangDate.setRequired(canEdit)
        // Start and end dates are shown together in one ApplyDate4Edit. Changes come back as a
        // pair through onZhiliangDateChanged.
        zhiliangDate.updateDateText(data.zhuanjian_zhiliangjianchamodifystartdate, data.zhuanjian_zhiliangjianchamodifyenddate)
        zhiliangDate.setOnDateChangedListener { start, end ->
            onZhiliangDateChanged(data, start, end)
        }

        selectWenming.setCanEdit(canEdit)
        selectWenming.setRequired(canEdit)
        selectWenming.setResult(data.zhuanjian_anquansheshiisok)
        selectWenming.setOnYesOrNoChangedListener3 { result ->
            onAnquanYesNoChanged(data, anquanNoView, result)
        }

        anquanNoView.setVisibility(if (data.zhuanjian_anquansheshiisok == 1) View.GONE else View.VISIBLE)

        anquanZhenggaiContent.setEnable(canEdit)
        anquanZhenggaiContent.setContent(if (canEdit) data.zhuanjian_anquansheshimodifycontent else Utils.getShowText(data.zhuanjian_anquansheshimodifycontent))
        anquanZhenggaiContent.setOnContentChangedListener { newText ->
            onAnquanContentChanged(data, newText)
        }
        updateOnlyImageAttachment(
            canEdit,
            anquanZhenggaiAttachment,
            anquanZhenggaiShowAttachment,
            5,
            anquanZhenggaiImageList,
            data.zhuanjian_anquansheshimodifyimages
        )

        anquanUser.setEnable(canEdit)
        anquanUser.setContent(data.zhuanjian_anquansheshimodifyrespnickname)
        anquanUser.setRequired(canEdit)
        anquanUser.setProjectId(projectId)
        anquanUser.setOnManagerUserChangedListener(AnquansheshiFilterListener(data))

        anquanDate.setEnable(canEdit)
        anquanDate.setRequired(canEdit)
        anquanDate.updateDateText(data.zhuanjian_anquansheshimodifystartdate, data.zhuanjian_anquansheshimodifyenddate)
        anquanDate.setOnDateChangedListener { start, end ->
            onAnquanDateChanged(data, start, end)
        }

        chengpin.setCanEdit(canEdit)
        chengpin.setRequired(canEdit)
        chengpin.setResult(data.zhuanjian_chengpinbaohuisok)
        chengpin.setOnYesOrNoChangedListener3 { result ->
            onChengpinYesNoChanged(data, chengpinNoView, result)
        }

        chengpinNoView.setVisibility(if (data.zhuanjian_chengpinbaohuisok == 1) View.GONE else View.VISIBLE)

        chengpinZhenggaiContent.setEnable(canEdit)
        chengpinZhenggaiContent.setContent(if (canEdit) data.zhuanjian_chengpinbaohumodifycontent else Utils.getShowText(data.zhuanjian_chengpinbaohumodifycontent))
        chengpinZhenggaiContent.setOnContentChangedListener { newText ->
            onChengpinContentChanged(data, newText)
        }
        updateOnlyImageAttachment(
            canEdit,
            chengpinZhenggaiAttachment,
            chengpinZhenggaiShowAttachment,
            6,
            chengpinZhenggaiImageList,
            data.zhuanjian_chengpinbaohumodifyimages
        )

        chengpinUser.setEnable(canEdit)
        chengpinUser.setContent(data.zhuanjian_chengpinbaohumodifyrespnickname)
        chengpinUser.setRequired(canEdit)
        chengpinUser.setProjectId(projectId)
        chengpinUser.setOnManagerUserChangedListener(ChengpinbaohuFilterListener(data))

        chengpinDate.setEnable(canEdit)
        chengpinDate.setRequired(canEdit)
        chengpinDate.updateDateText(data.zhuanjian_chengpinbaohumodifystartdate, data.zhuanjian_chengpinbaohumodifyenddate)
        chengpinDate.setOnDateChangedListener { start, end ->
            onChengpinDateChanged(data, start, end)
        }

        updateOnlyImageAttachment(
            canEdit,
            jianchaAttachment,
            jianchaShowAttachment,
            7,
            zhuanjianJianchaImageList,
            data.zhuanjian_images
        )

        // Unlike the range pickers above, the inspection date is set from a single value,
        // inspectdate. Its listener still receives a start and an end.
        jianchaDate.setEnable(canEdit)
        jianchaDate.setRequired(canEdit)
        jianchaDate.setDate(data.inspectdate)
        jianchaDate.setOnDateChangedListener { start, end ->
            onJianchaDateChanged(data, start, end)
        }

        // Sign-off buttons appear only once state is above 0. The fourth one, code 806, is added
        // only when a shangwu responsible user id is above 0. The other three always appear
        // together, with codes 803, 804 and 805.
        if (data.state > 0) {
            okSignatureView.setVisibility(View.VISIBLE)
            if (data.type3shangwurespuserid > 0) {
                ok4SignatureView.setVisibility(View.VISIBLE)
                updateType3OkButton(ok4, data.zhuanjian_shangwustate, data.type3shangwurespuserid, data.processinspectionid, 806)
            }
            updateType3OkButton(ok1, data.zhuanjian_zhiliangstate, data.type3zhiliangrespuserid, data.processinspectionid, 803)
            updateType3OkButton(ok2, data.zhuanjian_anquanstate, data.type3anquanrespuserid, data.processinspectionid, 804)
            updateType3OkButton(ok3, data.zhuanjian_wuzistate, data.type3wuzirespuserid, data.processinspectionid, 805)
        }
        // Download needs all three sign-off states to equal 1, plus the shangwu state when a
        // shangwu user is assigned. For example, states 1/1/1 with a shangwu user id of 0 show the
        // button. The same states with a user id of 12 and a shangwu state of 0 do not.
        val ok =
                data.zhuanjian_zhiliangstate == 1 && data.zhuanjian_anquanstate == 1 && data.zhuanjian_wuzistate == 1
        val okShangwu = if (data.type3shangwurespuserid > 0) {
            ok && data.zhuanjian_shangwustate == 1
        } else {
            ok
        }
        // The button is only ever made visible here. When okShangwu is false, it keeps whatever
        // visibility the layout gives it, and no click listener is set.
        if (okShangwu) {
            download.setVisibility(View.VISIBLE)
            download.setOnClickListener { v ->
                onDownloadClick(this, data, v)
            }
        }

        remark.setEnable(canEdit)
        remark.setContent(if (canEdit) data.remark else Utils.getShowText(data.remark))
        remark.setOnContentChangedListener { newText ->
            onRemarkChanged(data, newText)
        }
        // This is the only block in the card that uses updateAttachment rather than the image-only
        // variant. It takes separate file and image lists, which are seeded from
        // processinspectionfilelist.
        updateAttachment(
            canEdit,
            attachment,
            showAttachment,
            1,
            8,
            zhuanJianFileList,
            zhuanJianImageList,
            data.processinspectionfilelist
        )

        // Added last, after every widget is bound, so the card enters the container fully
        // populated. Each call appends a new card and never replaces an existing one.
        binding.contentLayout.itemContainer.addView(view)
    }



}
