package design

/**
 * The colours SystemBarsUpdater takes from the theme, as ARGB ints: a light theme's navigation bar
 * is mixed from baseColor towards blendColor.
 */
class AppColors(@JvmField val baseColor: Int, @JvmField val blendColor: Int)
