// Stand-in for the Flutter engine's activity: the engine (a renderer) is not rebuilt here, so the
// activity opens with its theme's window and nothing drawn by Flutter.
package io.flutter.embedding.android

import android.app.Activity

open class FlutterActivity : Activity()
