/*
 * Exercises the launcher screen: the labels of its five buttons, the four hub buttons each
 * starting its own screen, and the Help button's dialog, whose positive button shows a toast.
 * JUnit builds a new test instance for each test method, so the activity field is fresh in every
 * test and no clicks carry over between them.
 */
package com.example.bitcoinsfree

import android.app.AlertDialog
import android.os.Looper
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun launcherShowsItsFiveButtons() {
        val words = listOf(R.id.faucetbut, R.id.moonlit, R.id.startbut, R.id.moonbit, R.id.help)
            .map { activity.findViewById<Button>(it).text.toString() }
        assertEquals(listOf("Faucets", "Timers", "Start", "Wallet", "Help"), words)
    }

    @Test
    fun hubButtonsOpenTheirScreens() {
        // Each click is read off straight away, so every class name pairs with the button just
        // clicked.
        val opened = listOf(R.id.faucetbut, R.id.moonlit, R.id.startbut, R.id.moonbit).map {
            activity.findViewById<Button>(it).performClick()
            shadowOf(activity).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(Faucets::class, Timers::class, Start::class, Wallet::class).map { it.java.name }, opened)
    }

    @Test
    fun helpShowsDialogWhoseButtonToastsYes() {
        activity.findViewById<Button>(R.id.help).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Help", shadowOf(dialog).title)
        // Only the start of the message is checked, so later wording in the help text can change
        // without failing this test.
        assertTrue(shadowOf(dialog).message.startsWith("Timer is Fire up in SET TIMER"))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The dialog's button handling runs through a message on the main looper, so idling runs
        // it before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The expected text comes from the same resource lookup, so the check holds in any locale.
        assertEquals(activity.getString(android.R.string.yes), ShadowToast.getTextOfLatestToast())
    }
}
