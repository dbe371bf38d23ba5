/*
 * Exposes the app's stored settings as flows and writes them back through DataStore edits. The
 * constructor wraps the data flow from ProxyStore.getDataStore2(context) in thirty SettingsFlow
 * and five PreferencesFlow objects, each given its own index. The exception is flow22, which wraps
 * the in-memory saving flow instead. Callers read them through the raw getFlowN and getPrefFlowN
 * getters or the typed getters, which return the same objects. The save methods run
 * PreferencesKt.edit on the same DataStore with a lambda carrying the new values, and pass any
 * suspension back to the caller.
 */
package app.ui;

import android.content.Context;

import androidx.datastore.preferences.core.PreferencesKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SettingsStore {
    /**
     * Kept so that each save method can fetch the DataStore again at write time.
     */
    public final Context context;
    /**
     * Each flowN receives N as its index in the constructor, so the field number and the index
     * always agree: flow10 gets 10 and flow29 gets 29.
     */
    public final SettingsFlow flow0;
    public final SettingsFlow flow1;
    public final SettingsFlow flow2;
    public final SettingsFlow flow3;
    public final SettingsFlow flow4;
    public final SettingsFlow flow5;
    public final SettingsFlow flow6;
    public final SettingsFlow flow7;
    public final SettingsFlow flow8;
    public final SettingsFlow flow9;
    public final SettingsFlow flow10;
    public final SettingsFlow flow11;
    public final SettingsFlow flow12;
    public final SettingsFlow flow13;
    public final SettingsFlow flow14;
    public final SettingsFlow flow15;
    public final SettingsFlow flow16;
    public final SettingsFlow flow17;
    public final SettingsFlow flow18;
    public final SettingsFlow flow19;
    public final SettingsFlow flow20;
    public final SettingsFlow flow21;
    public final SettingsFlow flow22;
    public final SettingsFlow flow23;
    public final SettingsFlow flow24;
    public final SettingsFlow flow25;
    public final SettingsFlow flow26;
    public final SettingsFlow flow27;
    public final SettingsFlow flow28;
    public final SettingsFlow flow29;
    /**
     * Five PreferencesFlow wrappers indexed 0 to 4 in the same way, so prefFlow3 gets 3.
     */
    public final PreferencesFlow prefFlow0;
    public final PreferencesFlow prefFlow1;
    public final PreferencesFlow prefFlow2;
    public final PreferencesFlow prefFlow3;
    public final PreferencesFlow prefFlow4;
    /** True while save(...) writes; flow22 (isSaving) is built over it. */
    public final MutableStateFlow<Boolean> saving = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    /**
     * Assigns every final field exactly once, in an order unlike the declarations; Java requires
     * each to be set before the constructor returns.
     */
    public SettingsStore(Context context) {
        this.context = context;
        Flow data = ProxyStore.getDataStore2(context).getData();
        this.flow10 = new SettingsFlow(data, 10);
        Flow data2 = ProxyStore.getDataStore2(context).getData();
        this.flow20 = new SettingsFlow(data2, 20);
        Flow data3 = ProxyStore.getDataStore2(context).getData();
        this.flow28 = new SettingsFlow(data3, 28);
        Flow data4 = ProxyStore.getDataStore2(context).getData();
        this.flow29 = new SettingsFlow(data4, 29);
        Flow data5 = ProxyStore.getDataStore2(context).getData();
        this.prefFlow0 = new PreferencesFlow(data5, 0);
        Flow data6 = ProxyStore.getDataStore2(context).getData();
        this.prefFlow1 = new PreferencesFlow(data6, 1);
        Flow data7 = ProxyStore.getDataStore2(context).getData();
        this.prefFlow2 = new PreferencesFlow(data7, 2);
        Flow data8 = ProxyStore.getDataStore2(context).getData();
        this.prefFlow3 = new PreferencesFlow(data8, 3);
        Flow data9 = ProxyStore.getDataStore2(context).getData();
        this.prefFlow4 = new PreferencesFlow(data9, 4);
        Flow data10 = ProxyStore.getDataStore2(context).getData();
        this.flow0 = new SettingsFlow(data10, 0);
        Flow data11 = ProxyStore.getDataStore2(context).getData();
        this.flow1 = new SettingsFlow(data11, 1);
        Flow data12 = ProxyStore.getDataStore2(context).getData();
        this.flow2 = new SettingsFlow(data12, 2);
        Flow data13 = ProxyStore.getDataStore2(context).getData();
        this.flow3 = new SettingsFlow(data13, 3);
        Flow data14 = ProxyStore.getDataStore2(context).getData();
        this.flow4 = new SettingsFlow(data14, 4);
        Flow data15 = ProxyStore.getDataStore2(context).getData();
        this.flow5 = new SettingsFlow(data15, 5);
        Flow data16 = ProxyStore.getDataStore2(context).getData();
        this.flow6 = new SettingsFlow(data16, 6);
        Flow data17 = ProxyStore.getDataStore2(context).getData();
        this.flow7 = new SettingsFlow(data17, 7);
        Flow data18 = ProxyStore.getDataStore2(context).getData();
        this.flow8 = new SettingsFlow(data18, 8);
        Flow data19 = ProxyStore.getDataStore2(context).getData();
        this.flow9 = new SettingsFlow(data19, 9);
        Flow data20 = ProxyStore.getDataStore2(context).getData();
        this.flow11 = new SettingsFlow(data20, 11);
        Flow data21 = ProxyStore.getDataStore2(context).getData();
        this.flow12 = new SettingsFlow(data21, 12);
        Flow data22 = ProxyStore.getDataStore2(context).getData();
        this.flow13 = new SettingsFlow(data22, 13);
        Flow data23 = ProxyStore.getDataStore2(context).getData();
        this.flow14 = new SettingsFlow(data23, 14);
        Flow data24 = ProxyStore.getDataStore2(context).getData();
        this.flow15 = new SettingsFlow(data24, 15);
        Flow data25 = ProxyStore.getDataStore2(context).getData();
        this.flow16 = new SettingsFlow(data25, 16);
        Flow data26 = ProxyStore.getDataStore2(context).getData();
        this.flow17 = new SettingsFlow(data26, 17);
        ProxyStore.getDataStore2(context).getData();
        Flow data27 = ProxyStore.getDataStore2(context).getData();
        this.flow18 = new SettingsFlow(data27, 18);
        Flow data28 = ProxyStore.getDataStore2(context).getData();
        this.flow19 = new SettingsFlow(data28, 19);
        Flow data29 = ProxyStore.getDataStore2(context).getData();
        this.flow21 = new SettingsFlow(data29, 21);
        Flow data30 = ProxyStore.getDataStore2(context).getData();
        // Unlike its neighbours, flow22 wraps saving rather than DataStore data. saving is already
        // set here because field initializers run before the constructor body.
        this.flow22 = new SettingsFlow(this.saving, 22);
        Flow data31 = ProxyStore.getDataStore2(context).getData();
        this.flow23 = new SettingsFlow(data31, 23);
        Flow data32 = ProxyStore.getDataStore2(context).getData();
        this.flow24 = new SettingsFlow(data32, 24);
        Flow data33 = ProxyStore.getDataStore2(context).getData();
        this.flow25 = new SettingsFlow(data33, 25);
        Flow data34 = ProxyStore.getDataStore2(context).getData();
        this.flow26 = new SettingsFlow(data34, 26);
        Flow data35 = ProxyStore.getDataStore2(context).getData();
        this.flow27 = new SettingsFlow(data35, 27);
        ProxyStore.getDataStore2(context).getData();
        ProxyStore.getDataStore2(context).getData();
        ProxyStore.getDataStore2(context).getData();
        ProxyStore.getDataStore2(context).getData();
        ProxyStore.getDataStore2(context).getData();
    }

    /**
     * Raw getters return the same instances as the typed getters below: getFlow16 and getAutoStart
     * both return flow16, and getPrefFlow2 matches getThemeMode.
     */
    public final SettingsFlow getFlow16() {
        return this.flow16;
    }

    public final SettingsFlow getFlow11() {
        return this.flow11;
    }

    public final SettingsFlow getFlow13() {
        return this.flow13;
    }

    public final SettingsFlow getFlow15() {
        return this.flow15;
    }

    public final SettingsFlow getFlow14() {
        return this.flow14;
    }

    public final PreferencesFlow getPrefFlow2() {
        return this.prefFlow2;
    }

    public final SettingsFlow getFlow3() {
        return this.flow3;
    }

    public final PreferencesFlow getPrefFlow3() {
        return this.prefFlow3;
    }

    public final SettingsFlow getFlow2() {
        return this.flow2;
    }

    public final SettingsFlow getFlow8() {
        return this.flow8;
    }

    public final SettingsFlow getFlow4() {
        return this.flow4;
    }

    /**
     * prefFlow3 and prefFlow4 have no typed getter and are reached through getPrefFlow3,
     * getPrefFlow4 or the public fields.
     */
    public final PreferencesFlow getPrefFlow4() {
        return this.prefFlow4;
    }

    public final SettingsFlow getFlow5() {
        return this.flow5;
    }

    public final SettingsFlow getFlow0() {
        return this.flow0;
    }

    public final SettingsFlow getFlow6() {
        return this.flow6;
    }

    public final SettingsFlow getFlow1() {
        return this.flow1;
    }

    public final SettingsFlow getFlow7() {
        return this.flow7;
    }

    public final SettingsFlow getFlow12() {
        return this.flow12;
    }

    public final SettingsFlow getFlow9() {
        return this.flow9;
    }

    public final SettingsFlow getFlow17() {
        return this.flow17;
    }

    public final PreferencesFlow getPrefFlow1() {
        return this.prefFlow1;
    }

    public final SettingsFlow getFlow20() {
        return this.flow20;
    }

    /**
     * Raw getters cover flow0 through flow17 and flow20. The remaining flows are reached through
     * the typed getters or the public fields.
     */
    public final SettingsFlow getFlow10() {
        return this.flow10;
    }

    // The named settings, read from Kotlin as properties; CountingCollector lists the numbers.
    public final Flow<String> getHost() { return this.flow0; }
    /**
     * Typed getters only widen the stored flow to Flow of the listed type. They build nothing and
     * return the same object on every call.
     */
    public final Flow<String> getPort() { return this.flow1; }
    public final Flow<String> getSecret() { return this.flow2; }
    public final Flow<Integer> getPoolSize() { return this.flow3; }
    public final Flow<String> getDcIp1() { return this.flow4; }
    public final Flow<String> getDcIp2() { return this.flow5; }
    public final Flow<String> getDcIp3() { return this.flow6; }
    public final Flow<String> getDcIp4() { return this.flow7; }
    public final Flow<String> getDcIp5() { return this.flow8; }
    public final Flow<String> getDcIp6() { return this.flow9; }
    public final Flow<String> getDcIp7() { return this.flow10; }
    public final Flow<String> getDcIp8() { return this.flow11; }
    public final Flow<String> getDcIp9() { return this.flow12; }
    public final Flow<String> getDcIp10() { return this.flow13; }
    public final Flow<String> getDcIp11() { return this.flow14; }
    public final Flow<String> getDcIp12() { return this.flow15; }
    public final Flow<Boolean> getAutoStart() { return this.flow16; }
    public final Flow<Boolean> getAutoReconnect() { return this.flow17; }
    public final Flow<Boolean> getProxyEnabled() { return this.flow18; }
    public final Flow<Boolean> getCustomDcEnabled() { return this.flow19; }
    public final Flow<String> getProxyAddress() { return this.flow20; }
    public final Flow<Boolean> getLoaded() { return this.flow21; }
    /**
     * flow22 is the one typed flow not backed by DataStore; it follows saving.
     */
    public final Flow<Boolean> getIsSaving() { return this.flow22; }
    public final Flow<Boolean> getShowInfoLogs() { return this.flow23; }
    public final Flow<Boolean> getShowErrorLogs() { return this.flow24; }
    public final Flow<Boolean> getNullLogsMode() { return this.flow25; }
    public final Flow<Long> getPostponedUntil() { return this.flow26; }
    public final Flow<String> getPostponedVersion() { return this.flow27; }
    public final Flow<Integer> getUpdateIntervalHours() { return this.flow28; }
    public final Flow<Long> getUpdateCheckedAt() { return this.flow29; }

    // The floating toolbar's three settings, read through PreferencesMapper.
    public final Flow<String> getThemeColor() { return this.prefFlow0; }
    /**
     * The toolbar values come from PreferencesFlow rather than SettingsFlow; these three getters
     * return prefFlow0, prefFlow1 and prefFlow2 in order.
     */
    public final Flow<Boolean> getDynamicColors() { return this.prefFlow1; }
    public final Flow<String> getThemeMode() { return this.prefFlow2; }

    /**
     * Writes the entry through SaveEntryLambda inside one DataStore edit, so the read and the
     * write form a single atomic update. When edit suspends, COROUTINE_SUSPENDED is passed back so
     * the caller suspends too. Otherwise the Preferences returned by edit is dropped and kotlin.Unit.INSTANCE
     * is returned.
     */
    public final Object saveEntry(String first, String second, long number, kotlin.coroutines.Continuation continuation) {
        // The lambda receives number, first and second in that order, unlike the parameter order
        // of this method. The DataStore is fetched from context again on every save rather than
        // cached.
        Object objEdit = PreferencesKt.edit(ProxyStore.getDataStore2(this.context), new SaveEntryLambda(number, first, second, null), continuation);
        return objEdit == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objEdit : kotlin.Unit.INSTANCE;
    }

    /**
     * Same edit pattern as saveEntry: the three booleans go to SaveSettingsLambda in the order
     * received, and which keys they land in is decided by that lambda. Returns COROUTINE_SUSPENDED
     * when edit suspends, and kotlin.Unit.INSTANCE otherwise.
     */
    public final Object saveFlags(boolean first, boolean second, boolean third, kotlin.coroutines.Continuation continuation) {
        Object objEdit = PreferencesKt.edit(ProxyStore.getDataStore2(this.context), new SaveSettingsLambda(first, second, third, null), continuation);
        return objEdit == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objEdit : kotlin.Unit.INSTANCE;
    }

    /**
     * Same pattern as saveEntry, with one string written through SaveStringLambda.
     */
    public final Object saveString(String value, kotlin.coroutines.Continuation continuation) {
        Object objEdit = PreferencesKt.edit(ProxyStore.getDataStore2(this.context), new SaveStringLambda(value, null), continuation);
        return objEdit == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? objEdit : kotlin.Unit.INSTANCE;
    }
}
