/*
 * Wires the four buttons of activity_start, where faucet starts Faucets directly and the rest pass
 * a fixed address to openChromeCustomTabs.
 */
package com.example.bitcoinsfree

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opened from MainActivity's start button. One button opens Faucets, and the other three open web
 * pages in a Custom Tab.
 */
class Start : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        // Only this view is looked up as a Button; the other three just need View for
        // setOnClickListener.
        findViewById<Button>(R.id.faucet).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent(this@Start, Faucets::class.java)
                startActivity(intent)
            }
        })
        findViewById<View>(R.id.coinpot).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openChromeCustomTabs("http://coinpot.co")
            }
        })
        findViewById<View>(R.id.tutor).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val url = "https://faucetguide.example/en/initialisation-des-faucets-coinpot/"
                openChromeCustomTabs(url)
            }
        })
        findViewById<View>(R.id.bonus).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val url = "https://faucetguide.example/en/tous-les-faucets-qui-rapportent/"
                openChromeCustomTabs(url)
            }
        })


    }

    /**
     * Builds a new CustomTabsIntent on every click, then launchUrl hands the parsed Uri to the
     * browser with these toolbar and close-button options.
     */
    private fun openChromeCustomTabs(url: String) {

        val customTabsIntentBuilder = CustomTabsIntent.Builder()
        // parseColor throws IllegalArgumentException on a malformed string, but this fixed hex
        // value is parsed anew on each call.
        customTabsIntentBuilder.setToolbarColor(Color.parseColor("#353C48"))
        // The decoded bitmap replaces the Custom Tab's default close icon with a back-arrow
        // drawable.
        customTabsIntentBuilder.setCloseButtonIcon(BitmapFactory.decodeResource(resources,
            R.drawable.baseline_keyboard_backspace_24px))
        // Lets the link open in an Android Instant App when one handles that address.
        customTabsIntentBuilder.setInstantAppsEnabled(true)

        val customTabsIntent = customTabsIntentBuilder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }
}
