/*
 * Shows a faucet menu where one button opens the Freefaucets screen and seven other views each
 * open a fixed web address in a Custom Tab. All seven web clicks go through openChromeCustomTabs,
 * which builds a Custom Tabs intent with a dark toolbar, a back-arrow close icon and instant apps
 * enabled, then launches the parsed URL from this activity. Listeners are attached once in
 * onCreate, after setContentView, because findViewById can only find views once the layout has
 * been inflated.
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

class Faucets : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faucets)

        // This is typed as Button and the other views as View, but only the click listener is
        // used, so the id just has to exist in activity_faucets; a missing id would fail here at
        // startup.
        val freefaucet: Button = findViewById(R.id.ffaucets)
        freefaucet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // An explicit intent to Freefaucets opens it on top of this screen, so pressing
                // back returns here.
                val intent = Intent(this@Faucets, Freefaucets::class.java)
                startActivity(intent)
            }
        })

        val moonbch: View = findViewById(R.id.moonbch)
        moonbch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The address is passed as written, because Uri.parse does not check or rewrite
                // it.
                openChromeCustomTabs("http://moonbitcoin.cash/?ref=REFERRAL_ID")
            }
        })

        val moondash: View = findViewById(R.id.moondash)
        moondash.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("http://moondash.co.in/?ref=REFERRAL_ID")
            }
        })

        val moonlit: View = findViewById(R.id.moonlit)
        moonlit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("http://moonliteco.in/?ref=REFERRAL_ID")
            }
        })

        val moondoge: View = findViewById(R.id.moondoge)
        moondoge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("http://moondoge.co.in/?ref=REFERRAL_ID")
            }
        })

        val moonbit: View = findViewById(R.id.moonbit)
        moonbit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("http://moonbit.co.in/?ref=REFERRAL_ID")
            }
        })

        val moonfun: View = findViewById(R.id.moonfun)
        moonfun.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("http://bitfun.co/?ref=REFERRAL_ID ")
            }
        })

        val moonbonus: View = findViewById(R.id.moonbonus)
        moonbonus.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openChromeCustomTabs("http://bonusbitcoin.co/?ref=REFERRAL_ID")
            }
        })

    }

    /**
     * A new builder is made on every click, so tab settings are never carried over from one launch
     * to the next.
     */
    private fun openChromeCustomTabs(url: String) {
        val builder = CustomTabsIntent.Builder()


        // parseColor reads the "#RRGGBB" form and gives the toolbar a fixed dark color.
        builder.setToolbarColor(Color.parseColor("#353C48"))

        // The close-button setter takes a Bitmap, so the drawable resource is decoded into one
        // first.
        builder.setCloseButtonIcon(
            BitmapFactory.decodeResource(
                this@Faucets.resources,
                R.drawable.baseline_keyboard_backspace_24px
            )
        )
        builder.setInstantAppsEnabled(true)
        val customTabsIntent = builder.build()
        // The tab is launched with this activity as its context, so closing the tab brings the
        // user back to this screen.
        customTabsIntent.launchUrl(this, Uri.parse(url))
    }
}
