/*
 * Creates or edits one process acceptance record, a GongxuYanshou, whose type field picks one of
 * four forms. init reads the intent extras, then either loads the record (gid above 0) or starts
 * an empty one, and updateDetail fills the chosen form, whose widgets write each edit straight
 * back into data, or into type3Data for the editable type 3 item. Submitting validates by type and
 * uploads that type's images; the last finished upload chains through uploadAttachmentIfNeed and
 * checkUploadState to saveHetongJiesuan, which sends the request. imageType, permissionType and
 * fileType must be set before a picker opens, since its result and the compressor read them.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.config.AppConfig
import app.ui.binding.EditGongxuYanshouBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetec.redhat.R
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyAttachmentListener
import com.nortetec.redhat.apply.ApplyAttachmentShow
import com.nortetec.redhat.apply.ApplyDate3Edit
import com.nortetec.redhat.apply.ApplyDate4Edit
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.apply.ApplyUserEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.widget.DeleteConfirmDialog
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.Disagree
import com.nortetec.redhat.data.Filter
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.listener.FilterCallback
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.FilePathUtils
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.wuzi.WuziYesOrNoEdit3
import org.greenrobot.eventbus.EventBus

/**
 * Screen built on BaseActivity, whose showLoading, hideLoading, showToast and permissionManager
 * are used throughout. Each image section pairs a visible MutableList<ImagePojo> with a submit
 * list of Attachment. The submit list is cleared and rebuilt from uploaded urls on each finished
 * pass, so it never keeps entries from an earlier submit.
 */
class EditGongxuYanshouActivity : BaseActivity() {
    var todoId: Int = 0
    /**
     * Read from the "pid" extra; sent as projectid on save and handed to every user picker through
     * setProjectId.
     */
    private var projectId: Int = 0
    /**
     * Read from the "gid" extra. Above 0 means an existing record: loadDetail fetches it, canEdit
     * for type 0 then needs the type3 responsible user, and saving goes through
     * updateGongxuYanshou. 0 means a new record saved through addGongxuYanshou. For type 3,
     * saveHetongJiesuan overwrites it with the editable item's processinspectionid.
     */
    private var gid: Int = 0
    private var todoType: Int = 0
    /**
     * Read from the "eventId" extra; above 0 makes a successful add also post SystemEvent(42,
     * eventId).
     */
    private var eventId: Int = 0
    /**
     * Current user from DatabaseHelper, read once in init. When null, canEdit returns false except
     * for a new type 0 record, and every unconfirmed type 3 button gets the 待确认 or 待见证 label with
     * no click handler.
     */
    private var user: User? = null
    /**
     * Must be assigned before initType0 runs. Each listener writes straight into this object, so
     * it always holds the latest edits. Assigned only when loadDetail succeeds with a non-null
     * result, or in init for a new record.
     */
    private lateinit var data: GongxuYanshou
    /**
     * Set by addType3Item only for the item built with canEdit true. Type 3 validation, upload and
     * save read their type 3 values from it, so it stays null when no item is editable.
     */
    private var type3Data: GongxuYanshou? = null //转监的数据
    /**
     * Inflated in onCreate before init runs, so every method reached from init can use it.
     */
    private lateinit var binding: EditGongxuYanshouBinding


    /**
     * Created in init. compress receives a whole target list, and its completion callback
     * refreshes only the widget chosen by imageType, so imageType must still hold the picker's
     * value when compression ends.
     */
    private lateinit var compresser: CompressImage
    /**
     * Edit and show widgets of the editable type 3 item, stored by addType3Item. They stay null
     * until such an item exists, which is why the compressor callback and the file picker check
     * them before use.
     */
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
    /**
     * Files and images of the main attachment section, filled from processinspectionfilelist by
     * updateDetail and targeted by fileType 0 and imageType 0. checkUploadState turns them into
     * submitFiles.
     */
    private val fileList: MutableList<Attachment> = ArrayList()
    private val imageList: MutableList<ImagePojo> = ArrayList()
    /**
     * Sent as processinspectionfilelist for types 0 to 2: files keep their own Attachment objects,
     * images become new type 0 Attachments, and entries without a url are left out.
     */
    private val submitFiles: MutableList<Attachment> = ArrayList()
    /**
     * Type 1 images (imageType 1), loaded from zijian_images; checkType1UploadState copies their
     * uploaded urls into submitBuweiFiles, which saveHetongJiesuan joins into one string.
     */
    private val buweiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitBuweiFiles: MutableList<Attachment> = ArrayList() //部位验收，验收附件
    /**
     * Type 2 images: this list (imageType 2, from jjj_images) and zhenggaiImageList (imageType 3,
     * from jjj_modifyimages) are uploaded together, and both must finish before
     * checkType2UploadState rebuilds their submit lists.
     */
    private val jianchaImageList: MutableList<ImagePojo> = ArrayList()
    private val submitJianchaFiles: MutableList<Attachment> = ArrayList() //联合检查，检查内容图片
    private val zhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhenggaiFiles: MutableList<Attachment> = ArrayList() //联合检查，整改图片
    /**
     * Images of the editable type 3 item, one list per section, taking imageType 4 to 7 in
     * declaration order; checkType3UploadState waits for all of them and rebuilds the matching
     * submit lists.
     */
    private val zhiliangZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhiliangZhenggaiFiles: MutableList<Attachment> = ArrayList() //转监-质量整改回复
    private val anquanZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitAnquanZhenggaiFiles: MutableList<Attachment> = ArrayList() //转监-安全整改回复
    private val chengpinZhenggaiImageList: MutableList<ImagePojo> = ArrayList()
    private val submitChengpinZhenggaiFiles: MutableList<Attachment> = ArrayList() //转监-成品保护整改回复
    private val zhuanjianJianchaImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhuanjianJianchaFiles: MutableList<Attachment> = ArrayList() //转监-联合检查附件
    /**
     * General attachments of the editable type 3 item, targeted by fileType 1 and imageType 8;
     * submitZhuanjianFiles holds files first and then images, and is sent as
     * processinspectionfilelist for type 3.
     */
    private val zhuanJianFileList: MutableList<Attachment> = ArrayList()
    private val zhuanJianImageList: MutableList<ImagePojo> = ArrayList()
    private val submitZhuanjianFiles: MutableList<Attachment> = ArrayList() //转监内容附件

    /**
     * Title for types 1 to 3, indexed as names[data.type - 1], so type 1 gets the first entry.
     */
    private val names: ArrayList<String> = arrayListOf<String>("自检", "互检/交接检", "专检")
    /**
     * 0 opens the image album and any other value the file picker; set by updateAttachment's
     * listener before requestPermissionIfNeed and read again in onLauncherResult.
     */
    var permissionType: Int = 0
    /**
     * 1 sends a picked file to zhuanJianFileList and the type 3 widget and stamps it with the
     * current user; any other value sends it to fileList.
     */
    private var fileType: Int = 0
    /**
     * Set to this in onCreate; passed to widget refreshes from listeners and callbacks that run
     * later.
     */
    lateinit var context: EditGongxuYanshouActivity
    // Selects which attachment list receives the compressed images
    var imageType: Int = 0

    /**
     * Inflates one item_zhuan_jian view for the given record and appends it to
     * type3View.itemContainer. The parameter data shadows the field, so every listener here writes
     * into the record passed in, which may be a child rather than this.data. With canEdit true the
     * record becomes type3Data and its attachment widgets are kept in fields for the picker and
     * compressor; initType3 passes true for at most one item, so those fields describe a single
     * item. With canEdit false the inputs are disabled and texts go through Utils.toDisplayText.
     */
    @SuppressLint("InflateParams")
    private fun addType3Item(canEdit: Boolean, data: GongxuYanshou) {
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

        projectName.setContent(AppConfig.projectName)
        applicant.setTitle("责任人")

        applicant.setName(data.respnickname)
        applicant.setAvatar(data.respavatar)

        header.setVisibility(if (data.type == 30) View.VISIBLE else View.GONE)

        selectZhihou.setCanEdit(canEdit)
        selectZhihou.setRequired(canEdit)
        selectZhihou.setResult(data.islag)
        // Choosing a result stores it in islag and hides zhihouTianshu for 0, so the days field
        // appears for any non-zero result.
        selectZhihou.setOnYesOrNoChangedListener3 { result ->
            onLagYesNoChanged(data, zhihouTianshu, result)
        }
        zhihouTianshu.setEnable(canEdit)
        // lagdays is shown through toString, so a zero value appears as "0" rather than an empty
        // field.
        zhihouTianshu.setContent(data.lagdays.toString())
        zhihouTianshu.setRequired(canEdit)
        // Matches the listener above: hidden only while islag is 0.
        zhihouTianshu.setVisibility(if (data.islag == 0) View.GONE else View.VISIBLE)
        // Typed text is parsed by Utils.parseIntOrDefault; validation later requires a value above
        // 0 when islag is 1.
        zhihouTianshu.setOnContentChangedListener { newText ->
            onLagdaysChanged(data, newText)
        }

        selectZhiliang.setCanEdit(canEdit)
        selectZhiliang.setRequired(canEdit)
        selectZhiliang.setResult(data.zhuanjian_zhiliangjianchaisok)
        selectZhiliang.setOnYesOrNoChangedListener3 { result ->
            onZhiliangYesNoChanged(data, zhiliangNoView, result)
        }
        // The section hides only when the value is exactly 1; 0 and any other value show it,
        // matching onZhiliangYesNoChanged and the validation, which checks these fields only when
        // the value is 0.
        zhiliangNoView.setVisibility(if (data.zhuanjian_zhiliangjianchaisok == 1) View.GONE else View.VISIBLE)

        zhiliangZhenggaiContent.setEnable(canEdit)
        val zhiliangContent = if (canEdit) data.zhuanjian_zhiliangjianchamodifycontent else Utils.toDisplayText(data.zhuanjian_zhiliangjianchamodifycontent)
        zhiliangZhenggaiContent.setContent(zhiliangContent)
        zhiliangZhenggaiContent.setOnContentChangedListener { newText ->
            onZhiliangModifyContentChanged(data, newText)
        }
        // Type 4 is the imageType that onLauncherResult and the compressor callback map to
        // zhiliangZhenggaiImageList and editAttachment; the stored value is one url string.
        updateOnlyImageAttachment(
            canEdit,
            zhiliangZhenggaiAttachment,
            zhiliangZhenggaiShowAttachment,
            4,
            zhiliangZhenggaiImageList,
            data.zhuanjian_zhiliangjianchamodifyimages
        )

        // The widget shows only the nickname; validation looks at
        // zhuanjian_zhiliangjianchamodifyrespuserid instead, so the picker listener set below is
        // what must store the id.
        zhiliangUser.setEnable(canEdit)
        zhiliangUser.setContent(data.zhuanjian_zhiliangjianchamodifyrespnickname)
        zhiliangUser.setRequired(canEdit)
        zhiliangUser.setProjectId(projectId)
        zhiliangUser.setOnManagerUserChangedListener(ZhiliangjianchaFilterListener(data))

        zhiliangDate.setEnable(canEdit)
        zhiliangDate.setRequired(canEdit)
        // Start and end are shown together; onZhiliangDateChanged stores both, and validation
        // requires only the start date.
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
        anquanZhenggaiContent.setContent(if (canEdit) data.zhuanjian_anquansheshimodifycontent else Utils.toDisplayText(data.zhuanjian_anquansheshimodifycontent))
        anquanZhenggaiContent.setOnContentChangedListener { newText ->
            onAnquanContentChanged(data, newText)
        }
        // Type 5 routes picks to anquanZhenggaiImageList and editAttachment2.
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
        chengpinZhenggaiContent.setContent(if (canEdit) data.zhuanjian_chengpinbaohumodifycontent else Utils.toDisplayText(data.zhuanjian_chengpinbaohumodifycontent))
        chengpinZhenggaiContent.setOnContentChangedListener { newText ->
            onChengpinContentChanged(data, newText)
        }
        // Type 6 routes picks to chengpinZhenggaiImageList and editAttachment3.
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

        // Type 7 routes picks to zhuanjianJianchaImageList; validation requires at least one of
        // these images whatever the section results.
        updateOnlyImageAttachment(
            canEdit,
            jianchaAttachment,
            jianchaShowAttachment,
            7,
            zhuanjianJianchaImageList,
            data.zhuanjian_images
        )

        jianchaDate.setEnable(canEdit)
        jianchaDate.setRequired(canEdit)
        // setDate shows inspectdate, but onJianchaDateChanged stores only the end value from the
        // callback.
        jianchaDate.setDate(data.inspectdate)
        jianchaDate.setOnDateChangedListener { start, end ->
            onJianchaDateChanged(data, start, end)
        }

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
        // Download needs all three confirmations equal to 1, plus the shangwu one only when a
        // shangwu user is assigned. Example: states 1, 1, 1 with type3shangwurespuserid 0 give
        // true; the same with a shangwu user id 5 and zhuanjian_shangwustate 0 give false.
        val ok =
                data.zhuanjian_zhiliangstate == 1 && data.zhuanjian_anquanstate == 1 && data.zhuanjian_wuzistate == 1
        val okShangwu = if (data.type3shangwurespuserid > 0) {
            ok && data.zhuanjian_shangwustate == 1
        } else {
            ok
        }
        if (okShangwu) {
            download.setVisibility(View.VISIBLE)
            download.setOnClickListener { v ->
                onDownloadClick(this, data, v)
            }
        }

        remark.setEnable(canEdit)
        remark.setContent(if (canEdit) data.remark else Utils.toDisplayText(data.remark))
        remark.setOnContentChangedListener { newText ->
            onRemarkChanged(data, newText)
        }
        // Type 1 becomes fileType and 8 becomes imageType, routing picks to zhuanJianFileList and
        // zhuanJianImageList; existing attachments are split into those two lists by their type.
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

        binding.type3View.itemContainer.addView(view)
    }

    // 判断当前用户是否可编辑
    private fun canEdit(): Boolean {
        // State -1 and state 3 lock the form for everyone, including the responsible user.
        if (data.state == -1) {
            return false
        }
        if (data.state == 3) {
            return false
        }
        // Type 0: a new record (gid 0) is editable by anyone, an existing one only by the type3
        // responsible user. Other types need the current user to be respuserid. Example: type 2,
        // respuserid 12, current user 12 gives true; user 13 or no user gives false.
        if (data.type == 0) {
            return gid <= 0 || (user != null && user!!.userid == data.type3respuserid)
        } else {
            return !(user == null || user!!.userid != data.respuserid)
        }
    }

    // 检查是否全部上传完毕，完毕后整理提交的附件
    internal fun checkType1UploadState() {
        // Runs after each type 1 image finishes or is skipped, and does nothing until every image
        // in buweiImageList has isUpload set. Example: with three images the first two calls fall
        // through and the third builds the submit list.
        var isFinish = true
        for (file in buweiImageList) {
            if (!file.isUpload) {
                isFinish = false
                break
            }
        }

        if (isFinish) {
            // Flags are reset at once so that a later submit, such as one after a failed save,
            // waits for its own uploads instead of seeing stale true values.
            buweiImageList.forEach { it.isUpload = false }
            // Only images with a non-empty url are kept, so the submitted list can be shorter than
            // the visible one.
            submitBuweiFiles.clear()
            if (!buweiImageList.isNullOrEmpty()) {
                for (file in buweiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitBuweiFiles.add(attachment)
                    }
                }
            }
            // Continues with the main attachment section, whose own upload check ends in
            // saveHetongJiesuan.
            uploadAttachmentIfNeed()
        }
    }

    // 检查是否全部上传完毕，完毕后整理提交的附件
    internal fun checkType2UploadState() {
        // Both the jiancha and zhenggai lists must be fully flagged; the second loop runs only if
        // the first found no pending image.
        var isFinish = true
        for (file in jianchaImageList) {
            if (!file.isUpload) {
                isFinish = false
                break
            }
        }
        if (isFinish) {
            for (file in zhenggaiImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }

        // Resets both lists' flags and rebuilds both submit lists in the same pass, so jjj_images
        // and jjj_modifyimages come from the same finished uploads.
        if (isFinish) {
            jianchaImageList.forEach { it.isUpload = false }
            zhenggaiImageList.forEach { it.isUpload = false }
            submitJianchaFiles.clear()
            if (!jianchaImageList.isNullOrEmpty()) {
                for (file in jianchaImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitJianchaFiles.add(attachment)
                    }
                }
            }
            submitZhenggaiFiles.clear()
            if (!zhenggaiImageList.isNullOrEmpty()) {
                for (file in zhenggaiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitZhenggaiFiles.add(attachment)
                    }
                }
            }
            uploadAttachmentIfNeed()
        }
    }

    // 检查是否全部上传完毕，完毕后整理提交的附件
    internal fun checkType3UploadState() {
        // Checks six lists in turn and stops at the first item still unflagged. Sections whose
        // result is not 0 were flagged by uploadType3IfNeed without any request, so they never
        // hold this up.
        var isFinish = true
        for (file in zhiliangZhenggaiImageList) {
            if (!file.isUpload) {
                isFinish = false
                break
            }
        }
        if (isFinish) {
            for (file in anquanZhenggaiImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }
        if (isFinish) {
            for (file in chengpinZhenggaiImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }
        if (isFinish) {
            for (file in zhuanjianJianchaImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }
        if (isFinish) {
            for (file in zhuanJianImageList) {
                if (!file.isUpload) {
                    isFinish = false
                    break
                }
            }
        }
        if (isFinish) {
            for (attachment in zhuanJianFileList) {
                if (!attachment.isUpload) {
                    isFinish = false
                    break
                }
            }
        }

        // All six flag sets are reset together, then each submit list is rebuilt from the items
        // that have a url, including items that were flagged without an upload.
        if (isFinish) {
            zhiliangZhenggaiImageList.forEach { it.isUpload = false }
            anquanZhenggaiImageList.forEach { it.isUpload = false }
            chengpinZhenggaiImageList.forEach { it.isUpload = false }
            zhuanjianJianchaImageList.forEach { it.isUpload = false }
            zhuanJianImageList.forEach { it.isUpload = false }
            zhuanJianFileList.forEach { it.isUpload = false }
            submitZhiliangZhenggaiFiles.clear()
            if (!zhiliangZhenggaiImageList.isNullOrEmpty()) {
                for (file in zhiliangZhenggaiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitZhiliangZhenggaiFiles.add(attachment)
                    }
                }
            }
            submitAnquanZhenggaiFiles.clear()
            if (!anquanZhenggaiImageList.isNullOrEmpty()) {
                for (file in anquanZhenggaiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitAnquanZhenggaiFiles.add(attachment)
                    }
                }
            }
            submitChengpinZhenggaiFiles.clear()
            if (!chengpinZhenggaiImageList.isNullOrEmpty()) {
                for (file in chengpinZhenggaiImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitChengpinZhenggaiFiles.add(attachment)
                    }
                }
            }
            submitZhuanjianJianchaFiles.clear()
            if (!zhuanjianJianchaImageList.isNullOrEmpty()) {
                for (file in zhuanjianJianchaImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitZhuanjianJianchaFiles.add(attachment)
                    }
                }
            }
            // Picked files come first, kept as the same Attachment objects with their uploader
            // fields; images follow as new type 0 entries.
            submitZhuanjianFiles.clear()
            if (!zhuanJianFileList.isNullOrEmpty()) {
                for (attachment in zhuanJianFileList) {
                    val url = attachment.fileurl
                    if (url != null && !url.isEmpty()) {
                        submitZhuanjianFiles.add(attachment)
                    }
                }
            }
            if (!zhuanJianImageList.isNullOrEmpty()) {
                for (file in zhuanJianImageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitZhuanjianFiles.add(attachment)
                    }
                }
            }
            // Next is the main attachment section, which ends in saveHetongJiesuan.
            uploadAttachmentIfNeed()
        }
    }

    // 检查是否全部文件都上传完毕，完毕后整理提交的附件并保存
    internal fun checkUploadState() {
        // Last stage of every submit: waits until each main image and file has isUpload set, then
        // rebuilds submitFiles and saves.
        var isFinish = true
        for (file in imageList) {
            if (!file.isUpload) {
                isFinish = false
                break
            }
        }
        if (isFinish) {
            for (attachment in fileList) {
                if (!attachment.isUpload) {
                    isFinish = false
                    break
                }
            }
        }

        if (isFinish) {
            // Flags are reset before saving so that, if the save fails and the user submits again,
            // the check waits for that submit's uploads.
            imageList.forEach { it.isUpload = false }
            fileList.forEach { it.isUpload = false }
            submitFiles.clear()
            if (!fileList.isNullOrEmpty()) {
                for (attachment in fileList) {
                    val url = attachment.fileurl
                    if (url != null && !url.isEmpty()) {
                        submitFiles.add(attachment)
                    }
                }
            }
            if (!imageList.isNullOrEmpty()) {
                for (file in imageList) {
                    val url = file.url
                    if (url != null && !url.isEmpty()) {
                        val attachment = Attachment()
                        attachment.type = 0
                        attachment.fileurl = file.url
                        submitFiles.add(attachment)
                    }
                }
            }
            // Besides uploadAttachmentIfNeed's shortcut when nothing needs uploading, this is the
            // only call that starts the save.
            saveHetongJiesuan()
        }
    }

    /**
     * Passes the record id to DownloadGongxuExcelListener, which is handed to
     * Utils.requestStoragePermission as its callback.
     */
    private fun downloadExcel(id: Int) {
        Utils.requestStoragePermission(this, permissionManager, DownloadGongxuExcelListener(id, this))
    }

    /**
     * Delegates to Utils.downloadToDocuments with this activity and the url.
     */
    internal fun downloadFile(url: String) {
        Utils.downloadToDocuments(this, url)
    }

    internal fun hideKeyboard() {
        // Does nothing when the input method is inactive or no view has focus;
        // hideSoftInputFromWindow needs the focused view's window token.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive && this.currentFocus != null) {
            if (this.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    private fun init() {
        gid = intent.getIntExtra("gid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        todoType = intent.getIntExtra("todoType", 0)
        projectId = intent.getIntExtra("pid", 0)
        eventId = intent.getIntExtra("eventId", 0)
        user = DatabaseHelper.getInstance().currentUser
        // The compressor shows loading on start and, on completion, refreshes the widget that
        // matches imageType with its list. Types 4 to 8 point at type 3 widgets, which are skipped
        // while still null; values outside 0 to 8 refresh nothing.
        compresser = CompressImage(this@EditGongxuYanshouActivity)
        compresser.setOnCompressCompletedListener(object : CompressImage.OnCompressCompletedListener {
            override fun onStart() {
                showLoading()
            }

            override fun onCompleted() {
                hideLoading()
                when (imageType) {
                    0 -> binding.editAttachment.updateImages(
                        context,
                        imageList
                    )

                    1 -> binding.type1View.editBuwei.updateImages(
                        context,
                        buweiImageList
                    )

                    2 -> binding.type2View.editJianchaAttachment.updateImages(
                        context,
                        jianchaImageList
                    )

                    3 -> binding.type2View.editContentAttachment.updateImages(
                        context,
                        zhenggaiImageList
                    )

                    4 -> if (editAttachment != null) {
                        editAttachment!!.updateImages(
                            context,
                            zhiliangZhenggaiImageList
                        )
                    }

                    5 -> if (editAttachment2 != null) {
                        editAttachment2!!.updateImages(
                            context,
                            anquanZhenggaiImageList
                        )
                    }

                    6 -> if (editAttachment3 != null) {
                        editAttachment3!!.updateImages(
                            context,
                            chengpinZhenggaiImageList
                        )
                    }

                    7 -> if (editJianchaAttachment != null) {
                        editJianchaAttachment!!.updateImages(
                            context,
                            zhuanjianJianchaImageList
                        )
                    }

                    8 -> if (editZhuanjianAttachment != null) {
                        editZhuanjianAttachment!!.updateImages(
                            context,
                            zhuanJianImageList
                        )
                    }
                }
            }

        })
        // For a type 3 record whose type3Data state is above 0, a warning that the assigned people
        // must re-confirm is shown first. Confirming it goes on to the same checks and upload as a
        // plain submit.
        binding.submitButton.setOnClickListener {
            if (data.type == 3
                && type3Data?.state!! > 0
            ) {
                val builder = DeleteConfirmDialog.Builder(this@EditGongxuYanshouActivity)
                builder.setMessage("专检结果修改后需对应责任人重新确认，是否保存修改？")
                builder.setPositiveButton { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    saveHetongJiesuanIfNeed()
                }
                builder.create().show()
            } else {
                saveHetongJiesuanIfNeed()
            }
        }
        // data must be assigned before updateDetail; for an existing record that happens in
        // loadDetail's success callback, so the form appears only after the request returns.
        if (gid > 0) {
            loadDetail()
        } else {
            data = GongxuYanshou()
            updateDetail()
        }
    }

    // Shows the type 0 form, fills it from data and writes every edit back into data
    private fun initType0() {
        run {
            binding.type0Form.root.visibility = View.VISIBLE
            // canEdit() is evaluated on every call; its inputs data and user do not change while
            // the form is built, so each widget gets the same answer.
            binding.type0Form.titleEdit.setEnable(canEdit())
            binding.type0Form.titleEdit.setContent(data.title)
            binding.type0Form.titleEdit.setRequired(canEdit())
            binding.type0Form.titleEdit.setOnContentChangedListener { data.title = it }
            binding.type0Form.partEdit.setEnable(canEdit())
            binding.type0Form.partEdit.setContent(data.part)
            binding.type0Form.partEdit.setRequired(canEdit())
            binding.type0Form.partEdit.setOnContentChangedListener { data.part = it }
            binding.type0Form.contentEdit.setEnable(canEdit())
            binding.type0Form.contentEdit.setContent(data.content)
            binding.type0Form.contentEdit.setRequired(canEdit())
            binding.type0Form.contentEdit.setOnContentChangedListener { data.content = it }
            // Pickers store both id and nickname; validation later checks the id, which must be
            // above 0 for type1, type3, zhiliang, anquan and wuzi.
            binding.type0Form.type1RespEdit.setEnable(canEdit())
            binding.type0Form.type1RespEdit.setContent(data.type1respnickname)
            binding.type0Form.type1RespEdit.setRequired(canEdit())
            binding.type0Form.type1RespEdit.setProjectId(projectId)
            binding.type0Form.type1RespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onSelected(manager: Filter) {
                    data.type1respuserid = manager.id
                    data.type1respnickname = manager.name
                }
            })
            // type2RespEdit gets no setRequired call and saveHetongJiesuanIfNeed does not check
            // type2respuserid, so this person is optional; type3ShangwuRespEdit below is optional
            // in the same way.
            binding.type0Form.type2RespEdit.setEnable(canEdit())
            binding.type0Form.type2RespEdit.setContent(data.type2respnickname)
            binding.type0Form.type2RespEdit.setProjectId(projectId)
            binding.type0Form.type2RespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onSelected(manager: Filter) {
                    data.type2respuserid = manager.id
                    data.type2respnickname = manager.name
                }
            })
            binding.type0Form.type3RespEdit.setEnable(canEdit())
            binding.type0Form.type3RespEdit.setContent(data.type3respnickname)
            binding.type0Form.type3RespEdit.setRequired(canEdit())
            binding.type0Form.type3RespEdit.setProjectId(projectId)
            // Picking the type3 person also copies the same id and name into the zhiliang fields
            // and refreshes type3ZhiliangRespEdit, replacing any earlier choice there; that field
            // can still be changed afterwards through its own picker.
            binding.type0Form.type3RespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onSelected(manager: Filter) {
                    data.type3respuserid = manager.id
                    data.type3respnickname = manager.name
                    binding.type0Form.type3ZhiliangRespEdit.setContent(manager.name)
                    data.type3zhiliangrespuserid = manager.id
                    data.type3zhiliangrespnickname = manager.name
                }
            })
            binding.type0Form.type3ZhiliangRespEdit.setEnable(canEdit())
            binding.type0Form.type3ZhiliangRespEdit.setContent(data.type3zhiliangrespnickname)
            binding.type0Form.type3ZhiliangRespEdit.setRequired(canEdit())
            binding.type0Form.type3ZhiliangRespEdit.setProjectId(projectId)
            binding.type0Form.type3ZhiliangRespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onSelected(manager: Filter) {
                    data.type3zhiliangrespuserid = manager.id
                    data.type3zhiliangrespnickname = manager.name
                }
            })
            binding.type0Form.type3AnquanRespEdit.setEnable(canEdit())
            binding.type0Form.type3AnquanRespEdit.setContent(data.type3anquanrespnickname)
            binding.type0Form.type3AnquanRespEdit.setRequired(canEdit())
            binding.type0Form.type3AnquanRespEdit.setProjectId(projectId)
            binding.type0Form.type3AnquanRespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onSelected(manager: Filter) {
                    data.type3anquanrespuserid = manager.id
                    data.type3anquanrespnickname = manager.name
                }
            })
            binding.type0Form.type3WuziRespEdit.setEnable(canEdit())
            binding.type0Form.type3WuziRespEdit.setContent(data.type3wuzirespnickname)
            binding.type0Form.type3WuziRespEdit.setRequired(canEdit())
            binding.type0Form.type3WuziRespEdit.setProjectId(projectId)
            binding.type0Form.type3WuziRespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onSelected(manager: Filter) {
                    data.type3wuzirespuserid = manager.id
                    data.type3wuzirespnickname = manager.name
                }
            })
            // With a shangwu id above 0, the type 3 item later shows a fourth confirm button with
            // code 806, and its download also needs that confirmation.
            binding.type0Form.type3ShangwuRespEdit.setEnable(canEdit())
            binding.type0Form.type3ShangwuRespEdit.setContent(data.type3shangwurespnickname)
            binding.type0Form.type3ShangwuRespEdit.setProjectId(projectId)
            binding.type0Form.type3ShangwuRespEdit.setOnManagerUserChangedListener(object : FilterCallback {
                override fun onSelected(manager: Filter) {
                    data.type3shangwurespuserid = manager.id
                    data.type3shangwurespnickname = manager.name
                }
            })
            binding.type0Form.inspectDateEdit.setEnable(canEdit())
            binding.type0Form.inspectDateEdit.setRequired(canEdit())
            binding.type0Form.inspectDateEdit.setDate(data.inspectdate)
            // Only the second value of the date callback is stored, as in the other forms.
            binding.type0Form.inspectDateEdit.setOnDateChangedListener { _, date -> data.inspectdate = date }
        }
    }

    /**
     * Shows the type 1 form and binds each field to data. The four yes/no results decide, after a
     * successful update, which toast is shown. Images come from zijian_images via
     * updateOnlyImageAttachment with imageType 1, and validation requires at least one.
     */
    private fun initType1() {
        binding.type1View.root.visibility = View.VISIBLE
        binding.type1View.editCompanyname.setEnable(canEdit())
        binding.type1View.editCompanyname.content = data.companyname
        binding.type1View.editCompanyname.setRequired(canEdit())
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
        // zijian_istonext is sent as stored; no check here depends on its value.
        binding.type1View.editIstonext.result = data.zijian_istonext
        binding.type1View.editIstonext.setOnYesOrNoChangedListener3 {
            data.zijian_istonext = it
        }
    }

    /**
     * Shows the type 2 form and binds it to the jjj_ fields of data. Each yes/no row has a
     * matching json field of disagreements; its list view is made visible and filled only when
     * that json is non-empty, otherwise it keeps the visibility set by the layout.
     */
    private fun initType2() {
        binding.type2View.root.visibility = View.VISIBLE

        binding.type2View.editCompanyName.enable = canEdit()
        binding.type2View.editCompanyName.content = data.companyname
        binding.type2View.editCompanyName.required = canEdit()
        binding.type2View.editCompanyName.setOnContentChangedListener {
            data.companyname = it
        }

        binding.type2View.select1.canEdit = canEdit()
        binding.type2View.select1.required = canEdit()
        binding.type2View.select1.result = data.jjj_biaoguanzhiliangisok
        binding.type2View.select1.setOnYesOrNoChangedListener3 { yesOrNo ->
            data.jjj_biaoguanzhiliangisok = yesOrNo
        }

        data.jjj_biaoguanzhiliangdisagreejson.takeIf { !it.isNullOrEmpty() }?.let {
            binding.type2View.select1List.visibility = View.VISIBLE
            updateDisagreeList(it, binding.type2View.select1List)
        }

        binding.type2View.select2.canEdit = canEdit()
        binding.type2View.select2.required = canEdit()
        binding.type2View.select2.result = data.jjj_changneizuoyeisok
        binding.type2View.select2.setOnYesOrNoChangedListener3 { yesOrNo ->
            data.jjj_changneizuoyeisok = yesOrNo
        }

        data.jjj_changneizuoyedisagreejson.takeIf { !it.isNullOrEmpty() }?.let {
            binding.type2View.select2List.visibility = View.VISIBLE
            updateDisagreeList(it, binding.type2View.select2List)
        }

        binding.type2View.select3.canEdit = canEdit()
        binding.type2View.select3.required = canEdit()
        binding.type2View.select3.result = data.jjj_changneianquanisok
        binding.type2View.select3.setOnYesOrNoChangedListener3 { yesOrNo ->
            data.jjj_changneianquanisok = yesOrNo
        }

        data.jjj_changneianquandisagreejson.takeIf { !it.isNullOrEmpty() }?.let {
            binding.type2View.select3List.visibility = View.VISIBLE
            updateDisagreeList(it, binding.type2View.select3List)
        }

        binding.type2View.select4.canEdit = canEdit()
        binding.type2View.select4.required = canEdit()
        binding.type2View.select4.result = data.jjj_changneichengpinbaohusheshiisok
        binding.type2View.select4.setOnYesOrNoChangedListener3 { yesOrNo ->
            data.jjj_changneichengpinbaohusheshiisok = yesOrNo
        }

        data.jjj_changneichengpinbaohusheshidisagreejson.takeIf { !it.isNullOrEmpty() }?.let {
            binding.type2View.select4List.visibility = View.VISIBLE
            updateDisagreeList(it, binding.type2View.select4List)
        }

        // imageType 2 routes picks to jianchaImageList; validation requires at least one of these
        // images.
        updateOnlyImageAttachment(
            canEdit(),
            binding.type2View.editJianchaAttachment,
            binding.type2View.showJianchaAttachment,
            2,
            jianchaImageList,
            data.jjj_images
        )


        binding.type2View.editInspectDate.enable = canEdit()
        binding.type2View.editInspectDate.required = canEdit()
        binding.type2View.editInspectDate.date = data.inspectdate
        // the second argument of the listener is the value stored
        binding.type2View.editInspectDate.setOnDateChangedListener { _, dateText ->
            data.inspectdate = dateText
        }

        // jjj_modifycontent is not required; a null value is sent as an empty string.
        binding.type2View.editContent.enable = canEdit()
        binding.type2View.editContent.content = if (canEdit()) data.jjj_modifycontent else Utils.toDisplayText(data.jjj_modifycontent)
        binding.type2View.editContent.setOnContentChangedListener {
            data.jjj_modifycontent = it
        }

        // imageType 3 routes picks to zhenggaiImageList; these images are optional.
        updateOnlyImageAttachment(
            canEdit(),
            binding.type2View.editContentAttachment,
            binding.type2View.showContentAttachment,
            3,
            zhenggaiImageList,
            data.jjj_modifyimages
        )
    }

    /**
     * Hides the normal content and adds one item per child, then one for the record itself. Only
     * one item can be editable: the first child when children exist, otherwise the record.
     * Example: two children and canEdit true give child 0 editable and child 1 and the record
     * read-only; a null or empty childlist gives just the record, editable when canEdit is true.
     */
    private fun initType3() {
        binding.normalContentView.visibility = View.GONE
        binding.type3View.root.visibility = View.VISIBLE
        data.childlist?.takeIf { it.isNotEmpty() }?.let {
            for ((i, item) in it.withIndex()) {
                addType3Item(i == 0 && canEdit(), item)
            }
        }

        addType3Item(data.childlist?.isEmpty() != false && canEdit(), data)
    }

    /**
     * 启动相册Activity
     */
    private fun launchAlbumActivity() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        )
        // Lets the picker return several images through clipData, which onLauncherResult handles
        // apart from a single uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        launcher.launch(intent)
    }

    /**
     * 启动文件Activity
     */
    private fun launchFileActivity() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // Any openable document type is accepted; onLauncherResult reads the result as a single
        // uri.
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        launcher.launch(intent)
    }

    /**
     * Handles both pickers' results; cancelled results and results without an intent are ignored.
     * permissionType 0 means images, routed by imageType, otherwise a file routed by fileType.
     */
    @SuppressLint("Range")
    private fun onLauncherResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                if (permissionType == 0) {
                    // imageType 0 and any value outside 1 to 8 fall back to the main imageList.
                    val list = when (imageType) {
                        1 -> {
                            buweiImageList
                        }
                        2 -> {
                            jianchaImageList
                        }
                        3 -> {
                            zhenggaiImageList
                        }
                        4 -> {
                            zhiliangZhenggaiImageList
                        }
                        5 -> {
                            anquanZhenggaiImageList
                        }
                        6 -> {
                            chengpinZhenggaiImageList
                        }
                        7 -> {
                            zhuanjianJianchaImageList
                        }
                        8 -> {
                            zhuanJianImageList
                        }
                        else -> {
                            imageList
                        }
                    }
                    if (data.clipData != null) { // 选择多张
                        data.clipData?.let { clip ->
                            var count = clip.itemCount
                            if (count > 0) {
                                // Caps each list at nine images. Example: 7 already in the list
                                // and 5 picked gives count 2, so only the first two picks are
                                // added; with 9 already there count becomes 0 and nothing is added
                                // or compressed.
                                if (list.size + count > 9) {
                                    count = 9 - list.size
                                }
                                if (count > 0) {
                                    for (i in 0 until count) {
                                        ImagePojo().apply {
                                            uri = clip.getItemAt(i).uri
                                            list.add(this)
                                        }
                                    }
                                    // The whole list, not just the new entries, is handed to the
                                    // compressor.
                                    compresser.compress(list)
                                }
                            }
                        }
                    } else { // 选择单张
                        // A single pick has no cap check here; updateAttachment's onAddImage
                        // refuses new picks once nine images are present.
                        data.data?.let {
                            ImagePojo().apply {
                                uri = it
                                list.add(this)
                            }
                            compresser.compress(list)
                        }
                    }
                } else {
                    val list = when (fileType) {
                        1 -> {
                            zhuanJianFileList
                        }
                        else -> {
                            fileList
                        }
                    }
                    data.data?.let {
                        val attachment = Attachment()
                        // Any exception during the lookup shows a toast, and the attachment is
                        // not added.
                        try {
                            attachment.type = 1
                            // Display name and size come from the content provider; a null cursor
                            // or an empty result leaves them unset, and the attachment is still
                            // added.
                            val cursor = contentResolver.query(it, null, null, null, null)
                            if (cursor != null && cursor.moveToFirst()) {
                                val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
                                val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
                                attachment.filename = displayName
                                attachment.filesize = fileSize
                            }
                            cursor?.close()
                            // localPath is what uploadFile later sends; an empty path makes the
                            // upload step treat the file as already sent.
                            attachment.localPath = FilePathUtils.getPath(context, it)
                            if (attachment.localPath != null) {
                                // Takes the text after the name's last dot, so "/a/doc.pdf" gives
                                // "pdf". A name with no dot gives none.
                                attachment.fileext = attachment.localPath!!.substringAfterLast('/').substringAfterLast('.', "")
                            }
                            // Files for the type 3 item also carry uploader id, nickname, avatar
                            // and the current date in yyyy.MM.dd form; the user id falls back to 0
                            // with no user.
                            if (fileType == 1) {
                                attachment.userid = user?.userid ?: 0
                                attachment.nickname = user?.nickname
                                attachment.avatar = user?.avatar
                                attachment.createdate = DateUtils.format("yyyy.MM.dd")
                            }
                        } catch (e: Exception) {
                            showToast("文件读取失败")
                            return@let
                        }
                        list.add(attachment)
                        // Refreshes the widget that owns the list; for fileType 1 nothing is
                        // refreshed while the type 3 widget is null.
                        if (fileType == 0) {
                            binding.editAttachment.updateFiles(context, list)
                        } else if (fileType == 1) {
                            editZhuanjianAttachment?.updateFiles(context, list)
                        }
                    }
                }
            }
        }
    }

    /**
     * 申请动用图片所需要的权限
     */
    fun requestPermissionIfNeed() {
        // Opens the album or the file picker only after permission is granted, using
        // permissionType as set when the add button was pressed; a denial leaves everything
        // unchanged.
        Utils.requestStoragePermission(
            this,
            permissionManager,
            object : PermissionCallback {
                override fun onGranted() {
                    if (permissionType == 0) {
                        launchAlbumActivity()
                    } else {
                        launchFileActivity()
                    }
                }

                override fun onDenied() {
                    // ignore
                }
            },
        )
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    @SuppressLint("Range")
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onLauncherResult(result)
    }

    /**
     * Shows loading at start; a failed request toasts its message and closes the screen.
     */
    private fun loadDetail() {
        ApiManager.getInstance().getGongxuYanshouDetail(gid, object : SingleDataCallback<GongxuYanshou>() {
            override fun onSuccess(data: GongxuYanshou?) {
                hideLoading()
                // A null result closes the screen, as a failed request does.
                if (null != data) {
                    this@EditGongxuYanshouActivity.data = data
                    updateDetail()
                } else {
                    finish()
                }
            }

            override fun onFailed(message: String?) {
                hideLoading()
                showToast(message)
                finish()
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    /**
     * Builds the request parameters for the current type and posts them. Type 3 values come from
     * type3Data and the type 3 submit lists, other types from data and submitFiles; image fields
     * are sent as url strings built by zipImageUrl.
     */
    private fun saveHetongJiesuan() {
        val params = HashMap<String, Any>()
        params["projectid"] = projectId
        if (data.type == 3) {
            // For type 3 the record id is taken from the editable item, so a child item is saved
            // under its own id; the gid field keeps this new value afterwards, and 0 leads to the
            // add request.
            gid = type3Data?.processinspectionid ?: 0
        }
        if (gid > 0) {
            params["processinspectionid"] = gid
        }
        if (data.type == 3) {
            params["remark"] = type3Data?.remark ?: ""
            params["processinspectionfilelist"] = submitZhuanjianFiles
        } else {
            params["remark"] = data.remark ?: ""
            params["processinspectionfilelist"] = submitFiles
        }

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
                // Dates are kept with dots on screen and sent with dashes, so "yyyy.MM.dd" becomes
                // "yyyy-MM-dd"; a null date is sent as an empty string.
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
                // Missing type3Data values fall back to 0 or an empty string.
                params["islag"] = type3Data?.islag ?: 0
                params["lagdays"] = type3Data?.lagdays ?: 0

                params["zhuanjian_zhiliangjianchaisok"] = type3Data?.zhuanjian_zhiliangjianchaisok ?: 0
                params["zhuanjian_zhiliangjianchamodifycontent"] = type3Data?.zhuanjian_zhiliangjianchamodifycontent ?: ""
                params["zhuanjian_zhiliangjianchamodifyimages"] = zipImageUrl(submitZhiliangZhenggaiFiles)
                params["zhuanjian_zhiliangjianchamodifyrespuserid"] = type3Data?.zhuanjian_zhiliangjianchamodifyrespuserid ?: 0
                params["zhuanjian_zhiliangjianchamodifyrespnickname"] = type3Data?.zhuanjian_zhiliangjianchamodifyrespnickname ?: ""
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

        // gid above 0 sends an update, otherwise an add.
        if (gid > 0) {
            ApiManager.getInstance().updateGongxuYanshou(params, object : SingleDataCallback<String>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(data: String?) {
                    hideLoading()
                    // For type 1, any of the four results equal to 0 switches the toast; the
                    // events are still posted and the screen still closes. Example: results 1, 1,
                    // 0, 1 give the failing-result toast instead of the success one.
                    if (this@EditGongxuYanshouActivity.data.type == 1) {
                        //咨监-如果自检结果是不合适，就不往下走了，现场继续整改
                        val isOK =
                            this@EditGongxuYanshouActivity.data.zijian_biaoguanzhiliangisok != 0 &&
                                this@EditGongxuYanshouActivity.data.zijian_changneizuoyeisok != 0 &&
                                this@EditGongxuYanshouActivity.data.zijian_changneianquanisok != 0 &&
                                this@EditGongxuYanshouActivity.data.zijian_changneichengpinbaohusheshiisok != 0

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

                // A failure keeps the screen open with all edits in place, so the user can submit
                // again.
                override fun onFailed(reason: String?) {
                    hideLoading()
                    showToast(reason)
                }
            })
        } else {
            ApiManager.getInstance().addGongxuYanshou(params, object : SingleDataCallback<String>() {
                override fun onStart() {
                    showLoading()
                }

                // actionText supplies the prefix of the success toast.
                override fun onSuccess(data: String?) {
                    hideLoading()
                    showToast(binding.actionText.text.toString() + "成功")
                    EventBus.getDefault().post(SystemEvent(40))
                    // The event carrying eventId is posted only after a successful add, never
                    // after an update.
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

    /**
     * Validates the current type's fields in a fixed order and stops at the first failure with a
     * toast, so the user sees one problem at a time. When all pass it hides the keyboard, shows
     * loading and starts that type's upload chain, which ends in saveHetongJiesuan.
     */
    private fun saveHetongJiesuanIfNeed() {
        when (data.type) {
            0 -> { // 验收计划
                // Type 0 needs title, part, content, inspect date and the five person ids type1,
                // type3, zhiliang, anquan and wuzi.
                if (data.title.isNullOrEmpty()) {
                    showToast("请输入验收标题")
                    return
                }
                if (data.part.isNullOrEmpty()) {
                    showToast("请输入验收部位")
                    return
                }
                if (data.content.isNullOrEmpty()) {
                    showToast("请输入验收内容")
                    return
                }
                if (data.type1respuserid <= 0) {
                    showToast("请选择自检责任人")
                    return
                }
                if (data.type3respuserid <= 0) {
                    showToast("请选择专检责任人")
                    return
                }
                if (data.type3zhiliangrespuserid <= 0) {
                    showToast("请选择质量检查责任人")
                    return
                }
                if (data.type3anquanrespuserid <= 0) {
                    showToast("请选择安全措施及文明施工检查责任人")
                    return
                }
                if (data.type3wuzirespuserid <= 0) {
                    showToast("请选择成品保护设施检查责任人")
                    return
                }
                if (data.inspectdate.isNullOrEmpty()) {
                    showToast("请选择专检计划时间")
                    return
                }
            }
            1 -> { // 自检
                if (data.companyname.isNullOrEmpty()) {
                    showToast("请输入班组/单位名称")
                    return
                }
                // Only the count is checked here; uploading the images is left to
                // uploadType1IfNeed.
                if (buweiImageList.isEmpty()) {
                    showToast("请上传重点部位检查或试验过程照片")
                    return
                }
                if (data.inspectdate.isNullOrEmpty()) {
                    showToast("请选择检查时间")
                    return
                }
            }
            2 -> { // 同意接收
                if (data.companyname.isNullOrEmpty()) {
                    showToast("请输入班组/单位名称")
                    return
                }
                if (jianchaImageList.isEmpty()) {
                    showToast("请上传检查过程照片")
                    return
                }
                if (data.inspectdate.isNullOrEmpty()) {
                    showToast("请选择同意接收时间")
                    return
                }
            }
            3 -> { // 专检
                // With islag 1, lagdays of 0 or less fails; other islag values skip the check.
                if (type3Data?.islag == 1) {
                    if (type3Data?.lagdays!! <= 0) {
                        showToast("请输入正确的滞后天数")
                        return
                    }
                }
                // A section whose result is 0 needs content or at least one image, then a
                // responsible user id and a start date; the end date is not checked. Example:
                // result 0 with empty content and no images gives the 请完善整改内容 toast, while result
                // 1 skips the section.
                if (type3Data?.zhuanjian_zhiliangjianchaisok == 0) {
                    if (!(type3Data?.zhuanjian_zhiliangjianchamodifycontent.isNullOrEmpty() && zhiliangZhenggaiImageList.isEmpty())) {
                        if (type3Data?.zhuanjian_zhiliangjianchamodifyrespuserid == 0) {
                            showToast("请选择整改责任人")
                            return
                        }
                        if (type3Data?.zhuanjian_zhiliangjianchamodifystartdate.isNullOrEmpty()) {
                            showToast("请选择整改时限")
                            return
                        }
                    } else {
                        showToast("请完善整改内容")
                        return
                    }
                }
                if (type3Data?.zhuanjian_anquansheshiisok == 0) {
                    if (!(type3Data?.zhuanjian_anquansheshimodifycontent.isNullOrEmpty() && anquanZhenggaiImageList.isEmpty())) {
                        if (type3Data?.zhuanjian_anquansheshimodifyrespuserid == 0) {
                            showToast("请选择整改责任人")
                            return
                        }
                        if (type3Data?.zhuanjian_anquansheshimodifystartdate.isNullOrEmpty()) {
                            showToast("请选择整改时限")
                            return
                        }
                    } else {
                        showToast("请完善整改内容")
                        return
                    }
                }
                if (type3Data?.zhuanjian_chengpinbaohuisok == 0) {
                    if (!(type3Data?.zhuanjian_chengpinbaohumodifycontent.isNullOrEmpty() && chengpinZhenggaiImageList.isEmpty())) {
                        if (type3Data?.zhuanjian_chengpinbaohumodifyrespuserid == 0) {
                            showToast("请选择整改责任人")
                            return
                        }
                        if (type3Data?.zhuanjian_chengpinbaohumodifystartdate.isNullOrEmpty()) {
                            showToast("请选择整改时限")
                            return
                        }
                    } else {
                        showToast("请完善整改内容")
                        return
                    }
                }
                // The inspection images and date are required whatever the section results.
                if (zhuanjianJianchaImageList.isEmpty()) {
                    showToast("请上传检查或试验过程照片")
                    return
                }
                if (type3Data?.inspectdate.isNullOrEmpty()) {
                    showToast("请选择检查时间")
                    return
                }
            }
        }
        hideKeyboard()
        showLoading()
        // Each type starts its own uploads; type 0 has no form images and goes straight to the
        // main attachments.
        when (data.type) {
            0 -> {
                uploadAttachmentIfNeed()
            }
            1 -> { // 保存自检
                uploadType1IfNeed()
            }
            2 -> { // 保存同意接收
                uploadType2IfNeed()
            }
            3 -> { // 专检
                uploadType3IfNeed()
            }
        }
    }

    /**
     * 更新申请人
     */
    private fun updateApplicantComponent(title: String = "责任人", name: String?, avatar: String?) {
        // The title defaults to 责任人 for types 1 to 3; type 0 passes 创建人 instead.
        binding.applicant.name = name
        binding.applicant.title = title
        binding.applicant.avatar = avatar
    }

    /**
     * 更新附件布局
     */
    private fun updateAttachment(
        canEdit: Boolean,
        edit: ApplyAttachmentEdit,
        showAttachment: ApplyAttachmentShow,
        type: Int,
        type2: Int,
        files: MutableList<Attachment>,
        images: MutableList<ImagePojo>,
        attachments: List<Attachment>?
    ) {
        // In edit mode, type is stored as fileType and type2 as imageType when the user adds a
        // file or image, so onLauncherResult sends the pick to these lists. Existing attachments
        // are appended: type 0 entries become ImagePojo with the url and isCompress set, all
        // others are kept as files. Read-only mode shows the attachments only when there are some.
        if (canEdit) { // 可编辑
            edit.visibility = View.VISIBLE
            edit.setOnAttachmentChangedListener(object : ApplyAttachmentListener {
                override fun onAddFile() {
                    fileType = type
                    permissionType = 1
                    // 隐藏键盘
                    hideKeyboard()
                    // 检查权限
                    requestPermissionIfNeed()
                }

                override fun onAddImage() {
                    // Nine is the same limit onLauncherResult applies to multiple picks.
                    if (images.size >= 9) {
                        showToast("最多添加9张图片")
                    } else {
                        imageType = type2
                        permissionType = 0
                        // 隐藏键盘
                        hideKeyboard()
                        // 检查权限
                        requestPermissionIfNeed()
                    }
                }

                // Removal edits the shared list directly, so the next submit rebuilds its submit
                // list without the item.
                override fun onRemoveFile(position: Int) {
                    files.removeAt(position)
                    edit.updateFiles(context, files)
                }

                override fun onRemoveImage(position: Int) {
                    images.removeAt(position)
                    edit.updateImages(context, images)
                }
            })

            if (!attachments.isNullOrEmpty()) {
                for (item in attachments) {
                    if (item.type == 0) {
                        val pojo = ImagePojo()
                        pojo.url = item.fileurl
                        pojo.isCompress = true
                        images.add(pojo)
                    } else {
                        files.add(item)
                    }
                }

                if (files.isNotEmpty()) {
                    edit.updateFiles(this, files)
                }

                if (images.isNotEmpty()) {
                    edit.updateImages(this, images)
                }
            }
        } else { // 不可编辑
            if (!attachments.isNullOrEmpty()) {
                showAttachment.visibility = View.VISIBLE
                showAttachment.updateAttachment(attachments)
            }
        }
    }

    /**
     * Sets the title and applicant row, fills the type's form, then the shared remark, attachments
     * and buttons. For type 0, gid decides between showing the record's creator and the current
     * user.
     */
    private fun updateDetail() {
        if (data.type == 0) {
            if (gid > 0) {
                binding.titleBar.setTitle("工序验收及移交")
                updateApplicantComponent("创建人", data.respnickname, data.respavatar)
            } else {
                binding.titleBar.setTitle("创建工序验收及移交")
                updateApplicantComponent("创建人", user?.nickname, user?.avatar)
            }
        } else {
            // Types 1 to 3 index names with type - 1.
            binding.titleBar.setTitle(names[data.type - 1])
            updateApplicantComponent(name = data.respnickname, avatar = data.respavatar)
        }
        when (data.type) {
            0 -> initType0()
            1 -> initType1()
            2 -> initType2()
            3 -> initType3()
        }
        // For type 1 the remark is hidden from read-only viewers unless state is 3; in every other
        // case it is shown, disabled when not editable.
        if (data.type == 1 && data.state != 3 && !canEdit()) {
            binding.remarkInput.visibility = View.GONE
        } else {
            binding.remarkInput.setEnable(canEdit())
            binding.remarkInput.setContent(if (canEdit()) {
                data.remark
            } else {
                Utils.toDisplayText(data.remark)
            })
            binding.remarkInput.setOnContentChangedListener {
                data.remark = it
            }
        }
        // Main attachments use fileType 0 and imageType 0, routed to fileList and imageList.
        updateAttachment(canEdit(), binding.editAttachment, binding.showAttachment, 0, 0, fileList, imageList, data.processinspectionfilelist)
        // Without edit rights the submit button keeps its layout visibility; type 3 relabels it
        // 保存.
        if (canEdit()) {
            binding.submitButton.visibility = View.VISIBLE
            if (data.type == 3) {
                binding.submitButton.text = "保存"
            }
        }
        // Only a type 2 record in state 3 offers the Excel download, keyed by processinspectionid.
        if (data.type == 2 && data.state == 3) {
            binding.downloadButton.visibility = View.VISIBLE
            binding.downloadButton.setOnClickListener {
                downloadExcel(data.processinspectionid)
            }
        }
    }

    /**
     * Parses json as a list of Disagree through Gson; the TypeToken supplies the element type that
     * Gson cannot get from List at runtime. The container is cleared first so repeated calls do
     * not stack old rows, and each row shows only the date.
     */
    @SuppressLint("InflateParams")
    private fun updateDisagreeList(json: String, container: LinearLayout) {
        container.removeAllViews()
        val list = Gson().fromJson<List<Disagree>>(json, object : TypeToken<List<Disagree>>() {}.type)
        list.forEach { disagree ->
            val disagreeItem = LayoutInflater.from(this).inflate(R.layout.item_disagree, null)
            disagreeItem.findViewById<TextView>(R.id.date).text = disagree.date
            container.addView(disagreeItem)
        }
    }

    // Images are stored as a comma separated list of urls
    private fun updateOnlyImageAttachment(canEdit: Boolean, editAttachment: ApplyAttachmentEdit,
            showAttachment: ApplyAttachmentShow, type: Int, imageList: MutableList<ImagePojo>, imagesString: String?) {
        // Editing appends one ImagePojo per url to imageList with isCompress set, and hands add
        // and remove to ImageAttachmentListener with type as the routing value; read-only builds
        // type 0 attachments for display. Example: "a,b" gives two entries. A null or empty string
        // adds nothing and, in read-only mode, leaves the show widget hidden.
        if (canEdit) {
            editAttachment.visibility = View.VISIBLE
            editAttachment.setOnAttachmentChangedListener(ImageAttachmentListener(imageList, this, type, editAttachment))
            if (!imagesString.isNullOrEmpty()) {
                imagesString.split(",").forEach { url ->
                    val pojo = ImagePojo()
                    pojo.url = url
                    pojo.isCompress = true
                    imageList.add(pojo)
                }
                if (imageList.isNotEmpty()) {
                    editAttachment.updateImages(this, imageList)
                }
            }
        } else if (!imagesString.isNullOrEmpty()) {
            showAttachment.visibility = View.VISIBLE
            val list = mutableListOf<Attachment>()
            imagesString.split(",").forEach { url ->
                val attachment = Attachment()
                attachment.type = 0
                attachment.fileurl = url
                list.add(attachment)
            }
            showAttachment.updateAttachment(list)
        }
    }

    private fun updateType3OkButton(okButton: TextView, state: Int, userId: Int, zhuanjianId: Int, type: Int) {
        val notMe = user == null || userId != user?.userid
        val notConfirm = if (state == 1) {
            if (type == 806) "已见证" else "已确认"
        } else {
            if (notMe) {
                if (type == 806) "待见证" else "待确认"
            } else if (todoType <= 0) {
                if (type == 806) "见证" else "确认"
            } else if (todoType == type) {
                if (type == 806) "见证" else "确认"
            } else {
                if (type == 806) "待见证" else "待确认"
            }
        }
        if (notConfirm == "确认" || notConfirm == "见证") {
            okButton.setTextColor(Color.parseColor("#FFFFFF"))
            okButton.setBackgroundResource(R.drawable.bg_green_4)
            okButton.setOnClickListener {
                // Maps the todo type to the result code expected by the server
                val resultValue = when (type) {
                    803 -> 1
                    804 -> 2
                    805 -> 3
                    806 -> 4
                    else -> 0
                }
                // zhuanjianId is the item's processinspectionid; ConfirmResultCallback receives
                // the response.
                ApiManager.getInstance().confirmGongxuYanshouResult(zhuanjianId, resultValue, ConfirmResultCallback(this))
            }
        } else {
            okButton.setTextColor(Color.parseColor("#8F92A1"))
            okButton.setBackgroundResource(R.drawable.bg_4)
        }
        okButton.text = notConfirm
    }

    /**
     * With no main images or files the save starts at once; otherwise every upload starts here,
     * and the one that finishes last triggers the save through checkUploadState.
     */
    private fun uploadAttachmentIfNeed() {
        if (imageList.isEmpty() && fileList.isEmpty()) {
            submitFiles.clear()
            saveHetongJiesuan()
            return
        }
        imageList.forEach { image ->
            uploadImage(image)
        }
        fileList.forEach { file ->
            uploadFile(file)
        }
    }

    /**
     * A file without a local path counts as already uploaded and keeps its existing fileurl.
     */
    private fun uploadFile(file: Attachment) {
        val path = file.localPath
        if (TextUtils.isEmpty(path)) {
            file.isUpload = true
            checkUploadState()
            return
        }
        // checkUploadState is passed as the step to run after this upload.
        ApiManager.getInstance().uploadFile(path, AttachmentUploadCallback(file) { checkUploadState() })
    }

    /**
     * Images loaded from stored urls have no localPath set here, so they count as uploaded at once
     * and keep their url.
     */
    private fun uploadImage(image: ImagePojo) {
        val path = image.localPath
        if (TextUtils.isEmpty(path)) {
            image.isUpload = true
            checkUploadState()
            return
        }
        ApiManager.getInstance().uploadImage(path, ImageUploadCallback(image) { checkUploadState() })
    }

    /**
     * Starts one upload per type 1 image; with none, clears the submit list and goes straight to
     * the main attachments.
     */
    private fun uploadType1IfNeed() {
        if (buweiImageList.isNotEmpty()) {
            buweiImageList.forEach { image ->
                uploadType1Image(image)
            }
        } else {
            submitBuweiFiles.clear()
            uploadAttachmentIfNeed()
        }
    }

    /**
     * Same pattern as uploadImage, but continues with checkType1UploadState.
     */
    private fun uploadType1Image(image: ImagePojo) {
        val path = image.localPath
        if (TextUtils.isEmpty(path)) {
            image.isUpload = true
            checkType1UploadState()
            return
        }
        ApiManager.getInstance().uploadImage(path, ImageUploadCallback(image) { checkType1UploadState() })
    }

    /**
     * Uploads both type 2 lists when either has images; checkType2UploadState waits for both, and
     * an empty list just adds no calls.
     */
    private fun uploadType2IfNeed() {
        if (jianchaImageList.isNotEmpty() || zhenggaiImageList.isNotEmpty()) {
            jianchaImageList.forEach { image ->
                uploadType2Image(image)
            }
            zhenggaiImageList.forEach { image ->
                uploadType2Image(image)
            }
        } else {
            submitJianchaFiles.clear()
            submitZhenggaiFiles.clear()
            uploadAttachmentIfNeed()
        }
    }

    /**
     * Same pattern as uploadImage, but continues with checkType2UploadState.
     */
    private fun uploadType2Image(image: ImagePojo) {
        val path = image.localPath
        if (TextUtils.isEmpty(path)) {
            image.isUpload = true
            checkType2UploadState()
            return
        }
        ApiManager.getInstance().uploadImage(path, ImageUploadCallback(image) { checkType2UploadState() })
    }

    /**
     * Same pattern as uploadFile, but continues with checkType3UploadState.
     */
    private fun uploadType3File(file: Attachment) {
        val path = file.localPath
        if (TextUtils.isEmpty(path)) {
            file.isUpload = true
            checkType3UploadState()
            return
        }
        ApiManager.getInstance().uploadFile(path, AttachmentUploadCallback(file) { checkType3UploadState() })
    }

    /**
     * isRefuse is true when a section whose result is 0 has images to send.
     */
    private fun uploadType3IfNeed() {
        val isRefuse = (type3Data?.zhuanjian_zhiliangjianchaisok == 0 && zhiliangZhenggaiImageList.isNotEmpty())
                || (type3Data?.zhuanjian_anquansheshiisok == 0 && anquanZhenggaiImageList.isNotEmpty())
                || (type3Data?.zhuanjian_chengpinbaohuisok == 0 && chengpinZhenggaiImageList.isNotEmpty())
        if (isRefuse
            || zhuanjianJianchaImageList.isNotEmpty()
            || zhuanJianFileList.isNotEmpty()
            || zhuanJianImageList.isNotEmpty()
        ) {
            // Images of sections not marked 0 are only flagged, not uploaded, so
            // checkType3UploadState does not wait on them, and their existing urls still go into
            // the submit lists. Example: zhiliang result 1 with two stored images flags both and
            // sends no request for them.
            if (type3Data?.zhuanjian_zhiliangjianchaisok == 0) {
                zhiliangZhenggaiImageList.forEach {
                    uploadType3Image(it)
                }
            } else {
                zhiliangZhenggaiImageList.forEach { it.isUpload = true }
            }
            if (type3Data?.zhuanjian_anquansheshiisok == 0) {
                anquanZhenggaiImageList.forEach {
                    uploadType3Image(it)
                }
            } else {
                anquanZhenggaiImageList.forEach { it.isUpload = true }
            }
            if (type3Data?.zhuanjian_chengpinbaohuisok == 0) {
                chengpinZhenggaiImageList.forEach {
                    uploadType3Image(it)
                }
            } else {
                chengpinZhenggaiImageList.forEach { it.isUpload = true }
            }
            zhuanjianJianchaImageList.forEach {
                uploadType3Image(it)
            }
            zhuanJianImageList.forEach {
                uploadType3Image(it)
            }
            zhuanJianFileList.forEach {
                uploadType3File(it)
            }
        } else {
            // Nothing to upload: reset the submitted lists and continue with the attachments
            submitZhiliangZhenggaiFiles.clear()
            submitAnquanZhenggaiFiles.clear()
            submitChengpinZhenggaiFiles.clear()
            submitZhuanjianJianchaFiles.clear()
            submitZhuanjianFiles.clear()
            uploadAttachmentIfNeed()
        }
    }

    private fun uploadType3Image(pojo: ImagePojo) {
        // Same pattern as uploadImage, but continues with checkType3UploadState.
        val imagePath = pojo.localPath
        if (TextUtils.isEmpty(imagePath)) {
            // No local file, so treat the image as already uploaded
            pojo.isUpload = true
            checkType3UploadState()
        } else {
            ApiManager.getInstance().uploadImage(imagePath, ImageUploadCallback(pojo) { checkType3UploadState() })
        }
    }

    /**
     * Joins fileurl values with commas and no trailing comma; an empty list gives "". Example:
     * urls a, b, c give "a,b,c". The lists passed in hold only entries with non-empty urls.
     */
    private fun zipImageUrl(list: List<Attachment>): String {
        val sb = StringBuilder()
        val size = list.size
        var index = 0
        for (attachment in list) {
            sb.append(attachment.fileurl)
            // A comma follows every entry except the last.
            if (index != size - 1) {
                sb.append(",")
            }
            index++
        }
        return sb.toString()
    }

    /**
     * Binding and context are set before init, because init uses binding at once and wires
     * callbacks that use context.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditGongxuYanshouBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        init()
    }

    /**
     * Light status bar mode is reapplied each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    /**
     * Handlers for the type 3 item take the target record as a parameter, so each inflated item
     * writes into its own GongxuYanshou rather than the field data.
     */
    companion object {

        /**
         * 0 hides the lag days field and any other value shows it.
         */
        private fun onLagYesNoChanged(data: GongxuYanshou, edit: ApplyNormalEdit, bool: Int) {
            data.islag = bool
            edit.visibility = if (bool == 0) View.GONE else View.VISIBLE
        }

        /**
         * Handling of non-numeric text is left to Utils.parseIntOrDefault.
         */
        private fun onLagdaysChanged(data: GongxuYanshou, lagdays: String) {
            data.lagdays = Utils.parseIntOrDefault(lagdays)
        }

        /**
         * Only 1 hides the correction section, matching the initial visibility set in
         * addType3Item.
         */
        private fun onZhiliangYesNoChanged(data: GongxuYanshou, layout: LinearLayout, type3Ischeckok: Int) {
            data.zhuanjian_zhiliangjianchaisok = type3Ischeckok
            layout.visibility = if (type3Ischeckok == 1) View.GONE else View.VISIBLE
        }

        private fun onZhiliangModifyContentChanged(data: GongxuYanshou, value: String) {
            data.zhuanjian_zhiliangjianchamodifycontent = value
        }

        /**
         * Both dates are stored; only the start date is validated.
         */
        private fun onZhiliangDateChanged(data: GongxuYanshou, startdate: String, enddate: String) {
            data.zhuanjian_zhiliangjianchamodifystartdate =startdate
            data.zhuanjian_zhiliangjianchamodifyenddate = enddate
        }

        private fun onAnquanYesNoChanged(data: GongxuYanshou, layout: LinearLayout, type3Ischeckok: Int) {
            data.zhuanjian_anquansheshiisok = type3Ischeckok
            layout.visibility = if (type3Ischeckok == 1) View.GONE else View.VISIBLE
        }

        private fun onAnquanContentChanged(data: GongxuYanshou, value: String) {
            data.zhuanjian_anquansheshimodifycontent = value
        }

        private fun onAnquanDateChanged(data: GongxuYanshou, startdate: String, enddate: String) {
            data.zhuanjian_anquansheshimodifystartdate =startdate
            data.zhuanjian_anquansheshimodifyenddate = enddate
        }

        private fun onChengpinYesNoChanged(data: GongxuYanshou, layout: LinearLayout, type3Ischeckok: Int) {
            data.zhuanjian_chengpinbaohuisok = type3Ischeckok
            layout.visibility = if (type3Ischeckok == 1) View.GONE else View.VISIBLE
        }

        private fun onChengpinContentChanged(data: GongxuYanshou, value: String) {
            data.zhuanjian_chengpinbaohumodifycontent = value
        }

        private fun onChengpinDateChanged(data: GongxuYanshou, startdate: String, enddate: String) {
            data.zhuanjian_chengpinbaohumodifystartdate =startdate
            data.zhuanjian_chengpinbaohumodifyenddate = enddate
        }

        /**
         * Only the end value is kept, like the date pickers of types 0 to 2.
         */
        private fun onJianchaDateChanged(data: GongxuYanshou, startdate: String, enddate: String) {
            data.inspectdate = enddate
        }

        /**
         * Downloads the Excel for the given item's processinspectionid, which may belong to a
         * child record.
         */
        private fun onDownloadClick(edit: EditGongxuYanshouActivity, data: GongxuYanshou, v: View) {
            edit.downloadExcel(data.processinspectionid)
        }

        /**
         * For type 3, saveHetongJiesuan sends type3Data.remark, so only the editable item's remark
         * reaches the server.
         */
        private fun onRemarkChanged(data: GongxuYanshou, remark: String) {
            data.remark = remark
        }
    }
}
