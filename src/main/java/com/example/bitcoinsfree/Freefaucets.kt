/*
 * Lists six faucet sites, where each view opens a fixed web address in a Custom Tab. The private
 * openChromeCustomTabs does the same work as the one in Faucets: it sets a dark toolbar, a
 * back-arrow close icon and instant apps, then launches the parsed URL. Every listener is attached
 * in onCreate after the layout is inflated.
 */
package com.example.bitcoinsfree

import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

class Freefaucets : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_freefaucets)

        // The ids used here, such as startbut, moonlit and moonbit, are also used by MainActivity,
        // but each lookup searches only activity_freefaucets, so an id just has to exist in this
        // layout.
        val fbito: View = findViewById(R.id.startbut)
        fbito.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("https://freebitco.in/?r=REFERRAL_ID")
            }
        })

        val fdoge: View = findViewById(R.id.faucetbut)
        fdoge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("http://freedoge.co.in/?r=REFERRAL_ID")
            }
        })

        // The variable name and the id differ; the view with id moonlit in this layout is the one
        // that opens the litecoin address.
        val flite: View = findViewById(R.id.moonlit)
        flite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("https://free-litecoin.com/login?referer=REFERRAL_ID")
            }
        })

        val fdog: View = findViewById(R.id.free_doge)
        fdog.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("https://free-dogecoin.com/?referer=REFERRAL_ID")
            }
        })

        val flaz: View = findViewById(R.id.moonbit)
        flaz.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("https://lazur.pro/?ref=REFERRAL_ID")
            }
        })
        val feth: View = findViewById(R.id.free_Ethereum)
        feth.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("https://free-ethereum.io/?referer=REFERRAL_ID")
            }
        })
    }
    /**
     * Each call builds its own intent, so a change to the colors or icon here does not affect the
     * copy in Faucets.
     */
    private fun openChromeCustomTabs(url: String) {
        val builder = CustomTabsIntent.Builder()


        builder.setToolbarColor(Color.parseColor("#353C48"))

        builder.setCloseButtonIcon(
            BitmapFactory.decodeResource(
                this@Freefaucets.resources,
                R.drawable.baseline_keyboard_backspace_24px
            )
        )
        builder.setInstantAppsEnabled(true)
        val customTabsIntent = builder.build()
        // The page opens in a tab above this activity, and closing the tab returns to this list.
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }
}
