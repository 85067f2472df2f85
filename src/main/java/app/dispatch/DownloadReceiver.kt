/*
 * A broadcast receiver that plays one of three roles set by kind. Role 0 runs a Runnable. Role 1
 * turns airplane-mode and connectivity broadcasts into Handler messages: what 10 carries the
 * on/off flag as arg1, and what 9 carries the active NetworkInfo. Any other role removes a
 * finished download id from the WebViewActivity's downloadIds. Once that set is empty, it builds
 * and posts a single "Download completed" notification, assembled by hand through
 * Notification.Builder with SDK-level branches for the channel, large icon, extras and newer
 * builder options.
 */
package app.dispatch

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import androidx.collection.ArraySet as SmallArraySet
import lorlera.tuf.edu.pk.Activities.WebViewActivity
import lorlera.tuf.edu.pk.R

/**
 * kind picks one of three roles. 0 runs a Runnable target. 1 relays
 * airplane-mode and connectivity broadcasts to a Handler target. Any other value
 * handles a finished download for a WebViewActivity.
 */
class DownloadReceiver(val kind: Int, val target: Any?) : BroadcastReceiver() {

    /**
     * Connectivity role: the handler receives the messages.
     */
    constructor(handler: Handler) : this(1, handler)

    /**
     * Kinds 0 and 1 return inside the when, so only other kinds reach the download handling that
     * follows it.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                (target as Runnable).run()
                return
            }
            1 -> {
                if (intent != null) {
                    val action = intent.action
                    // Actions other than these two are ignored, and a null intent sends nothing.
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        if (intent.hasExtra("state")) {
                            // A true state extra becomes arg1 1 and false becomes 0; an
                            // airplane-mode broadcast without the extra sends no message.
                            val airplaneMode = if (intent.getBooleanExtra("state", false)) 1 else 0
                            val handler: Handler = target as Handler
                            handler.sendMessage(handler.obtainMessage(10, airplaneMode, 0))
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        // context must be non-null here. The active network is null when no
                        // network is up, and that null is still sent as the message object.
                        val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                        val handler: Handler = target as Handler
                        handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo))
                    }
                }
                return
            }
        }
        // intent must be non-null in this role; a broadcast without the extra yields -1, which is
        // then passed to remove like any other id.
        val downloadId: Long = intent!!.getLongExtra("extra_download_id", -1L)
        Log.e("IN", "" + downloadId)
        val webViewActivity = target as WebViewActivity
        webViewActivity.downloadIds.remove(downloadId)
        // The notification is posted only when the last pending id leaves. For example, with ids 5
        // and 6 pending, the broadcast for 5 leaves {6} and posts nothing, and the one for 6
        // empties the set and posts.
        if (webViewActivity.downloadIds.isEmpty()) {
            Log.e("INSIDE", "" + downloadId)
            val actions = ArrayList<Any>()
            val persons = ArrayList<Any>()
            val invisibleActions = ArrayList<Any>()
            // This Notification is never posted itself; it only holds the when time, icon and
            // other field defaults that are copied into the builder below.
            val notification = Notification()
            notification.`when` = System.currentTimeMillis()
            notification.audioStreamType = -1
            var people = ArrayList<String>()
            notification.icon = R.mipmap.ic_launcher
            var title: CharSequence = "Campus Portal"
            // Title and text are capped at 5120 characters; both literals are far shorter, so they
            // pass through unchanged.
            if ("Campus Portal".length > 5120) {
                title = "Campus Portal".subSequence(0, 5120)
            }
            var text: CharSequence = "Download completed"
            if ("Download completed".length > 5120) {
                text = "Download completed".subSequence(0, 5120)
            }
            val manager = webViewActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            ArrayList<Any>()
            val extras = Bundle()
            val sdk: Int = Build.VERSION.SDK_INT
            // From API 26 the builder posts to the "downloads" channel.
            if (sdk >= 26) {
                // The channel must exist before notify, because on API 26 and up a notification
                // naming a missing channel is not shown.
                manager.createNotificationChannel(NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_DEFAULT))
            }
            // Below that the plain constructor is used.
            val builder: Notification.Builder =
                if (sdk >= 26) Notification.Builder(
                    webViewActivity,
                    "downloads"
                ) else Notification.Builder(
                    webViewActivity
                )
            // Each flag setter reads one bit of notification.flags. Nothing here sets flags, so
            // ongoing, only-alert-once, auto-cancel and the full-screen flag all come out false.
            builder.setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView).setTicker(notification.tickerText, null)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing(notification.flags and 2 != 0)
                .setOnlyAlertOnce(notification.flags and 8 != 0)
                .setAutoCancel(notification.flags and 16 != 0)
                .setDefaults(notification.defaults).setContentTitle(title).setContentText(
                    text
                )
                .setContentInfo(null).setContentIntent(null)
                .setDeleteIntent(notification.deleteIntent)
                .setFullScreenIntent(null, notification.flags and 128 != 0)
                .setNumber(0).setProgress(0, 0, false)
            // The Icon overload of setLargeIcon exists only from API 23, so older builds use the
            // Bitmap overload. Both pass null, leaving no large icon.
            if (sdk < 23) {
                builder.setLargeIcon(null as Bitmap?)
            } else {
                builder.setLargeIcon(null as Icon?)
            }
            builder.setSubText(null).setUsesChronometer(false).setPriority(0)
            val actionIterator = actions.iterator()
            if (actionIterator.hasNext()) {
                actionIterator.next()
                throw NullPointerException()
            }
            builder.setShowWhen(true)
            builder.setLocalOnly(false)
            builder.setGroup(null)
            builder.setSortKey(null)
            builder.setGroupSummary(false)
            builder.setCategory(null)
            builder.setColor(0)
            builder.setVisibility(0)
            builder.setPublicVersion(null)
            builder.setSound(notification.sound, notification.audioAttributes)
            // Below API 28, names are merged into an ArraySet, which drops duplicates, with
            // personNames added before people.
            if (sdk < 28) {
                val personNames = ArrayList<String>(persons.size)
                val personIterator = persons.iterator()
                if (personIterator.hasNext()) {
                    personIterator.next()
                    throw NullPointerException()
                }
                val merged = SmallArraySet<String>(people.size + personNames.size)
                merged.addAll(personNames)
                merged.addAll(people)
                people = ArrayList(merged)
            }
            if (!people.isEmpty()) {
                for (person in people) {
                    builder.addPerson(person)
                }
            }
            val carExtras: Bundle?
            if (invisibleActions.size > 0) {
                carExtras = Bundle()
                var carBundle = carExtras.getBundle("android.car.EXTENSIONS")
                if (carBundle == null) {
                    carBundle = Bundle()
                }
                val carBundleCopy = Bundle(carBundle)
                val actionsBundle = Bundle()
                if (invisibleActions.size > 0) {
                    0.toString()
                    invisibleActions[0]
                    Bundle()
                    throw NullPointerException()
                }
                carBundle.putBundle("invisible_actions", actionsBundle)
                carBundleCopy.putBundle("invisible_actions", actionsBundle)
                carExtras.putBundle("android.car.EXTENSIONS", carBundle)
                extras.putBundle("android.car.EXTENSIONS", carBundleCopy)
            } else {
                carExtras = null
            }
            val sdkInt: Int = Build.VERSION.SDK_INT
            // From API 24 the extras are set here; older builds get the extras Bundle at the end
            // instead.
            if (sdkInt >= 24) {
                builder.setExtras(carExtras)
                builder.setRemoteInputHistory(null as Array<CharSequence>?)
            }
            if (sdkInt >= 26) {
                builder.setBadgeIconType(0)
                builder.setSettingsText(null)
                builder.setShortcutId(null)
                builder.setTimeoutAfter(0L)
                builder.setGroupAlertBehavior(0)
                if (!TextUtils.isEmpty(null)) {
                    builder.setSound(null).setDefaults(0).setLights(
                        0,
                        0,
                        0
                    ).setVibrate(null)
                }
            }
            if (sdkInt >= 28) {
                val personIterator = persons.iterator()
                if (personIterator.hasNext()) {
                    personIterator.next()
                    throw NullPointerException()
                }
            }
            // These two builder options exist only from API 29.
            if (sdkInt >= 29) {
                builder.setAllowSystemGeneratedContextualActions(true)
                builder.setBubbleMetadata(null)
            }
            // The condition reduces to sdkInt below 24, the one range in which setExtras was not
            // already called above.
            if (sdkInt < 26 && sdkInt < 24) {
                builder.setExtras(extras)
            }
            // A fixed id of 455 means a later completion replaces the posted notification rather
            // than adding a second one.
            manager.notify(455, builder.build())
        }
    }
}
