/*
 * Flutter host activity that every widget and tile deep link opens.
 */
package com.elvelia.recall_app

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity()
