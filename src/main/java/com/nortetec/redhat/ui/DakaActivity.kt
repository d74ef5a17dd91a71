/*
 * Runs a photo clock-in screen: once location permission is granted it picks a location provider,
 * turns the first fix into a place name, fetches the server time, and then asks for camera
 * permission before starting a CameraX preview and capture. Tapping the capture button saves a
 * photo to MediaStore, shows it on screen, renders snapshotView into a JPEG file and uploads that
 * file. The returned URL goes to one of four API calls chosen by the type extra. The intent extras
 * and the address, which location() and getAddress() fill in, are read later by the upload path
 * and by the nested result callbacks. Each callback hides the loading overlay, finishes the
 * activity and then opens task detail or shows a toast.
 */
package com.nortetec.redhat.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.AnimationDrawable
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.config.AppConfig
import app.ui.binding.ActivityDakaBinding
import com.nortetec.redhat.base.eventbus.SystemEvent
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.base.permission.PermissionManager
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.network.ApiManager
import com.nortetec.redhat.network.SingleDataCallback
import com.nortetec.redhat.network.UploadImageCallback
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.ScreenUtils
import com.nortetec.redhat.util.Utils
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import java.util.Locale

/**
 * Every step is chained through callbacks. The location grant runs location(), location() requests
 * the camera, and the camera grant runs openCamera(). If location is denied, the camera is never
 * opened.
 */
class DakaActivity : BaseActivity() {
    private lateinit var binding: ActivityDakaBinding
    private lateinit var context: DakaActivity
    private lateinit var locationManager: LocationManager
    private lateinit var cameraSelector: CameraSelector
    /**
     * These ids and types stay 0 until location() reads them from the intent, and that only
     * happens after location permission is granted.
     */
    private var taskId = 0
    private var date: String? = ""
    private var dakaId = 0
    private var projectId = 0
    private var type = 0
    private var currentLocation: Location? = null
    private var subscription: Subscription? = null
    private var dakaType = 0
    private var listener: LocationListener? = null
    /**
     * Stays empty until getAddress() succeeds. checkIn() sends whatever value it holds at that
     * moment.
     */
    private var address = ""
    private var locationProvider = ""
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * The camera starts on the front lens; changeCamera() toggles between front and back.
     */
    private var lensFacing = CameraSelector.LENS_FACING_FRONT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDakaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The nested callback classes use this field as their Context when they open task detail.
        context = this
        findview()
        init()
    }

    override fun onDestroy() {
        // listener is only assigned inside location() after locationManager is set, so the let
        // block never reaches an uninitialised locationManager.
        cameraProvider?.unbindAll()
        unsubscribe(subscription)
        listener?.let {
            locationManager.removeUpdates(it)
        }
        super.onDestroy()
    }

    private fun findview() {
        // A no-op click listener makes the overlay consume taps, so the buttons beneath it cannot
        // be pressed while an upload is shown.
        binding.loadingLayout.setOnClickListener { }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnDaka.setOnClickListener { checkCanDaka() }
        binding.btnSwitchCamera.setOnClickListener { changeCamera() }
    }

    private fun init() {
        // permissionManager comes from BaseActivity and is created here only if it is still null.
        if (permissionManager == null) {
            permissionManager = PermissionManager(this)
        }
        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Only onGranted carries the flow on. The rationale and denied paths just show dialogs, so
        // the screen stays without location, intent data or camera.
        permissionManager.requestPermissions(permissions.toTypedArray(), object : PermissionCallback {
            override fun onGranted() {
                location()
            }

            override fun onShowRationale() {
                Utils.showConfirmDialog(context, "定位权限使用说明", "用于定位打卡位置", permissionManager)
            }

            override fun onDenied() {
                Utils.showPermissionDialog(context, "定位")
            }
        })
    }

    private fun changeCamera() {
        // For example, FRONT becomes BACK. openCamera() then rebuilds and rebinds every use case
        // with the new selector.
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        openCamera()
    }

    /**
     * This method is only reached from the location permission grant, which is why the lint check
     * is suppressed.
     */
    @SuppressLint("MissingPermission")
    private fun location() {
        locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // getProviders(true) returns only the enabled providers. GPS is preferred, network is the
        // fallback, and with neither the user is sent to location settings.
        val providers = locationManager.getProviders(true)
        when {
            providers.contains(LocationManager.GPS_PROVIDER) -> locationProvider = LocationManager.GPS_PROVIDER
            providers.contains(LocationManager.NETWORK_PROVIDER) -> locationProvider = LocationManager.NETWORK_PROVIDER
            else -> {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
                finish()
            }
        }
        // In the settings branch locationProvider stays empty, so no updates are requested there.
        if (locationProvider.isNotEmpty()) {
            // The listener removes itself on its first fix, so exactly one location is stored and
            // geocoded. The request uses a minimum of 1000 ms and 0 m between updates.
            listener = object : LocationListener {
                override fun onLocationChanged(l: Location) {
                    locationManager.removeUpdates(this)
                    currentLocation = l
                    getAddress(currentLocation)
                }
            }
            locationManager.requestLocationUpdates(locationProvider, 1000, 0f, listener!!)
        }
        date = intent.getStringExtra("date")
        type = intent.getIntExtra("type", 0)
        taskId = intent.getIntExtra("id", 0)
        dakaId = intent.getIntExtra("dakaId", 0)
        dakaType = intent.getIntExtra("dakaType", 0)
        projectId = intent.getIntExtra("pid", 0)
        // Values 1 and 3 share one tip text, 2 and 4 share another, and any other value keeps the
        // layout's text.
        when (dakaType) {
            1, 3 -> binding.tvTip.text = "拍照请对准机械表拍照打卡"
            2, 4 -> binding.tvTip.text = "为证明出工真实性，请合照上传"
        }
        kotlin.run {
            val params = binding.previewContainer.layoutParams as FrameLayout.LayoutParams
            // Integer arithmetic: the width is multiplied by 16 before dividing by 9, then
            // halved, then 15 is added through px().
            params.bottomMargin = (ScreenUtils.getScreenHeight() - ScreenUtils.getScreenWidth(context) * 16 / 9) / 2 + px(15).toInt()
            binding.previewContainer.layoutParams = params
        }
        // Each label exists in two copies (…1 and …2), and every update in this class writes both.
        binding.tvUserName1.text = AppConfig.userId
        binding.tvUserName2.text = AppConfig.userId
        loadServerTime()

        val permissions = mutableListOf<String>()
        permissions.add(Manifest.permission.CAMERA)
        permissionManager.requestPermissions(permissions.toTypedArray(), object : PermissionCallback {
            override fun onGranted() {
                openCamera()
            }

            override fun onShowRationale() {
                Utils.showConfirmDialog(context, "相机权限使用说明", "用于记录打卡时的周围环境", permissionManager)
            }

            override fun onDenied() {
                Utils.showPermissionDialog(context, "相机")
            }
        })
    }

    /**
     * Geocoder.getFromLocation runs synchronously here, inside the location callback, and asks for
     * at most one result.
     */
    private fun getAddress(location: Location?) {
        try {
            location?.let {
                val geocoder = Geocoder(this, Locale.getDefault())
                val addressList = geocoder.getFromLocation(it.latitude, it.longitude, 1)
                if (addressList != null && addressList.isNotEmpty()) {
                    val ad = addressList[0]
                    // If featureName is null, the !! throws into the catch below, which leaves
                    // address empty and the labels unchanged.
                    address = ad.featureName!!
                    binding.tvAddress1.text = ad.featureName
                    binding.tvAddress2.text = ad.featureName
                    binding.tvAddress1.visibility = View.VISIBLE
                    binding.tvAddress2.visibility = View.VISIBLE
                }
            }
        } catch (ignore: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadServerTime() {
        // Cancels any earlier request so that only one server-time subscription is alive at a
        // time.
        unsubscribe(subscription)
        subscription = ApiManager.getInstance().getServerTime(object : SingleDataCallback<String?>() {
            override fun onSuccess(t: String?) {
                t?.let {
                    // The server string is reformatted to minute precision. Type 0 or 2 appends
                    // the entry label and any other type the exit label, so type 3 gets the exit
                    // label.
                    val time = DateUtils.formatDate(t, "yyyy-MM-dd HH:mm")
                    binding.tvTimeStatus1.text = time + "(" + (if (type == 0 || type == 2) "进场" else "离场") + ")"
                    binding.tvTimeStatus2.text = time + "(" + (if (type == 0 || type == 2) "进场" else "离场") + ")"
                }
            }
        })
    }

    /**
     * Everything runs once the provider future completes on the main executor. Both use cases are
     * rebuilt on every call, including each lens switch.
     */
    private fun openCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            preview = Preview.Builder()
                .setTargetAspectRatio(1)
                .build()

            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
            imageCapture = ImageCapture.Builder()
                .setTargetAspectRatio(1)
                .setCaptureMode(0)
                .build()
            cameraSelector = CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build()

            bindCameraId()

        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCameraId() {
        // unbindAll clears the use cases bound for the previous lens before binding the new
        // selector. The binding follows this activity's lifecycle.
        cameraProvider?.unbindAll()
        camera = cameraProvider?.bindToLifecycle(this, cameraSelector, preview, imageCapture)
    }

    private fun checkCanDaka() {
        // Delegates straight to the capture with no further check.
        paizhao()
    }

    private fun paizhao() {
        // Does nothing while imageCapture is null, for example before camera permission is granted
        // or while the provider future is still pending.
        imageCapture?.let {
            // The display name is the current epoch milliseconds, so each capture gets a new
            // MediaStore entry.
            val fileName = System.currentTimeMillis().toString()
            // RELATIVE_PATH is only put when SDK_INT is above P, i.e. API 29 and later.
            val newVersion = Build.VERSION.SDK_INT > Build.VERSION_CODES.P
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (newVersion) {
                contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/CameraX-Image")
            }
            val outputOptions = ImageCapture.OutputFileOptions.Builder(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).build()
            it.takePicture(outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // If savedUri is null, nothing further happens and the overlay is never shown.
                    output.savedUri?.let { uri ->
                        binding.loadingLayout.visibility = View.VISIBLE
                        val loadingDrawable = binding.ivLoading.drawable as AnimationDrawable
                        loadingDrawable.start()
                        binding.ivPhoto.setImageURI(uri)
                        // Draws snapshotView at its current laid-out size into an ARGB_8888
                        // bitmap. That bitmap, not the MediaStore photo, is the file that gets
                        // uploaded.
                        val bitmap = android.graphics.Bitmap.createBitmap(binding.snapshotView.width, binding.snapshotView.height, android.graphics.Bitmap.Config.ARGB_8888)
                        val c = Canvas(bitmap)
                        binding.snapshotView.draw(c)
                        // The file name depends only on type, e.g. type 1 gives daka_1.jpg, so
                        // each capture overwrites the previous file of the same type.
                        val path = DateUtils.getImageDir(context) + "daka_" + type + ".jpg"
                        if (DateUtils.saveBitmap(bitmap, path)) {
                            uploadImage(path, loadingDrawable)
                        } else {
                            // On a save failure the overlay is reset here, because no upload
                            // callback will run to reset it.
                            loadingDrawable.stop()
                            binding.loadingLayout.visibility = View.GONE
                            showToast("保存图片失败")
                        }
                    }
                }

                override fun onError(e: ImageCaptureException) {
                    // The overlay has not been shown yet at this point, so only the stack trace is
                    // printed.
                    e.printStackTrace()
                }
            })
        }
    }

    private fun uploadImage(path: String, loadingDrawable: AnimationDrawable) {
        // If the URL is null or type is outside 0–3, no call is made and the loading overlay stays
        // visible.
        ApiManager.getInstance().uploadImageWithDaka(path, object : UploadImageCallback() {
            override fun onFailed(message: String?) {
                loadingDrawable.stop()
                binding.loadingLayout.visibility = View.GONE
                showToast(message)
            }

            override fun onSuccess(url: String?) {
                url?.let {
                    when (type) {
                        0 -> checkIn(it, loadingDrawable)
                        1 -> checkOut(it, loadingDrawable)
                        2 -> addInImage(it, loadingDrawable)
                        3 -> addOutImage(it, loadingDrawable)
                    }
                }
            }
        })
    }

    private fun checkIn(path: String, loadingDrawable: AnimationDrawable) {
        // Only check-in sends projectId, taskId and the geocoded address. The other three calls
        // identify the record by dakaId.
        ApiManager.getInstance().todayCheckinNew(projectId, taskId, address, path, CheckInCallback(loadingDrawable, this))
    }

    private fun checkOut(path: String, loadingDrawable: AnimationDrawable) {
        ApiManager.getInstance().todayCheckout(dakaId, path, CheckOutCallback(loadingDrawable, this))
    }

    private fun addInImage(path: String, loadingDrawable: AnimationDrawable) {
        ApiManager.getInstance().addCheckInImage(dakaId, path, CheckInImageCallback(loadingDrawable, this))
    }

    private fun addOutImage(path: String, loadingDrawable: AnimationDrawable) {
        ApiManager.getInstance().addCheckOutImage(dakaId, path, CheckOutImageCallback(loadingDrawable, this))
    }

    /**
     * A nested (non-inner) class, so it holds the activity explicitly. It can reach the activity's
     * private binding and fields because it is declared inside DakaActivity.
     */
    class CheckInCallback(private val loadingDrawable: AnimationDrawable, private val activity: DakaActivity) : SingleDataCallback<Int?>() {
        override fun onSuccess(t: Int?) {
            loadingDrawable.stop()
            activity.binding.loadingLayout.visibility = View.GONE
            EventBus.getDefault().post(SystemEvent(9))
            // finish() only schedules closing, so the activity's context is still usable for
            // opening task detail right after it.
            activity.finish()
            if (activity.dakaType == 1) {
                Utils.openTaskDetail(activity.context, activity.taskId, activity.date)
            } else {
                activity.showToast("打卡成功")
            }
        }

        override fun onFailed(message: String?) {
            loadingDrawable.stop()
            activity.binding.loadingLayout.visibility = View.GONE
            activity.showToast(message)
        }
    }

    /**
     * Behaves the same as CheckInCallback, but with the String result type of todayCheckout.
     */
    class CheckOutCallback(private val loadingDrawable: AnimationDrawable, private val activity: DakaActivity) : SingleDataCallback<String>() {
        override fun onSuccess(t: String?) {
            loadingDrawable.stop()
            activity.binding.loadingLayout.visibility = View.GONE
            EventBus.getDefault().post(SystemEvent(9))
            activity.finish()
            if (activity.dakaType == 1) {
                Utils.openTaskDetail(activity.context, activity.taskId, activity.date)
            } else {
                activity.showToast("打卡成功")
            }
        }

        override fun onFailed(message: String?) {
            loadingDrawable.stop()
            activity.binding.loadingLayout.visibility = View.GONE
            activity.showToast(message)
        }
    }

    /**
     * Unlike the check-in and check-out callbacks, it posts no SystemEvent and shows an
     * upload-success toast instead.
     */
    class CheckInImageCallback(private val loadingDrawable: AnimationDrawable, private val activity: DakaActivity) : SingleDataCallback<String>() {
        override fun onSuccess(t: String?) {
            loadingDrawable.stop()
            activity.binding.loadingLayout.visibility = View.GONE
            activity.finish()
            if (activity.dakaType == 1) {
                Utils.openTaskDetail(activity.context, activity.taskId, activity.date)
            } else {
                activity.showToast("上传成功")
            }
        }

        override fun onFailed(message: String?) {
            loadingDrawable.stop()
            activity.binding.loadingLayout.visibility = View.GONE
            activity.showToast(message)
        }
    }

    /**
     * Same flow as CheckInImageCallback, used for the exit-photo upload of type 3.
     */
    class CheckOutImageCallback(private val loadingDrawable: AnimationDrawable, private val activity: DakaActivity) : SingleDataCallback<String>() {
        override fun onSuccess(t: String?) {
            loadingDrawable.stop()
            activity.binding.loadingLayout.visibility = View.GONE
            activity.finish()
            if (activity.dakaType == 1) {
                Utils.openTaskDetail(activity.context, activity.taskId, activity.date)
            } else {
                activity.showToast("上传成功")
            }
        }

        override fun onFailed(message: String?) {
            loadingDrawable.stop()
            activity.binding.loadingLayout.visibility = View.GONE
            activity.showToast(message)
        }
    }
}
