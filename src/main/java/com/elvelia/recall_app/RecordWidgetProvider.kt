package com.elvelia.recall_app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.RemoteViews

import es.antonborri.home_widget.HomeWidgetProvider

/** Record Widget. Its whole surface is a "Start recording" action. */
class RecordWidgetProvider : HomeWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences,
    ) {
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_record)
            // The request code is the hash of the URI string, so every Record widget and the tile
            // on API 34+ reuse one PendingIntent, updated in place.
            val intent = WidgetLaunch.pending(context, Uri.parse("recall://record"))
            views.setOnClickPendingIntent(R.id.widget_root, intent)
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
