package com.nortetec.redhat

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import com.nortetec.redhat.ui.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): launches the manifest's launcher activity under Robolectric against the backend stand-in loaded
 * from stubs/backend/seed.json, and saves what the screen shows to target/start/ (screen.png and screen.txt, its
 * visible texts). Run with: mvn -B test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartScreen {

    @Test
    fun start() {
        val backend = TestBackend.start()
        try {
            ActivityScenario.launch(SplashActivity::class.java).use { scenario ->
                scenario.onActivity { save(it, File("target/start")) }
            }
        } finally {
            backend.stop()
        }
    }

    companion object {
        /** Saves [activity]'s window as screen.png and the texts of its visible views as screen.txt in [dir]. */
        fun save(activity: Activity, dir: File) {
            shadowOf(Looper.getMainLooper()).idle()
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            dir.mkdirs()
            File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(dir, "screen.txt").writeText(visibleTexts(root).joinToString("\n"))
        }

        fun visibleTexts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
