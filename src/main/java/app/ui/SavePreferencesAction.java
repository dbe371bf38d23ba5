/*
 * Edit block that copies a full settings form into MutablePreferences. Twenty-one values captured
 * by the constructor are written under their keys in one invokeSuspend: four as Boolean, one as
 * Integer and sixteen as String. create makes a fresh copy bound to the preferences being edited,
 * and invoke runs that copy without suspending. Each set replaces whatever the key held, so after
 * the edit those twenty-one keys reflect only these captured values.
 */
package app.ui;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class SavePreferencesAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * MutablePreferences given to create; null on an instance made by the constructor alone.
     */
    public Object preferences;

    public final boolean autoStart;

    public final String host;

    public final String port;

    public final String secret;

    public final String dc1;

    public final String dc5;

    public final String dc203;

    public final String dc1m;

    public final String dc2m;

    public final String dc3m;

    public final String dc4m;

    public final String dc5m;

    public final String dc203m;

    public final boolean customDcEnabled;

    public final String proxyAddress;

    public final String dc2;

    public final int poolSize;

    public final boolean autoReconnect;

    public final boolean proxyEnabled;

    public final String dc3;

    public final String dc4;

    /**
     * The 2 passed to super is the lambda's arity, matching Function2. The continuation is the
     * completion the coroutine resumes when done.
     */
    public SavePreferencesAction(boolean autoStart, String host, String port, String secret, String dc1, String dc5, String dc203, String dc1m, String dc2m, String dc3m, String dc4m, String dc5m, String dc203m, boolean customDcEnabled, String proxyAddress, String dc2, int poolSize, boolean autoReconnect, boolean proxyEnabled, String dc3, String dc4, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.autoStart = autoStart;
        this.host = host;
        this.port = port;
        this.secret = secret;
        this.dc1 = dc1;
        this.dc5 = dc5;
        this.dc203 = dc203;
        this.dc1m = dc1m;
        this.dc2m = dc2m;
        this.dc3m = dc3m;
        this.dc4m = dc4m;
        this.dc5m = dc5m;
        this.dc203m = dc203m;
        this.customDcEnabled = customDcEnabled;
        this.proxyAddress = proxyAddress;
        this.dc2 = dc2;
        this.poolSize = poolSize;
        this.autoReconnect = autoReconnect;
        this.proxyEnabled = proxyEnabled;
        this.dc3 = dc3;
        this.dc4 = dc4;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Arguments go in constructor order. Sixteen of them are Strings, so swapping two still
        // compiles but silently stores values under the wrong keys.
        SavePreferencesAction savePreferencesAction = new SavePreferencesAction(this.autoStart, this.host, this.port, this.secret, this.dc1, this.dc5, this.dc203, this.dc1m, this.dc2m, this.dc3m, this.dc4m, this.dc5m, this.dc203m, this.customDcEnabled, this.proxyAddress, this.dc2, this.poolSize, this.autoReconnect, this.proxyEnabled, this.dc3, this.dc4, continuation);
        savePreferencesAction.preferences = obj;
        return savePreferencesAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the bound copy and runs its body directly. The body never suspends, so its result
        // is dropped and kotlin.Unit.INSTANCE is returned.
        SavePreferencesAction savePreferencesActionCreate = (SavePreferencesAction) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        savePreferencesActionCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Rethrows when the resume value is a failure, before any key is written, so a failed
        // resume makes none of this lambda's writes.
        kotlin.ResultKt.throwOnFailure(obj);
        mutablePreferences.set(PreferenceKeys.autoStartKey, Boolean.valueOf(this.autoStart));
        mutablePreferences.set(PreferenceKeys.hostKey, this.host);
        mutablePreferences.set(PreferenceKeys.portKey, this.port);
        mutablePreferences.set(PreferenceKeys.secretKey, this.secret);
        mutablePreferences.set(PreferenceKeys.dc1Key, this.dc1);
        // The next eight keys are built by name with stringKey on each run rather than taken from
        // PreferenceKeys. The names given here are what these values are stored under.
        mutablePreferences.set(PreferencesKeys.stringKey("dc5"), this.dc5);
        mutablePreferences.set(PreferencesKeys.stringKey("dc203"), this.dc203);
        mutablePreferences.set(PreferencesKeys.stringKey("dc1m"), this.dc1m);
        mutablePreferences.set(PreferencesKeys.stringKey("dc2m"), this.dc2m);
        mutablePreferences.set(PreferencesKeys.stringKey("dc3m"), this.dc3m);
        mutablePreferences.set(PreferencesKeys.stringKey("dc4m"), this.dc4m);
        mutablePreferences.set(PreferencesKeys.stringKey("dc5m"), this.dc5m);
        mutablePreferences.set(PreferencesKeys.stringKey("dc203m"), this.dc203m);
        mutablePreferences.set(PreferenceKeys.customDcEnabledKey, Boolean.valueOf(this.customDcEnabled));
        mutablePreferences.set(PreferenceKeys.proxyAddressKey, this.proxyAddress);
        mutablePreferences.set(PreferenceKeys.dc2Key, this.dc2);
        // poolSize is boxed as Integer, so this key holds an int value, not a string.
        mutablePreferences.set(PreferenceKeys.poolSizeKey, Integer.valueOf(this.poolSize));
        mutablePreferences.set(PreferenceKeys.autoReconnectKey, Boolean.valueOf(this.autoReconnect));
        mutablePreferences.set(PreferenceKeys.proxyEnabledKey, Boolean.valueOf(this.proxyEnabled));
        mutablePreferences.set(PreferenceKeys.dc3Key, this.dc3);
        mutablePreferences.set(PreferenceKeys.dc4Key, this.dc4);
        return kotlin.Unit.INSTANCE;
    }
}
