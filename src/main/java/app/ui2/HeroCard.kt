/*
 * Draws a rounded hero card as a composable lambda object. The card is a brush-filled box with two
 * translucent decorative shapes pushed past its corners, a row of two label pills, a title with a
 * localised description, and a full-width button. Every colour, the theme flag and the click
 * handler come in through the constructor, so the caller picks the values and invoking the object
 * only composes. Children stack in declaration order, so the decorations sit under the text and
 * button.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.amurcanov.tgwsproxy.R

internal class HeroCard(
    private val brush: Brush,
    private val colors: ColorScheme,
    private val onClick: () -> Unit,
    private val buttonColor: Color,
    private val pillColor: Color,
    private val pillBorderColor: Color,
    private val darkTheme: Boolean,
    private val titleColor: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The clip comes before background and padding, so the brush and every child stay inside
        // the 32 dp corners. The 22 dp padding also insets the decorative boxes before their
        // offsets apply.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(brush)
                .padding(22.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // Декоративные элементы
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 30.dp, y = (-34).dp)
                    .size(138.dp)
                    .clip(heroDecorShape)
                    .background(colors.primary.copy(alpha = 0.1f)),
            )
            // This box is pushed 26 dp right and 30 dp down from the padded bottom-right. With 22
            // dp of padding it runs 4 dp and 8 dp past the card edge, and that part is cut by the
            // outer clip. It is drawn after the first decoration, so it sits above it where they
            // overlap.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = 26.dp, y = 30.dp)
                    .size(112.dp)
                    .clip(heroDecorShape)
                    .background(colors.secondary.copy(alpha = 0.12f)),
            )

            // The column is declared after both decorations, so it draws on top of them. There are
            // 18 dp gaps between the pill row, the headings and the button.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(18.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Метки
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Both pills use weight 1f, so they split the row width equally once the 10 dp
                    // gap is taken out.
                    heroMetaPill("Riverbend Fork", pillColor, pillBorderColor, Modifier.weight(1f))
                    // Alphas rise from 0.1 and 0.14 to 0.18 and 0.22 while darkTheme is
                    // true.
                    heroMetaPill("Stonebrook Base", colors.primary.copy(alpha = if (darkTheme) 0.18f else 0.1f),
                        colors.primary.copy(alpha = if (darkTheme) 0.22f else 0.14f), Modifier.weight(1f))
                }
                // Заголовки
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is a literal rather than a string resource, so it reads the same
                    // in every locale. headlineSmall is overridden to black weight at 30 sp with a
                    // 34 sp line height.
                    Text("Telegram WS Proxy", color = titleColor, style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Black, fontSize = 30.sp, lineHeight = 34.sp))
                    // The explicit lineHeight of 21 sp replaces the bodyMedium line height, while
                    // the rest of that style is kept.
                    Text(stringResource(R.string.hero_description), color = colors.onSurfaceVariant, lineHeight = 21.sp, style = MaterialTheme.typography.bodyMedium)
                }
                // Кнопка
                Button(
                    onClick = onClick,
                    modifier = Modifier.fillMaxWidth().height(54.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = buttonColor, contentColor = Color.White),
                    content = { ButtonContent() }
                )
            }
        }
    }
}
