package com.nortetec.redhat.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's small settings, kept in SharedPreferences: the session (token, project), the push id,
 * one-time flags and where the floating menus were dragged to. [init] is called with the
 * application context before first use (BaseActivity.onCreate does it).
 */
class PreferencesHelper private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** The project the user works in. */
    var projectId: Int
        get() = preferences.getInt(KEY_PROJECT_ID, 0)
        set(value) = preferences.edit().putInt(KEY_PROJECT_ID, value).apply()

    /** The session token of the signed-in user; empty or null means nobody is signed in. */
    var token: String?
        get() = preferences.getString(KEY_TOKEN, null)
        set(value) = preferences.edit().putString(KEY_TOKEN, value).apply()

    /** The device id the push service registered, sent with the sign-in. */
    var pushId: String?
        get() = preferences.getString(KEY_PUSH_ID, null)
        set(value) = preferences.edit().putString(KEY_PUSH_ID, value).apply()

    /** The id of the signed-in user (0 when nobody is signed in). */
    val userId: Int
        get() = DatabaseHelper.getInstance().currentUser?.userid ?: 0

    /** The day ("yyyy.MM.dd") the notification prompt was last shown. */
    var lastPushDate: String?
        get() = preferences.getString(KEY_LAST_PUSH_DATE, null)
        set(value) = preferences.edit().putString(KEY_LAST_PUSH_DATE, value).apply()

    /** Saved position of the floating to-do menu; negative means never moved. */
    var menuX: Float
        get() = preferences.getFloat(KEY_MENU_X, -1f)
        set(value) = preferences.edit().putFloat(KEY_MENU_X, value).apply()

    var menuY: Float
        get() = preferences.getFloat(KEY_MENU_Y, -1f)
        set(value) = preferences.edit().putFloat(KEY_MENU_Y, value).apply()

    /** Saved position of the floating voice menu; negative means never moved. */
    var voiceX: Float
        get() = preferences.getFloat(KEY_VOICE_X, -1f)
        set(value) = preferences.edit().putFloat(KEY_VOICE_X, value).apply()

    var voiceY: Float
        get() = preferences.getFloat(KEY_VOICE_Y, -1f)
        set(value) = preferences.edit().putFloat(KEY_VOICE_Y, value).apply()

    /** Whether the user accepted the service agreement and privacy policy. */
    fun isAgreed(): Boolean = preferences.getBoolean(KEY_AGREED, false)

    fun setAgreed(agreed: Boolean) {
        preferences.edit().putBoolean(KEY_AGREED, agreed).apply()
    }

    /** True until the first-run tip has been shown. */
    fun isFirstRun(): Boolean = preferences.getBoolean(KEY_FIRST_RUN, true)

    fun setFirstRun(firstRun: Boolean) {
        preferences.edit().putBoolean(KEY_FIRST_RUN, firstRun).apply()
    }

    /** The newest cloud-disk post id the user has been shown. */
    fun cloudDiskId(): Int = preferences.getInt(KEY_CLOUD_DISK_ID, 0)

    fun setCloudDiskId(id: Int) {
        preferences.edit().putInt(KEY_CLOUD_DISK_ID, id).apply()
    }

    companion object {
        private const val FILE_NAME = "redhat_preferences"
        private const val KEY_PROJECT_ID = "project_id"
        private const val KEY_TOKEN = "token"
        private const val KEY_PUSH_ID = "push_id"
        private const val KEY_LAST_PUSH_DATE = "last_push_date"
        private const val KEY_MENU_X = "menu_x"
        private const val KEY_MENU_Y = "menu_y"
        private const val KEY_VOICE_X = "voice_x"
        private const val KEY_VOICE_Y = "voice_y"
        private const val KEY_AGREED = "agreed"
        private const val KEY_FIRST_RUN = "first_run"
        private const val KEY_CLOUD_DISK_ID = "cloud_disk_id"

        @Volatile
        private var instance: PreferencesHelper? = null

        @JvmStatic
        fun init(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PreferencesHelper(context.applicationContext)
                    }
                }
            }
        }

        @JvmStatic
        fun getInstance(): PreferencesHelper =
            instance ?: throw IllegalStateException("PreferencesHelper.init(context) has not been called")
    }
}
