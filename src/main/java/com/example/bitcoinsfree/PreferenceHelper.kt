/*
 * Stores five user values as strings in SharedPreferences, each under its own fixed key. A caller
 * first opens a store with customPreference and then passes it to the matching get or set
 * function. Getters return an empty string when nothing has been stored, and setters commit with
 * apply.
 */
package com.example.bitcoinsfree

import android.content.Context
import android.content.SharedPreferences

object PreferenceHelper {
    /**
     * MODE_PRIVATE keeps the file readable only by this app, and the same name always opens the
     * same store.
     */
    fun customPreference(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    private inline fun SharedPreferences.editMe(
        operation: (SharedPreferences.Editor) -> Unit
    ) {
        // One editor takes every change that operation makes, and those changes are then written
        // together by a single apply.
        val editMe = edit()
        operation(editMe)
        editMe.apply()
    }


    // Only String values are supported; anything else fails.
    fun SharedPreferences.Editor.put(pair: Pair<String, Any>) {
        val key = pair.first
        val value = pair.second
        // For example, put("k" to 5) reaches the else branch, and error throws an
        // IllegalStateException.
        when (value) {
            is String -> putString(key, value)
            else -> error("Only primitive types can be stored in SharedPreferences")
        }
    }

    val USER_BTC = "USER_BTC"
    val USER_BTH = "USER_BTH"
    val USER_LIT = "USER_LIT"
    val USER_DAS = "USER_DAS"
    val USER_DOG = "USER_DOG"

    fun getBtc(btc: SharedPreferences): String? {
        // The default is used when the key is absent, so the result is never null unless a null
        // was stored under the key.
        return btc.getString(USER_BTC, "")

    }

    fun setBtc(btc: SharedPreferences, value: String?) {
        val editor = btc.edit()
        // A null value removes the key, so the next getBtc call returns the default.
        editor.putString(USER_BTC, value)
        // apply updates memory at once and writes to disk in the background, without reporting
        // whether the write succeeded.
        editor.apply()
    }

    fun getBth(bth: SharedPreferences): String? {
        return bth.getString(USER_BTH, "")

    }

    fun setBth(bth: SharedPreferences, value: String?) {
        val editor = bth.edit()
        editor.putString(USER_BTH, value)
        editor.apply()
    }

    fun getLite(lite: SharedPreferences): String? {
        return lite.getString(USER_LIT, "")
    }

    fun setLite(lite: SharedPreferences, value: String?) {
        val editor = lite.edit()
        editor.putString(USER_LIT, value)
        editor.apply()
    }

    fun getDash(dash: SharedPreferences): String? {
        return dash.getString(USER_DAS, "")

    }

    fun setDash(dash: SharedPreferences, value: String?) {
        val editor = dash.edit()
        editor.putString(USER_DAS, value)
        editor.apply()
    }

    fun getDoge(doge: SharedPreferences): String? {
        return doge.getString(USER_DOG, "")

    }

    fun setDoge(doge: SharedPreferences, value: String?) {
        val editor = doge.edit()
        editor.putString(USER_DOG, value)
        editor.apply()
    }
}
