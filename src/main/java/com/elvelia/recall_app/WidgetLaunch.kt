package com.elvelia.recall_app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds launch Intents that open [MainActivity] with a home_widget-compatible deep link.
 *
 * The same intent is used by the home-screen widgets and the Quick Tile.
 */
object WidgetLaunch {
    const val ACTION = "es.antonborri.home_widget.action.LAUNCH"

    fun intent(context: Context, uri: Uri): Intent =
        Intent(context, MainActivity::class.java).apply {
            action = ACTION
            data = uri
        }

    fun pending(context: Context, uri: Uri): PendingIntent {
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // A request code per URI keeps each deep link's PendingIntent separate. From API 31,
        // FLAG_IMMUTABLE or FLAG_MUTABLE must be set.
        return PendingIntent.getActivity(context, uri.toString().hashCode(), intent(context, uri), flags)
    }
}
