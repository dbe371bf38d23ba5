/*
 * Builds the proxy settings screen in Compose. SettingsTab reads every setting from SettingsStore
 * as state and shows a spinner until the store reports loaded. It then copies the values into
 * local editable state that the controls change. Each edit calls scheduleSave, which cancels the
 * previous job and relaunches a delayed store.save with all current values, so a burst of edits
 * ends in one write. DC addresses are edited in IpSetupDialog, which draws each field with dcInput
 * and hands every change back through callbacks, and a secret is made with generateSecret when the
 * store holds none. applyState offers the same cancel-then-launch save outside composition by
 * handing state holders to SettingsSaver.
 */
package app.ui2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.ui.SettingsStore
import app.ui.save
import app.ui.setSecret
import com.amurcanov.tgwsproxy.ProxyService
import com.amurcanov.tgwsproxy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.security.SecureRandom

// 16 random bytes as a lowercase hex string
fun generateSecret(): String {
    val bytes = ByteArray(16)
    SecureRandom().nextBytes(bytes)
    // %02x on a Byte formats it as unsigned and zero-padded, so each byte is exactly two
    // characters (-1 becomes ff, 10 becomes 0a) and the result is always 32 characters long.
    return bytes.joinToString("") { "%02x".format(it) }
}

/**
 * Holds no state of its own: it shows the values it is given and reports each change through the
 * matching callback. A typed character only stays if the caller writes it back into the value it
 * passes on the next recomposition.
 */
@Composable
fun IpSetupDialog(
    customDcEnabled: Boolean,
    onCustomDcEnabledChange: (Boolean) -> Unit,
    dcIp1: String,
    onDcIp1Change: (String) -> Unit,
    dcIp2: String,
    onDcIp2Change: (String) -> Unit,
    dcIp3: String,
    onDcIp3Change: (String) -> Unit,
    dcIp4: String,
    onDcIp4Change: (String) -> Unit,
    dcIp5: String,
    onDcIp5Change: (String) -> Unit,
    dcIp6: String,
    onDcIp6Change: (String) -> Unit,
    dcIp7: String,
    onDcIp7Change: (String) -> Unit,
    dcIp8: String,
    onDcIp8Change: (String) -> Unit,
    dcIp9: String,
    onDcIp9Change: (String) -> Unit,
    dcIp10: String,
    onDcIp10Change: (String) -> Unit,
    dcIp11: String,
    onDcIp11Change: (String) -> Unit,
    dcIp12: String,
    onDcIp12Change: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // Keeps only characters that can appear in an IPv4 address
    val ipInputFilter = remember<(String, (String) -> Unit) -> Unit> {
        { input, onChange -> onChange(input.filter { it.isDigit() || it == '.' }) }
    }

    // usePlatformDefaultWidth = false removes the platform's dialog width limit, so the Surface's
    // fillMaxWidth minus 16 dp padding sets the width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            shape = RoundedCornerShape(24.dp),
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        ) {
            // Scrolls because, with the switch on, twelve labelled fields plus the header row and
            // button can be taller than the screen.
            Column(
                modifier = Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Custom DC IP", modifier = Modifier.weight(1f))
                    // Turning the switch off only hides the fields below; the caller still holds
                    // their values.
                    Switch(checked = customDcEnabled, onCheckedChange = onCustomDcEnabledChange)
                }
                if (customDcEnabled) {
                    dcInput(ipInputFilter, "DC 1", dcIp1, onDcIp1Change)
                    dcInput(ipInputFilter, "DC 2", dcIp2, onDcIp2Change)
                    dcInput(ipInputFilter, "DC 3", dcIp3, onDcIp3Change)
                    dcInput(ipInputFilter, "DC 4", dcIp4, onDcIp4Change)
                    dcInput(ipInputFilter, "DC 5", dcIp5, onDcIp5Change)
                    // From the sixth slot on, the labels no longer follow the slot number: dcIp6
                    // is shown as DC203, and dcIp7 to dcIp12 carry the m labels.
                    dcInput(ipInputFilter, "DC203", dcIp6, onDcIp6Change)
                    dcInput(ipInputFilter, "DC1m", dcIp7, onDcIp7Change)
                    dcInput(ipInputFilter, "DC2m", dcIp8, onDcIp8Change)
                    dcInput(ipInputFilter, "DC3m", dcIp9, onDcIp9Change)
                    dcInput(ipInputFilter, "DC4m", dcIp10, onDcIp10Change)
                    dcInput(ipInputFilter, "DC5m", dcIp11, onDcIp11Change)
                    dcInput(ipInputFilter, "DC203m", dcIp12, onDcIp12Change)
                }
                // OK does the same as tapping outside: it only calls onDismiss, because every edit
                // was already passed on as it was typed.
                TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) {
                    Text("OK")
                }
            }
        }
    }
}

/**
 * Draws one labelled address field. Each keystroke goes through inputFilter, which calls onChange
 * with the filtered text, so rejected characters never reach the caller. For example, typing 1a2.3
 * delivers 12.3.
 */
@Composable
fun dcInput(
    inputFilter: (String, (String) -> Unit) -> Unit,
    label: String,
    value: String,
    onChange: (String) -> Unit
){
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text(
            label,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
        // KeyboardType.Number only asks for a numeric keyboard, so the filter is what keeps other
        // characters out. The field is single-line and fixed at 52 dp high.
        OutlinedTextField(
            value = value,
            onValueChange = { inputFilter(it, onChange) },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(24.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline.copy(alpha = 0.3f)
            )
        )
    }
}

/**
 * A Button styled as a chip. The selected chip uses the primary colour with onPrimary bold text,
 * and the others use surfaceVariant with onSurface normal text. enabled and onClick go straight to
 * the Button, and the height is fixed at 48 dp after the caller's modifier.
 */
@Composable
fun PoolChip(text: String, selected: Boolean, enabled: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val shape = RoundedCornerShape(24.dp)

    val containerColor = if (selected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }

    val contentColor = if (selected) {
        MaterialTheme.colorScheme.onPrimary
    } else {
        MaterialTheme.colorScheme.onSurface
    }

    Button(
        onClick = onClick,
        modifier = modifier.height(48.dp),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor)
    ){
        Text(text, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}

/**
 * The local copies below are created only on the first composition after loaded is true. They
 * therefore start from the stored values read at that moment, not from the collectAsState defaults
 * shown during loading.
 */
@Composable
fun SettingsTab(store: SettingsStore) {
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // While isRunning is true, the host, port and proxy address fields are disabled.
    val isRunning by ProxyService.isRunning.collectAsState()
    val loaded by store.loaded.collectAsState(false)
    val storedCustomDcEnabled by store.customDcEnabled.collectAsState(false)
    val storedAutoStart by store.autoStart.collectAsState(true)
    val storedDcIp1 by store.dcIp1.collectAsState("")
    val storedDcIp2 by store.dcIp2.collectAsState("149.154.167.220")
    val storedDcIp3 by store.dcIp3.collectAsState("")
    val storedDcIp4 by store.dcIp4.collectAsState("149.154.167.220")
    val storedDcIp5 by store.dcIp5.collectAsState("")
    val storedDcIp6 by store.dcIp6.collectAsState("")
    val storedDcIp7 by store.dcIp7.collectAsState("")
    val storedDcIp8 by store.dcIp8.collectAsState("")
    val storedDcIp9 by store.dcIp9.collectAsState("")
    val storedDcIp10 by store.dcIp10.collectAsState("")
    val storedDcIp11 by store.dcIp11.collectAsState("")
    val storedDcIp12 by store.dcIp12.collectAsState("")
    val storedPort by store.port.collectAsState("1443")
    val storedHost by store.host.collectAsState("127.0.0.1")
    val storedPoolSize by store.poolSize.collectAsState(4)
    val storedAutoReconnect by store.autoReconnect.collectAsState(true)
    val storedProxyEnabled by store.proxyEnabled.collectAsState(false)
    val storedProxyAddress by store.proxyAddress.collectAsState("")
    val isSaving by store.isSaving.collectAsState(false)
    // LOADING must stay distinct from the empty string. Empty means the store was read and holds
    // no secret, so one is generated below. LOADING means the flow has not emitted yet, and
    // nothing is generated.
    val storedSecret by store.secret.collectAsState("LOADING")

    // On these passes none of the remembered state below exists yet, so the early return leaves it
    // to be created on the first pass after loading.
    if (!loaded) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.primary,
                strokeWidth = 2.dp
            )
        }
        return
    }

    // Each local copy starts from its loaded value and is not keyed on it. The effect after saveJob
    // below lets it follow the store only until the first edit.
    var autoStart by rememberSaveable { mutableStateOf(storedAutoStart) }
    var customDcEnabled by rememberSaveable { mutableStateOf(storedCustomDcEnabled) }
    var dcIp1 by rememberSaveable { mutableStateOf(storedDcIp1) }
    var dcIp2 by rememberSaveable { mutableStateOf(storedDcIp2) }
    var dcIp3 by rememberSaveable { mutableStateOf(storedDcIp3) }
    var dcIp4 by rememberSaveable { mutableStateOf(storedDcIp4) }
    var dcIp5 by rememberSaveable { mutableStateOf(storedDcIp5) }
    var dcIp6 by rememberSaveable { mutableStateOf(storedDcIp6) }
    var dcIp7 by rememberSaveable { mutableStateOf(storedDcIp7) }
    var dcIp8 by rememberSaveable { mutableStateOf(storedDcIp8) }
    var dcIp9 by rememberSaveable { mutableStateOf(storedDcIp9) }
    var dcIp10 by rememberSaveable { mutableStateOf(storedDcIp10) }
    var dcIp11 by rememberSaveable { mutableStateOf(storedDcIp11) }
    var dcIp12 by rememberSaveable { mutableStateOf(storedDcIp12) }
    var port by rememberSaveable { mutableStateOf(storedPort) }
    var host by rememberSaveable { mutableStateOf(storedHost) }
    // No control on this screen changes poolSize, so each save carries the value it was loaded or
    // synced with.
    var poolSize by rememberSaveable { mutableIntStateOf(storedPoolSize) }
    var autoReconnect by rememberSaveable { mutableStateOf(storedAutoReconnect) }
    var proxyEnabled by rememberSaveable { mutableStateOf(storedProxyEnabled) }
    var proxyAddress by rememberSaveable { mutableStateOf(storedProxyAddress) }

    // "LOADING" is the placeholder until the stored secret has been read
    var secret by remember(storedSecret) {
        // Keyed on storedSecret, so each new emission from the store replaces the local secret.
        // This includes any value the store emits after setSecret.
        mutableStateOf(if (storedSecret == "LOADING") "" else storedSecret)
    }
    // Runs whenever storedSecret changes. Once the store has been read and holds an empty secret,
    // a new one is generated, shown at once and written with setSecret. A non-empty stored secret
    // is left as it is.
    LaunchedEffect(storedSecret) {
        if (storedSecret != "LOADING" && storedSecret.isEmpty()) {
            val generated = generateSecret()
            secret = generated
            store.setSecret(generated)
        }
    }

    // Uses plain remember and is never reset to null after a save, so syncing from the store stops
    // for good after the first edit. A recreated screen starts with null again, so its fields
    // follow the store until the next edit.
    var saveJob by remember { mutableStateOf<Job?>(null) }
    // Until the first edit starts a save, each field follows its stored value, so a flow that
    // emits after loaded became true still fills its field. After it, a value that an earlier save
    // emits late does not replace what is being typed.
    LaunchedEffect(
        storedAutoStart, storedCustomDcEnabled, storedDcIp1, storedDcIp2, storedDcIp3, storedDcIp4,
        storedDcIp5, storedDcIp6, storedDcIp7, storedDcIp8, storedDcIp9, storedDcIp10, storedDcIp11,
        storedDcIp12, storedPort, storedHost, storedPoolSize, storedAutoReconnect, storedProxyEnabled,
        storedProxyAddress
    ) {
        // Example: the user changes the port to 8080, and then the store emits a port written by
        // an earlier save. saveJob is not null, so the field keeps 8080.
        if (saveJob == null) {
            autoStart = storedAutoStart
            customDcEnabled = storedCustomDcEnabled
            dcIp1 = storedDcIp1
            dcIp2 = storedDcIp2
            dcIp3 = storedDcIp3
            dcIp4 = storedDcIp4
            dcIp5 = storedDcIp5
            dcIp6 = storedDcIp6
            dcIp7 = storedDcIp7
            dcIp8 = storedDcIp8
            dcIp9 = storedDcIp9
            dcIp10 = storedDcIp10
            dcIp11 = storedDcIp11
            dcIp12 = storedDcIp12
            port = storedPort
            host = storedHost
            poolSize = storedPoolSize
            autoReconnect = storedAutoReconnect
            proxyEnabled = storedProxyEnabled
            proxyAddress = storedProxyAddress
        }
    }
    // Saveable, so a dialog that was open before a configuration change opens again.
    var showIpDialog by rememberSaveable { mutableStateOf(false) }
    val scrollState = rememberScrollState()

    // Cancels a pending save and starts a new one with the current values
    fun scheduleSave() {
        // Cancelling before relaunching keeps at most one pending save. Edits at 0, 100 and 200 ms
        // cancel two jobs and leave one save starting about 500 ms after the first edit.
        saveJob?.cancel()
        saveJob = scope.launch {
            // Short pause, as SettingsSaver makes, so quick edits end in one save
            delay(300L)
            // The fields are read here, after the delay, through their state delegates. The save
            // therefore carries what they hold when it runs, not when it was scheduled. The job
            // belongs to rememberCoroutineScope and is cancelled with that scope when SettingsTab
            // leaves the composition.
            store.save(
                autoStart = autoStart,
                customDcEnabled = customDcEnabled,
                dcIp1 = dcIp1,
                dcIp2 = dcIp2,
                dcIp3 = dcIp3,
                dcIp4 = dcIp4,
                dcIp5 = dcIp5,
                dcIp6 = dcIp6,
                dcIp7 = dcIp7,
                dcIp8 = dcIp8,
                dcIp9 = dcIp9,
                dcIp10 = dcIp10,
                dcIp11 = dcIp11,
                dcIp12 = dcIp12,
                host = host,
                port = port,
                poolSize = poolSize,
                autoReconnect = autoReconnect,
                proxyEnabled = proxyEnabled,
                proxyAddress = proxyAddress,
                secret = secret
            )
        }
    }

    if (showIpDialog) {
        // Every DC callback writes the local copy first and then schedules a save, the same
        // pattern the controls below use. Closing the dialog only hides it.
        IpSetupDialog(
            customDcEnabled = customDcEnabled,
            onCustomDcEnabledChange = { customDcEnabled = it; scheduleSave() },
            dcIp1 = dcIp1,
            onDcIp1Change = { dcIp1 = it; scheduleSave() },
            dcIp2 = dcIp2,
            onDcIp2Change = { dcIp2 = it; scheduleSave() },
            dcIp3 = dcIp3,
            onDcIp3Change = { dcIp3 = it; scheduleSave() },
            dcIp4 = dcIp4,
            onDcIp4Change = { dcIp4 = it; scheduleSave() },
            dcIp5 = dcIp5,
            onDcIp5Change = { dcIp5 = it; scheduleSave() },
            dcIp6 = dcIp6,
            onDcIp6Change = { dcIp6 = it; scheduleSave() },
            dcIp7 = dcIp7,
            onDcIp7Change = { dcIp7 = it; scheduleSave() },
            dcIp8 = dcIp8,
            onDcIp8Change = { dcIp8 = it; scheduleSave() },
            dcIp9 = dcIp9,
            onDcIp9Change = { dcIp9 = it; scheduleSave() },
            dcIp10 = dcIp10,
            onDcIp10Change = { dcIp10 = it; scheduleSave() },
            dcIp11 = dcIp11,
            onDcIp11Change = { dcIp11 = it; scheduleSave() },
            dcIp12 = dcIp12,
            onDcIp12Change = { dcIp12 = it; scheduleSave() },
            onDismiss = { showIpDialog = false }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.settings),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        AppSectionCard {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Host keeps only digits and dots, like the DC fields, and cannot be edited while
                // the proxy runs.
                OutlinedTextField(
                    value = host,
                    onValueChange = { host = it.filter { c -> c.isDigit() || c == '.' }; scheduleSave() },
                    label = { Text("Host") },
                    singleLine = true,
                    enabled = !isRunning,
                    modifier = Modifier.fillMaxWidth()
                )
                // Port keeps only digits. If the result is longer than five characters, the whole
                // change is dropped and no save is scheduled, so the field keeps its old text.
                // Example: 80a becomes 80, while a sixth digit typed after 14430 is ignored.
                OutlinedTextField(
                    value = port,
                    onValueChange = { it.filter { c -> c.isDigit() }.takeIf { p -> p.length <= 5 }?.let { p -> port = p; scheduleSave() } },
                    label = { Text("Port") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    enabled = !isRunning,
                    modifier = Modifier.fillMaxWidth()
                )
                // The switches stay enabled while the proxy runs; only the text fields are locked.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Autostart", modifier = Modifier.weight(1f))
                    Switch(checked = autoStart, onCheckedChange = { autoStart = it; scheduleSave() })
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Auto reconnect", modifier = Modifier.weight(1f))
                    Switch(checked = autoReconnect, onCheckedChange = { autoReconnect = it; scheduleSave() })
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Proxy", modifier = Modifier.weight(1f))
                    Switch(checked = proxyEnabled, onCheckedChange = { proxyEnabled = it; scheduleSave() })
                }
                // The address field is shown only while Proxy is on. Switching it off keeps the
                // typed address in state, and the next save still carries it.
                if (proxyEnabled) {
                    OutlinedTextField(
                        value = proxyAddress,
                        onValueChange = { proxyAddress = it; scheduleSave() },
                        singleLine = true,
                        enabled = !isRunning,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                // Shown as plain text. It is empty until the stored secret has been read or a new
                // one generated.
                Text(secret, style = MaterialTheme.typography.bodySmall)
                // Opening the DC dialog is not possible while the store reports isSaving.
                Button(
                    onClick = { showIpDialog = true },
                    enabled = !isSaving
                ) {
                    Text("DC IP")
                }
                if (isSaving) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
                }
            }
        }

        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * The save of the save-button design (StateUpdateAction, SettingsLambda): cancels the pending save
 * and starts SettingsSaver, which waits 300 ms first. By slot: pool size, secret, the save job,
 * the twelve DC addresses, custom DC, host, port, autostart, auto reconnect, proxy, proxy address.
 */
fun applyState(
    poolSize: MutableIntState,
    secret: MutableState<String>,
    saveJob: MutableState<Job?>,
    dcIp1: MutableState<String>,
    dcIp2: MutableState<String>,
    dcIp3: MutableState<String>,
    dcIp4: MutableState<String>,
    dcIp5: MutableState<String>,
    dcIp6: MutableState<String>,
    dcIp7: MutableState<String>,
    dcIp8: MutableState<String>,
    dcIp9: MutableState<String>,
    dcIp10: MutableState<String>,
    dcIp11: MutableState<String>,
    dcIp12: MutableState<String>,
    customDcEnabled: MutableState<Boolean>,
    host: MutableState<String>,
    port: MutableState<String>,
    autoStart: MutableState<Boolean>,
    autoReconnect: MutableState<Boolean>,
    proxyEnabled: MutableState<Boolean>,
    proxyAddress: MutableState<String>,
    scope: CoroutineScope,
    store: SettingsStore
) {
    // The job held in saveJob is cancelled before the new one is stored. Calls that share this
    // holder therefore replace each other's pending save.
    saveJob.value?.cancel()
    // SettingsSaver takes SavePreferencesAction's order.
    saveJob.value = scope.launch {
        // The arguments are positional, and the holders themselves, not their current values, are
        // handed over. Any change to SettingsSaver's parameter list must be matched here slot by
        // slot.
        SettingsSaver(
            store, autoStart, host, port, secret, dcIp1, dcIp5, dcIp6, dcIp7, dcIp8, dcIp9, dcIp10,
            dcIp11, dcIp12, customDcEnabled, proxyAddress, dcIp2, poolSize, autoReconnect, proxyEnabled,
            dcIp3, dcIp4
        ).save()
    }
}
