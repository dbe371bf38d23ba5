package insets

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi
import bars.EdgeToEdgeApi

/** API 35 and up: the bar colours are the window's, and only the icon appearance is set, as from 30. */
@RequiresApi(35)
class EdgeToEdgeApi35(window: Window) : EdgeToEdgeApi30(window)

/** API 30 to 34: the appearance flags of the window's insets controller. */
@RequiresApi(30)
open class EdgeToEdgeApi30(private val window: Window) : EdgeToEdgeApi {
    override fun setLightStatusBars(light: Boolean) =
        appearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light)

    override fun setLightNavigationBars(light: Boolean) =
        appearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light)

    private fun appearance(flag: Int, on: Boolean) {
        window.insetsController?.setSystemBarsAppearance(if (on) flag else 0, flag)
    }
}

/** API 26 to 29: the light-bar flags of the decor view's system UI visibility. */
open class EdgeToEdgeApi26(private val window: Window) : EdgeToEdgeApi {
    override fun setLightStatusBars(light: Boolean) = uiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)

    override fun setLightNavigationBars(light: Boolean) = uiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light)

    @Suppress("DEPRECATION")
    protected fun uiFlag(flag: Int, on: Boolean) {
        val decor = window.decorView
        decor.systemUiVisibility = if (on) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}

/** Below API 26 the navigation bar has no light form; the status bar has one from API 23. */
class EdgeToEdgeLegacy(window: Window) : EdgeToEdgeApi26(window) {
    override fun setLightStatusBars(light: Boolean) {
        if (Build.VERSION.SDK_INT >= 23) uiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light)
    }

    override fun setLightNavigationBars(light: Boolean) = Unit
}
