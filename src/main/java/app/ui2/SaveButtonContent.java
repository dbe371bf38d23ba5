/*
 * Content lambda for a settings button that, on each composition, either skips when Compose allows
 * or builds a Button whose enabled flag follows the saving state. The click handler is a
 * SettingsLambda created from the field states, scope and store, and kept in the composer's
 * remembered slot. It is rebuilt only when a compared holder or instance differs from the previous
 * composition, so repeated recompositions reuse one onClick instance. Trace start and end calls
 * bracket the body only while tracing is active.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlinx.coroutines.CoroutineScope;

import app.ui.SettingsStore;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import androidx.compose.material3.ButtonKt;

import kotlin.Unit;

/**
 * SaveButtonContent — кнопка вкладки настроек; обработчик нажатия запоминается,
 * пока не изменится ни одно из состояний полей.
 */
public final class SaveButtonContent implements Function2 {

    /**
     * Holder objects, not their current values, are what invoke compares, so a new value in an
     * existing state does not rebuild the click handler.
     */
    public final MutableState hostState;

    /**
     * Compared with changedInstance, so a different scope instance rebuilds the handler.
     */
    public final CoroutineScope scope;

    public final SettingsStore settingsStore;

    public final MutableState portState;

    public final MutableState dcIpsState;

    public final MutableState poolSizeState;

    public final MutableState bufferSizeState;

    public final MutableState maxConnectionsState;

    public final MutableState verboseState;

    public final MutableState autoStartState;

    public final MutableState keepAwakeState;

    public final MutableState ipv6State;

    public final MutableState cfProxyState;

    public final MutableState cfDomainState;

    public final MutableState fallbackState;

    public final MutableState fallbackHostState;

    public final MutableState retryState;

    public final MutableState retryDelayState;

    public final MutableState timeoutState;

    /**
     * Unlike the other fields this is an int state; it is compared like the rest and passed first
     * to the handler.
     */
    public final MutableIntState selectedTabState;

    public final MutableState logLevelState;

    public final MutableState themeState;

    public final MutableState languageState;

    /**
     * Passed into the click handler but not among the values compared before reuse.
     */
    public final MutableState errorState;

    /**
     * Read on every composition to set the button's enabled flag, where true disables it; the
     * value must be a non-null Boolean or the cast throws.
     */
    public final State savingState;

    public SaveButtonContent(
            MutableState hostState,
            CoroutineScope scope,
            SettingsStore settingsStore,
            MutableState portState,
            MutableState dcIpsState,
            MutableState poolSizeState,
            MutableState bufferSizeState,
            MutableState maxConnectionsState,
            MutableState verboseState,
            MutableState autoStartState,
            MutableState keepAwakeState,
            MutableState ipv6State,
            MutableState cfProxyState,
            MutableState cfDomainState,
            MutableState fallbackState,
            MutableState fallbackHostState,
            MutableState retryState,
            MutableState retryDelayState,
            MutableState timeoutState,
            MutableIntState selectedTabState,
            MutableState logLevelState,
            MutableState themeState,
            MutableState languageState,
            MutableState errorState,
            State savingState) {
        this.hostState = hostState;
        this.scope = scope;
        this.settingsStore = settingsStore;
        this.portState = portState;
        this.dcIpsState = dcIpsState;
        this.poolSizeState = poolSizeState;
        this.bufferSizeState = bufferSizeState;
        this.maxConnectionsState = maxConnectionsState;
        this.verboseState = verboseState;
        this.autoStartState = autoStartState;
        this.keepAwakeState = keepAwakeState;
        this.ipv6State = ipv6State;
        this.cfProxyState = cfProxyState;
        this.cfDomainState = cfDomainState;
        this.fallbackState = fallbackState;
        this.fallbackHostState = fallbackHostState;
        this.retryState = retryState;
        this.retryDelayState = retryDelayState;
        this.timeoutState = timeoutState;
        this.selectedTabState = selectedTabState;
        this.logLevelState = logLevelState;
        this.themeState = themeState;
        this.languageState = languageState;
        this.errorState = errorState;
        this.savingState = savingState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        // When the two lowest flag bits equal 2 and the composer permits skipping, the whole group
        // is skipped and the previous button output stays in place.
        if ((flags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing calls run only while a trace is active; this start is matched by the end
            // call after the Button.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1527221565, flags, -1, "com.amurcanov.tgwsproxy.ui.SettingsTab.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsTab.kt:358)");
            }
            MutableState hostState = this.hostState;
            // Results accumulate with |=, so one differing value is enough to rebuild. changed()
            // is used for state holders and changedInstance() for the scope and store, and every
            // call must run in the same order on each composition, since each one consumes a
            // composer slot.
            boolean changed = composer.changed(hostState);
            CoroutineScope scope = this.scope;
            changed |= composer.changedInstance(scope);
            SettingsStore settingsStore = this.settingsStore;
            changed |= composer.changedInstance(settingsStore);
            MutableState portState = this.portState;
            changed |= composer.changed(portState);
            MutableState dcIpsState = this.dcIpsState;
            changed |= composer.changed(dcIpsState);
            MutableState poolSizeState = this.poolSizeState;
            changed |= composer.changed(poolSizeState);
            MutableState bufferSizeState = this.bufferSizeState;
            changed |= composer.changed(bufferSizeState);
            MutableState maxConnectionsState = this.maxConnectionsState;
            changed |= composer.changed(maxConnectionsState);
            MutableState verboseState = this.verboseState;
            changed |= composer.changed(verboseState);
            MutableState autoStartState = this.autoStartState;
            changed |= composer.changed(autoStartState);
            MutableState keepAwakeState = this.keepAwakeState;
            changed |= composer.changed(keepAwakeState);
            MutableState ipv6State = this.ipv6State;
            changed |= composer.changed(ipv6State);
            MutableState cfProxyState = this.cfProxyState;
            changed |= composer.changed(cfProxyState);
            MutableState cfDomainState = this.cfDomainState;
            changed |= composer.changed(cfDomainState);
            MutableState fallbackState = this.fallbackState;
            changed |= composer.changed(fallbackState);
            MutableState fallbackHostState = this.fallbackHostState;
            changed |= composer.changed(fallbackHostState);
            MutableState retryState = this.retryState;
            changed |= composer.changed(retryState);
            MutableState retryDelayState = this.retryDelayState;
            changed |= composer.changed(retryDelayState);
            MutableState timeoutState = this.timeoutState;
            changed |= composer.changed(timeoutState);
            MutableIntState selectedTabState = this.selectedTabState;
            changed |= composer.changed(selectedTabState);
            MutableState logLevelState = this.logLevelState;
            changed |= composer.changed(logLevelState);
            MutableState themeState = this.themeState;
            changed |= composer.changed(themeState);
            MutableState languageState = this.languageState;
            changed |= composer.changed(languageState);
            // Example: on first composition the slot holds Composer.Empty, so a handler is created
            // and stored. On a later pass with the same 23 compared values, changed stays false
            // and the stored handler is reused.
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                // Most arguments share the MutableState type, so swapping two of them here would
                // still compile. The order must follow SettingsLambda's constructor, which starts
                // with the selected tab state and ends with scope and store.
                SettingsLambda settingsLambda = new SettingsLambda(
                        selectedTabState,
                        hostState,
                        this.errorState,
                        portState,
                        dcIpsState,
                        poolSizeState,
                        bufferSizeState,
                        maxConnectionsState,
                        verboseState,
                        autoStartState,
                        keepAwakeState,
                        ipv6State,
                        cfProxyState,
                        cfDomainState,
                        fallbackState,
                        fallbackHostState,
                        retryState,
                        retryDelayState,
                        timeoutState,
                        logLevelState,
                        themeState,
                        languageState,
                        scope,
                        settingsStore);
                // Stores the new handler in the slot for the next composition and uses it right
                // away in this one.
                composer.updateRememberedValue(settingsLambda);
                rememberedValue = settingsLambda;
            }
            // onClick is the remembered handler, enabled is the negated saving flag, and the
            // button's content is the shared save icon lambda.
            ButtonKt.Button((Function0) rememberedValue, null, !((Boolean) this.savingState.getValue()).booleanValue(), null, null, null, null, null, null, (kotlin.jvm.functions.Function3) PreviewLambdas.saveIcon, composer, 805306368, 506);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Returns Unit whether the group was skipped or composed.
        return Unit.INSTANCE;
    }
}
