/*
 * Holds a 60-minute countdown behind the Faucets screen and, when it expires, posts a notification
 * that opens Faucets. onCreate starts MyCounter60 and immediately launches Faucets, leaving this
 * activity without a layout, just carrying the timer. onDestroy cancels the timer. onFinish builds
 * the notification on channel Chanel4 with id 4, then starts a new RestartTimer60 and finishes,
 * repeating the hour-long cycle.
 */
package com.example.bitcoinsfree

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.RemoteViews
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

class RestartTimer60 : AppCompatActivity() {

    /**
     * Only given a value in onFinish, after the full hour has passed.
     */
    lateinit var notificationManager: NotificationManager
    /**
     * Assigned solely in the branch for Android O and newer.
     */
    lateinit var notificationChannel: NotificationChannel
    lateinit var builder: Notification.Builder
    /**
     * onCreate sets this first, so onDestroy can always cancel it.
     */
    lateinit var counter: MyCounter60

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 3600000 ms is 60 minutes, with ticks every 1000 ms. The timer lives on after Faucets is
        // launched, until this screen is destroyed.
        counter = MyCounter60(3600000, 1000)
        val intent = Intent(this, Faucets::class.java)
        counter.start()
        Toast.makeText(this, "Going for 60 Minutes", Toast.LENGTH_SHORT).show()
        // With no content view here, Faucets sits on top while the countdown carries on in this
        // activity.
        startActivity(intent)
    }

    override fun onDestroy() {
        // Stops a timer that would otherwise fire after the activity is gone, posting the
        // notification and restarting the cycle.
        counter.cancel()
        super.onDestroy()
    }

    /**
     * Inner so it can assign the activity's fields and pass this@RestartTimer60 as Context.
     */
    inner class MyCounter60(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val intent = Intent(this@RestartTimer60, Faucets::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT updates one shared PendingIntent for Faucets
            // across rounds rather than creating another.
            val pendingIntent = PendingIntent.getActivity(
                this@RestartTimer60,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Relies on notification_layout holding the tv_title, tv_content and tv_icon views set
            // below.
            val contentView =
                RemoteViews(this@RestartTimer60.packageName, R.layout.notification_layout)
            contentView.setTextViewText(R.id.tv_title, "It's Time to take money")
            contentView.setTextViewText(R.id.tv_content, "Your 60 Minutes Timer is down")
            contentView.setImageViewResource(R.id.tv_icon, R.drawable.ic_launcher)
            val largeIcon = BitmapFactory.decodeResource(this@RestartTimer60.resources, R.drawable.ic_launcher)

            // Channels were introduced in API 26, so older devices take the else branch with no
            // channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Re-creating Chanel4 every hour is allowed, and the existing channel's settings
                // are kept. It is separate from the 5- and 30-minute timers' Chanel1 and Chanel3.
                notificationChannel =
                    NotificationChannel("Chanel4", "Bitcoins Free", NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)

                builder = Notification.Builder(this@RestartTimer60, "Chanel4")
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.ic_stat_monetization_on)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
            } else {
                // The deprecated builder constructor, used only before Android O, where no channel
                // applies.
                builder = Notification.Builder(this@RestartTimer60)
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.ic_stat_monetization_on)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(pendingIntent)
            }

            // Posting under id 4 again replaces the previous hour's notification. Ids 1 and 3
            // belong to the other timers, so all three can show at once.
            notificationManager.notify(4, builder.build())

            // Relaunching this activity starts a new 60-minute timer, so the notification repeats
            // until the screen is closed. This instance then finishes, so rounds don't pile up.
            val intent2 = Intent(this@RestartTimer60, RestartTimer60::class.java)
            startActivity(intent2)
            finish()
        }

        /**
         * Empty; no per-second work is done while the hour counts down.
         */
        override fun onTick(millisUntilFinished: Long) {

        }

    }
}
