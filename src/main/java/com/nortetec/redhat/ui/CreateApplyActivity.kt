/*
 * Shows a form for creating or editing one workflow application, saves or submits it to the
 * server, and can delete a stored one. Intent extras choose the path: a positive aid loads the
 * stored application through loadDetail, otherwise loadCustomApply fetches the custom fields for
 * cid. Both paths end in updateDetail, which fills binding.container with common rows, rows for
 * the numeric type, custom rows, a remark row and an attachment row. Each row writes its edits
 * back into the shared data object, the customs list or userIds. On save, saveApplyIfNeed checks
 * the required fields and starts uploads; checkUploadState calls saveApply once every image and
 * file reports isUpload, and saveApply posts a parameter map to addApply or updateApply.
 */
package com.nortetec.redhat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.config.AppConfig
import app.ui.binding.CreateApplyBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nortetec.redhat.apply.ApplyAttachmentEdit
import com.nortetec.redhat.apply.ApplyAttachmentListener
import com.nortetec.redhat.apply.ApplyCopyEdit
import com.nortetec.redhat.apply.ApplyCustomEdit
import com.nortetec.redhat.apply.ApplyDate2Edit
import com.nortetec.redhat.apply.ApplyDate3Edit
import com.nortetec.redhat.apply.ApplyDateEdit
import com.nortetec.redhat.apply.ApplyMultiItemEdit
import com.nortetec.redhat.apply.ApplyMultiLineEdit
import com.nortetec.redhat.apply.ApplyNormalEdit
import com.nortetec.redhat.apply.ApplySelectOrEdit
import com.nortetec.redhat.apply.ApplyUserEdit
import com.nortetec.redhat.apply.FileSelectCallback
import com.nortetec.redhat.apply.OnTextChangedListener
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.base.widget.DeleteConfirmDialog
import com.nortetec.redhat.data.Apply
import com.nortetec.redhat.data.Attachment
import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.data.CustomApply
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.ListDataCallback
import com.nortetec.redhat.network.SimpleDataCallback
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.FilePathUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus

/**
 * The fields below hold all screen state. data, customs, imageList and fileList are filled while
 * loading, changed by the input rows and read again when saving. The lateinit fields are set in
 * onCreate (binding, context), init (compresser, and data for a new application), loadDetail (data
 * when editing) and updateDetail (attachmentView). Any code that reads one of them before it is
 * set throws UninitializedPropertyAccessException.
 */
class CreateApplyActivity : BaseActivity() {

    /**
     * Created in updateDetail. The add and remove callbacks and updateFiles and updateImages all
     * call it, so none of them may run before the form has been built.
     */
    private lateinit var attachmentView: ApplyAttachmentEdit
    /**
     * Numeric form type, first read from the intent and then replaced by the stored type in
     * loadDetail. The same value chooses the rows in updateDetail, the checks in saveApplyIfNeed
     * and the parameters in saveApply, so all three must agree for each type. A value without a
     * branch gets only the common rows and the custom-field checks.
     */
    private var type = 0
    /**
     * Workflow config id. It selects the custom fields fetched for a new application and is sent
     * as workflowconfigid. loadDetail replaces it with the stored workflowconfigid.
     */
    private var cid = 0
    /**
     * Id of the application being edited, or 0 for a new one. When it is positive, init shows the
     * delete button and loads the detail, saveApply sends it as workflowid and calls updateApply
     * instead of addApply, and the delete request uses it.
     */
    private var aid = 0
    private var todoId = 0
    /**
     * 0 means the pending pick is for images; any other value means a file. The attachment row
     * sets it before asking for permission. The permission callback, the launcher result and
     * onActivityResult all read it again, so it must not change while a picker is open.
     */
    private var permissionType = 0
    /**
     * Project id from the "pid" extra. It is sent with the custom-field, detail, save and contract
     * requests. The delete request uses data.projectid instead.
     */
    private var projectId = 0
    /**
     * When this is null or empty, updateDetail uses data.workflowconfigname as the title bar text.
     */
    private var title: String? = ""
    /**
     * The application being edited. It is created empty in init for a new application, or replaced
     * by the server copy in loadDetail. Every input row writes into it, and saveApply reads it
     * field by field.
     */
    lateinit var data: Apply
    /**
     * Current user from DatabaseHelper. Its avatar, nickname and phone fill the header rows; when
     * it is null those rows receive null values.
     */
    private var user: User? = null
    /**
     * Comma-separated ids of users who may view the application, for example "3,7". loadDetail
     * fills it from canviewlist and the copy row replaces it. saveApply splits it into a list of
     * ints.
     */
    private var userIds: String = ""
    /**
     * Viewer names in the same order as userIds, joined with a full-width comma. They are only
     * used to fill the copy row, whose callback updates userIds but not this field.
     */
    private var userNames: String = ""
    private lateinit var binding: CreateApplyBinding
    /**
     * Set only by updateType18. For type 18, saveApplyIfNeed checks its names and saveApply joins
     * them into outusername.
     */
    private var multiItemEdit: ApplyMultiItemEdit? = null
    /**
     * Row for the amount of this payment in the type-11 form; it stays null for other types.
     * Choosing a contract that is not type 1 resets its text to "0".
     */
    private var payMoney: ApplyNormalEdit? = null
    /**
     * Built in init with imageList. After the launcher appends picked images it calls compress(),
     * and the completion listener refreshes the image row.
     */
    private lateinit var compresser: CompressImage

    /**
     * Custom fields. For a new application they come from getCustomApply; for a stored one they
     * are parsed from jsonresult. Their rows write into defaultvalue, saveApplyIfNeed requires
     * every defaultvalue to be non-empty, and saveApply sends the whole list back as JSON.
     */
    private var customs: MutableList<CustomApply> = ArrayList()
    /**
     * Non-image attachments, both picked and stored. Before saving, each one with isUpload false
     * goes through uploadFile. Only entries with a fileurl reach submitFiles.
     */
    private var fileList: MutableList<Attachment> = ArrayList()
    /**
     * Images, both picked and stored. The add button and the launcher keep the count at 9 or
     * below. Only entries with a url reach submitFiles.
     */
    private var imageList: MutableList<ImagePojo> = ArrayList()
    /**
     * List sent as workflowfilelist. checkUploadState rebuilds it from uploaded items that have a
     * URL. saveApplyIfNeed clears it when nothing is attached, so a list from an earlier attempt
     * is not sent again.
     */
    private var submitFiles: MutableList<Attachment> = ArrayList()

    /**
     * Set to this in onCreate before init runs. The attachment listener passes it to the
     * attachment row when redrawing after a removal.
     */
    private lateinit var context: CreateApplyActivity

    /**
     * Recomputes the running total and the pay rate of the type-11 form. Only the pay-amount row
     * calls it. Example: oldallmoney 3000 plus applymoney 2000 gives currentallmoney 5000; with
     * contractmoney 10000 the rate is 5000 / 10000 * 100 = 50.0, which is passed to
     * DateUtils.formatDecimal. When contractmoney is 0 or below, the rate and its row keep their
     * old values.
     */
    fun autoCalcMoney() {
        data.currentallmoney =
            data.oldallmoney + data.applymoney
        // currentMoney is null unless the type-11 rows exist, so the safe call makes this a no-op
        // for other types.
        currentMoney?.setContent(data.currentallmoney.toString())
        if (data.contractmoney > 0) {
            data.payrate = DateUtils.formatDecimal(
                data.currentallmoney / data.contractmoney * 100
            )
            currentPercent?.content = data.payrate
        }
    }

    //** 申请单附件或图片上传状态改变时，判断所有的附件或图片是否已上传完成 */
    fun checkUploadState() {
        // Scans imageList first, then fileList, and stops at the first item whose isUpload is
        // false. Each finished upload path calls this method, so the save goes out only once every
        // image and file reports isUpload.
        var allUploadSuccess = true
        for (image in imageList) {
            if (!image.isUpload) {
                allUploadSuccess = false
                break
            }
        }
        if (allUploadSuccess) {
            for (file in fileList) {
                if (!file.isUpload) {
                    allUploadSuccess = false
                    break
                }
            }
        }
        //所有附件或照片上传成功
        if (allUploadSuccess) {
            // submitFiles is rebuilt from scratch on each successful check, so a repeated call
            // does not add the same attachment twice.
            submitFiles.clear()
            if (fileList.isNotEmpty()) {
                for (file in fileList) {
                    // A file without a fileurl is left out of the request but does not block the
                    // save.
                    if (file.fileurl.isNullOrEmpty()) {
                        continue
                    }
                    submitFiles.add(file)
                }
            }
            if (imageList.isNotEmpty()) {
                for (image in imageList) {
                    if (image.url.isNullOrEmpty()) {
                        continue
                    }
                    // Images are sent as Attachment objects with type 0. updateDetail uses the
                    // same type 0 to sort stored attachments back into imageList.
                    val file = Attachment()
                    file.type = 0
                    file.fileurl = image.url
                    submitFiles.add(file)
                }
            }
            // Sends the request. The saveType set by the button that started the save decides
            // whether it counts as a save or a submit.
            saveApply()
        }
    }

    // 删除申请单
    private fun deleteApplyIfNeed() {
        // Nothing is sent unless the positive button is pressed.
        val dialog = DeleteConfirmDialog.Builder(this)
        dialog.setMessage("确定要删除该申请单吗？")
        // The dialog is closed first, so the loading state from onStart shows over the form
        // itself.
        dialog.setPositiveButton { d, _ ->
            d.dismiss()
            // Sends data.projectid, the project of the stored application, rather than the
            // projectId extra. This is reachable only when aid is positive, because only then is
            // the delete button made visible.
            ApiManager.getInstance().deleteApply(data.projectid, aid, object :
                    SimpleDataCallback() {
                    override fun onStart() {
                        showLoading()
                    }

                    override fun onFailed(message: String?) {
                        hideLoading()
                        showToast(message)
                    }

                    override fun onSuccess() {
                        hideLoading()
                        // The list reloads (event 34). The screen closes only after a successful
                        // delete; on failure it stays open and shows the message.
                        EventBus.getDefault().post(SystemEvent(34))
                        finish()
                    }
                }
            )
        }
        val alert = dialog.create()
        alert.show()
    }

    private fun hideKeyboard() {
        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when a view has focus and is attached to a window; without a
        // window token there is nothing to hide from. HIDE_NOT_ALWAYS leaves a keyboard that the
        // user opened explicitly.
        if (inputManager.isActive && currentFocus != null && currentFocus!!.windowToken != null) {
            inputManager.hideSoftInputFromWindow(
                    currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private fun init() {
        // Missing extras give null for title and 0 for the ids, so a plain start with no extras
        // creates a new application with type 0.
        title = intent.getStringExtra("title")
        aid = intent.getIntExtra("aid", 0)
        cid = intent.getIntExtra("cid", 0)
        type = intent.getIntExtra("type", 0)
        todoId  = intent.getIntExtra("todoId", 0)
        projectId = intent.getIntExtra("pid", 0)

        user = DatabaseHelper.getInstance().currentUser

        // The compressor and its listener are set up here, before any picker can return, because
        // the launcher result calls compress() on this instance.
        compresser = CompressImage(this, imageList)
        compresser.setOnCompressCompletedListener(object : CompressImage.OnCompressCompletedListener {
            override fun onStart() {
                showLoading()
            }
            // Ends the loading state that onStart showed and redraws the image row from imageList.
            @SuppressLint("NotifyDataSetChanged")
            override fun onCompleted() {
                hideLoading()
                updateImages()
            }
        })
        binding.submitButton.setOnClickListener {
            saveType = 1
            saveApplyIfNeed()
        }
        binding.saveButton.setOnClickListener {
            saveType = 0
            saveApplyIfNeed()
        }
        binding.deleteButton.setOnClickListener {
            deleteApplyIfNeed()
        }
        // The form is built only after the server answers, because both loadDetail and
        // loadCustomApply end in updateDetail. For a new application, data must exist before
        // updateDetail reads it, so it is created before the request starts.
        if (aid > 0) {
            binding.deleteButton.visibility = View.VISIBLE
            loadDetail()
        } else {
            data = Apply()
            loadCustomApply()
        }
    }

    /**
     * Type-11 row for the running total; it is rewritten by autoCalcMoney and reset when a
     * contract that is not type 1 is chosen.
     */
    private var currentMoney: ApplyNormalEdit? = null
    /**
     * Type-11 row for the pay rate; autoCalcMoney rewrites it only when contractmoney is positive.
     */
    private var currentPercent: ApplyNormalEdit? = null

    /**
     * Opens the gallery with multiple selection allowed. The launcher handles the result, reading
     * clipData when several images were picked and data when only one was.
     */
    private fun launchAlbumActivity() {
        val intent = Intent(Intent.ACTION_PICK).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        launcher.launch(intent)
    }

    /**
     * Opens any openable document of any MIME type. The launcher reads the result as one
     * Attachment.
     */
    private fun launchFileActivity() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        launcher.launch(intent)
    }

    /**
     * Fetches the custom fields for a new application. A failed request closes the screen, because
     * there is no form to show.
     */
    private fun loadCustomApply() {
        ApiManager.getInstance().getCustomApply(projectId, cid, object :
                ListDataCallback<CustomApply>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                    finish()
                }

                override fun onSuccess(list: List<CustomApply>?) {
                    hideLoading()
                    // A null list is treated the same as an empty one: no custom rows are added,
                    // but the form is still built.
                    list?.let {
                        if (list.isNotEmpty()) {
                            customs.addAll(list)
                        }
                    }
                    updateDetail()
                }
            }
        )
    }

    private fun loadDetail() {
        // Loads a stored application for editing. A failed request closes the screen.
        ApiManager.getInstance().getApplyDetail(projectId, aid, object :
                SingleDataCallback<Apply>() {
                override fun onStart() {
                    showLoading()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                    finish()
                }

                override fun onSuccess(t: Apply?) {
                    hideLoading()
                    // A null result closes the screen, as a failed request does.
                    if (t != null) {
                        data = t
                        // The stored type and config id replace the intent values, so the rows,
                        // checks and parameters follow the stored application even when the extras
                        // differ.
                        type = t.type
                        cid = t.workflowconfigid
                        // The server's dates ("yyyy-MM-dd HH:mm:ss") in the form's own format, which
                        // saveApply turns back: "yyyy.MM.dd HH:mm", or the day alone for type 9.
                        val datePattern = if (type == 9) "yyyy.MM.dd" else "yyyy.MM.dd HH:mm"
                        t.startdate = DateUtils.formatDate(t.startdate, datePattern)
                        t.enddate = DateUtils.formatDate(t.enddate, datePattern)
                        // Joins viewer ids and names in step, adding a separator only between
                        // entries. Example: viewers (3, "A") and (7, "B") give userIds "3,7" and
                        // userNames "A，B". A null or empty canviewlist leaves both fields "".
                        if (!t.canviewlist.isNullOrEmpty()) {
                            val ids = StringBuilder()
                            val names = StringBuilder()
                            val size = t.canviewlist!!.size
                            for ((i, user) in t.canviewlist!!.withIndex()) {
                                ids.append(user.userid)
                                names.append(user.nickname)
                                if (i != size - 1) {
                                    ids.append(",")
                                    names.append("，")
                                }
                            }
                            userIds = ids.toString()
                            userNames = names.toString()

                        }
                        if (!t.jsonresult.isNullOrEmpty()) {
                            val gson = Gson()
                            // The TypeToken keeps the element type List<CustomApply> at runtime,
                            // so Gson builds CustomApply objects rather than maps. saveApply later
                            // writes the list back into jsonresult in the same shape.
                            val list: List<CustomApply> = gson.fromJson(t.jsonresult, object : TypeToken<List<CustomApply>>() {}.type)
                            customs.addAll(list)
                        }
                        updateDetail()
                    } else {
                        finish()
                    }
                }
            }
        )
    }

    @JvmField
    var apply: Apply? = null

    private var saveType = 0
    var lastMoney: ApplyNormalEdit? = null
    private var money: ApplyNormalEdit? = null

    /**
     * Asks for storage access through Utils.requestStoragePermission. Once access is granted, it
     * opens the picker that permissionType selects. A denial does nothing, so the attachment lists
     * stay as they were.
     */
    private fun requestPermissionIfNeed() {
        Utils.requestStoragePermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                if (permissionType == 0) {
                    launchAlbumActivity()
                } else {
                    launchFileActivity()
                }
            }

            override fun onDenied() {
            }
        })
    }

    @SuppressLint("Range")
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // Inside this block, data is the returned Intent, which shadows the application field
            // of the same name.
            result.data?.let { data ->
                if (permissionType == 0) { //添加照片
                    data.clipData?.let {
                        val count = it.itemCount
                        if (count > 0) {
                            val max = 9
                            var size = count
                            // Takes only as many images as fit under the limit of 9. Example: with
                            // 7 images listed and 4 picked, size = 9 - 7 = 2, so the first two are
                            // added and the other two are dropped. With 9 images already listed,
                            // size is 0 and compress() is not called.
                            if (imageList.size + count > max) {
                                size = max - imageList.size
                            }
                            if (size > 0) {
                                for (i in 0 until size) {
                                    val attachment = ImagePojo()
                                    attachment.uri = it.getItemAt(i).uri
                                    imageList.add(attachment)
                                }
                                // compress() runs once for the whole batch, after all the new
                                // entries have been added to imageList.
                                compresser.compress()
                            }
                        }
                    } ?: run {
                        // A single image arrives in data rather than clipData. It is added without
                        // a limit check; the add button refuses to open the picker once 9 images
                        // are listed.
                        data.data?.let {
                            val attachment = ImagePojo()
                            attachment.uri = it
                            imageList.add(attachment)
                            compresser.compress()
                        }
                    }
                } else { //添加附件
                    data.data?.let {
                        val attachment = Attachment()
                        // Type 1 marks a file. updateDetail treats only type 0 as an image when it
                        // sorts stored attachments.
                        attachment.type = 1
                        // If reading name, size or path fails, the attachment is not added.
                        try {
                            // The display name and size come from the provider's OpenableColumns.
                            // If the cursor is null or empty, both stay unset and the attachment
                            // is still added.
                            val cursor = contentResolver.query(it, null, null, null, null)
                            try {
                                if (cursor != null && cursor.moveToFirst()) {
                                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                    val indexSize = cursor.getColumnIndex(OpenableColumns.SIZE)
                                    attachment.filename = cursor.getString(index)
                                    attachment.filesize = cursor.getLong(indexSize)
                                }
                            } finally {
                                // Closes the cursor even when reading a column throws; the outer
                                // catch then handles the error.
                                cursor?.close()
                            }
                            // uploadFile reads localPath to find the file. The extension is
                            // whatever follows the last dot in the last path segment:
                            // "/a/report.v2.pdf" gives "pdf", and a name with no dot gives "".
                            attachment.localPath = FilePathUtils.getPath(context, it)
                            attachment.localPath?.let { path ->
                                attachment.fileext = path.substringAfterLast('/').substringAfterLast('.', "")
                            }
                            // The file is appended only after every read above has succeeded, and
                            // the file row is then redrawn from fileList.
                            fileList.add(attachment)
                            updateFiles()
                        } catch (e: Exception) {
                            showToast("文件读取失败")
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the request from data and sends it. Common keys are always set; workflowid,
     * canviewuserids, workflowfilelist and jsonresult are added only when they have content; the
     * rest depends on type. Null strings are sent as "" so every expected key is present. This
     * must run after submitFiles holds the uploaded attachments, or after it has been cleared when
     * nothing is attached.
     */
    private fun saveApply(){
        val params = HashMap<String,Any>()
        params["state"] = saveType
        params["projectid"] = projectId
        params["workflowconfigid"] = cid
        if(aid > 0){
            params["workflowid"] = aid
        }
        if(userIds.isNotEmpty()){
            // Each id goes through Utils.parseIntOrDefault, so "3,7" becomes the list [3, 7].
            val ids = userIds.split(",")
            params["canviewuserids"] = ids.map { Utils.parseIntOrDefault(it) }
        }
        // The remark is sent for every type, with "" when none was entered.
        params["remark"] = data.remark ?:""

        if(submitFiles.isNotEmpty()){
            params["workflowfilelist"] = submitFiles
        }

        if(customs.isNotEmpty()){
            // Sends every custom field with its current defaultvalue as one JSON string, the same
            // shape loadDetail parses from jsonresult.
            val customparm = Gson().toJson(customs)
            params["jsonresult"] = customparm
        }

        // Types without a branch, including 0, send only the common keys above. Type 100 adds only
        // applyreason.
        when(type){

            1->{

                // The form holds dates as "yyyy.MM.dd HH:mm". Replacing the dots and appending
                // seconds gives "yyyy-MM-dd HH:mm:ss", reversing the conversion in loadDetail.
                // saveApplyIfNeed makes sure both dates are set for this type before this point is
                // reached.
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["applytimeint"] = data.applytimeint
                params["applytype"] = data.applytype ?:""
                params["applyreason"] = data.applyreason ?:""
                params["transferusername"] = data.transferusername ?:""
                params["transfertel"] = data.transfertel ?:""
            }

            2->{

                params["applyreason"] = data.applyreason ?:""
                params["content"] = data.content ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["applytimeint"] = data.applytimeint
            }

            3->{

                params["applytype"] = data.applytype ?:""
                params["applyreason"] = data.applyreason ?:""
                params["filename"] = data.filename ?:""
                // filecount is sent as the int that Utils.parseIntOrDefault produced from the
                // count row.
                params["filecount"] = data.filecount
            }

            4->{

                params["meetingpeople"] = data.meetingpeople ?:""
                params["applyreason"] = data.applyreason ?:""
                params["meetingcount"] = data.meetingcount ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["meetingaddress"] = data.meetingaddress ?:""
                params["meetingaccompanycount"] = data.meetingaccompanycount ?:""
                // applymoney is sent as the double that the amount row parsed with
                // Utils.parseDoubleSafe.
                params["applymoney"] = data.applymoney
            }

            5->{

                params["applyreason"] = data.applyreason ?:""
                params["content"] = data.content ?:""
                params["meetingcount"] = data.meetingcount ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["meetingaddress"] = data.meetingaddress ?:""
                params["applymoney"] = data.applymoney
            }

            6->{

                params["applyreason"] = data.applyreason ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
                params["applytimeint"] = data.applytimeint
                params["meetingaddress"] = data.meetingaddress ?:""
                params["gotransport"] = data.gotransport ?:""
                params["backtransport"] = data.backtransport ?:""
            }

            7->{

                params["outusername"] = data.outusername ?:""
                params["outtel"] = data.outtel ?:""
                params["needusername"] = data.needusername ?:""
                params["stampname"] = data.stampname ?:""
                params["applyreason"] = data.applyreason ?:""
                params["startdate"] = data.startdate!!.replace(".", "-") + ":00"
                params["enddate"] = data.enddate!!.replace(".", "-") + ":00"
            }

            8->{

                params["outusername"] = data.outusername ?:""
                params["applyreason"] = data.applyreason ?:""
                params["quotenum"] = data.quotenum ?:""
                params["applytype"] = data.applytype ?:""
                params["applymoney"] = data.applymoney
                params["bankname"] = data.bankname ?:""
                params["banknum"] = data.banknum ?:""
            }

            9->{

                params["outusername"] = data.outusername ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["applyreason"] = data.applyreason ?:""
                params["applymoney"] = data.applymoney
                // Type 9 holds only the day, so a midnight time is appended: "yyyy.MM.dd" becomes
                // "yyyy-MM-dd 00:00:00". startdate is not sent for this type.
                params["enddate"] = data.enddate!!.replace(".", "-") + " 00:00:00"
                params["bankname"] = data.bankname ?:""
                params["banknum"] = data.banknum ?:""
            }

            10->{

                params["outusername"] = data.outusername ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["quotenum"] = data.quotenum ?:""
                params["applymoney"] = data.applymoney
            }

            11->{

                params["outpasscard"] = data.outpasscard ?:""
                params["contractmoney"] = data.contractmoney
                params["applyreason"] = data.applyreason ?:""
                params["content"] = data.content ?:""
                params["quotenum"] = data.quotenum ?:""
                params["oldallmoney"] = data.oldallmoney
                params["applymoney"] = data.applymoney
                // currentallmoney is sent as it stands, either computed by autoCalcMoney or typed
                // into its row.
                params["currentallmoney"] = data.currentallmoney
                // A missing rate is sent as "0" rather than "".
                params["payrate"] = data.payrate ?:"0"
                params["paytype"] = data.paytype ?:""
                params["applyrefname"] = data.applyrefname ?:""
                params["payusername"] = data.payusername ?:""
                params["bankname"] = data.bankname ?:""
                params["banknum"] = data.banknum ?:""
            }

            12->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["outusername"] = data.outusername ?:""
                params["applytype"] = data.applytype ?:""
                params["applyreason"] = data.applyreason ?:""
                params["content"] = data.content ?:""
                params["applymoney"] = data.applymoney
                params["needusername"] = data.needusername ?:""
            }

            13->{

                params["applyreason"] = data.applyreason ?:""
                params["applytype"] = data.applytype ?:""
                params["applymoney"] = data.applymoney
                params["invoicerate"] = data.invoicerate ?:""
                params["invoiceservicename"] = data.invoiceservicename ?:""
                params["invoicecompany"] = data.invoicecompany ?:""
                params["invoicecompanynum"] = data.invoicecompanynum ?:""
                params["invoiceaddress"] = data.invoiceaddress ?:""
                params["invoicetel"] = data.invoicetel ?:""
                params["bankname"] = data.bankname ?:""
                params["banknum"] = data.banknum ?:""
                params["content"] = data.content ?:""
            }

            14->{

                // Types 14 and 15 send the same two keys, matching their shared checks and shared
                // rows.
                params["applyrefname"] = data.applyrefname ?:""
                params["outpasscard"] = data.outpasscard ?:""
            }

            15->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outpasscard"] = data.outpasscard ?:""
            }

            16->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["quotenum"] = data.quotenum ?:""
                params["applytype"] = data.applytype ?:""
                params["paytype"] = data.paytype ?:""
            }

            17->{

                params["outusername"] = data.outusername ?:""
                params["applyrefname"] = data.applyrefname ?:""

                params["outpasscard"] = data.outpasscard ?:""

                params["applytype"] = data.applytype ?:""

                params["content"] = data.content ?:""
                params["applymoney"] = data.applymoney
                params["payusername"] = data.payusername ?:""
            }

            18->{

                params["applytype"] = data.applytype ?:""
                params["outpasscard"] = data.outpasscard ?:""
                params["stampname"] = data.stampname ?:""
                params["content"] = data.content ?:""
                params["applymoney"] = data.applymoney
                // names are joined with "," so commas inside a name become full-width ones
                val recusernames = StringBuilder()
                // Example: names "A,B" and "C" are sent as "A，B,C". Replacing the commas keeps one
                // name from reading as two when the string is split on ",".
                multiItemEdit?.names!!.let {
                    it.forEachIndexed { index, name ->
                        recusernames.append( name.replace(",", "，"))
                        if(index != it.size - 1){
                            recusernames.append(",")
                        }
                    }
                }
                params["outusername"] = recusernames.toString()

            }

            19->{

                params["applyrefname"] = data.applyrefname ?:""
                params["outusername"] = data.outusername ?:""
                params["applyreason"] = data.applyreason ?:""
                params["quotenum"] = data.quotenum ?:""
                params["applymoney"] = data.applymoney
            }

            20->{

                params["applyrefname"] = data.applyrefname ?:""
                params["quotenum"] = data.quotenum ?:""
                params["outusername"] = data.outusername ?:""
                params["content"] = data.content ?:""
                params["applymoney"] = data.applymoney
                params["oldallmoney"] = data.oldallmoney
                params["contractmoney"] = data.contractmoney
            }

            21->{

                params["applyrefname"] = data.applyrefname ?:""
                params["quotenum"] = data.quotenum ?:""
                params["outusername"] = data.outusername ?:""
                params["applyreason"] = data.applyreason ?:""
                params["applytype"] = data.applytype ?:""
                params["applymoney"] = data.applymoney
            }

            100 -> {
                params["applyreason"] = data.applyreason ?:""
            }
        }

        if(aid > 0){
            // A successful update posts SystemEvent 34, 44 and 38; a successful add posts only 34.
            // In both cases the screen closes only on success. On failure, the toast shows and the
            // form stays open so the user can try again.
            ApiManager.getInstance().updateApply(params,object : SingleDataCallback<String?>(){
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(t: String?) {
                    hideLoading()
                    // The toast wording follows saveType: 0 reports a save, 1 a submit.
                    showToast(if(saveType == 0) "保存成功" else "提交成功")
                    EventBus.getDefault().post(SystemEvent(34))
                    EventBus.getDefault().post(SystemEvent(44))
                    EventBus.getDefault().post(SystemEvent(38))
                    if(saveType == 1 && todoId > 0){
                        EventBus.getDefault().post(SystemEvent(33,todoId))
                    }
                    finish()
                }
            })
        }else{
            ApiManager.getInstance().addApply(params,object : SingleDataCallback<String?>(){
                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }

                override fun onSuccess(t: String?) {
                    hideLoading()
                    showToast(if(saveType == 0) "保存成功" else "提交成功")
                    EventBus.getDefault().post(SystemEvent(34))
                    if(saveType == 1 && todoId > 0){
                        EventBus.getDefault().post(SystemEvent(33,todoId))
                    }
                    finish()
                }
            })
        }
    }

    /**
     * Checks the fields that type requires, stopping at the first missing one with its own toast.
     * Then it checks every custom field, and only after that starts uploads or saves directly. The
     * order of checks within each branch decides which message the user sees first.
     */
    private fun saveApplyIfNeed() {
        when (type) {
            1 -> {
                if (data.startdate.isNullOrEmpty() || data.enddate.isNullOrEmpty()) {
                    showToast("请选择请假时间")
                    return
                }

                // Counts and amounts fail on <= 0, so zero is rejected as well as negative values.
                // The double comes from Utils.parseDoubleSafe in the day-count row.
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

                // A count that Utils.parseIntOrDefault could not read fails here unless its
                // default is positive.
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
                // The previous cumulative amount uses < 0, so a first payment with 0 already paid
                // passes. The other amounts of this form must be above 0.
                if (data.oldallmoney < 0) {
                    showToast("请输入正确的上次累计付款金额")
                    return
                }
                if (data.applymoney <= 0) {
                    showToast("请输入正确的本次付款金额")
                    return
                }
                // currentallmoney normally comes from autoCalcMoney, so a positive pay amount
                // usually gives a positive total here.
                if (data.currentallmoney <= 0) {
                    showToast("请输入正确的至本次累计付款金额")
                    return
                }
                // Any non-empty rate passes; its value is not range-checked.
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

            // Types 14 and 15 share one set of checks.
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
                // When the multi-item row exists, every name must be non-empty. An empty names
                // list passes.
                if (multiItemEdit?.names != null){
                    for (name in multiItemEdit?.names!!) {
                        if (name.isNullOrEmpty()) {
                            showToast("请输入合同主体单位名称")
                            return
                        }
                    }
                }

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
                // Unlike type 11, this form requires the amount already paid to be above 0.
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

        // Every custom field is required. The first empty defaultvalue stops the save, and the
        // message names its fieldname.
        if (customs.isNotEmpty()) {
            for (item in customs) {
                if (item.defaultvalue.isNullOrEmpty()) {
                    showToast("请输入${item.fieldname}")
                    return
                }
            }
        }
        // Loading is shown before any upload starts; the callbacks of the save request hide it.
        hideKeyboard()
        showLoading()

        // With nothing attached there is nothing to upload. submitFiles is emptied so that a list
        // from an earlier attempt is not sent, and the save goes out at once.
        if (imageList.isEmpty() && fileList.isEmpty()){
            submitFiles.clear()
            saveApply()
            return
        }

        // Starts one upload call per image, then one per file, skipping those already uploaded.
        // When none remain, the upload state is checked at once.
        var pending = false
        // These calls only start uploads. Their results come back later through checkUploadState.
        for (item in imageList) {
            if (!item.isUpload) {
                pending = true
                uploadImage(item)
            }
        }

        for (item in fileList) {
            if (!item.isUpload) {
                pending = true
                uploadFile(item)
            }
        }
        // When every item already reports isUpload, no upload callback will fire, so the state is
        // checked here and the save is triggered directly.
        if (!pending) {
            checkUploadState()
        }
    }

    /**
     * Builds the whole form in a fixed order: common rows, type rows, custom rows, remark,
     * attachments. It appends to binding.container without clearing it, so it must run only once
     * per screen. init starts exactly one of the two loads that end here.
     */
    private fun updateDetail() {
        val titlex =
            if (title.isNullOrEmpty()) {
                data.workflowconfigname
            } else {
                title
            }
        binding.titleBar.setTitle(titlex)
        binding.container.addView(ApplyNormalEdit(this, "项目名称", AppConfig.userId))
        // When user is null, the avatar, name and phone rows receive null values.
        binding.container.addView(ApplyUserEdit(this, user?.avatar, user?.nickname))
        binding.container.addView(ApplyNormalEdit(this, "申请人电话", user?.phonenum))
        // The copy row reports the new ids as one string, which replaces userIds. saveApply reads
        // that string.
        binding.container.addView(
            ApplyCopyEdit(
                this,
                userIds, userNames
            ) { userIds = it })
        // Each type has its own builder; types without a branch, such as 100, add no type-specific
        // rows.
        when (type) {
            1 -> updateType1()
            2 -> updateType2()
            3 -> updateType3()
            4 -> updateType4()
            5 -> updateType5()
            6 -> updateType6()
            7 -> updateType7()
            8 -> updateType8()
            9 -> updateType9()
            10 -> updateType10()
            11 -> updateType11()
            12 -> updateType12()
            13 -> updateType13()
            14 -> updateType14()
            15 -> updateType15()
            16 -> updateType16()
            17 -> updateType17()
            18 -> updateType18()
            19 -> updateType19()
            20 -> updateType20()
            21 -> updateType21()
        }
        if (customs.isNotEmpty()) {
            for (custom in customs) {
                // Datatypes 1 and 3 get edit mode 0, datatypes 2 and 5 get edit mode 2, and
                // datatype 4 gets a date row. Other datatypes get no row. Every row writes
                // straight into custom.defaultvalue, which saveApply sends.
                when (custom.datatype) {
                    1, 3 -> binding.container.addView(
                        ApplyCustomEdit(
                            this, custom.fieldname, custom.defaultvalue, 0
                        ) { custom.defaultvalue = it })

                    2 -> binding.container.addView(ApplyCustomEdit(
                        this,
                        custom.fieldname,
                        custom.defaultvalue,
                        2
                    ) { custom.defaultvalue = it })

                    // Only the end of the chosen range is kept, already in server form:
                    // "yyyy.MM.dd HH:mm" becomes "yyyy-MM-dd HH:mm:ss".
                    4 -> binding.container.addView(ApplyDate3Edit(
                        this,
                        custom.fieldname,
                        custom.defaultvalue
                    ) { _, endDate ->
                        custom.defaultvalue = endDate.replace(".", "-") + ":00"
                    })

                    5 -> binding.container.addView(ApplyCustomEdit(
                        this,
                        custom.fieldname,
                        custom.defaultvalue,
                        2
                    ) { custom.defaultvalue = it })
                }
            }
        }

        // The remark row writes into data.remark, which saveApply sends for every type.
        binding.container.addView(ApplyMultiLineEdit(this, "备注", data.remark, "请输入备注") {
            data.remark = it
        })

        attachmentView = ApplyAttachmentEdit(
            this,
            object : ApplyAttachmentListener {
                // A removed image leaves imageList, so it is neither uploaded nor sent; the row is
                // redrawn from the shortened list.
                override fun onRemoveImage(position: Int) {
                    imageList.removeAt(position)
                    attachmentView.updateImages(context, imageList)
                }

                override fun onAddImage() {
                    // Uses the same limit of 9 as the launcher, so the picker opens only while
                    // there is room for at least one more image.
                    if (imageList.size >= 9) {
                        showToast("最多添加9张图片")
                    } else {
                        permissionType = 0
                        hideKeyboard()
                        requestPermissionIfNeed()
                    }
                }

                // A removed file leaves fileList and is therefore not uploaded or sent.
                override fun onRemoveFile(position: Int) {
                    fileList.removeAt(position)
                    attachmentView.updateFiles(context, fileList)
                }

                // Files have no count limit; permissionType 1 makes the permission callback open
                // the document picker.
                override fun onAddFile() {
                    permissionType = 1
                    hideKeyboard()
                    requestPermissionIfNeed()
                }
            }
        )
        binding.container.addView(attachmentView)
        // Stored attachments are split back into the two lists. Type 0 becomes an ImagePojo with
        // only the URL set and isCompress true; everything else goes into fileList unchanged. Each
        // row is redrawn only when its list is non-empty.
        val workflowfilelist = data.workflowfilelist
        if (workflowfilelist != null && workflowfilelist.isNotEmpty()) {
            var a: Attachment
            for (workflowfile in workflowfilelist) {
                a = workflowfile
                // type 0 marks an image, everything else is a file
                if (a.type == 0) {
                    val imagePojo = ImagePojo()
                    imagePojo.url = a.fileurl
                    imagePojo.isCompress = true
                    imageList.add(imagePojo)
                } else {
                    fileList.add(a)
                }
            }
            if (fileList.isNotEmpty()) {
                attachmentView.updateFiles(this, fileList)
            }
            if (imageList.isNotEmpty()) {
                attachmentView.updateImages(this, imageList)
            }
        }
    }

    private fun updateFiles() {
        attachmentView.updateFiles(this, fileList)
    }

    private fun updateImages() {
        attachmentView.updateImages(this, imageList)
    }

    /**
     * Every row starts from the current value in data and writes edits back into it, so a stored
     * application opens filled in and saveApply reads the latest input.
     */
    private fun updateType1() {
        binding.container.addView(
            ApplyDateEdit(
                this,
                "请假时间", data.startdate, data.enddate
            ) { startDate, endDate ->
                data.startdate = startDate
                data.enddate = endDate
            })
        // The day count is shown through DateUtils.formatHours, stored as the double from
        // Utils.parseDoubleSafe, and not derived from the chosen dates.
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "请假天数", DateUtils.formatHours(data.applytimeint) , "请输入天数", 2
            ) { data.applytimeint = Utils.parseDoubleSafe(it) })
        // Edit mode 0 of the select-or-edit row; the chosen or typed text is stored as applytype.
        binding.container.addView(
            ApplySelectOrEdit(
                this,
                "请假类别", data.applytype, "请输入类别", 0
            ) {
                data.applytype = it
            }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "请假事由", data.applyreason, "请输入理由"
            ) { data.applyreason = it })
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "工作交接人", data.transferusername, "请输入交接人姓名", 0
            ) { data.transferusername = it })
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "交接人电话", data.transfertel, "请输入交接人电话", 0
            ) { data.transfertel = it })
    }


    /**
     * Builds the rows whose values saveApply sends for type 10: name, ID number, quoted number and
     * amount.
     */
    private fun updateType10() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "还款人姓名", data.outusername, "请填写姓名", 0
            ) { data.outusername = it })
        binding.container.addView(ApplyNormalEdit(
            this, "身份证号码", data.outpasscard, "请填写身份证号", 0
        ) { data.outpasscard = it })
        binding.container.addView(
            ApplyNormalEdit(
                this, "引用借款单号", data.quotenum, "请输入单号", 0
            ) { data.quotenum = it })
         // The amount is stored through parseFloatSafe and shown through DateUtils.formatMoney.
         binding.container.addView(
            ApplyNormalEdit(
                this, "还款金额（¥）", DateUtils.formatMoney(data.applymoney), "请填写金额", 2
            ) { data.applymoney = Utils.parseDoubleSafe(it) })
    }

    /**
     * Keeps references to the money rows, so that choosing a contract and changing the pay amount
     * can rewrite their text. The rows use the setters on those references, and the references
     * stay null for other types.
     */
    private fun updateType11() {

        binding.container.addView(ApplySelectOrEdit(this@CreateApplyActivity, projectId,
                "付款合同编号", data.outpasscard, "请填写编号") {
            // The contract number is stored whichever kind of entry was chosen.
            data.outpasscard = it.contractnum
            if (it.type == 1) {
                // A known contract: take its amount and look up what was paid on it before
                data.contractmoney = it.contractmoney
                money?.content = it.contractmoney.toString()
                ApiManager.getInstance().getLastMoney(projectId,
                        it.contractnum, LastMoneyCallback(this))
            } else {
                // Any other choice zeroes all five money values together with their rows, so no
                // figure from an earlier contract is left behind.
                data.contractmoney = 0.0
                money?.content = "0"
                data.oldallmoney = 0.0
                lastMoney?.content = "0"
                data.applymoney = 0.0
                payMoney?.content = "0"
                data.currentallmoney = 0.0
                currentMoney?.content = "0"
                data.payrate = "0"
                currentPercent?.content = "0"
            }

        })

        money = ApplyNormalEdit(this@CreateApplyActivity,
                "合同金额", DateUtils.formatMoney(data.contractmoney), "请填写金额", 2) {
            val temp = Utils.parseDoubleSafe(it)
            // A result of -1.0 is ignored and the previous amount is kept. This row does not call
            // autoCalcMoney, so the rate changes only when the pay amount is edited.
            if (temp != -1.0) {
                data.contractmoney = temp
            }
        }
        binding.container.addView(money)

        binding.container.addView(ApplyMultiLineEdit(this@CreateApplyActivity,
                "付款事由", data.applyreason, "请输入理由", {
            data.applyreason = it
        }))

        binding.container.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "合同付款依据", data.content, "请填写付款依据", 0) {
            data.content = it
        })

        binding.container.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "引用单据", data.quotenum, "请输入单号", 0) {
            data.quotenum = it
        })

        lastMoney = ApplyNormalEdit(this@CreateApplyActivity,
                "上次累计付款金额", DateUtils.formatMoney(data.oldallmoney), "请填写金额", 2) {
            val temp = Utils.parseDoubleSafe(it)
            if (temp != -1.0) {
                data.oldallmoney = temp
            }
        }
        binding.container.addView(lastMoney)

        payMoney = ApplyNormalEdit(this@CreateApplyActivity,
                "本次付款金额", DateUtils.formatMoney(data.applymoney), "请填写金额", 2) {
            // Clearing the field counts as 0 and recomputes. Other text recomputes only when it
            // parses to something other than -1.0. Example: with 3000 paid and a 10000 contract,
            // typing 2000 sets the total to 5000 and the rate from 50.0.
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
        binding.container.addView(payMoney)

        // Filled by autoCalcMoney but also editable. A manual value is overwritten by the next
        // change to the pay amount.
        currentMoney = ApplyNormalEdit(this@CreateApplyActivity,
                "至本次累计付款金额", DateUtils.formatMoney(data.currentallmoney), "请填写金额", 2) {
            val temp = Utils.parseDoubleSafe(it)
            if (temp != -1.0) {
                data.currentallmoney = temp
            }
        }
        binding.container.addView(currentMoney)

        // The stored rate may carry a percent sign, which is stripped for display. An edit stores
        // the text exactly as typed.
        currentPercent = ApplyNormalEdit(this@CreateApplyActivity,
                "至本次累计付款比例（%）", data.payrate?.replace("%", ""),
                "请填写比例", 2) {
            data.payrate = it
        }
        binding.container.addView(currentPercent)

        binding.container.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "付款方式", data.paytype, "请填写方式", 0) {
            data.paytype = it
        })

        // When the payment project is blank, AppConfig.userId is shown as its starting text.
        // data.applyrefname stays null until the row reports an edit.
        binding.container.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "付款项目", if (data.applyrefname.isNullOrEmpty()) AppConfig.userId else data.applyrefname,
                "请填写名称", 0) {
            data.applyrefname = it
        })

        binding.container.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "付款对象全称", data.payusername, "请填写全称", 0) {
            data.payusername = it
        })

        binding.container.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "收款账户信息", data.bankname, "请填写收款账户信息", 0) {
            data.bankname = it
        })

        binding.container.addView(ApplyNormalEdit(this@CreateApplyActivity,
                "收款账户", data.banknum, "请填写收款账户", 0) {
            data.banknum = it
        })

    }

    /**
     * Type 12 rows. The contract row stores only the contract number of the chosen entry, without
     * touching any amounts.
     */
    private fun updateType12() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "挂账项目", data.applyrefname.takeIf { !it.isNullOrEmpty() } ?: AppConfig.userId, "请填写名称", 0,
                { data.applyrefname = it }
            )
        )
        binding.container.addView(
            ApplySelectOrEdit(this, projectId, "对应合同编号", data.outpasscard, "请填写编号", {
                data.outpasscard = it.contractnum
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "应付单位全称", data.outusername, "请填写名称", 0, { data.outusername = it })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "挂账类别", data.applytype, "请填写类别", 0, { data.applytype = it })
        )
        binding.container.addView(
            ApplyMultiLineEdit(this, "挂账事项", data.applyreason, "请输入事项", { data.applyreason = it })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "合同付款依据", data.content, "请填写付款依据", 0, { data.content = it })
        )
        // The amount goes through DateUtils.formatMoney for display and Utils.parseDoubleSafe on
        // each edit; a -1.0 result is stored as it is.
        binding.container.addView(
            ApplyNormalEdit(
                this, "挂账金额", DateUtils.formatMoney(data.applymoney), "请填写金额", 2,
                { data.applymoney = Utils.parseDoubleSafe(it) }
            )
        )
        binding.container.addView(
            ApplyNormalEdit(this, "成本所属单位", data.needusername, "请填写名称", 0, { data.needusername = it })
        )

    }

    /**
     * Type 13 rows. content is written by the last row, the invoice remark, and is checked and
     * sent under that meaning.
     */
    private fun updateType13() {
        binding.container.addView(
            ApplyMultiLineEdit(this, "开票事由", data.applyreason, "请输入理由", {
                data.applyreason = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "票种", data.applytype, "请填写种类", 0, {
                data.applytype = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "开票价税合计（¥）",
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2,
                {
                    data.applymoney = Utils.parseDoubleSafe(it)
                }
            )
        )
        binding.container.addView(
            ApplyNormalEdit(this, "税率", data.invoicerate, "请填写利率", 0, {
                data.invoicerate = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "货物或应税劳务、服务名称", data.invoiceservicename, "请填写名称", 0, {
                data.invoiceservicename = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "购买方名称", data.invoicecompany, "请填写名称", 0, {
                data.invoicecompany = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "纳税人识别号", data.invoicecompanynum, "请填写号码", 0, {
                data.invoicecompanynum = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "地址", data.invoiceaddress, "请填写地址", 0, {
                data.invoiceaddress = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "电话", data.invoicetel, "请填写电话", 0, {
                data.invoicetel = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "开户行", data.bankname, "请填写开户行", 0, {
                data.bankname = it
            })
        )
        binding.container.addView(
            ApplyNormalEdit(this, "开户账号", data.banknum, "请填写账号", 0, {
                data.banknum = it
            })
        )
        binding.container.addView(
            ApplyMultiLineEdit(this, "发票备注信息", data.content, "请填写发票备注信息", {
                data.content = it
            })
        )
    }

    /**
     * Type 14 rows, which type 15 reuses: project name and project contract number.
     */
    private fun updateType14() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "项目名称", data.applyrefname.takeIf { !it.isNullOrEmpty() } ?: AppConfig.userId, "请填写名称", 0,
                { data.applyrefname = it }
            )
        )
        binding.container.addView(
            ApplySelectOrEdit(this, projectId, "项目合同编号", data.outpasscard, "请填写编号", {
                data.outpasscard = it.contractnum
            })
        )
    }

    /**
     * Type 16 rows. The two select-or-edit rows use edit modes 3 and 4, and their chosen text goes
     * into applytype and paytype.
     */
    private fun updateType16() {
        binding.container.addView(ApplyNormalEdit(
                this,
                "项目名称",
                if (data.applyrefname.isNullOrEmpty())
                    AppConfig.userId
                else
                    data.applyrefname,
                "请填写名称",
                0,
                OnTextChangedListener { s -> data.applyrefname = s })
        )
        // This overload takes projectId and a FileSelectCallback, and stores only the contract
        // number of the chosen entry.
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
        binding.container.addView(ApplySelectOrEdit(
                this,
                "采购方式",
                data.paytype,
                "请填写方式",
                4,
                OnTextChangedListener { s -> data.paytype = s })
        )
    }

    /**
     * Same rows as type 14, matching the shared checks and parameters of these two types.
     */
    private fun updateType15() {
        updateType14()
    }

    /**
     * Type 17 rows. The purchase-method choice uses edit mode 4, like type 16, but is stored in
     * applytype here.
     */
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
                    AppConfig.userId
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
        // The amount is shown through DateUtils.formatMoney, and each change is parsed back into
        // applymoney with Utils.parseDoubleSafe.
        binding.container.addView(ApplyNormalEdit(
                this,
                "采购限制金额（¥）",
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2,
                OnTextChangedListener { s -> data.applymoney = Utils.parseDoubleSafe(s) })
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

    /**
     * Type 18 rows. The multi-item row is kept in multiItemEdit because its names are read only
     * when saving, not through a callback.
     */
    private fun updateType18() {
        binding.container.addView(ApplySelectOrEdit(
                this,
                "合同类型",
                data.applytype,
                "请填写类型",
                5,
                OnTextChangedListener { s -> data.applytype = s })
        )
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
        // Starts from the stored outusername and has no change callback. saveApply rebuilds
        // outusername from its names.
        multiItemEdit = ApplyMultiItemEdit(
                this,
                "合同主体单位",
                data.outusername,
                "请输入单位名称")
        binding.container.addView(multiItemEdit)
        binding.container.addView(ApplyNormalEdit(
                this,
                "合同金额",
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2,
                OnTextChangedListener { s -> data.applymoney = Utils.parseDoubleSafe(s) })
        )
    }

    /**
     * Type 19 rows. The contract row stores the chosen contract number in quotenum, not
     * outpasscard.
     */
    private fun updateType19() {
        binding.container.addView(ApplyNormalEdit(
                this,
                "项目名称",
                if (data.applyrefname.isNullOrEmpty())
                    AppConfig.userId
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
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2,
                OnTextChangedListener { s ->
                    data.applymoney = Utils.parseDoubleSafe(s)
                })
        )
    }

    private fun updateType19Outusername(outusername: String){
        data.outusername = outusername

    }

    private fun updateType19Applyreason(reason: String){
        data.applyreason = reason
    }

    private fun updateType19Quotenum(projectName: CloudFile){
        data.quotenum = projectName.contractnum
    }

    private fun updateType19Applymoney(head : String){
        data.applymoney = Utils.parseDoubleSafe(head)
    }

    /**
     * Type 2 rows. The hours value is entered separately and not derived from the chosen time
     * range.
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
            { start, end ->
                data.startdate = start
                data.enddate = end
            }
        ))

        // 加班时长 (数值输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "加班时长（小时）",
            DateUtils.formatHours(data.applytimeint),
            "请输入时间",
            2
        ) { content ->
            data.applytimeint = Utils.parseDoubleSafe(content)
        })
    }


    /**
     * Type 20 rows. The three amounts are entered separately; none of them is computed from the
     * others, unlike the type-11 rows.
     */
    private fun updateType20() {
        // 1. 项目名称 (普通输入)
        val initialName = if (data.applyrefname.isNullOrEmpty()) AppConfig.userId else data.applyrefname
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
            projectId,
            "对应合同编号",
            data.quotenum,
            "请填写编号"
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
            DateUtils.formatMoney(data.applymoney),
            "请填写金额",
            2
        ) { content ->
            data.applymoney = Utils.parseDoubleSafe(content)
        })

        // 6. 累计已付款金额 (数值输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "累计已付款金额（¥）",
            DateUtils.formatMoney(data.oldallmoney),
            "请填写金额",
            2
        ) { content ->
            data.oldallmoney = Utils.parseDoubleSafe(content)
        })

        // 7. 还应支付金额 (数值输入)
        binding.container.addView(ApplyNormalEdit(
            this,
            "还应支付金额（¥）",
            DateUtils.formatMoney(data.contractmoney),
            "请填写金额",
            2
        ) { content ->
            data.contractmoney = Utils.parseDoubleSafe(content)
        })
    }


    /**
     * Type 21 rows. The estimated value is stored in applymoney, which saveApplyIfNeed requires to
     * be above 0.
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
                projectId,
                "合同编号",
                data.quotenum,
                "请填写编号"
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
            DateUtils.formatMoney(data.applymoney),
            "请填写金额",
            2
        ) { content ->
            data.applymoney = Utils.parseDoubleSafe(content)
        })
    }


    /**
     * Type 3 rows. Edits go through the small setter methods below rather than inline lambdas; the
     * effect on data is the same.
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
        // Edit mode 1 of the select-or-edit row; its text is stored as applytype.
        binding.container.addView(typeEdit)

        // 2. 用章事由 (多行输入)
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "用章事由",
                data.applyreason,
                "请输入理由",
                { content ->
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
                0,
                { content ->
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
                1,
                { content ->
                    updateType3Count(content)
                }
            )
        )
    }

    private fun updateType3Type(type: String){
        data.applytype = type
    }

    private fun updateType3Reason(reason: String){
        data.applyreason = reason
    }

    private fun updateType3FileName(fileName: String){
        data.filename = fileName
    }

    /**
     * Text that is not a number is stored through parseIntOrDefault rather than throwing.
     */
    private fun updateType3Count(count: String){
        // Stores whatever int Utils.parseIntOrDefault returns. saveApplyIfNeed rejects values of 0
        // or below.
        data.filecount = Utils.parseIntOrDefault(count)
    }

    /**
     * Type 4 rows. Head counts use edit mode 1 but are stored and sent as strings, so they are
     * checked only for being non-empty.
     */
    private fun updateType4() {
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "招待对象",
                data.meetingpeople,
                "请填写对象",
                0
            ) { data.meetingpeople = it }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "招待事由",
                data.applyreason,
                "请输入理由"
            ) { data.applyreason = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "招待人数",
                data.meetingcount,
                "请填写人数",
                1
            ) { data.meetingcount = it }
        )
        binding.container.addView(
            ApplyDateEdit(
                this,
                "招待时间",
                data.startdate,
                data.enddate
            ) { start, end -> data.startdate = start;data.enddate = end }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "接待地点",
                data.meetingaddress,
                "请输入地点"
            ) { data.meetingaddress = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "陪同人数",
                data.meetingaccompanycount,
                "请填写人数",
                1
            ) { data.meetingaccompanycount = it }
        )
        // formatMoney and parseDoubleSafe must stay inverse so that an untouched amount round-trips
        // unchanged.
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "预算金额（¥）",
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2
            ) { data.applymoney = Utils.parseDoubleSafe(it) }
        )
    }

    /**
     * Type 5 rows. The meeting size, like the type-4 counts, is kept as a string.
     */
    private fun updateType5() {
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "会议目的",
                data.applyreason,
                "请输入目的"
            ) { data.applyreason = it }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "会议主题",
                data.content,
                "请输入主题"
            ) { data.content = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "会议规模",
                data.meetingcount,
                "请填写人数",
                1
            ) { data.meetingcount = it }
        )
        binding.container.addView(
            ApplyDateEdit(
                this,
                "会议时间",
                data.startdate,
                data.enddate
            ) { start, end -> data.startdate = start;data.enddate = end }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "会议地点",
                data.meetingaddress,
                "请输入地点"
            ) { data.meetingaddress = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "预算总费用（¥）",
                DateUtils.formatMoney(data.applymoney),
                "请填写金额",
                2
            ) { data.applymoney = Utils.parseDoubleSafe(it) }
        )
    }

    /**
     * Type 6 rows: reason, date range, day count, place and the two transport fields.
     */
    private fun updateType6() {
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "差旅事由",
                data.applyreason,
                "请输入理由"
            ) { data.applyreason = it }
        )
        binding.container.addView(
            ApplyDateEdit(
                this,
                "差旅时间",
                data.startdate,
                data.enddate
            ) { start, end -> data.startdate = start;data.enddate = end }
        )
        // The day count is stored on its own and is not recomputed from the date range chosen
        // above. formatHours and parseFloatSafe must agree for an untouched value to round-trip.
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "差旅天数",
                DateUtils.formatHours(data.applytimeint),
                "请输入天数",
                2
            ) { data.applytimeint = Utils.parseDoubleSafe(it) }
        )
        binding.container.addView(
            ApplyMultiLineEdit(
                this,
                "差旅地点",
                data.meetingaddress,
                "请输入地点"
            ) { data.meetingaddress = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "交通工具（往）",
                data.gotransport,
                "请填写交通工具",
                0
            ) { data.gotransport = it }
        )
        binding.container.addView(
            ApplyNormalEdit(
                this,
                "交通工具（返）",
                data.backtransport,
                "请填写交通工具",
                0
            ) { data.backtransport = it }
        )
    }

    /**
     * Type 7 rows. This date row is given its own labels for the two ends of the range.
     */
    private fun updateType7() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "印章名称", data.stampname, "请填写名称", 0
            ) { data.stampname = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "借出人", data.outusername, "请填写姓名", 0
            ) { data.outusername = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "借出人电话", data.outtel, "请填写电话", 0
            ) { data.outtel = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "借用人/单位", data.needusername, "请填写人/单位", 0
            ) { data.needusername = it })

        binding.container.addView(
            ApplyMultiLineEdit(
                this, "借出事由", data.applyreason, "请输入理由"
            ) {
                data.applyreason = it
            })

        binding.container.addView(
            ApplyDateEdit(
                this, "借出/归还时间", data.startdate, data.enddate, "借出时间", "归还时间"
            ) { t, t2 ->
                data.startdate = t
                data.enddate = t2
            })
    }

    /**
     * Type 8 rows. The expense-type choice uses edit mode 2 of the select-or-edit row.
     */
    private fun updateType8() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "报销人", data.outusername, "请填写姓名", 0
            ) { data.outusername = it })

        binding.container.addView(
            ApplyMultiLineEdit(
                this, "报销事由", data.applyreason, "请输入理由"
            ) {
                data.applyreason = it
            })

        binding.container.addView(
            ApplyNormalEdit(
                this, "引用单号", data.quotenum, "请填写单号", 0
            ) { data.quotenum = it })

        binding.container.addView(
            ApplySelectOrEdit(
                this, "报销类型", data.applytype, "请填写类型", 2
            ) { data.applytype = it })

        // The amount is shown through DateUtils.formatMoney, and the edited text is parsed back into
        // applymoney with Utils.parseDoubleSafe.
        binding.container.addView(
            ApplyNormalEdit(
                this, "报销金额（¥）", DateUtils.formatMoney(data.applymoney), "请填写金额", 2
            ) { data.applymoney = Utils.parseDoubleSafe(it) })

        binding.container.addView(
            ApplyNormalEdit(
                this, "收款账户信息", data.bankname, "请填写收款账户信息", 0
            ) { data.bankname = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "收款账户", data.banknum, "请填写收款账户", 0
            ) { data.banknum = it })
    }

    /**
     * Type 9 rows. The single-date row fills both startdate and enddate, but for this type only
     * enddate is checked and sent.
     */
    private fun updateType9() {
        binding.container.addView(
            ApplyNormalEdit(
                this, "借款人姓名", data.outusername, "请填写姓名", 0
            ) { data.outusername = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "身份证号码", data.outpasscard, "请填写身份证号", 0
            ) { data.outpasscard = it })

        binding.container.addView(
            ApplyMultiLineEdit(
                this, "借款事由", data.applyreason, "请输入理由"
            ) {
                data.applyreason = it
            })

        binding.container.addView(
            ApplyNormalEdit(
                this, "借款金额（¥）", DateUtils.formatMoney(data.applymoney), "请填写金额", 2
            ) { data.applymoney = Utils.parseDoubleSafe(it) })

        binding.container.addView(
            ApplyDate2Edit(
                this, "还款日期", data.enddate
            ) { t1, t2 ->
                data.startdate = t1
                data.enddate = t2
            })

        binding.container.addView(
            ApplyNormalEdit(
                this, "收款账户信息", data.bankname, "请填写收款账户信息", 0
            ) { data.bankname = it })

        binding.container.addView(
            ApplyNormalEdit(
                this, "收款账户", data.banknum, "请填写收款账户", 0
            ) { data.banknum = it })
    }

    /**
     * 开始上传文件
     */
    private fun uploadFile(file: Attachment) {
        // An item with an empty or null localPath needs no upload. It is marked done and the
        // overall state is checked at once, which keeps the save from waiting on it. Otherwise the
        // upload callback wraps the attachment and calls checkUploadState when it finishes.
        val localPath = file.localPath
        if (TextUtils.isEmpty(localPath)) {
            file.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance()
                .uploadFile(localPath, AttachmentUploadCallback(file) { checkUploadState() })
        }
    }

    /**
     * 开始上传图片
     */
    private fun uploadImage(image: ImagePojo) {
        // Same rule as uploadFile, applied to images: with no localPath the image is marked
        // uploaded and the state is checked immediately; otherwise its callback calls
        // checkUploadState.
        val localPath = image.localPath
        if (TextUtils.isEmpty(localPath)) {
            image.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance()
                .uploadImage(localPath, ImageUploadCallback(image) { checkUploadState() })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must exist before init, which wires its buttons and later fills its container.
        binding = CreateApplyBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        // Set before init so the attachment callbacks always find it.
        context = this
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar style is applied again after returning from a
        // picker or the settings screen.
        Utils.setLightStatusBarMode(this)
    }

    /**
     * On Android 11 and later, a result for request code 2000 opens the picker chosen by
     * permissionType, but only if all-files access is now granted, just as onGranted does. Any
     * other result, or an older Android version, does nothing here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (requestCode == 2000) {
                if (Environment.isExternalStorageManager()) {
                    if (permissionType == 0) {
                        launchAlbumActivity()
                    } else {
                        launchFileActivity()
                    }
                }
            }
        }
    }
}
