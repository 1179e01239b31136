/*
 * Robolectric tests that start the app's entry points as the system would: the launcher activity,
 * three home-screen widgets and the record quick-settings tile. Widget tests write JSON into the
 * preferences the widget base class reads, place the widget through the shadow widget manager,
 * then read its count and body text and tap its root. Each launch is checked through the next
 * activity recorded by the shadow application, and each step prints what it shows.
 */
package com.elvelia.recall_app

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.service.quicksettings.TileService
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTileService

/** The jobs as the system starts them; `job*` tests print what each one shows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppTest.BoundTile::class])
class AppTest {
    /** The system's part of a bound tile (its IQSService): it sends the PendingIntent it is given. */
    @Implements(TileService::class)
    class BoundTile : ShadowTileService() {
        /**
         * Replaces the tile's collapse-and-start call so the tile's PendingIntent is sent, which
         * records its launch for opened() to read.
         */
        @Implementation
        fun startActivityAndCollapse(intent: PendingIntent) = intent.send()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** Puts [json] under [key] in the widget data, then places a widget as the widget host does. */
    private fun place(provider: Class<out AppWidgetProvider>, layout: Int, key: String, json: String?): View {
        // commit writes before the widget's update runs, so the provider sees the value; a null
        // value removes the key, giving the missing-data case.
        app.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit().putString(key, json).commit()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        println("placed ${provider.simpleName} with $key=$json")
        // createWidget builds the provider and runs its update; getViewFor returns the views that
        // update produced.
        return host.getViewFor(host.createWidget(provider, layout))
    }

    /**
     * An empty badge still leaves the separator, e.g. " | Nothing due today 🎉".
     */
    private fun View.shows() = listOf(R.id.count, R.id.body).joinToString(" | ") { requireViewById<TextView>(it).text }
        .also { println("widget shows: $it") }

    private fun opened(): String = shadowOf(app).nextStartedActivity.let { "${it.component?.shortClassName} ${it.action} ${it.data}" }
        .also { println("opened: $it") }

    /**
     * The click fires the root's pending intent; its launch is then read back through opened().
     */
    private fun View.tap(): String = requireViewById<View>(R.id.widget_root).performClick().let { opened() }

    private fun link(path: String) = ".MainActivity es.antonborri.home_widget.action.LAUNCH recall://$path"

    @Test
    fun jobOpenAppFromLauncher() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        assertEquals(MainActivity::class.java, activity.javaClass)
        assertTrue(activity.isResumed)
        println("resumed: ${activity.localClassName}")
    }

    @Test
    fun jobTodayWidget() {
        val view = place(TodayWidgetProvider::class.java, R.layout.widget_today, "today_json",
            """[{"title":"Milk"},{"title":"Call mum"}]""")
        assertEquals("2 | •  Milk\n•  Call mum", view.shows())
        assertEquals(link("today"), view.tap())
    }

    @Test
    fun todayWidgetShowsSevenTitlesThenHowManyMore() {
        val items = (1..10).joinToString(",", "[", "]") { """{"title":"t$it"}""" }
        val view = place(TodayWidgetProvider::class.java, R.layout.widget_today, "today_json", items)
        // Ten titles give seven bullet lines plus "+ 3 more" (10 − 7), while the badge shows all
        // 10.
        assertEquals("10 | " + (1..7).joinToString("\n") { "•  t$it" } + "\n+ 3 more", view.shows())
    }

    @Test
    fun todayWidgetTreatsMissingEmptyOrMalformedDataAsNothingDue() {
        // Missing, empty and unparsable data all leave the badge empty.
        for (json in listOf(null, "[]", "{not json")) {
            val view = place(TodayWidgetProvider::class.java, R.layout.widget_today, "today_json", json)
            assertEquals(" | Nothing due today 🎉", view.shows())
        }
    }

    @Test
    fun jobShoppingWidget() {
        val view = place(ShoppingWidgetProvider::class.java, R.layout.widget_shopping, "shopping_json",
            """[{"store":"Aldi","items":[{"title":"Milk"},{"title":"Eggs"}]},{"store":"Lidl","items":[{"title":"Bread"}]}]""")
        assertEquals("3 | ALDI\n•  Milk\n•  Eggs\nLIDL\n•  Bread", view.shows())
        assertEquals(link("shopping"), view.tap())
    }

    @Test
    fun shoppingWidgetCapsItemLinesAtNineWhileTheBadgeCountsEveryItem() {
        val items = (1..12).joinToString(",", "[", "]") { """{"title":"i$it"}""" }
        val view = place(ShoppingWidgetProvider::class.java, R.layout.widget_shopping, "shopping_json",
            """[{"items":$items},{"store":"Lidl","items":[{"title":"Bread"}]}]""")
        // The store-less group is headed ANYWHERE and shows eight of its twelve items; LIDL's
        // header follows without Bread, while the badge counts 12 + 1 = 13.
        assertEquals("13 | ANYWHERE\n" + (1..8).joinToString("\n") { "•  i$it" } + "\nLIDL", view.shows())
    }

    @Test
    fun shoppingWidgetTreatsEmptyOrMalformedDataAsNothingToBuy() {
        for (json in listOf("[]", "not json")) {
            val view = place(ShoppingWidgetProvider::class.java, R.layout.widget_shopping, "shopping_json", json)
            assertEquals(" | Nothing to buy 🛒", view.shows())
        }
        // A store with no items keeps its header, but the body still says nothing to buy and the
        // badge stays empty.
        assertEquals(" | ALDI\nNothing to buy 🛒", place(ShoppingWidgetProvider::class.java, R.layout.widget_shopping,
            "shopping_json", """[{"store":"Aldi","items":[]}]""").shows())
    }

    @Test
    fun jobRecordWidget() {
        // The record widget reads no data, so an empty key with a null value is written.
        assertEquals(link("record"), place(RecordWidgetProvider::class.java, R.layout.widget_record, "", null).tap())
    }

    @Test
    fun jobRecordTile() {
        // onClick reaches startActivityAndCollapse, which BoundTile turns into a sent intent.
        Robolectric.setupService(RecordTileService::class.java).onClick()
        assertEquals(link("record"), opened())
    }
}
