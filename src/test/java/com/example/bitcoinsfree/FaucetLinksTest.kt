/*
 * Checks that the Start, Faucets and Freefaucets screens hand each link button's address to a
 * Custom Tab with a fixed toolbar colour, a close icon and instant apps enabled, and that their
 * navigation buttons start the next screen. Every click is read back from the shadow activity's
 * queue of started intents. Each click therefore needs exactly one read before the next click, or
 * the results shift by one. links and opened share that pattern and differ only in what they
 * assert.
 */
package com.example.bitcoinsfree

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FaucetLinksTest {
    /** Clicks each view and returns the links that their styled Custom Tabs were asked to open. */
    private fun links(activity: Activity, vararg ids: Int): List<String> = ids.map { id ->
        activity.findViewById<View>(id).performClick()
        // nextStartedActivity pops the oldest unread intent, so a click that started nothing
        // yields null and fails on the next line.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The default of 0 can never equal the opaque parsed colour, so a missing extra fails as
        // well as a wrong one.
        assertEquals(Color.parseColor("#353C48"), intent.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0))
        assertNotNull(intent.getParcelableExtra<Bitmap>(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON))
        assertTrue(intent.getBooleanExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, false))
        // dataString is the URI exactly as given, so the expected strings below are compared
        // character for character, trailing space included.
        intent.dataString!!
    }

    private fun opened(activity: Activity, id: Int): String {
        activity.findViewById<View>(id).performClick()
        // Only the target class is compared, so the extras and flags of the navigation intent go
        // unchecked.
        return shadowOf(activity).nextStartedActivity.component!!.className
    }

    @Test
    fun faucetsOpenFreefaucetsAndTheirLinks() {
        val activity = Robolectric.buildActivity(Faucets::class.java).setup().get()
        // The navigation click is read first, so its intent is already consumed when links starts
        // reading the link intents.
        assertEquals(Freefaucets::class.java.name, opened(activity, R.id.ffaucets))
        assertEquals(
            listOf(
                "http://moonbitcoin.cash/?ref=REFERRAL_ID", "http://moondash.co.in/?ref=REFERRAL_ID",
                "http://moonliteco.in/?ref=REFERRAL_ID", "http://moondoge.co.in/?ref=REFERRAL_ID",
                "http://moonbit.co.in/?ref=REFERRAL_ID", "http://bitfun.co/?ref=REFERRAL_ID ",
                "http://bonusbitcoin.co/?ref=REFERRAL_ID"
            ),
            links(activity, R.id.moonbch, R.id.moondash, R.id.moonlit, R.id.moondoge, R.id.moonbit, R.id.moonfun, R.id.moonbonus)
        )
    }

    @Test
    fun freefaucetsOpenTheirLinks() {
        val activity = Robolectric.buildActivity(Freefaucets::class.java).setup().get()
        assertEquals(
            listOf(
                "https://freebitco.in/?r=REFERRAL_ID", "http://freedoge.co.in/?r=REFERRAL_ID",
                "https://free-litecoin.com/login?referer=REFERRAL_ID", "https://free-dogecoin.com/?referer=REFERRAL_ID",
                "https://lazur.pro/?ref=REFERRAL_ID", "https://free-ethereum.io/?referer=REFERRAL_ID"
            ),
            links(activity, R.id.startbut, R.id.faucetbut, R.id.moonlit, R.id.free_doge, R.id.moonbit, R.id.free_Ethereum)
        )
    }

    @Test
    fun startOpensFaucetsAndItsLinks() {
        val activity = Robolectric.buildActivity(Start::class.java).setup().get()
        assertEquals(Faucets::class.java.name, opened(activity, R.id.faucet))
        assertEquals(
            listOf(
                "http://coinpot.co", "https://faucetguide.example/en/initialisation-des-faucets-coinpot/",
                "https://faucetguide.example/en/tous-les-faucets-qui-rapportent/"
            ),
            links(activity, R.id.coinpot, R.id.tutor, R.id.bonus)
        )
    }
}
