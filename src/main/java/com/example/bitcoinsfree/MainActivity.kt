/*
 * Serves as the home screen. Four buttons each send an explicit intent to open Faucets, Timers,
 * Start or Wallet on top of this screen, and a fifth button shows a help dialog. All of the wiring
 * is done once in onCreate, after setContentView, so every findViewById call finds its view in
 * activity_main.
 */
package com.example.bitcoinsfree

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The id faucetbut in activity_main opens Faucets, although Freefaucets uses the same id
        // name for a different button.
        val faucets: Button = findViewById(R.id.faucetbut)
        faucets.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Faucets::class.java)
                startActivity(intent)
            }
        })

        // The variable is named timers, but it looks up the id moonlit; the button with that id
        // opens Timers.
        val timers: Button = findViewById(R.id.moonlit)
        timers.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Timers::class.java)
                startActivity(intent)
            }
        })

        val start: Button = findViewById(R.id.startbut)
        start.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Start::class.java)
                startActivity(intent)
            }
        })

        // The button with id moonbit opens Wallet.
        val cwallet: Button = findViewById(R.id.moonbit)
        cwallet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@MainActivity, Wallet::class.java)
                startActivity(intent)
            }
        })
        val help: Button = findViewById(R.id.help)
        help.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new builder is made on each tap, so every tap shows a fresh dialog.
                val builder = AlertDialog.Builder(this@MainActivity)

                builder.setTitle("Help")
                builder.setMessage(
                    "Timer is Fire up in SET TIMER, You can SNOOZE and " +
                            "CLAIM on Click on Notification, or Stop it Just by " +
                            "Sliding the Notification."
                )
                // The positive button uses the platform's "yes" label, and tapping it shows a
                // short toast with that same text; the dialog closes on the tap.
                builder.setPositiveButton(android.R.string.yes, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        Toast.makeText(
                            applicationContext, android.R.string.yes, Toast.LENGTH_SHORT
                        ).show();
                    }
                })
                // show() builds the dialog and displays it in one call.
                builder.show()
            }
        })
    }
}
