package com.nortetec.redhat.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Loads pictures from the network (or a local path) into views with Glide.
 */
object ImageLoader {

    /** Shows [url] in [imageView]; [placeholder], when given, shows while loading and on failure. */
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int = 0) {
        var request = Glide.with(context).load(url)
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder)
        }
        request.into(imageView)
    }

    fun display(context: Context, url: String?, imageView: ImageView, @DrawableRes placeholder: Int = 0) =
        loadImage(context, url, imageView, placeholder)

    fun load(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)

    fun loadInto(context: Context, url: String?, imageView: ImageView) = loadImage(context, url, imageView)

    /** Loads [url] as a bitmap and hands it to [target]. */
    @JvmStatic
    fun loadBitmap(context: Context, url: String?, target: Target<Bitmap>) {
        Glide.with(context).asBitmap().load(url).into(target)
    }
}
