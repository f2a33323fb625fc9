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
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

/**
 * Screen with four independent countdown timers of 5, 15, 30 and 60 minutes, each with its own
 * start and stop button. When one reaches zero it posts a notification that opens the matching
 * restart screen.
 */
class Timers : AppCompatActivity() {

    /**
     * These fields are assigned only inside onFinish. Reading them before any timer has finished
     * throws UninitializedPropertyAccessException. All four timers write to the same fields.
     */
    lateinit var notificationChannel: NotificationChannel
    lateinit var notificationManager: NotificationManager
    lateinit var builder: Notification.Builder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timers)
        // Durations are in milliseconds with a 1000 ms tick, so 300000 / 1000 gives 300 ticks over
        // 5 minutes. 900000, 1800000 and 3600000 give 15, 30 and 60 minutes. Each timer is built
        // once per onCreate, so its start and stop buttons act on the same instance.
        val myCountDown5min = MyCounter5(300000, 1000)
        val myCountDown15min = MyCounter15(900000, 1000)
        val myCountDown30min = MyCounter30(1800000, 1000)
        val myCountDown60min = MyCounter60(3600000, 1000)

        // Start Faucet 5 time
        findViewById<Button>(R.id.start5).setOnClickListener {
            myCountDown5min.start()
            Toast.makeText(this@Timers, "Going for 5 Minutes", Toast.LENGTH_SHORT).show()
        }

        // Stop Faucet 5 time
        findViewById<Button>(R.id.stop5).setOnClickListener {
            // cancel() on a timer that isn't running has no effect, but the toast is still shown.
            // A cancelled timer never reaches onFinish, so no notification is posted.
            myCountDown5min.cancel()
            Toast.makeText(this@Timers, "Timer Stopped", Toast.LENGTH_SHORT).show()
        }

        // Start Faucet 15 time
        findViewById<Button>(R.id.start15).setOnClickListener {
            myCountDown15min.start()
            Toast.makeText(this@Timers, "Going for 15 Minutes", Toast.LENGTH_SHORT).show()
        }

        // Stop Faucet 15 time
        findViewById<Button>(R.id.stop15).setOnClickListener {
            myCountDown15min.cancel()
            Toast.makeText(this@Timers, "Timer Stopped", Toast.LENGTH_SHORT).show()
        }

        // Start Faucet 30 time
        findViewById<Button>(R.id.start30).setOnClickListener {
            myCountDown30min.start()
            Toast.makeText(this@Timers, "Going for 30 Minutes", Toast.LENGTH_SHORT).show()
        }
        // Stop Faucet 30 time
        findViewById<Button>(R.id.stop30).setOnClickListener {
            myCountDown30min.cancel()
            Toast.makeText(this@Timers, "Timer Stopped", Toast.LENGTH_SHORT).show()
        }

        // Start Faucet 60 time
        findViewById<Button>(R.id.start60).setOnClickListener {
            myCountDown60min.start()
            Toast.makeText(this@Timers, "Going for 60 Minutes", Toast.LENGTH_SHORT).show()
        }
        // Stop Faucet 60 time
        findViewById<Button>(R.id.stop60).setOnClickListener {
            myCountDown60min.cancel()
            Toast.makeText(this@Timers, "Timer Stopped", Toast.LENGTH_SHORT).show()
        }
    }


    // Timer 5 Min
    inner class MyCounter5(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Runs on the main thread about once a second and restarts the blink animation on this
         * timer's own image. The remaining millis value isn't used.
         */
        override fun onTick(millis: Long) {
            findViewById<ImageView>(R.id.imageView).startAnimation(
                AnimationUtils.loadAnimation(
                    this@Timers.applicationContext, R.anim.blink
                )
            )
        }

        /**
         * Runs once when the countdown reaches zero, and not after cancel().
         */
        override fun onFinish() {
            // The manager and builder are looked up again on every finish before use, so the order
            // in which timers finish doesn't matter.
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            //Now we need an Intent Object to send the user to the restarting the timer when he click on notification
            val intent = Intent(this@Timers, RestartTimer5::class.java)

            //Now We need A pending intent, so that we can wrap the intent in it and send the pending intent to the notification
            val pendingIntent =
                PendingIntent.getActivity(
                    this@Timers,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            //custom layout for the notification
            val contentView = RemoteViews(packageName, R.layout.notification_layout)

            //setting our notification title and description
            contentView.setTextViewText(R.id.tv_title, "It's Time to take money")
            // Across the four timers, only this text, the target restart activity, the channel id
            // and the notification id (1 to 4) differ. Distinct notification ids let the four
            // notifications show side by side instead of replacing each other.
            contentView.setTextViewText(R.id.tv_content, "Your 5 Minutes Timer is down")

            //set notification icon
            contentView.setImageViewResource(R.id.tv_icon, R.drawable.ic_launcher)
            // The launcher drawable is decoded into a bitmap for the large icon. The custom layout
            // above refers to the same drawable by resource id instead.
            val icon = BitmapFactory.decodeResource(this@Timers.resources, R.drawable.ic_launcher)

            // we need to create channel for API 26 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // This is the name the user sees in system settings. All four timers use it, but
                // with different channel ids, so settings lists four separate channels under one
                // name.
                val channelName = "Bitcoins Free"
                val importance =
                    NotificationManager.IMPORTANCE_HIGH //Set the importance level
                // This channel id must match the one passed to Notification.Builder below. On API
                // 26 and above, a notification posted to a channel id that was never created isn't
                // shown.
                notificationChannel =
                    NotificationChannel(
                        "Chanel1",
                        channelName,
                        importance
                    )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(true)
                // Creating a channel whose id already exists doesn't reset it. The importance,
                // light and vibration values set here only apply the first time, and later changes
                // are kept as the user left them.
                notificationManager.createNotificationChannel(notificationChannel)

                // now we need a notification builder and setting builder with notificationChannel we created
                builder =
                    Notification.Builder(this@Timers, "Chanel1")
                        .setContent(contentView)
                        .setSmallIcon(R.drawable.ic_stat_monetization_on)
                        .setLargeIcon(icon)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
            } else {
                // if it is lower than Api level 26 then we need only notification builder
                builder = Notification.Builder(this@Timers)
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.ic_stat_monetization_on)
                    .setLargeIcon(icon)
                    .setContentIntent(pendingIntent)
            }
            //it is time to notify user, if we miss this part nothing will going to happen
            notificationManager.notify(1, builder.build())
        }
    }


    // Timer 15 Min
    inner class MyCounter15(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Animates imageView2, so the 15 minute timer blinks separately from the others.
         */
        override fun onTick(millis: Long) {
            findViewById<ImageView>(R.id.imageView2).startAnimation(
                AnimationUtils.loadAnimation(
                    this@Timers.applicationContext, R.anim.blink
                )
            )
        }

        /**
         * Same flow as the 5 minute timer, but it uses channel "Chanel2", notification id 2 and
         * RestartTimer15.
         */
        override fun onFinish() {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            //Now we need an Intent Object to send the user to the restarting the timer when he click on notification
            val intent = Intent(this@Timers, RestartTimer15::class.java)

            //Now We need A pending intent, so that we can wrap the intent in it and send the pending intent to the notification
            val pendingIntent =
                PendingIntent.getActivity(
                    this@Timers,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            //custom layout for the notification
            val contentView = RemoteViews(packageName, R.layout.notification_layout)

            //setting our notification title and description
            contentView.setTextViewText(R.id.tv_title, "It's Time to take money")
            contentView.setTextViewText(R.id.tv_content, "Your 15 Minutes Timer is down")

            //set notification icon
            contentView.setImageViewResource(R.id.tv_icon, R.drawable.ic_launcher)
            val icon = BitmapFactory.decodeResource(this@Timers.resources, R.drawable.ic_launcher)

            // we need to create channel for API 26 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = "Bitcoins Free"
                val importance =
                    NotificationManager.IMPORTANCE_HIGH //Set the importance level
                // The id "Chanel2" must match the one given to Notification.Builder below.
                notificationChannel =
                    NotificationChannel(
                        "Chanel2",
                        channelName,
                        importance
                    )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(true)
                // An existing "Chanel2" keeps its current settings; only the first creation
                // applies these values.
                notificationManager.createNotificationChannel(notificationChannel)

                // now we need a notification builder and setting builder with notificationChannel we created
                builder =
                    Notification.Builder(this@Timers, "Chanel2")
                        .setContent(contentView)
                        .setSmallIcon(R.drawable.ic_stat_monetization_on)
                        .setLargeIcon(icon)
                        .setContentIntent(pendingIntent)
            } else {
                // if it is lower than Api level 26 then we need only notification builder
                builder = Notification.Builder(this@Timers)
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.ic_stat_monetization_on)
                    .setLargeIcon(icon)
                    .setContentIntent(pendingIntent)
            }
            //it is time to notify user, if we miss this part nothing will going to happen
            notificationManager.notify(2, builder.build())
            // The notification is posted before the task is sent to the background and this
            // activity finishes, so the user still gets the alert after the screen closes.
            moveTaskToBack(true)
            finish()
        }


    }

    // Timer 30 Min
    inner class MyCounter30(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millis: Long) {
            // Animates imageView4 for the 30 minute timer.
            findViewById<ImageView>(R.id.imageView4).startAnimation(
                AnimationUtils.loadAnimation(
                    this@Timers.applicationContext, R.anim.blink
                )
            )
        }

        /**
         * Same flow as the 5 minute timer, but it uses channel "Chanel3", notification id 3 and
         * RestartTimer30.
         */
        override fun onFinish() {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            //Now we need an Intent Object to send the user to the restarting the timer when he click on notification
            val intent = Intent(this@Timers, RestartTimer30::class.java)

            //Now We need A pending intent, so that we can wrap the intent in it and send the pending intent to the notification
            val pendingIntent =
                PendingIntent.getActivity(
                    this@Timers,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            //custom layout for the notification
            val contentView = RemoteViews(packageName, R.layout.notification_layout)

            //setting our notification title and description
            contentView.setTextViewText(R.id.tv_title, "It's Time to take money")
            contentView.setTextViewText(R.id.tv_content, "Your 30 Minutes Timer is down")

            //set notification icon
            contentView.setImageViewResource(R.id.tv_icon, R.drawable.ic_launcher)
            val icon = BitmapFactory.decodeResource(this@Timers.resources, R.drawable.ic_launcher)

            // we need to create channel for API 26 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = "Bitcoins Free"
                val importance =
                    NotificationManager.IMPORTANCE_HIGH //Set the importance level
                // The id "Chanel3" must match the one given to Notification.Builder below.
                notificationChannel =
                    NotificationChannel(
                        "Chanel3",
                        channelName,
                        importance
                    )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)

                // now we need a notification builder and setting builder with notificationChannel we created
                builder =
                    Notification.Builder(this@Timers, "Chanel3")
                        .setContent(contentView)
                        .setSmallIcon(R.drawable.ic_stat_monetization_on)
                        .setLargeIcon(icon)
                        .setContentIntent(pendingIntent)
            } else {
                // if it is lower than Api level 26 then we need only notification builder
                builder = Notification.Builder(this@Timers)
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.ic_stat_monetization_on)
                    .setLargeIcon(icon)
                    .setContentIntent(pendingIntent)
            }
            //it is time to notify user, if we miss this part nothing will going to happen
            notificationManager.notify(3, builder.build())
            // Notify first, then move the task to the back and close this screen.
            moveTaskToBack(true)
            finish()
        }
    }


    // Timer 60 Min
    inner class MyCounter60(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millis: Long) {
            // Animates imageView6 for the 60 minute timer.
            findViewById<ImageView>(R.id.imageView6).startAnimation(
                AnimationUtils.loadAnimation(
                    this@Timers.applicationContext, R.anim.blink
                )
            )
        }

        /**
         * Same flow as the 5 minute timer, but it uses channel "Chanel4", notification id 4 and
         * RestartTimer60.
         */
        override fun onFinish() {
            notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            //Now we need an Intent Object to send the user to the restarting the timer when he click on notification
            val intent = Intent(this@Timers, RestartTimer60::class.java)

            //Now We need A pending intent, so that we can wrap the intent in it and send the pending intent to the notification
            val pendingIntent =
                PendingIntent.getActivity(
                    this@Timers,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            //custom layout for the notification
            val contentView = RemoteViews(packageName, R.layout.notification_layout)

            //setting our notification title and description
            contentView.setTextViewText(R.id.tv_title, "It's Time to take money")
            contentView.setTextViewText(R.id.tv_content, "Your 60 Minutes Timer is down")

            //set notification icon
            contentView.setImageViewResource(R.id.tv_icon, R.drawable.ic_launcher)
            val icon = BitmapFactory.decodeResource(this@Timers.resources, R.drawable.ic_launcher)

            // we need to create channel for API 26 or above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = "Bitcoins Free"
                val importance =
                    NotificationManager.IMPORTANCE_HIGH //Set the importance level
                // The id "Chanel4" must match the one given to Notification.Builder below.
                notificationChannel =
                    NotificationChannel(
                        "Chanel4",
                        channelName,
                        importance
                    )
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.GREEN
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)

                // now we need a notification builder and setting builder with notificationChannel we created
                builder =
                    Notification.Builder(this@Timers, "Chanel4")
                        .setContent(contentView)
                        .setSmallIcon(R.drawable.ic_stat_monetization_on)
                        .setLargeIcon(icon)
                        .setContentIntent(pendingIntent)
            } else {
                // if it is lower than Api level 26 then we need only notification builder
                builder = Notification.Builder(this@Timers)
                    .setContent(contentView)
                    .setSmallIcon(R.drawable.ic_stat_monetization_on)
                    .setLargeIcon(icon)
                    .setContentIntent(pendingIntent)
            }
            //it is time to notify user, if we miss this part nothing will going to happen
            notificationManager.notify(4, builder.build())
            // Notify first, then move the task to the back and close this screen.
            moveTaskToBack(true)
            finish()
        }
    }

}
