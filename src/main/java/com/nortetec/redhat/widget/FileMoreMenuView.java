/*
 * Offers a bottom menu over a backdrop for one CloudFile. showMenu stores the file and shows its
 * name, and the preview, download and cancel items act on that stored file, each hiding the menu
 * first. Preview hands the file address to another app through an ACTION_VIEW intent, while
 * download enqueues it with the system DownloadManager into the public Downloads folder. Before
 * Android 10, if write-storage permission is missing, download goes through the PermissionManager
 * set by init and enqueues only from its granted callback.
 */
package com.nortetec.redhat.widget;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.nortetec.redhat.base.permission.PermissionCallback;
import com.nortetec.redhat.base.permission.PermissionManager;
import com.nortetec.redhat.data.CloudFile;

/**
 * Menu of what can be done with a cloud file, opened over the screen by showMenu: preview it in
 * an app that can show it, or download it to the Downloads folder. Tapping outside closes it.
 */
public class FileMoreMenuView extends FrameLayout {

    private final TextView titleView;
    private PermissionManager permissionManager;
    /**
     * Set by showMenu and read when an item is tapped; before the first showMenu it is null, so
     * preview gets a null address and download does nothing.
     */
    private CloudFile file;

    public FileMoreMenuView(Context context) {
        this(context, null);
    }

    public FileMoreMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.parseColor("#80000000"));
        setVisibility(GONE);
        setOnClickListener(v -> setVisibility(GONE));

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Clickable so that taps on the panel and its items are consumed and do not fall through
        // to the backdrop's hide listener.
        panel.setClickable(true);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        int padding = (int) (16 * density);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#999999"));
        titleView.setPadding(padding, padding, padding, padding);
        panel.addView(titleView);
        // The address is read when the item is tapped, not when the item is built, so it always
        // follows the file of the latest showMenu.
        panel.addView(item(context, padding, "预览", () -> previewFile(file == null ? null : file.getFileurl())));
        panel.addView(item(context, padding, "下载", this::download));
        panel.addView(item(context, padding, "取消", () -> setVisibility(GONE)));
    }

    private static TextView item(Context context, int padding, String text, Runnable action) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setOnClickListener(v -> action.run());
        return view;
    }

    /** permissionManager asks for storage access where downloads need it (before Android 10). */
    public void init(PermissionManager permissionManager) {
        this.permissionManager = permissionManager;
    }

    public void showMenu(CloudFile file) {
        this.file = file;
        // The file must not be null, because its name is read straight away.
        titleView.setText(file.getFilename());
        setVisibility(VISIBLE);
    }

    /** Opens the file's address in an app that can show its type. */
    public void previewFile(String url) {
        setVisibility(GONE);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(getContext(), "文件地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri uri = Uri.parse(url);
        // The extension is taken from the address and lower-cased before lookup, so .../Report.PDF
        // gives pdf and then application/pdf; when no type is known, the intent carries only the
        // data and the system resolves it.
        String mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (mime != null) intent.setDataAndType(uri, mime);
        else intent.setData(uri);
        // NEW_TASK allows the activity to be started from this view's context, which need not be
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "没有可以预览此文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void download() {
        setVisibility(GONE);
        if (file == null || TextUtils.isEmpty(file.getFileurl())) return;
        // Before Android 10, writing to the public Downloads folder needs this permission. If it
        // is missing and init never set a PermissionManager, the code falls through and enqueues
        // anyway.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED && permissionManager != null) {
            // The file is captured now because the callback may run after a later showMenu has
            // replaced the field.
            final CloudFile target = file;
            permissionManager.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                @Override
                public void onGranted() {
                    enqueue(target);
                }

                @Override
                public void onDenied() {
                    Toast.makeText(getContext(), "需要存储权限才能下载", Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        enqueue(file);
    }

    /** Hands the file to the system download manager, which shows its progress as a notification. */
    private void enqueue(CloudFile target) {
        // Falls back to the last segment of the address when the file has no name; this name is
        // both the notification title and the file name inside Downloads.
        String name = TextUtils.isEmpty(target.getFilename())
                ? Uri.parse(target.getFileurl()).getLastPathSegment() : target.getFilename();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(target.getFileurl()))
                .setTitle(name)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager manager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns at once, and the download itself runs in the system service.
        manager.enqueue(request);
        Toast.makeText(getContext(), "开始下载：" + name, Toast.LENGTH_SHORT).show();
    }
}
