/*
 * Builds the content of a donation dialog: a title row with a close button, then two link cards
 * separated by a divider. DonateDialogSurface supplies the rounded, elevated container and hands
 * the three callbacks to DonateDialogBody unchanged. Neither composable keeps any state. Tapping a
 * card or the close icon only invokes the matching caller lambda, so opening links and hiding the
 * dialog are left to the caller.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.amurcanov.tgwsproxy.R
import app.ui2.donateSection as DonateLinkCard

/**
 * The only non-private entry point here. It sizes and styles the dialog container and delegates
 * all layout to DonateDialogBody.
 */
@androidx.compose.runtime.Composable
internal fun DonateDialogSurface(
    onDonate: () -> Unit,
    onOriginalTgWsProxy: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The width is a fraction of the space the dialog is given. For example, a 400dp-wide slot
    // yields a 368dp surface, leaving a margin on each side.
    Surface(
        modifier =
            androidx.compose.ui.Modifier
                .fillMaxWidth(0.92f),
        shape =
            RoundedCornerShape(
                32.dp,
            ),
        color =
            MaterialTheme.colorScheme.surface,
        shadowElevation = 14.dp,
        tonalElevation = 10.dp,
    ) {
        DonateDialogBody(
            onDonate = onDonate,
            onOriginalTgWsProxy =
                onOriginalTgWsProxy,
            onDismiss = onDismiss,
        )
    }
}

/**
 * Content is start-aligned with 20dp between the header row, the first card, the divider and the
 * second card.
 */
@androidx.compose.runtime.Composable
private fun DonateDialogBody(
    onDonate: () -> Unit,
    onOriginalTgWsProxy: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(
        modifier =
            androidx.compose.ui.Modifier
                .fillMaxWidth(1f)
                .padding(
                    horizontal = 24.dp,
                    vertical = 22.dp,
                ),
        verticalArrangement =
            Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                androidx.compose.ui.Modifier
                    .fillMaxWidth(),
            horizontalArrangement =
                Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f), the title takes all the row width the close button does not need.
            // This pins the button to the end, and a long title wraps instead of pushing the
            // button off.
            Text(
                text =
                    stringResource(
                        R
                            .string
                            .donate_developers,
                    ),
                modifier =
                    androidx.compose.ui.Modifier
                        .weight(1f),
                color =
                    MaterialTheme
                        .colorScheme
                        .onSurface,
                fontWeight =
                    FontWeight.Black,
                style =
                    MaterialTheme
                        .typography
                        .titleLarge,
            )
            IconButton(
                onClick = onDismiss,
            ) {
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null,
                )
            }
        }
        // This calls donateSection through the DonateLinkCard alias. It passes a resolved title
        // string, DonateAndroidAuthorColor, the callback for a tap, and a trailing icon slot.
        DonateLinkCard(
            stringResource(R.string.donate_android_author),
            DonateAndroidAuthorColor,
            onDonate,
        ) {
            Icon(
                imageVector = Icons.Rounded.Favorite,
                contentDescription = null,
            )
        }
        // The divider uses outlineVariant at 45% opacity so it separates the two cards without
        // competing with them.
        HorizontalDivider(
            color =
                MaterialTheme
                    .colorScheme
                    .outlineVariant
                    .copy(
                        alpha = 0.45f,
                    ),
        )
        // This card has the same layout and icon as the first, but a different title and value,
        // and it routes taps to onOriginalTgWsProxy instead of onDonate.
        DonateLinkCard(
            stringResource(R.string.donate_original_author),
            DonateOriginalAuthorColor,
            onOriginalTgWsProxy,
        ) {
            Icon(
                imageVector = Icons.Rounded.Favorite,
                contentDescription = null,
            )
        }
    }
}
