/*
 * Applies the window's system bar look for the current theme. It sets the bar colors, drops forced
 * contrast on Android 10 and later, and sets light or dark bar mode through a controller chosen by
 * SDK level. The window comes from the view's context, and nothing is kept beyond the three
 * constructor values.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.graphics.ColorUtils;

import design.AppColors;

import bars.EdgeToEdgeApi;

import kotlin.Unit;

import insets.EdgeToEdgeApi26;
import insets.EdgeToEdgeApi30;
import insets.EdgeToEdgeApi35;
import insets.EdgeToEdgeLegacy;

import kotlin.jvm.functions.Function0;

/**
 * SystemBarsUpdater — задаёт цвета и оформление системных панелей окна под текущую тему.
 */
public final class SystemBarsUpdater implements Function0 {

    public final View view;

    public final boolean darkTheme;

    public final AppColors colors;

    public SystemBarsUpdater(View view, boolean darkTheme, AppColors colors) {
        this.view = view;
        this.darkTheme = darkTheme;
        this.colors = colors;
    }

    @Override
    public final Object invoke() {
        boolean darkTheme = this.darkTheme;
        AppColors appColors = this.colors;

        // A dark theme leaves the navigation bar transparent. A light theme blends 55% of the way
        // from baseColor toward blendColor per channel; for example, red values 0 and 200 give 0 ×
        // 0.45 + 200 × 0.55 = 110.
        int navigationBarColor = darkTheme
                ? Color.TRANSPARENT
                : ColorUtils.blendARGB(appColors.baseColor, appColors.blendColor, 0.55F);

        View view = this.view;
        Context ctx = view.getContext();
        // The view's context must be an Activity itself; any other context type makes this cast
        // throw.
        Window window = ((Activity) ctx).getWindow();

        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(navigationBarColor);

        // These contrast setters exist from API 29 onward, so older releases skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
        // Picks the newest matching controller: API 35 and up, 30 to 34, 26 to 29, and the legacy
        // one below 26.
        EdgeToEdgeApi controller = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
                ? new EdgeToEdgeApi35(window)
                : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    ? new EdgeToEdgeApi30(window)
                    : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        ? new EdgeToEdgeApi26(window)
                        : new EdgeToEdgeLegacy(window);
        // Both bars use light mode exactly when the theme is not dark.
        boolean lightBars = !darkTheme;
        controller.setLightStatusBars(lightBars);
        controller.setLightNavigationBars(lightBars);
        return Unit.INSTANCE;
    }
}
