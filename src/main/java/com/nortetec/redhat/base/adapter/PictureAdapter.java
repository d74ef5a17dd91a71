/*
 * Backs a ViewPager that shows one zoomable image per URL in the list. Each page is inflated on
 * demand and loaded through ImageLoader. A tap on or outside the photo finishes the hosting
 * Activity, and a long press offers to save that image. The context must be an Activity because
 * the tap handlers cast it. The URL list is shared with the caller and read by position on both
 * paths.
 */
package com.nortetec.redhat.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.nortetec.redhat.R;
import com.nortetec.redhat.base.photoview.PhotoView;
import com.nortetec.redhat.base.photoview.PhotoViewAttacher;
import com.nortetec.redhat.base.widget.CustomDialog;

import java.util.List;

import com.nortetec.redhat.util.DateUtils;
import com.nortetec.redhat.util.ImageLoader;

import com.bumptech.glide.request.transition.Transition;

/**
 * @Description 图片加载
 */

public class PictureAdapter extends PagerAdapter {
    public final Context context;
    public final List<String> urls;


    public PictureAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so edits to
        // the shared list appear.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned, which isViewFromObject relies
        // on.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so that the addView call below adds it exactly once.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_show_image, container, false);
        PhotoView imageView = itemView.findViewById(R.id.imageView);
        ImageLoader.loadImage(context, urls.get(position), imageView);
        // Either kind of tap closes the viewer; the cast throws if context is not an Activity.
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ((Activity) context).finish();
            }

            @Override
            public void onOutsidePhotoTap() {
                ((Activity) context).finish();
            }
        });
        imageView
                .setOnLongClickListener(view -> {
                    saveImage(position);
                    return true;
                });
        container.addView(itemView);
        return itemView;
    }

    public final void saveImage(int position) {
        // Without permission the method returns silently and no dialog appears.
        if (!DateUtils.checkPermission(context)) {
            return;
        }
        String url = urls.get(position);
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("要保存该图片到相册吗?");
        builder.setNegativeText("取消");
        builder.setPositiveText("保存");
        builder.setPositiveListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes at once. The file save and the success toast happen only when
                // the bitmap arrives, named by the current millisecond time plus ".png".
                dialog.dismiss();
                ImageLoader.loadBitmap(context, url, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        DateUtils.saveBitmap(context, resource, System.currentTimeMillis() + ".png");
                        DateUtils.showToast(context, "保存成功");
                    }
                });
            }
        });
        builder.setNegativeListener((dialog, which) -> dismissDialog(dialog, which));
        builder.create().show();
    }

    /**
     * Used as the cancel listener; it only closes the dialog and ignores which.
     */
    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
