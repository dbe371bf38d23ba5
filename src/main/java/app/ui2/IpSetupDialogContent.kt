/*
 * Renders the body of a dialog for editing DC addresses, and holds no state of its own. Every
 * address value and every change callback comes from the caller, so an edit only shows once the
 * caller passes the new value back. A fixed header, a scrollable field list, an experimental-mode
 * switch row and a close button are stacked in one column inside a height-capped surface. The
 * experimental flag decides which fields the list shows. One shared confirmation callback is
 * handed to every field along with that field's own setter.
 */
package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.amurcanov.tgwsproxy.R
import app.ui2.dcInput as DcInput

/**
 * Content of the DC IP setup dialog: a surface with the DC address fields, the experimental mode switch and a
 * close button.
 */
@Composable
fun IpSetupDialogContent(
    onClose: () -> Unit,
    experimentalEnabled: Boolean,
    dc1Address: String,
    onDc1AddressChange: (String) -> Unit,
    dc2Address: String,
    onDc2AddressChange: (String) -> Unit,
    dc3Address: String,
    onDc3AddressChange: (String) -> Unit,
    dc4Address: String,
    onDc4AddressChange: (String) -> Unit,
    dc5Address: String,
    onDc5AddressChange: (String) -> Unit,
    dc203Address: String,
    onDc203AddressChange: (String) -> Unit,
    dc1MediaAddress: String,
    onDc1MediaAddressChange: (String) -> Unit,
    dc2MediaAddress: String,
    onDc2MediaAddressChange: (String) -> Unit,
    dc3MediaAddress: String,
    onDc3MediaAddressChange: (String) -> Unit,
    dc4MediaAddress: String,
    onDc4MediaAddressChange: (String) -> Unit,
    dc5MediaAddress: String,
    onDc5MediaAddressChange: (String) -> Unit,
    dc203MediaAddress: String,
    onDc203MediaAddressChange: (String) -> Unit,
    onDcInputConfirmed: (String, (String) -> Unit) -> Unit,
    onExperimentalChange: (Boolean) -> Unit,
    ) {
    // Width is 95% of the parent and height follows the content up to 560dp. Past that cap, the
    // inner list scrolls instead of the dialog growing.
    Surface(
        modifier = Modifier
            .fillMaxWidth(0.95f)
            .wrapContentHeight()
            .heightIn(max = 560.dp),
        color = MaterialTheme.colorScheme.surface,
        shape = RoundedCornerShape(24.dp),
        tonalElevation = 8.dp,
        shadowElevation = 0.dp
    ) {
        // The 12dp spacing applies between the header, the list, the switch row and the button.
        // The nested list uses the same spacing between its own fields.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.dc_addresses),
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold
            )

            // Scrollable list of address fields taking the remaining height
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // With experimental mode on, twelve fields appear: six for DC1 to DC5 and DC203,
                // then six media counterparts under their own heading. Each field gets the same
                // onDcInputConfirmed plus its own change callback, so the caller can tell which
                // address a confirmation belongs to.
                if (experimentalEnabled) {
                    DcInput(onDcInputConfirmed, "DC1", dc1Address, onDc1AddressChange)
                    DcInput(onDcInputConfirmed, "DC2", dc2Address, onDc2AddressChange)
                    DcInput(onDcInputConfirmed, "DC3", dc3Address, onDc3AddressChange)
                    DcInput(onDcInputConfirmed, "DC4", dc4Address, onDc4AddressChange)
                    DcInput(onDcInputConfirmed, "DC5", dc5Address, onDc5AddressChange)
                    DcInput(onDcInputConfirmed, "DC203", dc203Address, onDc203AddressChange)
                    HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))
                    Text(
                        text = stringResource(R.string.media_dcs),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.Bold
                    )
                    // Media labels are literal strings with an m suffix, unlike the headings,
                    // which come from string resources.
                    DcInput(onDcInputConfirmed, "DC1m", dc1MediaAddress, onDc1MediaAddressChange)
                    DcInput(onDcInputConfirmed, "DC2m", dc2MediaAddress, onDc2MediaAddressChange)
                    DcInput(onDcInputConfirmed, "DC3m", dc3MediaAddress, onDc3MediaAddressChange)
                    DcInput(onDcInputConfirmed, "DC4m", dc4MediaAddress, onDc4MediaAddressChange)
                    DcInput(onDcInputConfirmed, "DC5m", dc5MediaAddress, onDc5MediaAddressChange)
                    DcInput(onDcInputConfirmed, "DC203m", dc203MediaAddress, onDc203MediaAddressChange)
                } else {
                    // With experimental mode off, only DC2 and DC4 are shown. The other ten values
                    // are neither displayed nor changed here, so they keep whatever the caller
                    // holds.
                    DcInput(onDcInputConfirmed, "DC2", dc2Address, onDc2AddressChange)
                    DcInput(onDcInputConfirmed, "DC4", dc4Address, onDc4AddressChange)
                }
            }

            // SpaceBetween puts the label at the left edge and the switch at the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.experimental_mode),
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold
                )
                // The switch shows experimentalEnabled as given, and toggling it only calls
                // onExperimentalChange. The switch and the field list change only after the caller
                // passes the new flag back.
                Switch(
                    checked = experimentalEnabled,
                    onCheckedChange = onExperimentalChange
                )
            }

            // Closing is left entirely to onClose; nothing in this composable hides the dialog
            // itself.
            Button(
                onClick = onClose,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                shape = RoundedCornerShape(24.dp)
            ) {
                Text(stringResource(R.string.close))
            }
        }
    }
}
