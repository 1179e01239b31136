package com.elvelia.recall_app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.RemoteViews

import es.antonborri.home_widget.HomeWidgetProvider

import org.json.JSONArray

/**
 * Today's-to-do widget. Displays titles stored in the widget data ("today_json") and launches
 * the app via a `recall://` deep link.
 */
class TodayWidgetProvider : HomeWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences,
    ) {
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_today)
            val json = widgetData.getString("today_json", "[]") ?: "[]"
            // Malformed JSON is treated as an empty list.
            val items = try {
                JSONArray(json)
            } catch (e: Exception) {
                JSONArray()
            }

            val count = items.length()
            views.setTextViewText(R.id.count, if (count == 0) "" else count.toString())

            // Caps the list at seven bullets; e.g. 10 items show 7 titles then "+ 3 more", while
            // the badge still reads 10.
            val shown = minOf(count, 7)
            val body = StringBuilder()
            if (count == 0) {
                body.append("Nothing due today 🎉")
            } else {
                for (i in 0 until shown) {
                    // Entries that aren't objects are skipped but still count toward the badge.
                    val title = items.optJSONObject(i)?.optString("title") ?: continue
                    body.append("•  ").append(title)
                    // Newlines go only between bullets, so the overflow line supplies its own
                    // leading break.
                    if (i < shown - 1) body.append("\n")
                }
                if (count > shown) body.append("\n+ ").append(count - shown).append(" more")
            }
            views.setTextViewText(R.id.body, body.toString())

            val intent = WidgetLaunch.pending(context, Uri.parse("recall://today"))
            views.setOnClickPendingIntent(R.id.widget_root, intent)
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
