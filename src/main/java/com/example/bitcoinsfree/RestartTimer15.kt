package com.example.bitcoinsfree

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.RemoteViews
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Starts a 15-minute countdown and moves on to Faucets. When the countdown ends, it posts a
 * notification and starts itself again, so the rounds keep repeating until this screen is closed.
 */
class RestartTimer15 : AppCompatActivity() {
    lateinit var notificationManager: NotificationManager
    lateinit var builder: Notification.Builder
    lateinit var notificationChannel: NotificationChannel
    lateinit var timer: MyCounter15

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 15 * 60000 = 900000 ms, which fits in an Int before it is widened to Long. The timer
        // ticks every 1000 ms, but onTick does nothing.
        timer = MyCounter15((15 * 60000).toLong(), 1000)
        val intentplay = Intent(this, Faucets::class.java)

        // The countdown is not tied to this screen being visible. It keeps running after Faucets
        // comes to the front, until this screen is destroyed.
        timer.start()
        Toast.makeText(this, "Going for 15 Minutes", Toast.LENGTH_SHORT).show()
        startActivity(intentplay)


    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    inner class MyCounter15(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {


        }

        // Shows the notification and starts the next 15 minute round.
        override fun onFinish() {
            // The lateinit fields are first assigned here, so reading any of them before onFinish
            // throws.
            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val intent = Intent(this@RestartTimer15, Faucets::class.java)
            // Request code 0 with FLAG_UPDATE_CURRENT means every round reuses one PendingIntent
            // instead of creating a new one.
            val pendingIntent =
                PendingIntent.getActivity(this@RestartTimer15, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val contentView = RemoteViews(packageName, R.layout.notification_layout)
            contentView.setTextViewText(R.id.tv_title, "It's Time to take money")
            contentView.setTextViewText(R.id.tv_content, "Your 15 Minutes Timer is down")
            contentView.setImageViewResource(R.id.tv_icon, R.drawable.ic_launcher)
            val icon = BitmapFactory.decodeResource(this@RestartTimer15.resources, R.drawable.ic_launcher)
            // Notification channels exist from API 26 onward. Creating a channel with an id that
            // already exists changes nothing, so later rounds keep the user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationChannel = NotificationChannel("Chanel2", "Bitcoins Free", NotificationManager.IMPORTANCE_HIGH)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)

                builder = Notification.Builder(this@RestartTimer15, "Chanel2")
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.ic_stat_monetization_on)
                    .setLargeIcon(icon)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)

            } else {

                builder = Notification.Builder(this@RestartTimer15)
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.ic_stat_monetization_on)
                    .setLargeIcon(icon)
                    .setContentIntent(pendingIntent)
            }
            // The fixed id 2 makes each round replace the previous notification instead of
            // stacking a new one.
            notificationManager.notify(2, builder.build())

            // The new instance's onCreate starts the next 15-minute countdown, and this one
            // finishes so that rounds don't pile up.
            val intentplay = Intent(this@RestartTimer15, RestartTimer15::class.java)
            startActivity(intentplay)
            finish()

        }


    }

}
