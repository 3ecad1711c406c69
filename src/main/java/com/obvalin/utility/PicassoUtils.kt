package com.obvalin.utility

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Transformation
import java.io.File

/**
 * Loads an image from a URL or a local path into an ImageView: as it is, as a circle or with
 * rounded corners.
 */
object PicassoUtils {

    fun loadImage(path: String?, imageView: ImageView, placeholder: Int?) {
        val request = request(path) ?: return
        placeholder?.let { request.placeholder(it).error(it) }
        request.into(imageView)
    }

    fun loadCircularImage(path: String?, imageView: ImageView, placeholder: Int) {
        val request = request(path) ?: return imageView.setImageResource(placeholder)
        request.placeholder(placeholder).error(placeholder).transform(Rounded(-1f)).into(imageView)
    }

    fun loadRoundedImage(path: String?, imageView: ImageView) {
        request(path)?.fit()?.centerCrop()?.transform(Rounded(12f))?.into(imageView)
    }

    private fun request(path: String?): RequestCreator? = when {
        path.isNullOrEmpty() -> null
        path.startsWith("/") -> Picasso.get().load(File(path))
        else -> Picasso.get().load(path)
    }

    /** Clips to a circle when radius is negative, else rounds the corners by radius pixels. */
    private class Rounded(private val radius: Float) : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val size = minOf(source.width, source.height)
            val square = radius < 0
            val width = if (square) size else source.width
            val height = if (square) size else source.height
            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                if (square) setLocalMatrix(android.graphics.Matrix().apply {
                    setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
                })
            }
            val r = if (square) size / 2f else radius
            Canvas(output).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), r, r, paint)
            if (output != source) source.recycle()
            return output
        }

        override fun key() = "rounded$radius"
    }
}
