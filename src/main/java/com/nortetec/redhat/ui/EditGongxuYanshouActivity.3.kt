/*
 * Lets a user view and submit one process-acceptance record (GongxuYanshou) whose form varies by
 * record type. init reads the intent extras and wires the image compressor and save button, then
 * either fetches the record by gid or starts a blank one. updateDetail then shapes the screen from
 * the record's type, state and the viewer's role. Saving goes through one or two confirmation
 * dialogs before the record is posted, and the activity closes with RESULT_OK on success. The
 * compressor callback routes finished images to one of nine attachment views, chosen by imageType.
 */
package com.nortetec.redhat.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.config.AppConfig
import app.ui.binding.EditGongxuYanshouBinding
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.widget.DeleteConfirmDialog
import com.nortetec.redhat.data.GongxuYanshou
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.util.CompressImage

class EditGongxuYanshouActivity : BaseActivity() {
    /**
     * Assigned in onCreate before init runs, because the compressor callbacks pass it to every
     * updateImages call.
     */
    lateinit var context: EditGongxuYanshouActivity
    private lateinit var binding: EditGongxuYanshouBinding
    private lateinit var compresser: CompressImage
    private var gid = 0
    var todoId = 0
    private var todoType = 0
    private var eventId = 0
    private var projectId = 0
    // Selects which attachment list receives the compressed images
    var imageType = 0
    /**
     * Set synchronously for a new record, but only after the server replies when gid is positive.
     */
    private lateinit var data: GongxuYanshou
    /**
     * A null value is read as state 0 by the save button, so the extra special-inspection warning
     * is skipped.
     */
    private var type3Data: GongxuYanshou? = null
    private var user: User? = null
    private val imageList: List<ImagePojo> = ArrayList<ImagePojo>()
    private val buweiImageList: List<ImagePojo> = ArrayList<ImagePojo>()
    private val jianchaImageList: List<ImagePojo> = ArrayList<ImagePojo>()
    private val zhenggaiImageList: List<ImagePojo> = ArrayList<ImagePojo>()
    private val zhiliangZhenggaiImageList: List<ImagePojo> = ArrayList<ImagePojo>()
    private val anquanZhenggaiImageList: List<ImagePojo> = ArrayList<ImagePojo>()
    private val chengpinZhenggaiImageList: List<ImagePojo> = ArrayList<ImagePojo>()
    private val zhuanjianJianchaImageList: List<ImagePojo> = ArrayList<ImagePojo>()
    private val zhuanJianImageList: List<ImagePojo> = ArrayList<ImagePojo>()
    /**
     * Values 4 to 8 of imageType go to these optional editors, each checked for null so a missing
     * editor makes the callback do nothing.
     */
    private var editAttachment: ApplyAttachmentEdit? = null
    private var editAttachment2: ApplyAttachmentEdit? = null
    private var editAttachment3: ApplyAttachmentEdit? = null
    private var editJianchaAttachment: ApplyAttachmentEdit? = null
    private var editZhuanjianAttachment: ApplyAttachmentEdit? = null
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setFullscreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditGongxuYanshouBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        init()
    }

    private fun init() {
        // Each missing extra defaults to 0, and a gid of 0 means a new record is created instead
        // of loaded.
        gid = intent.getIntExtra("gid", 0)
        todoId = intent.getIntExtra("todoId", 0)
        todoType = intent.getIntExtra("todoType", 0)
        projectId = intent.getIntExtra("pid", 0)
        eventId = intent.getIntExtra("eventId", 0)
        user = DatabaseHelper.getInstance().getUser()
        compresser = CompressImage(this@EditGongxuYanshouActivity)
        compresser.setOnCompressCompletedListener(object : CompressImage.OnCompressCompletedListener {
            override fun onStart() {
                showLoading()
            }

            override fun onCompleted() {
                hideLoading()
                // Only the list matching the current imageType is refreshed, and a value outside 0
                // to 8 refreshes nothing.
                when (imageType) {
                    0 -> binding.imageAttachment.updateImages(
                        context,
                        imageList
                    )

                    1 -> binding.zijianLayout.buweiAttachment.updateImages(
                        context,
                        buweiImageList
                    )

                    2 -> binding.jianceLayout.jianchaAttachment.updateImages(
                        context,
                        jianchaImageList
                    )

                    3 -> binding.jianceLayout.zhenggaiAttachment.updateImages(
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
        // For a special inspection (type 3) whose related result is already past state 0, the user
        // confirms twice: first the warning that owners must re-confirm, then the ordinary submit
        // prompt.
        binding.saveButton.setOnClickListener {
            if (data.type == 3
                && (type3Data?.state ?: 0) > 0
            ) {
                val builder = DeleteConfirmDialog.Builder(this@EditGongxuYanshouActivity)
                builder.setMessage("专检结果修改后需对应责任人重新确认，是否保存修改？")
                builder.setOnConfirmListener { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    saveHetongJiesuanIfNeed()
                }
                builder.create().show()
            } else {
                saveHetongJiesuanIfNeed()
            }
        }
        // This placeholder is replaced by data.checker once updateDetail runs.
        binding.checkerView.setContent(AppConfig.userId)
        if (gid > 0) {
            loadDetail()
        } else {
            data = GongxuYanshou()
            updateDetail()
        }
    }

    private fun loadDetail() {
        showLoading()
        // The callback result is itself the record, so on success it replaces data directly.
        DataService().gongxuYanshouGetGongxuById(gid) {
            hideLoading()
            if (it.Successed) {
                data = it
                updateDetail()
            } else {
                toast(it.Message)
                // A failed load closes the screen rather than showing an empty form.
                finish()
            }
        }
    }

    /**
     * Both type and state are unwrapped with !!, so a record with either null throws a
     * NullPointerException here.
     */
    private fun updateDetail() {
        binding.codeView.setContent(data.code)
        binding.gongxuNameView.setContent(data.gongxuName)
        binding.checkerView.setContent(data.checker)
        binding.subdivisionView.setContent(data.subdivisionName)
        binding.levelView.setContent(data.type!!, data.levelName, data.result)
        // Indexes 0 through 3 cover four leader sub-views, which are dimmed to 0.4 alpha and
        // disabled once the record is past state 0.
        for (i in 0..3) {
            val v = binding.sgLeaderView.getViewByIndex(i)
            v.alpha = if (data.state!! > 0) 0.4f else 1f
            v.isEnabled = data.state!! <= 0
        }
        // A type other than 1, 2 or 3 matches no branch, so the section layouts keep the
        // visibility the layout gives them.
        when (data.type) {
            1 -> {
                // 自检
                binding.zijianLayout.visibility = View.VISIBLE
                binding.jianceLayout.visibility = View.GONE
                binding.zhuanjianView.visibility = View.GONE
                binding.zhuanjianResultLayout.visibility = View.GONE
                // The third argument is the maximum file count, so each self-check editor takes
                // two photos.
                val attachment = ApplyAttachmentEdit("施工现场（2张）", context, 2)
                attachment.tag = "自检5程序要求项拍照"
                binding.zijianLayout.buweiAttachment.addEditAttachmentControlNoModel(attachment)

                val attachment2 = ApplyAttachmentEdit("部位照（2张）", context, 2)

                binding.zijianLayout.buweiAttachment.addEditAttachmentControlNoModel(attachment2)

                if (data.state!! > 0) {
                    // Passing state == 2 marks the attachment with the failed label. Any other
                    // positive state only dims it.
                    attachment.alphaByState(data.state!! == 2, "不合格")
                    attachment2.alphaByState(data.state!! == 2, "不合格")
                }

                attachment.updateFileList()
                attachment2.updateFileList()
            }

            2 -> {
                // 检测
                binding.zijianLayout.visibility = View.GONE
                binding.jianceLayout.visibility = View.VISIBLE
                binding.zhuanjianView.visibility = View.GONE
                binding.zhuanjianResultLayout.visibility = View.GONE

                val attachment = ApplyAttachmentEdit("原材料性能检测报告（1份）", context, 1)

                attachment.tag = "原材料性能检测报告"

                binding.jianceLayout.jianchaAttachment.addEditAttachmentControlNoModel(attachment)
                if (data.state!! > 0) {
                    attachment.alphaByState(data.state!! == 2, "不合格")
                }
            }

            3 ->{ // 专检
                binding.zijianLayout.visibility = View.GONE
                binding.jianceLayout.visibility = View.GONE
                binding.zhuanjianView.visibility = View.VISIBLE
                binding.zhuanjianView.setContent(data.tag, data.testLevelName)

                if (data.state!! > 0) {
                    // After submission the special-inspection selector can no longer be changed.
                    binding.zhuanjianView.setClickable(false)
                }
                binding.zhuanjianResultLayout.visibility = View.VISIBLE
            }
        }
        // 只能是责任人责任人协作人的时候才显示控件
        binding.operateLayout.visibility = if (data.zrr == 1 || data.orgTeam == 1) View.VISIBLE else View.GONE
        // For the responsible person the order matters: the save button is first shown when
        // isShowSave allows it, then hidden again if state is above 0. For example, isShowSave
        // true with state 1 ends up GONE.
        if (data.zrr == 1) {                                // 责任人
            if (data.isShowSave()) {
                binding.saveButton.visibility = View.VISIBLE
            }
            if (data.state!! > 0) {                         // 非未提交的不让编辑

                binding.saveButton.visibility = View.GONE
            }
        } else if (data.orgTeam == 1) {                     // 协作人
            // Collaborators see save purely by isShowSave, with no state check, and get the
            // checker, operate and team views made clickable.
            binding.saveButton.visibility = if (data.isShowSave()) View.VISIBLE else View.GONE
            binding.checkerView.setClickable(true)
            binding.operateLayout.setClickable(true)
            binding.sgTeamView.setClickable(true)
        } else {                                            // 不能操作
            binding.saveButton.visibility = View.GONE
        }
    }

    /**
     * Shows a submit confirmation, and on confirm posts the whole record. Success returns
     * RESULT_OK to the caller and closes, while failure keeps the screen open with the server
     * message.
     */
    private fun saveHetongJiesuanIfNeed() {
        val builder = DeleteConfirmDialog.Builder(this)
        builder.setMessage("请确认提交")
        builder.setOnConfirmListener { dialog1: DialogInterface, _: Int ->
            dialog1.dismiss()
            // The button's visibility is checked again at confirm time, so the save is skipped if
            // updateDetail has hidden the button since the dialog opened.
            if (binding.saveButton.visibility == View.GONE) {
                return@setOnConfirmListener
            }
            showLoading()
            DataService().gongxuYanshouSave(data) {
                hideLoading()
                if (it.Successed) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    toast(it.Message)
                }
            }
        }
        builder.create().show()
    }

    /**
     * super is not called, so back never closes the screen directly. It closes only when the user
     * confirms the discard prompt, and dismissing the dialog leaves the activity open.
     */
    override fun onBackPressed() {
        val builder = QueryConfirmDialog.Builder(this)
        builder.setMessage("您尚未保存修改，是否关闭？")
        builder.setOnConfirmListener { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            this@EditGongxuYanshouActivity.finish()
        }
        builder.create().show()
    }
}
