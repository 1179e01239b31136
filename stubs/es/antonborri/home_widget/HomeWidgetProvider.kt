// Small working replacement for the home_widget plugin's widget base class (a Flutter plugin that no
// registry here serves): it answers the widget host's update with the app's widget data.
package es.antonborri.home_widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.SharedPreferences

abstract class HomeWidgetProvider : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) =
        onUpdate(context, appWidgetManager, appWidgetIds,
            context.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE))

    abstract fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences,
    )
}
