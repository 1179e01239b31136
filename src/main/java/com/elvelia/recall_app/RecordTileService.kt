package com.elvelia.recall_app

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.quicksettings.TileService

class RecordTileService : TileService() {
    override fun onClick() {
        super.onClick()
        val uri = Uri.parse("recall://record")
        // API 34 and up take a PendingIntent; older releases take a plain Intent, which needs
        // NEW_TASK when started from a service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startActivityAndCollapse(WidgetLaunch.pending(this, uri))
        } else {
            @Suppress("DEPRECATION")
            startActivityAndCollapse(WidgetLaunch.intent(this, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
        }
    }
}
