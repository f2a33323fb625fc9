/*
 * Lets the user enter five coin addresses, save them to a named preferences store, load them back
 * into the fields, and copy any one of them to the system clipboard. onCreate routes the save and
 * view buttons to onClick and fetches the clipboard service once into myClipboard, which the copy
 * methods read later. onClick opens the preference store on each press and either writes every
 * field into it or overwrites every field from it. Each copy method copies its own field and shows
 * a toast naming the coin.
 */
package com.example.bitcoinsfree

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import kotlinx.android.synthetic.main.activity_wallet.*

class Wallet : AppCompatActivity(), View.OnClickListener {
    private var myClipboard: ClipboardManager? = null
    // Name of the preferences file that PreferenceHelper.customPreference opens, so saving and
    // viewing must share it to see the same data.
    private var CUSTOM_PREF_NAME = "User_data"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
        val save = findViewById<Button>(R.id.btnSave)
        save.setOnClickListener(this)
        val view = findViewById<Button>(R.id.btnView)
        view.setOnClickListener(this)
        // Kept nullable, so each copy method checks it before use.
        myClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    }

    override fun onClick(v: View?) {
        val preferences = PreferenceHelper.customPreference(this, CUSTOM_PREF_NAME)
        // Clicks from any other id do nothing, because this when has no else branch.
        when (v?.id) {
            com.dep.freebitcoins.R.id.btnSave -> {
                // Writes all five fields on one press, so an empty field overwrites its stored
                // value with empty text.
                PreferenceHelper.setBtc(preferences, btcAdd.text.toString())
                PreferenceHelper.setBth(preferences, bthAdd.text.toString())
                PreferenceHelper.setDoge(preferences, dogeAdd.text.toString())
                PreferenceHelper.setLite(preferences, liteAdd.text.toString())
                PreferenceHelper.setDash(preferences, dashAdd.text.toString())
            }
            com.dep.freebitcoins.R.id.btnView -> {
                // Replaces whatever is typed in each field, including unsaved edits, with the
                // stored value.
                btcAdd.setText(PreferenceHelper.getBtc(preferences).toString())
                bthAdd.setText(PreferenceHelper.getBth(preferences).toString())
                dogeAdd.setText(PreferenceHelper.getDoge(preferences).toString())
                liteAdd.setText(PreferenceHelper.getLite(preferences).toString())
                dashAdd.setText(PreferenceHelper.getDash(preferences).toString())
            }
        }
    }

    fun copyBtc(view: View) {
        // The clip holds the field's current text, saved or not, under the label "text".
        val clip = ClipData.newPlainText("text", btcAdd.text)
        if (myClipboard != null) {
            myClipboard!!.setPrimaryClip(clip)
        }
        // The toast is shown even when myClipboard is null and nothing was copied.
        Toast.makeText(this, "Bitcoin address Copied", Toast.LENGTH_SHORT).show()
    }

    fun copyDoge(view: View) {
        val clip = ClipData.newPlainText("text", dogeAdd.text)
        if (myClipboard != null) {
            myClipboard!!.setPrimaryClip(clip)
        }
        Toast.makeText(this, "Dogecoin address Copied", Toast.LENGTH_SHORT).show()
    }

    fun copyBth(view: View) {
        val clip = ClipData.newPlainText("text", bthAdd.text)
        if (myClipboard != null) {
            myClipboard!!.setPrimaryClip(clip)
        }
        Toast.makeText(this, "Bitcoin Cash address Copied", Toast.LENGTH_SHORT).show()
    }

    fun copyDash(view: View) {
        val clip = ClipData.newPlainText("text", dashAdd.text)
        if (myClipboard != null) {
            myClipboard!!.setPrimaryClip(clip)
        }
        Toast.makeText(this, "Dashcoin address Copied", Toast.LENGTH_SHORT).show()
    }

    fun copyLite(view: View) {
        val clip = ClipData.newPlainText("text", liteAdd.text)
        if (myClipboard != null) {
            myClipboard!!.setPrimaryClip(clip)
        }
        Toast.makeText(this, "Litecoin address Copied", Toast.LENGTH_SHORT).show()
    }
}
