@file:JvmName("WindowInsetsHelper")
@file:RequiresApi(29)

package ui

import android.view.Window
import androidx.annotation.RequiresApi

/** Stops the system from tinting the status bar for contrast, so a transparent bar stays clear. */
fun disableStatusBarContrast(window: Window) {
    window.isStatusBarContrastEnforced = false
}

/** Stops the system from tinting the navigation bar for contrast. */
fun disableNavigationBarContrast(window: Window) {
    window.isNavigationBarContrastEnforced = false
}
