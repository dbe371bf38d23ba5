package bars

/** Sets whether the system bars draw dark icons (for a light background); one implementation per API band. */
interface EdgeToEdgeApi {
    fun setLightStatusBars(light: Boolean)

    fun setLightNavigationBars(light: Boolean)
}
