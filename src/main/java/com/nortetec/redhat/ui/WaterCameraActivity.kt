/*
 * Runs a camera screen that stamps its photos. Location permission is asked first, and its answer,
 * granted or denied, leads to the camera permission request, so the two dialogs come one after the
 * other. With location allowed, a single fix is reverse-geocoded into the address label. The
 * camera opens through a CameraX provider whose preview and capture use cases are built once and
 * rebound whenever the lens changes. A capture is written to a fixed file and shown over the
 * preview, and then the whole snapshot view, with the photo and the time and address labels, is
 * drawn to a bitmap and saved.
 */
package com.nortetec.redhat.ui

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.ui.binding.ActivityWaterCameraBinding
import com.nortetec.redhat.base.permission.PermissionCallback
import com.nortetec.redhat.base.ui.BaseActivity
import com.nortetec.redhat.util.DateUtils
import com.nortetec.redhat.util.Utils
import java.io.File
import java.util.Locale

/**
 * The watermark camera: a photo stamped with the time it was taken and the place (the address of
 * the first location fix), saved into the phone's gallery. Works like DakaActivity's camera.
 */
class WaterCameraActivity : BaseActivity() {

    private lateinit var binding: ActivityWaterCameraBinding
    /**
     * Kept together with the listener so that onDestroy can stop updates when no fix arrived
     * before the screen closed.
     */
    private var locationManager: LocationManager? = null
    private var listener: LocationListener? = null
    /**
     * Stays null, as do preview and imageCapture, until openCamera's provider future completes;
     * bindCamera and takePhoto do nothing before then.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    /**
     * Flipped by changeCamera; the back camera is used first.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWaterCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
    }

    override fun onDestroy() {
        // Camera use cases are released and any pending location updates are removed before the
        // activity goes away.
        cameraProvider?.unbindAll()
        listener?.let { locationManager?.removeUpdates(it) }
        super.onDestroy()
    }

    private fun init() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnSwitchCamera.setOnClickListener { changeCamera() }
        binding.btnTakePhoto.setOnClickListener { takePhoto() }
        // Shows the time the screen was opened; it is rewritten to the capture moment after each
        // photo.
        binding.tvTime.text = DateUtils.getCurrentDateText(TIME_PATTERN)

        // The place is stamped when the location may be read; the photo is taken either way.
        permissionManager.requestPermissions(
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            object : PermissionCallback {
                override fun onGranted() {
                    location()
                    requestCamera()
                }

                override fun onShowRationale() {
                    Utils.showConfirmDialog(this@WaterCameraActivity, "定位权限使用说明", "用于在照片上标注拍摄地点", permissionManager)
                }

                override fun onDenied() {
                    requestCamera()
                }
            })
    }

    private fun requestCamera() {
        // Before Android 10 the gallery is written with the storage permission.
        val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
        permissionManager.requestPermissions(permissions, object : PermissionCallback {
            override fun onGranted() {
                openCamera()
            }

            override fun onShowRationale() {
                Utils.showConfirmDialog(this@WaterCameraActivity, "相机权限使用说明", "用于拍摄水印照片", permissionManager)
            }

            override fun onDenied() {
                Utils.showPermissionDialog(this@WaterCameraActivity, "相机")
            }
        })
    }

    @SuppressLint("MissingPermission")
    private fun location() {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        locationManager = manager
        // Only enabled providers are listed. GPS is preferred over network, and with neither the
        // address label is left untouched.
        val providers = manager.getProviders(true)
        val provider = when {
            providers.contains(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            providers.contains(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            else -> return
        }
        listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // The first fix is enough: the place is looked up once.
                manager.removeUpdates(this)
                showAddress(location)
            }
        }
        // Updates are asked for every 1000 ms with no minimum distance, so the first fix arrives
        // as soon as the provider has one.
        manager.requestLocationUpdates(provider, 1000, 0f, listener!!)
    }

    private fun showAddress(location: Location) {
        try {
            // Asks for at most one address for the fix's coordinates; a null or empty result
            // leaves the label as it is.
            val addressList = Geocoder(this, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            val name = addressList?.firstOrNull()?.getAddressLine(0)
            if (!name.isNullOrEmpty()) {
                binding.tvAddress.text = name
                binding.tvAddress.visibility = View.VISIBLE
            }
        } catch (ignore: Exception) {
            // No geocoding service: the photo carries the time only.
        }
    }

    private fun changeCamera() {
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_BACK) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            CameraSelector.LENS_FACING_BACK
        }
        // Before the camera is open, bindCamera returns at once, but the flipped lens is kept and
        // used by the first bind.
        bindCamera()
    }

    private fun openCamera() {
        val future = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main thread, where the preview view is touched and the camera
        // is bound to the activity's lifecycle.
        future.addListener({
            cameraProvider = future.get()
            preview = Preview.Builder().build()
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
            imageCapture = ImageCapture.Builder().build()
            bindCamera()
        }, ContextCompat.getMainExecutor(this))
    }

    private fun bindCamera() {
        val provider = cameraProvider ?: return
        val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        // Everything is unbound first so that the same preview and capture use cases can be bound
        // again to the new lens.
        provider.unbindAll()
        provider.bindToLifecycle(this, selector, preview, imageCapture)
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // Every capture writes to this one file and replaces the last photo; the stamped copy is
        // the one kept in the gallery.
        val file = File(DateUtils.getImageDir(this), "water_camera.jpg")
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        capture.takePicture(options, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                binding.tvTime.text = DateUtils.getCurrentDateText(TIME_PATTERN)
                // Clearing the image first makes the view reload the file, because the URI is the
                // same every time.
                binding.ivPhoto.setImageURI(null)
                binding.ivPhoto.setImageURI(Uri.fromFile(file))
                binding.ivPhoto.visibility = View.VISIBLE
                // Drawn once the photo is laid out: the photo with the time and place over it.
                binding.snapshotView.post { saveStampedPhoto() }
            }

            override fun onError(e: ImageCaptureException) {
                showToast("拍照失败")
            }
        })
    }

    private fun saveStampedPhoto() {
        // The bitmap takes the snapshot view's current size, and draw renders the view with all
        // its children, so the labels land where they appear on screen.
        val bitmap = Bitmap.createBitmap(binding.snapshotView.width, binding.snapshotView.height, Bitmap.Config.ARGB_8888)
        binding.snapshotView.draw(Canvas(bitmap))
        // The millisecond time in the name keeps each saved photo separate, and the outcome is
        // reported either way.
        if (DateUtils.saveBitmap(this, bitmap, "water_" + System.currentTimeMillis() + ".png")) {
            showToast("已保存到相册")
        } else {
            showToast("保存失败")
        }
        // Back to the camera for the next photo.
        binding.ivPhoto.visibility = View.GONE
    }

    companion object {
        /**
         * Minutes only: the stamp shows no seconds.
         */
        private const val TIME_PATTERN = "yyyy-MM-dd HH:mm"
    }
}
