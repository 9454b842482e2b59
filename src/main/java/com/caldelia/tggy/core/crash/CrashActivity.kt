/*
 * Shows the screen that the CustomActivityOnCrash library opens after a crash, and closes straight
 * away unless the launching intent carries both an intent and the library's config. It builds the
 * log once from a DebugReport JSON snapshot plus the stack trace from the intent. It shows that
 * log and wires copy, close and restart buttons, and the close and restart buttons reuse the same
 * config. Back presses are ignored, and a lazily filled id-to-view cache sits beside the screen
 * logic.
 */
package com.caldelia.tggy.core.crash

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import cat.ereza.customactivityoncrash.CustomActivityOnCrash
import cat.ereza.customactivityoncrash.config.CaocConfig

import com.google.android.material.button.MaterialButton
import com.caldelia.tggy.R
import com.caldelia.tggy.core.debug.DebugReport

class CrashActivity : AppCompatActivity() {

    /**
     * The report is built when this screen opens, not at the moment of the crash, so its timestamp
     * and device details describe the crash screen.
     */
    private fun getLog(intent: Intent): CharSequence {
        // Any throwable while gathering device details is swallowed, so the stack trace still
        // appears and the header reads "ERROR" instead of JSON.
        val error = try {
            DebugReport().create().toString()
        } catch (ignore: Throwable) {
            "ERROR"
        }

        return "$error\n\nStack trace:\n${CustomActivityOnCrash.getStackTraceFromIntent(intent)}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var intent = this.intent
        if (intent == null) {
            finish()
            return
        }
        // The close and restart buttons both need this config, so without it there is nothing
        // useful to offer and the screen just finishes.
        val config: CaocConfig? = CustomActivityOnCrash.getConfigFromIntent(intent)
        if (config == null) {
            finish()
            return
        }

        // The layout must be set before the findViewById calls below, or they would find no views.
        this.setContentView(R.layout.crash_activity)
        val log = getLog(intent)

        // 复制
        findViewById<MaterialButton>(R.id.copy_view).setOnClickListener {
            val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
            if (null != clipboard) {
                // The clip is labelled with the class name and holds exactly the log text shown on
                // screen.
                val webAddress = ClipData.newPlainText(CrashActivity::class.java.name, log)
                clipboard.setPrimaryClip(webAddress)
                Toast.makeText(this, "已复制日志", Toast.LENGTH_SHORT).show()
            }
        }

        findViewById<TextView>(R.id.log_text_view).apply {
            text = log
        }

        findViewById<MaterialButton>(R.id.close_view).setOnClickListener {
            CustomActivityOnCrash.closeApplication(this, config)
        }

        // 重启
        findViewById<MaterialButton>(R.id.restart_view).setOnClickListener {
            CustomActivityOnCrash.restartApplication(this, config)
        }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on the crash screen
    }

    // Lazily filled cache of views looked up by id
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Looks each id up once and then reuses the view; an id that finds no view caches null, so
     * later calls look it up again.
     */
    fun getCachedView(id: Int): View? {
        if (null == viewCache) viewCache = HashMap()
        var view = viewCache!![id]
        if (null == view) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * Does nothing if the cache was never created.
     */
    fun clearViewCache() = viewCache?.clear()
}
