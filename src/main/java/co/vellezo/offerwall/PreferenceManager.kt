/*
 * Wraps two private SharedPreferences files, "vellezo_user" and "vellezo_core", each behind an
 * object whose keys are its Field constants' names. Each object's initialize(context) must run
 * before any getter or setter, because pref is lateinit and an earlier call throws. Writes use
 * apply(), so they reach disk in the background.
 */
package co.vellezo.offerwall

import android.content.Context
import android.content.SharedPreferences

/** The signed-in user's stored values; reset() drops them all when the user changes. */
object PreferenceManager {
    /**
     * A constant's name is its storage key, so renaming one leaves its stored value unreachable.
     */
    enum class Field { USER_ID, BIRTH_YEAR, GENDER, AGREEED_UID, TOTAL_REWARD, POPUP_TODAY_SHOW_AT }

    private lateinit var pref: SharedPreferences

    fun initialize(context: Context) {
        pref = context.getSharedPreferences("vellezo_user", Context.MODE_PRIVATE)
    }

    fun getString(field: Field): String? = pref.getString(field.name, null)

    fun setString(field: Field, value: String?) = pref.edit().putString(field.name, value).apply()

    fun getInt(field: Field, defaultValue: Int): Int = pref.getInt(field.name, defaultValue)

    fun setInt(field: Field, value: Int) = pref.edit().putInt(field.name, value).apply()

    fun getLong(field: Field, defaultValue: Long): Long = pref.getLong(field.name, defaultValue)

    fun setLong(field: Field, value: Long) = pref.edit().putLong(field.name, value).apply()

    fun reset() = pref.edit().clear().apply()

    /**
     * Drops only the total reward and keeps every other field, unlike reset().
     */
    fun resetTotalReward() = pref.edit().remove(Field.TOTAL_REWARD.name).apply()
}

/** Values kept for the install whoever the user is: first launch, install and update times. */
object CorePreferenceManager {
    enum class Field { FIRST_LAUNCH_TIME, FIRST_INSTALL_TIME, LAST_UPDATE_TIME }

    private lateinit var pref: SharedPreferences

    fun initialize(context: Context) {
        // This is a separate file, so PreferenceManager.reset() leaves these times in place.
        pref = context.getSharedPreferences("vellezo_core", Context.MODE_PRIVATE)
    }

    fun getString(field: Field): String? = pref.getString(field.name, null)

    fun setString(field: Field, value: String?) = pref.edit().putString(field.name, value).apply()
}
