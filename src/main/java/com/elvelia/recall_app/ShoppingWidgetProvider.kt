package com.elvelia.recall_app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.RemoteViews

import es.antonborri.home_widget.HomeWidgetProvider

import org.json.JSONArray

/** Shopping list, grouped by store. Same deep-link tap behaviour as the Today widget. */
class ShoppingWidgetProvider : HomeWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences,
    ) {
        for (id in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.widget_shopping)
            val json = widgetData.getString("shopping_json", "[]") ?: "[]"
            // Malformed JSON falls back to an empty array, so the widget shows the empty message.
            val stores = try {
                JSONArray(json)
            } catch (e: Exception) {
                JSONArray()
            }

            var total = 0
            val body = StringBuilder()
            var lines = 0
            val maxLines = 9

            for (i in 0 until stores.length()) {
                // Entries that aren't objects or lack an items array are skipped with no header
                // and no count.
                val group = stores.optJSONObject(i) ?: continue
                val items = group.optJSONArray("items") ?: continue
                val store = group.optString("store", "Anywhere").uppercase()
                // Store headers are always written; only item lines are capped.
                if (lines > 0) body.append("\n")
                body.append(store)
                lines++
                for (j in 0 until items.length()) {
                    // Counted before the cap and the object check, so the badge reflects every
                    // entry, shown or not.
                    total++
                    if (lines < maxLines) {
                        val item = items.optJSONObject(j) ?: continue
                        val title = item.optString("title") ?: continue
                        body.append("\n•  ").append(title)
                        lines++
                    }
                }
            }

            if (total == 0) body.append(if (lines > 0) "\n" else "").append("Nothing to buy 🛒")

            views.setTextViewText(R.id.count, if (total == 0) "" else total.toString())
            views.setTextViewText(R.id.body, body.toString())

            val intent = WidgetLaunch.pending(context, Uri.parse("recall://shopping"))
            views.setOnClickPendingIntent(R.id.widget_root, intent)
            appWidgetManager.updateAppWidget(id, views)
        }
    }
}
