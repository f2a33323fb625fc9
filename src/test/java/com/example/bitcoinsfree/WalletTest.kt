/*
 * Covers the Wallet screen's five address fields. Saved values survive destroying and rebuilding
 * the activity through the User_data shared preferences. Each field's copy button puts its text on
 * the clipboard and shows a toast naming the coin. PreferenceHelper's getters, setters and put
 * extension follow fixed rules. The order of fields matches both the coins list and the expected
 * values, and btnView is what fills the fields from storage, so both screens click it before
 * reading.
 */
package com.example.bitcoinsfree

import android.content.ClipboardManager
import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val fields = listOf(R.id.btcAdd, R.id.bthAdd, R.id.dogeAdd, R.id.liteAdd, R.id.dashAdd)

    private fun open() = Robolectric.buildActivity(Wallet::class.java).setup()

    @Test
    fun savedAddressesComeBackAfterReopening() {
        val first = open()
        first.get().findViewById<Button>(R.id.btnView).performClick()
        // With nothing saved yet, viewing fills every field with empty text.
        assertEquals(List(5) { "" }, fields.map { first.get().findViewById<EditText>(it).text.toString() })

        first.get().findViewById<EditText>(R.id.btcAdd).setText("1BoatSLRHtKNngkdXEeobR76b53LETtpyT")
        first.get().findViewById<EditText>(R.id.dogeAdd).setText("DH5yaieqoZN36fDVciNyRueRGvGLR3mr7L")
        first.get().findViewById<Button>(R.id.btnSave).performClick()
        // Destroying the first screen shows that the values come from storage, not from the
        // activity.
        first.pause().stop().destroy()

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("User_data", Context.MODE_PRIVATE)
        // Reading the store directly ties PreferenceHelper's USER_BTC key to the User_data file
        // name.
        assertEquals("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", prefs.getString(PreferenceHelper.USER_BTC, null))

        val second = open().get()
        second.findViewById<Button>(R.id.btnView).performClick()
        // Fields left blank before saving come back empty rather than keeping any other value.
        assertEquals(
            listOf("1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "", "DH5yaieqoZN36fDVciNyRueRGvGLR3mr7L", "", ""),
            fields.map { second.findViewById<EditText>(it).text.toString() }
        )
    }

    @Test
    fun copyButtonsPutTheirFieldOnTheClipboard() {
        val activity = open().get()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val coins = listOf("Bitcoin", "Bitcoin Cash", "Dogecoin", "Litecoin", "Dashcoin")
        for ((field, coin) in fields.zip(coins)) {
            val text = activity.findViewById<EditText>(field)
            text.setText("$coin-address")
            // The copy button stands beside its field, wired through the layout's android:onClick.
            (text.parent as ViewGroup).getChildAt(1).performClick()
            // Each copy replaces the primary clip, so item 0 always holds the latest address.
            assertEquals("$coin-address", clipboard.primaryClip!!.getItemAt(0).text.toString())
            assertEquals("$coin address Copied", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun preferenceHelperRules() {
        val prefs = PreferenceHelper.customPreference(RuntimeEnvironment.getApplication(), "User_data")
        // A key that was never set reads as the empty string.
        assertEquals("", PreferenceHelper.getLite(prefs))
        PreferenceHelper.setLite(prefs, "LTC")
        assertEquals("LTC", PreferenceHelper.getLite(prefs))
        // Setting null brings the value back to empty rather than storing a null.
        PreferenceHelper.setLite(prefs, null)
        assertEquals("", PreferenceHelper.getLite(prefs))

        val editor = prefs.edit()
        // put is an extension declared inside PreferenceHelper, so it is only reachable within
        // that scope.
        with(PreferenceHelper) { editor.put("name" to "value") }
        editor.apply()
        assertEquals("value", prefs.getString("name", null))
        // A pair with an Int value is refused with IllegalStateException, while the String pair
        // above was written.
        assertThrows(IllegalStateException::class.java) { with(PreferenceHelper) { editor.put("count" to 1) } }
    }
}
