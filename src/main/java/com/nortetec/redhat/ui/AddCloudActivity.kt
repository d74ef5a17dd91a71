/*
 * Composes and submits a cloud post that can hold text, a recorded voice note, up to nine images
 * and file attachments with tag info. A positive cid from the intent makes it an edit of an
 * existing post instead of a new one. init wires the views. For edits, loadDetail fetches the post
 * into params and updateDetail fills the screen; for new posts, params starts with defaults. On
 * submit, uploads start for every image, file and the fresh recording; each callback sets its
 * isUpload flag and calls checkUploadState, which calls addCloud once everything is flagged.
 * params is shared by the selectors, the EventBus handler and addCloud.
 */
package com.nortetec.redhat.ui

import app.adapter.CloudImageAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.R
import com.nortetec.redhat.base.data.ImagePojo
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.data.AddCloudParams
import com.nortetec.redhat.data.Cloud
import com.nortetec.redhat.data.CloudFile
import com.nortetec.redhat.data.SelectUser
import com.nortetec.redhat.data.User
import com.nortetec.redhat.helper.DatabaseHelper
import com.nortetec.redhat.helper.PreferencesHelper
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.network.UploadImageCallback
import com.nortetec.redhat.util.CompressImage
import com.nortetec.redhat.util.Utils
import com.nortetec.redhat.util.VoicePlayer
import app.ui.binding.ActivityAddCloudBinding
import com.nortetec.redhat.listener.VoiceRecognitionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.FilePathUtils
import java.util.ArrayList
import java.util.HashMap

class AddCloudActivity : BaseActivity() {
    private lateinit var binding: ActivityAddCloudBinding
    private lateinit var context: AddCloudActivity
    private lateinit var params: AddCloudParams
    private lateinit var adapter: CloudImageAdapter
    private lateinit var compresser: CompressImage
    private lateinit var player: VoicePlayer
    /**
     * Id of the post being edited. Any value above 0 switches to edit mode: the save icon,
     * loadDetail and updateCloud. The default of 0 means a new post.
     */
    private var cid = 0
    private var projectId = 0
    private var eventId = 0
    private var voiceLength = 0
    private var voiceFile: CloudFile? = null
    /**
     * Intent-supplied origin. 2 pre-fills the voice note from the intent extras. After a
     * successful submit, 0 posts an EventBus event; any other value opens the cloud screen through
     * Utils.openCloud instead.
     */
    private var from = 0
    /**
     * 0 picks images and any other value picks a file. It is set before the permission request and
     * read again when the picker result arrives, so both steps must see the same value.
     */
    private var permissionType = 0
    private var user: User? = null
    /**
     * Set by the button that opened the user selector, so onEvent knows which field the returned
     * selection belongs to.
     */
    private var selectUserType = 1 //1:选择提醒人 2:选择可见人
    /**
     * Adapter data. New images are inserted at size - 1 so the add tile stays last, and size == 1
     * is how the code recognises "no images".
     */
    private val imageList: MutableList<ImagePojo> = ArrayList()
    /**
     * Picked or loaded attachments. Only entries whose upload produced a fileurl are sent, and the
     * first of those carries the tag info below.
     */
    private val files: MutableList<CloudFile> = ArrayList()
    /**
     * Tag info for the first attachment. It is edited in FlagActivity and passed back and forth
     * through intent extras, and cleared to empty strings when the last attachment is removed.
     */
    private var oneLevel: String? = "其它类别"
    private var twoLevel: String? = ""
    private var name: String? = ""
    private var number: String? = ""
    private var remark: String? = ""

    //合同资料字段
    private var hetongNumber: String? = ""
    private var hetongName: String? = ""
    private var hetongMoney: String? = ""
    /**
     * Non-empty means a voice note exists. That makes typed text mandatory on submit and, when
     * params has no audiofile yet, causes the recording to be uploaded.
     */
    private var voiceText: String = ""

    @SuppressLint("SetJavaScriptEnabled")
    private fun init() {
        cid = intent.getIntExtra("cid", 0)
        from = intent.getIntExtra("from", 0)
        eventId = intent.getIntExtra("eventId", 0)
        projectId = intent.getIntExtra("pid", 0)
        voiceText = intent.getStringExtra("text") ?: ""
        voiceLength = intent.getIntExtra("length", 0)
        // The current user's iscompanyproject flag is read again later to choose the default
        // visibility and the selector's public label.
        user = DatabaseHelper.getInstance().currentUser
        val account = user
        if (account?.iscompanyproject == 1) {
            binding.tipButton.setText("公司动态")
        }
        player = VoicePlayer()
        // from == 2 means the voice text and length came with the intent, so the playback row is
        // shown straight away.
        if (from == 2) {
            updateVoiceView()
        }
        // Placeholder tile with type -1 at the end of the list. The listener below ignores which
        // item was tapped and always opens the image picker. checkUploadState leaves the tile out
        // because it is not type 0.
        val addFlag = ImagePojo()
        addFlag.type = -1
        imageList.add(addFlag)
        adapter = CloudImageAdapter(this, imageList)
        adapter.setOnItemClickedListener { pojo ->
            permissionType = 0
            hideKeyboard()
            requestPermissionIfNeed()
        }
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(GridLayoutManager(this, 3))
        binding.voiceView.init(permissionManager, 0)
        binding.voiceView.setOnVoiceRecognitionFinishedListener(object : VoiceRecognitionListener {
            @SuppressLint("SetTextI18n")
            override fun onVoiceRecognitionFinished(code: Int, length: Int, result: String) {
                // Only code 0 updates the note. Other codes leave the previous text, length and
                // visible row unchanged. A successful result also overwrites whatever was typed in
                // the content box.
                if (code == 0) {
                    voiceText = result
                    voiceLength = length
                    binding.contentInput.setText(voiceText)
                    binding.voiceLengthText.setText("$voiceLength\"")
                    binding.voiceRecordLayout.setVisibility(View.GONE)
                    binding.voiceLayout.setVisibility(View.VISIBLE)
                }
            }
        })
        compresser = CompressImage(this, imageList)
        compresser.setOnCompressCompletedListener(object : CompressImage.OnCompressCompletedListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onCompleted() {
                hideLoading()
                if (imageList.size > 9) {
                    imageList.removeLast()
                }
                adapter.notifyDataSetChanged()
            }

            override fun onStart() {
                showLoading()
            }
        })
        // An empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the views underneath.
        binding.tipPanel.setOnClickListener { view -> }
        binding.backButton.setOnClickListener { view ->
            hideKeyboard()
            finish()
        }
        binding.tipButton.setOnClickListener { view -> binding.tipPanel.setVisibility(View.VISIBLE) }
        binding.tipCloseButton.setOnClickListener { view ->
            binding.tipPanel.setVisibility(
                View.GONE
            )
        }
        binding.attachButton.setOnClickListener { view ->
            permissionType = 1
            hideKeyboard()
            requestPermissionIfNeed()
        }
        binding.remindButton.setOnClickListener { view ->
            selectUserType = 1
            // Preselects the ids already held in params.reminduserids. The choice comes back as an
            // EventBus event handled in onEvent.
            Utils.showUserSelector(
                this,
                ApiType.CloudContacts,
                params.reminduserids,
                0,
                null,
                "提醒谁看",
                null,
                null,
                false,
                false,
                false
            )
        }
        binding.viewScopeButton.setOnClickListener { view ->
            selectUserType = 2
            // The extra option is labelled public, with the scope wording taken from the user's
            // iscompanyproject flag; the result is routed to canviewuserids in onEvent.
            Utils.showUserSelector(
                this,
                ApiType.CloudContacts,
                params.canviewuserids,
                0,
                null,
                "谁可以看",
                null,
                "公开" + if (user?.iscompanyproject == 0) "(所有项目人员)" else "(所有公司人员)",
                false,
                false,
                false
            )
        }
        binding.submitButton.setOnClickListener { view ->
            val text = binding.contentInput.getText().toString().trim()
            // A voice note cannot be posted without text. This check runs before the empty-post
            // check.
            if ((voiceText.length > 0 || voiceLength > 0) && text.isEmpty()) {
                showToast("请输入动态内容")
                return@setOnClickListener
            }
            // size == 1 means only the add tile is present, so there is nothing to publish at all.
            if (text.isEmpty() && imageList.size == 1 && files.isEmpty()) {
                showToast("发布内容不能为空")
                return@setOnClickListener
            }
            hideKeyboard()
            showLoading()
            // In edit mode the content is always written, even when empty, so an edit can clear
            // the text. A new post with no text keeps whatever params already holds.
            if (!text.isEmpty() || cid > 0) {
                params.setContent(text)
            }
            // All flags are reset before any upload starts. Entries without a local path complete
            // synchronously and call checkUploadState, which would otherwise see stale true flags
            // from an earlier attempt and submit too early.
            if (imageList.size > 1 || !files.isEmpty() || !voiceText.isEmpty()) {
                for (imagePojo in imageList) {
                    imagePojo.isUpload = false
                }
                for (file in files) {
                    file.isUpload = false
                }
                if (!voiceText.isEmpty()) {
                    // A note that already has a remote audiofile is not uploaded again. A fresh
                    // recording is kept in voiceFile so that checkUploadState can track it and
                    // addCloud can read its url.
                    if (params.audiofile.isNullOrEmpty()) {
                        val file = CloudFile()
                        file.setLocalPath(binding.voiceView.getRecordWavFilePath())
                        voiceFile = file
                        uploadFile(file)
                    }
                }
                // Every entry, including the add tile, goes through uploadImage, which marks
                // entries without a localPath as done at once.
                for (imagePojo in imageList) {
                    uploadImage(imagePojo)
                }
                for (file in files) {
                    uploadFile(file)
                }
            } else {
                // Text-only post with nothing to upload, so the request is sent directly.
                addCloud()
            }
        }
        binding.flagLayout.setOnClickListener { v ->
            val intent = Intent(this, FlagActivity::class.java)
            intent.putExtra("one", oneLevel)
            intent.putExtra("two", twoLevel)
            intent.putExtra("name", name)
            intent.putExtra("number", number)
            intent.putExtra("remark", remark)
            intent.putExtra("pid", projectId)
            intent.putExtra("hetongName", hetongName)
            intent.putExtra("hetongNumber", hetongNumber)
            intent.putExtra("hetongMoney", hetongMoney)
            startActivityForResult(intent, 0)
        }
        binding.voiceRecordLayout.setOnClickListener { v ->
            hideKeyboard()
            binding.voiceView.show()
        }
        binding.voiceDeleteButton.setOnClickListener { v ->
            hideKeyboard()
            player.stop()
            // Clears both the local note and the remote audiofile. A later recording is then
            // uploaded fresh, and the removed one is not sent again.
            voiceText = ""
            voiceLength = 0
            params.audiofile = ""
            params.audiolength = ""
            showAddVoiceView()
        }
        binding.voiceLayout.setOnClickListener { v ->
            hideKeyboard()
            // With no remote audiofile the local wav recording is played; otherwise the remote
            // file is downloaded first and played from its local path.
            if (params.audiofile.isNullOrEmpty()) {
                player.play(binding.voiceView.getRecordWavFilePath(), binding.voiceIcon)
            } else {
                Utils.downloadFile(context, params.audiofile!!,
                    { filePath -> player.play(filePath, binding.voiceIcon) },  {
                        Utils.showToast(context,"语音播放失败")
                    })
            }
        }
        // Edit mode leaves params unassigned until loadDetail succeeds, so the handlers above that
        // read params depend on that having happened.
        if (cid > 0) {
            binding.submitButton.setImageResource(R.drawable.ic_cloud_save)
            loadDetail()
        } else {
            params = AddCloudParams()
            params.setProjectid(projectId)
            params.reminduserids = ""
            // iscompanyproject 0 defaults the visibility to "-2", which updateDetail shows as the
            // project label. Any other value defaults it to "-1", shown as public.
            if (user?.iscompanyproject == 0) {
                params.setCanviewuserids("-2")
            } else {
                params.setCanviewuserids("-1")
                binding.viewScopeText.setText("公开")
            }
            // The tip panel is shown automatically only once, because the first-run flag is
            // cleared right away.
            if (PreferencesHelper.getInstance().isFirstRun()) {
                binding.tipPanel.setVisibility(View.VISIBLE)
                PreferencesHelper.getInstance().setFirstRun(false)
            }
            //加载网页
            val webView = binding.webView
            //获得webview属性(webview_settings)
            val webSettings = webView.getSettings()
            // Only new posts load the page. JavaScript, DOM storage, database and file and content
            // access are enabled, and LOAD_NO_CACHE makes each open fetch the page fresh.
            webSettings.setSupportZoom(false)
            webSettings.setUseWideViewPort(true)
            webSettings.setDefaultTextEncodingName("utf-8") //设置编码格式
            webSettings.setLoadsImagesAutomatically(true)
            webSettings.setAllowFileAccess(true) //设置可以访问文件
            webSettings.setJavaScriptEnabled(true)
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true) //设置新窗口
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE) //不加载webview缓存
            webSettings.setAllowFileAccess(true)
            webSettings.setAllowContentAccess(true)
            webSettings.setDatabaseEnabled(true)
            webSettings.setDomStorageEnabled(true)
            webView.setWebViewClient(WebViewClient())
            webView.setWebChromeClient(WebChromeClient())
            webView.loadUrl("https://cloudapp.example/html/pop.html")
        }
    }

    /**
     * 唤起本地相册
     */
    private fun launchAlbumActivity() {
        // With EXTRA_ALLOW_MULTIPLE, several selections arrive in clipData and a single one in
        // data; the launcher handles both.
        val intent = Intent(Intent.ACTION_PICK)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        launcher.launch(intent)
    }

    @SuppressLint("Range")
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    if (permissionType == 0) {
                        val clipData = data.clipData
                        if (clipData != null) {
                            var count = clipData.itemCount
                            if (count > 0) {
                                // Caps the list at 10 entries including the tile. For example,
                                // size 4 with 8 picked gives count 6, while size 10 gives 0 and
                                // nothing is added.
                                if (imageList.size + count > 10) {
                                    count = 10 - imageList.size
                                }
                                if (count > 0) {
                                    for (i in 0 until count) {
                                        val item = clipData.getItemAt(i)
                                        val uri = item.uri
                                        val pojo = ImagePojo()
                                        pojo.uri = uri
                                        imageList.add(imageList.size - 1, pojo)
                                    }
                                    compresser.compress()
                                }
                            }
                        } else {
                            val uri = data.data
                            if (uri != null) {
                                val pojo = ImagePojo()
                                pojo.uri = uri
                                imageList.add(imageList.size - 1, pojo)
                                compresser.compress()
                            }
                        }
                    } else {
                        val uri = data.data
                        if (uri != null) {
                            val file = CloudFile()
                            try {
                                // Display name and size come from the content provider. If the
                                // cursor is null or empty, the file keeps no name or size.
                                val cursor = contentResolver.query(uri, null, null, null, null)
                                if (cursor != null && cursor.moveToFirst()) {
                                    val name = cursor.getString(cursor.getColumnIndex("_display_name"))
                                    val fileSize = cursor.getLong(cursor.getColumnIndex("_size"))
                                    file.setFilename(name)
                                    file.setFilesize(fileSize)
                                }
                                cursor?.close()

                                //获取文件后缀
                                val path = FilePathUtils.getPath(context, uri)
                                file.setLocalPath(path)
                                if (path != null) {
                                    // Taken from the file's name: "report.pdf" gives "pdf", a name
                                    // with no dot gives none (folders above it may hold dots).
                                    file.setFileext(path.substringAfterLast('/').substringAfterLast('.', ""))
                                }
                            } catch (e: Exception) {
                                // Any exception while reading drops the pick, so the file is never
                                // added to files.
                                showToast("文件读取失败")
                                return@registerForActivityResult
                            }
                            files.add(file)
                            updateAttachment()
                        }
                    }
                }
            }
        }

    /**
     * 唤起本地文件
     */
    private fun launchFileActivity() {
        // Accepts any MIME type but only openable content, so the resolver query and path lookup
        // in the launcher can read it.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("*/*")
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        launcher.launch(intent)
    }

    private fun requestPermissionIfNeed() {
        // On denial nothing happens. On grant, the picker chosen by permissionType is opened.
        Utils.requestStoragePermission(this, permissionManager, object : PermissionCallback {
            override fun onGranted() {
                if (permissionType == 0) {
                    launchAlbumActivity()
                } else {
                    launchFileActivity()
                }
            }

            override fun onDenied() {}
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateVoiceView() {
        binding.voiceRecordLayout.setVisibility(View.GONE)
        binding.voiceLayout.setVisibility(View.VISIBLE)
        binding.contentInput.setText(voiceText)
        binding.voiceLengthText.setText("$voiceLength\"")
    }

    private fun showAddVoiceView() {
        binding.voiceRecordLayout.setVisibility(View.VISIBLE)
        binding.voiceLayout.setVisibility(View.GONE)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateDetail() {
        // An existing audiofile makes the post content double as the voice text, and audiolength
        // is parsed as an Int, defaulting to 0 when absent.
        binding.contentInput.setText(params.getContent())
        if (!params.audiofile.isNullOrEmpty()) {
            voiceText = params.content ?: ""
            voiceLength = params.audiolength?.toInt() ?: 0
            updateVoiceView()
        }
        val previewimages = params.getPreviewimages()
        if (!previewimages.isNullOrEmpty()) {
            // Remote previews are comma-separated urls. Each becomes a pojo with only a url,
            // inserted before the tile, and the tile is dropped once size passes 9.
            for (url in previewimages.split(",")) {
                val pojo = ImagePojo()
                pojo.url = url
                pojo.isCompress = true
                imageList.add(imageList.size - 1, pojo)
            }
            if (imageList.size > 9) {
                imageList.removeLast()
            }
            adapter.notifyDataSetChanged()
        }
        val clouddiskfiles = params.getClouddiskfiles()
        if (!clouddiskfiles.isNullOrEmpty()) {
            // Tag and contract fields are read from the first file only, matching addCloud, which
            // writes them onto the first sent file.
            files.addAll(clouddiskfiles)
            val file = files.get(0)
            oneLevel = file.tags ?: ""
            twoLevel = file.filetagchildname ?: ""
            name = file.orifilesavetruename ?: ""
            number = file.orifilesavenum ?: ""
            remark = file.orifilesaveremark ?: ""
            //合同资料
            hetongName = file.contractname
            hetongNumber = file.contractnum
            hetongMoney = file.contractmoney.toString()
            updateAttachment()
        }
        val reminduser = params.getReminduser()
        if (!reminduser.isNullOrEmpty()) {
            // Joins nicknames with a full-width comma, then deletes the trailing one. The
            // isNullOrEmpty check guarantees at least one character exists to delete.
            val builder = StringBuilder()
            for (user in reminduser) {
                builder.append(user.nickname)
                builder.append("，")
            }
            builder.deleteCharAt(builder.length - 1)
            binding.remindUserText.setText(builder.toString())
            binding.remindUserText.setVisibility(View.VISIBLE)
            binding.remindIcon.setImageResource(R.drawable.ic_cloud_at_light)
            binding.remindLabel.setTextColor(Color.parseColor("#77C285"))
        }
        // "-1" shows the public label and "-2" the project label. Any other value lists the
        // visible users by nickname, if the detail included them.
        if (params.getCanviewuserids() == "-1") {
            binding.viewScopeText.setText("公开")
        } else if (params.getCanviewuserids() == "-2") {
            binding.viewScopeText.setText("项目部")
        } else {
            val canviewuser = params.getCanviewuser()
            if (!canviewuser.isNullOrEmpty()) {
                val builder = StringBuilder()
                for (user in canviewuser) {
                    builder.append(user.getNickname())
                    builder.append("，")
                }
                builder.deleteCharAt(builder.length - 1)
                binding.viewScopeUserText.setText(builder.toString())
                binding.viewScopeUserText.setVisibility(View.VISIBLE)
                binding.viewScopeText.setVisibility(View.GONE)
                binding.viewScopeIcon.setImageResource(R.drawable.ic_cloud_users_light)
                binding.viewScopeLabel.setTextColor(Color.parseColor("#77C285"))
            }
        }
    }

    private fun loadDetail() {
        // On success a fresh AddCloudParams is built from the fetched cloud and replaces the
        // field; canviewuserids falls back to "-2" when missing. A failure shows the message and
        // closes the screen.
        ApiManager.getInstance().getCloudDetail(projectId, cid, object : SingleDataCallback<Cloud>() {
            override fun onSuccess(cloud: Cloud?) {
                hideLoading()
                if (cloud != null) {
                    val params = AddCloudParams()
                    params.clouddiskid = cloud.clouddiskid
                    params.setProjectid(projectId)
                    params.reminduserids = cloud.reminduserids ?: ""
                    params.setCanviewuserids(cloud.canviewuserids ?: "-2")
                    params.setContent(cloud.content)
                    params.setPreviewimages(cloud.previewimages)
                    params.clouddiskfiles = cloud.clouddiskfiles
                    params.reminduser = cloud.reminduser
                    params.canviewuser = cloud.canviewuser
                    params.audiofile = cloud.audiofile
                    params.setAudiolength(cloud.audiolength)
                    this@AddCloudActivity.params = params
                    updateDetail()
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

    private fun checkUploadState() {
        // A null voiceFile, meaning no recording is being uploaded, counts as finished.
        var isFinished = voiceFile?.isUpload ?: true
        for (imagePojo in imageList) {
            if (!imagePojo.isUpload) {
                isFinished = false
                break
            }
        }
        for (file in files) {
            if (!file.isUpload) {
                isFinished = false
                break
            }
        }
        // Only type 0 entries with a url join previewimages, so the tile and images whose upload
        // failed are left out.
        if (isFinished) {
            if (imageList.size > 1) {
                val builder = StringBuffer()
                for (pojo in imageList) {
                    if (!TextUtils.isEmpty(pojo.url) && pojo.type == 0) {
                        builder.append(pojo.url)
                        builder.append(",")
                    }
                }
                // If no url was collected, previewimages keeps its previous value. addCloud clears
                // it only when the list holds just the tile.
                if (builder.length > 0) {
                    builder.deleteCharAt(builder.length - 1)
                    params.setPreviewimages(builder.toString())
                }
            }
            addCloud()
        }
    }

    /**
     * A failed upload is marked done too, so one failure never blocks submission; that image
     * simply ends up without a url.
     */
    private fun uploadImage(imagePojo: ImagePojo) {
        val fileName = imagePojo.localPath
        if (TextUtils.isEmpty(fileName)) {
            imagePojo.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance().uploadImage(fileName, object : UploadImageCallback() {
                override fun onSuccess(url: String?) {
                    if (url != null) {
                        imagePojo.url = url
                        imagePojo.isUpload = true
                        checkUploadState()
                    }
                }

                override fun onFailed(message: String?) {
                    imagePojo.isUpload = true
                    checkUploadState()
                }
            })
        }
    }

    /**
     * Same completion rules as uploadImage. A failed file keeps an empty fileurl, and addCloud
     * filters it out.
     */
    private fun uploadFile(file: CloudFile) {
        val fileName = file.localPath
        if (TextUtils.isEmpty(fileName)) {
            file.isUpload = true
            checkUploadState()
        } else {
            ApiManager.getInstance().uploadFile(fileName, object : UploadImageCallback() {
                override fun onSuccess(url: String?) {
                    if (url != null) {
                        file.setFileurl(url)
                        file.isUpload = true
                        checkUploadState()
                    }
                }

                override fun onFailed(message: String?) {
                    file.isUpload = true
                    checkUploadState()
                }
            })
        }
    }

    @SuppressLint("InflateParams")
    private fun updateAttachment() {
        binding.attachmentContainer.removeAllViews()
        for (i in files.indices) {
            val file = files.get(i)
            val root =
                LayoutInflater.from(this).inflate(R.layout.item_add_cloud_attachment, null)
            val title = root.findViewById<TextView>(R.id.attachment_name)
            val delete = root.findViewById<ImageView>(R.id.delete)
            title.setText(file.filename)
            delete.setOnClickListener { v ->
                files.removeAt(i)
                updateAttachment()
            }
            binding.attachmentContainer.addView(root)
        }
        // Removing the last attachment hides the tag row and clears the tags; the contract fields
        // are left as they are.
        if (files.isEmpty()) {
            binding.flagLayout.setVisibility(View.GONE)
            oneLevel = ""
            twoLevel = ""
            name = ""
            number = ""
            remark = ""
        } else {
            binding.flagLayout.setVisibility(View.VISIBLE)
            updateFlagInfo()
        }
    }

    private fun updateFlagInfo() {
        // An empty category shows a "none" line. Otherwise it shows category-subcategory, holder,
        // storage number and remark on separate lines.
        if (oneLevel.isNullOrEmpty()) {
            binding.flagInfoText.setText("附件标签信息：无")
        } else {
            val builder = StringBuilder()
            builder.append("标签类型：")
            builder.append(oneLevel)
            if (!twoLevel.isNullOrEmpty()) {
                builder.append("-")
                builder.append(twoLevel)
            }
            builder.append("\n")
            builder.append("原件保管人：").append(name).append("\n")
            builder.append("原件存放编号：").append(number).append("\n")
            builder.append("备注：").append(remark)
            binding.flagInfoText.setText(builder.toString())
        }
    }

    private fun addCloud() {
        // The user and file object lists are nulled so the request carries only the id strings in
        // params and the separate clouddiskfiles list built below.
        params.setReminduser(null)
        params.setCanviewuser(null)
        params.setClouddiskfiles(null)
        // Only the tile is left, so previews are cleared; this lets an edit remove every image.
        if (imageList.size == 1) {
            params.setPreviewimages("")
        }
        val map: MutableMap<String, Any> = HashMap()
        map["clouddisk"] = params
        val list: MutableList<CloudFile> = ArrayList()
        for (file in files) {
            if (!file.fileurl.isNullOrEmpty()) {
                list.add(file)
            }
        }
        if (!list.isEmpty()) {
            // The first file with a url gets the tags. Contract fields are filled only when
            // oneLevel is the contract category label; otherwise they are blanked and the amount
            // is set to 0.0.
            val file = list[0]
            file.setTags(oneLevel)
            file.setFiletagchildname(twoLevel ?: "")
            file.setOrifilesavetruename(name)
            file.setOrifilesavenum(number)
            file.setOrifilesaveremark(remark)
            if (oneLevel == "合约资料") {
                file.setContractname(hetongName)
                file.setContractnum(hetongNumber)
                file.setContractmoney(Utils.parseDoubleSafe(hetongMoney ?: ""))
            } else {
                file.setContractname("")
                file.setContractnum("")
                file.setContractmoney(0.0)
            }
            map["clouddiskfiles"] = list
        }
        // Audio is attached only when the note was freshly uploaded and got a url. A remote
        // audiofile from an edit is already in params.
        if (params.audiofile.isNullOrEmpty()) {
            voiceFile?.let { voiceFile ->
                voiceFile.fileurl?.let { fileurl ->
                    params.audiofile = fileurl
                    params.audiolength = voiceLength.toString()
                }
            }
        }
        if (cid > 0) {
            // On failure the screen stays open with its state intact. Submitting again resets the
            // flags and re-uploads.
            ApiManager.getInstance().updateCloud(map, object : SingleDataCallback<String>() {
                override fun onSuccess(s: String?) {
                    hideLoading()
                    showToast("保存成功")
                    if (from == 0) {
                        EventBus.getDefault().post(SystemEvent(28))
                    } else {
                        Utils.openCloud(context, projectId)
                    }
                    finish()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }
            })
        } else {
            ApiManager.getInstance().addCloud(map, object : SingleDataCallback<String>() {
                override fun onSuccess(s: String?) {
                    hideLoading()
                    showToast("发布成功")
                    if (from == 0) {
                        EventBus.getDefault().post(SystemEvent(28))
                    } else {
                        Utils.openCloud(context, projectId)
                    }
                    // New posts started with a positive eventId also post an event carrying that
                    // id.
                    if (eventId > 0) {
                        EventBus.getDefault().post(SystemEvent(42, eventId))
                    }
                    finish()
                }

                override fun onFailed(message: String?) {
                    hideLoading()
                    showToast(message)
                }

                override fun onStart() {
                    showLoading()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding and context are set before init because init and the callbacks it registers use
        // both. Registering with EventBus first ensures selection events are received.
        binding = ActivityAddCloudBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        context = this
        Utils.setViewHeight(binding.statusBarHeight)
        init()
    }

    private fun hideKeyboard() {
        DateUtils.hideKeyboard(this, binding.contentInput)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any playback and unregisters, matching the registration in onCreate.
        player.stop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: SystemEvent) {
        // Type 30 events carry the SelectUser chosen in the selector. selectUserType decides
        // whether it sets the reminder users or the visibility.
        if (event.type == 30) {
            val user = event.data as SelectUser
            if (selectUserType == 1) {
                params.reminduserids = user.getUserId()
                binding.remindUserText.setText(user.getName())
                // For reminders, id "-1" means nobody: the ids are cleared and the default icon
                // and colour are restored.
                if (user.getUserId() == "-1") {
                    params.reminduserids = ""
                    binding.remindUserText.setVisibility(View.GONE)
                    binding.remindIcon.setImageResource(R.drawable.ic_cloud_at)
                    binding.remindLabel.setTextColor(Color.parseColor("#1E1F20"))
                } else {
                    binding.remindUserText.setVisibility(View.VISIBLE)
                    binding.remindIcon.setImageResource(R.drawable.ic_cloud_at_light)
                    binding.remindLabel.setTextColor(Color.parseColor("#77C285"))
                }
            } else if (selectUserType == 2) {
                // For visibility, "-1" is stored as it is and displayed as public.
                params.setCanviewuserids(user.getUserId())
                binding.viewScopeUserText.setText(user.getName())
                if (user.getUserId() == "-1") {
                    binding.viewScopeUserText.setVisibility(View.GONE)
                    binding.viewScopeText.setVisibility(View.VISIBLE)
                    binding.viewScopeText.setText("公开")
                    binding.viewScopeIcon.setImageResource(R.drawable.ic_cloud_users)
                    binding.viewScopeLabel.setTextColor(Color.parseColor("#1E1F20"))
                } else {
                    binding.viewScopeUserText.setVisibility(View.VISIBLE)
                    binding.viewScopeText.setVisibility(View.GONE)
                    binding.viewScopeIcon.setImageResource(R.drawable.ic_cloud_users_light)
                    binding.viewScopeLabel.setTextColor(Color.parseColor("#77C285"))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Utils.setLightStatusBarMode(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // Results from FlagActivity under request code 0. Missing extras become null, and
                // updateFlagInfo then shows the "none" line.
                oneLevel = data?.getStringExtra("one")
                twoLevel = data?.getStringExtra("two")
                name = data?.getStringExtra("name")
                number = data?.getStringExtra("number")
                remark = data?.getStringExtra("remark")

                hetongName = data?.getStringExtra("hetongName")
                hetongNumber = data?.getStringExtra("hetongNumber")
                hetongMoney = data?.getStringExtra("hetongMoney")
                updateFlagInfo()
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Once all-files access is granted on Android 11 or later, the picker chosen by
            // permissionType is resumed; without the grant nothing happens.
            if (requestCode == 2000) { //Android 11 文件管理
                if (Environment.isExternalStorageManager()) {
                    if (permissionType == 0) {
                        launchAlbumActivity()
                    }else{
                        launchFileActivity()
                    }
                }
            }
        }
    }
}
