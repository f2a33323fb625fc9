/*
 * Drives the timer screens on Robolectric's main looper and moves virtual time forward with
 * idleFor, so scheduled work fires without real waiting. On Timers, each start button gives a
 * toast, each timer's image blinks, and each timer posts one high-importance notification whose
 * tap opens the matching RestartTimer screen. Stopping a timer, rotating the screen or destroying
 * a restart screen must leave no notification. Ids 1 to 4 and channels Chanel1 to Chanel4 belong
 * to the 5, 15, 30 and 60 minute timers in that order, and restartRounds and tapTarget both rely
 * on it.
 */
package com.example.bitcoinsfree

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TimersTest {
    private val manager = RuntimeEnvironment.getApplication()
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * A screen's position in this list plus one is the notification id it is expected to post
     * under.
     */
    private val restartRounds = listOf(RestartTimer5::class to 5L, RestartTimer15::class to 15L, RestartTimer30::class to 30L, RestartTimer60::class to 60L)

    /**
     * Runs every message due within the span, so a timer set for n minutes fires only once the
     * total time advanced reaches n.
     */
    private fun advance(minutes: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes))

    /** Checks the notification posted under id on its own channel, and returns what its tap opens. */
    private fun tapTarget(id: Int): String {
        val notification = shadowOf(manager).getNotification(id)
        assertEquals("Chanel$id", notification.channelId)
        val channel = manager.getNotificationChannel("Chanel$id")
        assertEquals("Bitcoins Free", channel.name)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        assertEquals(R.layout.notification_layout, notification.contentView.layoutId)
        assertEquals(R.drawable.ic_stat_monetization_on, notification.smallIcon.resId)
        // savedIntent is the intent wrapped in the PendingIntent, so this gives the class a tap
        // would start.
        return shadowOf(notification.contentIntent).savedIntent.component!!.className
    }

    @Test
    fun eachTimerBlinksThenPostsNotificationThatOpensItsRestart() {
        val activity = Robolectric.buildActivity(Timers::class.java).setup().get()
        for ((start, minutes) in listOf(R.id.start5 to 5, R.id.start15 to 15, R.id.start30 to 30, R.id.start60 to 60)) {
            activity.findViewById<Button>(start).performClick()
            assertEquals("Going for $minutes Minutes", ShadowToast.getTextOfLatestToast())
        }
        // Idling without a time step runs only work already due, such as what the clicks queued,
        // before the images are checked.
        shadowOf(Looper.getMainLooper()).idle()
        for (image in listOf(R.id.imageView, R.id.imageView2, R.id.imageView4, R.id.imageView6)) {
            // single() also fails when an image has no animation or more than one.
            assertTrue(shadowOf(activity.findViewById<ImageView>(image)).animations.single() is AlphaAnimation)
        }

        // At 5 minutes only the 5 minute timer is due, and the screen stays open while the other
        // timers run.
        advance(5)
        assertEquals(RestartTimer5::class.java.name, tapTarget(1))
        assertFalse(activity.isFinishing)

        // 5 + 55 makes 60 minutes in total, passing the 15, 30 and 60 minute marks, so ids 2 to 4
        // have all been posted and by then the screen is finishing.
        advance(55)
        assertEquals(
            listOf(RestartTimer15::class, RestartTimer30::class, RestartTimer60::class).map { it.java.name },
            listOf(2, 3, 4).map { tapTarget(it) }
        )
        assertTrue(activity.isFinishing)
    }

    @Test
    fun stoppedTimerPostsNoNotificationAlsoAfterRotation() {
        val controller = Robolectric.buildActivity(Timers::class.java).setup()
        controller.get().findViewById<Button>(R.id.start5).performClick()
        controller.get().findViewById<Button>(R.id.start15).performClick()
        controller.get().findViewById<Button>(R.id.stop5).performClick()
        assertEquals("Timer Stopped", ShadowToast.getTextOfLatestToast())
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange recreates the activity unless it handles the change itself, so
        // stop15 is clicked on whatever instance exists after the rotation, while its timer was
        // started before it.
        controller.configurationChange()
        controller.get().findViewById<Button>(R.id.stop15).performClick()
        // 16 minutes passes both the 5 and 15 minute marks, so either timer would have posted had
        // its stop not taken effect.
        advance(16)
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    fun restartTimersOpenFaucetsThenNotifyAndStartAgain() {
        for ((index, round) in restartRounds.withIndex()) {
            val (screen, minutes) = round
            val activity = Robolectric.buildActivity(screen.java).setup().get()
            // Restart screens start their timer and open Faucets on creation alone, with no click
            // needed.
            assertEquals("Going for $minutes Minutes", ShadowToast.getTextOfLatestToast())
            assertEquals(Faucets::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

            advance(minutes - 1)
            // One minute short of the mark, nothing has been posted under this id.
            assertEquals(null, shadowOf(manager).getNotification(index + 1))
            advance(1)
            assertEquals(Faucets::class.java.name, tapTarget(index + 1))
            // Once its timer fires, the screen starts itself again and then finishes.
            assertEquals(screen.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun closedRestartTimerStopsItsRounds() {
        for ((screen, minutes) in restartRounds) {
            // The whole lifecycle completes before time advances, so any timer left scheduled
            // after destroy would post within these minutes, which add up to 110 over the loop.
            Robolectric.buildActivity(screen.java).setup().pause().stop().destroy()
            advance(minutes)
        }
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }
}
