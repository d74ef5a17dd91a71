/*
 * A bottom-sheet menu with four actions (picking images, picking a video, taking a photo and
 * recording a video) that adds the chosen media to a caller-owned list capped at 9 entries. A tap
 * stores the action in type, hides the menu and checks the cap. It then asks for camera and
 * storage access as needed before launching the system picker or camera through launchers
 * registered in the constructor. Each launcher result goes to startCompressIfNeed, which appends
 * ImagePojo entries and starts CompressImage; when compression finishes, the listener gets the
 * same type.
 */
package com.nortetec.redhat.widget;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nortetec.redhat.R;
import com.nortetec.redhat.base.data.ImagePojo;
import com.nortetec.redhat.base.permission.PermissionManager;
import com.nortetec.redhat.base.ui.BaseActivity;
import com.nortetec.redhat.base.widget.CustomDialog;
import com.nortetec.redhat.listener.SimpleAnimatorListener;
import com.nortetec.redhat.util.CompressImage;
import com.nortetec.redhat.util.Utils;

import java.io.File;
import java.util.List;

import com.nortetec.redhat.base.permission.PermissionCallback;

import com.nortetec.redhat.util.DateUtils;
import com.nortetec.redhat.util.ScreenUtils;

public class TaskRecordMediaMenu extends FrameLayout {

    /**
     * Context from the constructor. It is cast to ComponentActivity to register launchers and to
     * BaseActivity to show loading, so the view must live inside such an activity or the casts
     * throw ClassCastException.
     */
    private Context context;
    private View container, background;
    /**
     * launcher receives the results of the pick intents; manageFileLauncher receives the return
     * from the all-files access settings screen.
     */
    private ActivityResultLauncher<Intent> launcher, manageFileLauncher;
    /**
     * Both take a file URI that the camera app writes into, and report only success or failure.
     */
    private ActivityResultLauncher<Uri> takePictureLauncher, takeVideoLauncher;
    private PermissionManager permissionManager;

    /**
     * type holds the last tapped action and is read again when asynchronous results arrive, so it
     * decides how a result is stored and what the listener receives; menuHeight is the slide
     * distance in pixels.
     */
    private int type = 0/*0,照片,1,视频,2,相机,3摄像*/, menuHeight = 0;
    /**
     * Guards both animations: show or hide calls made while one is running are dropped, not
     * queued.
     */
    private boolean isAnimation = false;

    /**
     * Wires the shared media list and permission helper, and builds the compressor over the same
     * list so it sees the entries added here. Must be called before the first tap, since
     * isOverMaxCount reads imageList.size().
     */
    public void init(List<ImagePojo> imageList, PermissionManager permissionManager) {
        this.imageList = imageList;
        this.permissionManager = permissionManager;
        this.compresser = new CompressImage(this.context, this.imageList);
        this.compresser.setOnCompressCompletedListener(new CompressImage.OnCompressCompletedListener() {
            @Override
            public void onStart() {
                ((BaseActivity) context).showLoading();
            }

            @Override
            public void onCompleted() {
                final BaseActivity activity = (BaseActivity) context;
                activity.hideLoading();
                // Posted to the UI thread so the listener can update views whatever thread the
                // compressor reports on; it receives the type of the action that produced the
                // media.
                if (listener != null) { activity.runOnUiThread(() -> notifyMenuItemSelected()); }
            }

            private void notifyMenuItemSelected() {
                listener.onMenuItemSelected(type);
            }

        });
    }

    /**
     * Absolute paths of the most recent capture targets, set just before launching the camera and
     * read when its result returns.
     */
    private String takePicturePath, takeVideoPath;
    private CompressImage compresser;
    private List<ImagePojo> imageList;
    private OnMenuItemClickedListener listener;

    /**
     * Fades the dim background out and slides the panel down by menuHeight over 300 ms together.
     * The view is set GONE only when the set ends, so the animation stays visible.
     */
    public void hideMenu() {
        if (isAnimation == false) {
            isAnimation = true;
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(background, "alpha", 1f, 0f);
            animator1.setDuration(300);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(container, "translationY", 0, menuHeight);
            animator2.setDuration(300);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            set.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    isAnimation = false;
                    setVisibility(GONE);
                }
            });
            set.start();
        }
    }

    public void setOnMenuItemClickedListener(OnMenuItemClickedListener listener) {
        this.listener = listener;
    }

    /**
     * The view is made visible first so the fade-in and the slide from menuHeight back to 0 are
     * drawn; isAnimation is cleared when both finish.
     */
    public void showMenu() {
        if (isAnimation == false) {
            isAnimation = true;
            setVisibility(VISIBLE);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(background, "alpha", 0f, 1f);
            animator1.setDuration(300);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(container, "translationY", menuHeight, 0);
            animator2.setDuration(300);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            set.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    isAnimation = false;
                }
            });
            set.start();
        }
    }

    /**
     * Called from every constructor. registerForActivityResult must run before the activity
     * reaches STARTED, so this view has to be built while its activity is being created.
     */
    private void init(Context context) {
        this.context = context;
        final View view = inflate(context, R.layout.layout_task_record_media_menu, this);
        container = view.findViewById(R.id.container);
        background = view.findViewById(R.id.background);
        View imageView = view.findViewById(R.id.zhao_pian), videoView = view.findViewById(R.id.shi_pin);
        View cameraView = view.findViewById(R.id.pai_zhao), takeVideoView = view.findViewById(R.id.she_xiang);
        View cancelView = view.findViewById(R.id.cancel);
        // An empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the background that closes the menu.
        container.setOnClickListener((v) -> { });
        background.setOnClickListener((v) -> hideMenu());  cancelView.setOnClickListener((v) -> hideMenu());
        imageView.setOnClickListener((v) -> { this.type = 0; doMenuOption(); });
        videoView.setOnClickListener((v) -> { this.type = 1; doMenuOption(); });
        cameraView.setOnClickListener((v) -> { this.type = 2; doMenuOption(); });
        takeVideoView.setOnClickListener((v) -> { this.type = 3; doMenuOption(); });
        // The panel is slid this far, 276 dp converted to pixels, below its resting place when
        // hidden.
        this.menuHeight = (int) ScreenUtils.dp2px(276);
        final ComponentActivity activity = (ComponentActivity) this.context;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                final Intent data = result.getData();
                // A multi-select pick arrives in getClipData and a single pick in getData; both
                // are passed on and startCompressIfNeed chooses by type and which one is present.
                if (data != null) startCompressIfNeed(data.getClipData(), data.getData());
            }
        });
        // The settings screen returns no useful result, so access is checked again on return and
        // the picker opens only if the user granted it there.
        this.manageFileLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) launchSystemActivity();
            }
        });
        // The capture contracts return only a boolean. The target path was saved before launch, so
        // nulls are passed and the path fields are used instead.
        this.takePictureLauncher = activity.registerForActivityResult(new ActivityResultContracts.TakePicture(), result -> {
            if (result) startCompressIfNeed(null, null);
        });
        this.takeVideoLauncher = activity.registerForActivityResult(new ActivityResultContracts.CaptureVideo(), result -> {
            if (result) startCompressIfNeed(null, null);
        });
    }

    /**
     * Turns a launcher result into list entries according to type, then starts compression.
     * Entries from pickers carry a uri, while entries from captures carry localPath.
     */
    private void startCompressIfNeed(ClipData clipData, Uri data) {
        /// Intent.ACTION_PICK
        if (this.type == 0) {
            if (clipData != null) {
                int count = clipData.getItemCount();
                if (count > 0) {
                    if (this.imageList != null) {
                        // Clips the selection to the 9-entry cap. With 7 entries and 5 picked,
                        // count becomes 9 - 7 = 2 and only the first two items are added.
                        if (this.imageList.size() + count > 9) count = 9 - this.imageList.size();
                        if (count > 0) {
                            for (int i = 0; i < count; i++) {
                                final ImagePojo pojo = new ImagePojo();
                                pojo.type = this.type;
                                pojo.uri = clipData.getItemAt(i).getUri();
                                this.imageList.add(pojo);
                            }
                            if (this.compresser != null) this.compresser.compress();
                        }
                    }
                }
            } else {
                if (data != null) {
                    // Single pick, when the picker returned no ClipData.
                    final ImagePojo pojo = new ImagePojo();
                    pojo.type = this.type;
                    pojo.uri = data;
                    this.imageList.add(pojo);
                    if (this.compresser != null) this.compresser.compress();
                }
            }
        }
        /// Intent.ACTION_PICK
        else if (this.type == 1) {
            if (this.imageList != null) {
                final ImagePojo pojo = new ImagePojo();
                pojo.type = 1;
                pojo.uri = data;
                this.imageList.add(pojo);
                if (this.compresser != null) this.compresser.compress();
            }
        }
        /// MediaStore.ACTION_IMAGE_CAPTURE
        else if (this.type == 2) {
            if (this.imageList != null) {
                final ImagePojo pojo = new ImagePojo();
                // A captured photo is stored as type 0 like a picked image, so entries added here
                // use only 0 for images and 1 for videos.
                pojo.type = 0;
                pojo.localPath = this.takePicturePath;
                this.imageList.add(pojo);
                if (this.compresser != null) this.compresser.compress();
            }
        }
        /// MediaStore.ACTION_VIDEO_CAPTURE
        else if (this.type == 3) {
            if (this.imageList != null) {
                final ImagePojo pojo = new ImagePojo();
                // Likewise, a recorded video is stored as type 1, matching a picked video.
                pojo.type = 1;
                pojo.localPath = this.takeVideoPath;
                this.imageList.add(pojo);
                if (this.compresser != null) this.compresser.compress();
            }
        }
    }

    /**
     * hideMenu runs first, so the menu closes even when the cap blocks the action.
     */
    private void doMenuOption() {
        hideMenu();
        if (isOverMaxCount() == false) requestPermissionIfNeed();
    }

    private boolean isOverMaxCount() {
        // Counts every entry, images and videos together.
        if (this.imageList.size() >= 9) {
            DateUtils.showToast(this.context, "最多只能添加9个素材"); return true;
        }
        return false;
    }

    /**
     * From API 30 the all-files access check replaces the storage permission; below it,
     * WRITE_EXTERNAL_STORAGE is requested at runtime. Either path ends in launchSystemActivity
     * once access is held.
     */
    private void accessAllFileIfNeed() {
        // Android11以后需要判断访问所有文件权限, 之前需要动态申请存储写入权限
        // Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                launchSystemActivity();
            }
            else {
                final CustomDialog.Builder builder = new CustomDialog.Builder(this.context);
                builder.setTitle("访问所有文件权限使用说明");
                builder.setMessage("将您选择的相册内容或者文件保存到服务器");
                builder.setNegativeText("取消");
                builder.setPositiveText("确认");
                // Opens this app's own all-files access page. If that intent cannot be started,
                // the general all-files access list is opened instead; either way the return
                // arrives through manageFileLauncher.
                builder.setPositiveListener((dialog, which) -> {
                    dialog.dismiss();
                    try {
                        final Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + this.context.getPackageName()));
                        manageFileLauncher.launch(intent);
                    } catch (Exception e) {
                        manageFileLauncher.launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
                    }
                });
                // Not cancelable, so the dialog closes only through its buttons.
                builder.setCancelable(false);
                builder.create().show();
            }
        }
        else {
            // With no permission manager, nothing is launched on these versions.
            if (this.permissionManager != null) {
                this.permissionManager.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        launchSystemActivity();
                    }
                    @Override
                    public void onShowRationale() {
                        showPermissionExplain();
                    }
                    @Override
                    public void onDenied() {
                        showAppDetailSetting();
                    }
                });
            }
        }
    }

    /**
     * Starts the external activity for type. Images allow multiple selection and videos a single
     * one. Captures get a new file in the public DCIM directory, named by the current time in
     * milliseconds so each capture gets its own file.
     */
    private void launchSystemActivity() {
        // 选择图片
        if (this.type == 0) {
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            launcher.launch(intent);
        }
        // 选择视频
        else if (this.type == 1) {
            final Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
            launcher.launch(intent);
        }
        // 相机拍照
        else if (this.type == 2) {
            this.takePicturePath = new StringBuilder().append(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
            ).append(File.separator).append(System.currentTimeMillis()).append(".jpg").toString();
            final File target = new File(this.takePicturePath);
            final Uri uri;
            if (Build.VERSION.SDK_INT >= 24) uri = FileProvider.getUriForFile(this.context, "com.nortetec.redhat", target);
            else uri = Uri.fromFile(target);
            this.takePictureLauncher.launch(uri);
        }
        // 拍摄视频
        else if (this.type == 3) {
            this.takeVideoPath = new StringBuilder().append(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath()
            ).append(File.separator).append(System.currentTimeMillis()).append(".mp4").toString();
            final File target = new File(this.takeVideoPath);
            final Uri uri;
            // Same URI choice as for photos, for the video target file.
            if (Build.VERSION.SDK_INT >= 24) uri = FileProvider.getUriForFile(this.context, "com.nortetec.redhat", target);
            else uri = Uri.fromFile(target);
            this.takeVideoLauncher.launch(uri);
        }
    }

    /**
     * Pickers need only storage access. Captures first need CAMERA, and only when it is granted
     * does the storage step run.
     */
    private void requestPermissionIfNeed() {
        // 选择图片,选择视频不需要相机权限
        if (this.type == 0 || this.type == 1) {
            accessAllFileIfNeed();
        }
        //  相机拍照,拍摄视频两个权限动态申请Camera权限
        else {
            if (this.permissionManager != null) {
                this.permissionManager.requestPermissions(new String[] { Manifest.permission.CAMERA }, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        accessAllFileIfNeed();
                    }
                    @Override
                    public void onShowRationale() {
                        showPermissionExplain();
                    }
                    @Override
                    public void onDenied() {
                        showAppDetailSetting();
                    }
                });
            }
        }
    }

    /**
     * Called when a permission is denied; the message differs between picker actions and capture
     * actions.
     */
    private void showAppDetailSetting() {
        // 进入App设置界面
        if (this.type == 0 || this.type == 1) {
            Utils.INSTANCE.showPermissionDialog(this.context, "访问相册或者存储", false);
        }
        //  相机拍照,拍摄视频
        else {
            Utils.INSTANCE.showPermissionDialog(this.context, "访问相机或者存储", false);
        }
    }

    /**
     * Shown when the permission helper reports that a rationale is due; permissionManager is
     * passed along to the dialog.
     */
    private void showPermissionExplain() {
        // 权限申请前使用说明
        if (this.type == 0 || this.type == 1) {
            Utils.INSTANCE.showConfirmDialog(this.context, "访问相册权限使用说明", "用于将相册内容作为素材来发布相关内容", this.permissionManager, false);
        }
        //  相机拍照,拍摄视频
        else {
            Utils.INSTANCE.showConfirmDialog(this.context, "访问相机权限使用说明", "用于将拍摄内容作为素材来发布相关内容", this.permissionManager, false);
        }
    }

    /**
     * Called after compression finishes, with 0 to 3 matching the action that was tapped.
     */
    public interface OnMenuItemClickedListener {
        void onMenuItemSelected(int type);
    }

    public TaskRecordMediaMenu(@NonNull Context context) {
        super(context); init(context);
    }

    public TaskRecordMediaMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs); init(context);
    }

    public TaskRecordMediaMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr); init(context);
    }
}
