/*
 * A suspend block for a preferences edit. It writes false to SHOW_SETUP and the three booleans it
 * was built with to their own keys. create clones it with the MutablePreferences receiver stored
 * in prefs, and invoke runs that clone at once. The body has no suspension point, so the edit
 * completes in one step.
 */
package app.ui;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveSettingsLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean optionOne;

    public final boolean optionTwo;

    public final boolean optionThree;

    public Object prefs;

    public SaveSettingsLambda(boolean z, boolean z2, boolean z3, Continuation continuation) {
        super(2, continuation);
        this.optionOne = z;
        this.optionTwo = z2;
        this.optionThree = z3;
    }

    @Override 
    public final Continuation create(Object obj, Continuation continuation) {
        boolean z = this.optionTwo;
        boolean z2 = this.optionThree;
        SaveSettingsLambda saveSettingsLambda = new SaveSettingsLambda(this.optionOne, z, z2, continuation);
        saveSettingsLambda.prefs = obj;
        return saveSettingsLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveSettingsLambda saveSettingsLambda = (SaveSettingsLambda) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded; invoke always returns Unit because the body never
        // suspends.
        saveSettingsLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.prefs;
        // Rethrows a failed Result before any key is written.
        kotlin.ResultKt.throwOnFailure(obj);
        mutablePreferences.set(PreferenceKeys.SHOW_SETUP, Boolean.FALSE);
        mutablePreferences.set(PreferenceKeys.showInfoLogsKey, Boolean.valueOf(this.optionOne));
        mutablePreferences.set(PreferenceKeys.showErrorLogsKey, Boolean.valueOf(this.optionTwo));
        mutablePreferences.set(PreferenceKeys.autoStartKey, Boolean.valueOf(this.optionThree));
        return Unit.INSTANCE;
    }
}
