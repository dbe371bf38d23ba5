package app.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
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
    private val body: @Composable () -> Unit = {
        Row(
       b_2.h(b_2.c(c_2.d(Modifier, 1.0f)), 4.dp, 2.dp),
           verticalAlignment = Alignment.CenterVertically
       ) {
            // Weights .9, 1.05, 1.35 and 1.1 sum to 4.4, so the port label takes about 31% of the
            // width left after the gaps.
            ButtonComponents.label(
              when (isCloudflare)
                  {
                 // Cloudflare mode always shows the fixed text "CF"; only the direct mode label
                 // comes from resources.
                 true -> "CF"
                  false -> stringResource(R.string.direct_mode)
              },
           b_2.h(Modifier
     .weight(.9f),
                      6.dp,
   8.dp)
           )
           ButtonComponents.gap()
           // poolSize and port are passed as format arguments of their resource strings; address
           // is shown exactly as given.
           ButtonComponents.label(stringResource(R.string.pool_short, poolSize), b_2.h(Modifier
            .weight(1.05f),
       6.dp, 8.dp))
    ButtonComponents.gap()

           ButtonComponents.label(
         stringResource(R.string.port_short, port),
       b_2.h(Modifier
   .weight(1.35f),
           6.dp,
8.dp)
    )
       ButtonComponents.gap()

      ButtonComponents.label(
  address,
           b_2.h(Modifier
        .weight(1.1f),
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
