/*
 * Draws a single status row of four labels (connection mode, pool size, port and address) with
 * gaps between them, and exposes it through the two-argument ComposeFunction2 invoke. The
 * composable body is kept as a field. invoke casts it to a plain function that takes the composer
 * and the change flags, runs it, and returns Unit.
 */
package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.amurcanov.tgwsproxy.R
import functions.ComposeFunction2

class ProxyStatusLambda(
    val isCloudflare: Boolean,   val poolSize: Int, val port: String, val address: String): ComposeFunction2 {
    /**
     * The labels split the width left after the gaps by weight, 0.9, 1.05, 1.35 and 1.1 out of
     * 4.4, so the port label gets about 31%.
     */
    private val body: @Composable () -> Unit = {
        Row(
       Modifier.fillMaxWidth(1.0f).height(IntrinsicSize.Min).padding(4.dp, 2.dp),
           verticalAlignment = Alignment.CenterVertically
       ) {
            ButtonComponents.label(
              when (isCloudflare)
                  {
                 // Only the Cloudflare mode uses a fixed text. The direct mode text comes from
                 // resources.
                 true -> "CF"
                  false -> stringResource(R.string.direct_mode)
              },
           Modifier
     .weight(.9f).padding(
                      6.dp,
   8.dp)
           )
           ButtonComponents.gap()
           // pool_short is a format string filled with poolSize.
           ButtonComponents.label(stringResource(R.string.pool_short, poolSize), Modifier
            .weight(1.05f).padding(
       6.dp, 8.dp))
    ButtonComponents.gap()

           ButtonComponents.label(
         stringResource(R.string.port_short, port),
       Modifier
   .weight(1.35f).padding(
           6.dp,
8.dp)
    )
       ButtonComponents.gap()

      ButtonComponents.label(
  address,
           Modifier
        .weight(1.1f).padding(
                      6.dp,
   8.dp)
           )
   }
    }

    // The compiled composable body takes the composer and the change flags as plain arguments.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (body as Any as (Composer, Int) -> Unit)(p1 as Composer, p2 as Int)
        return Unit
    }
}
