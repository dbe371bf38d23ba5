/*
 * Suspend lambda of arity two over MutablePreferences holding one captured boolean. create pairs a
 * fresh copy with the preferences under edit, invoke runs that copy inline, and invokeSuspend
 * stores the flag.
 */
package app.ui;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Edit block that writes only nullLogsModeKey and leaves every other preference as stored.
 */
public final class SaveSecondFlagAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Filled in by create; stays null when only the constructor has run.
     */
    public Object preferences;

    public final boolean flag;

    public SaveSecondFlagAction(boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SaveSecondFlagAction saveSecondFlagAction = new SaveSecondFlagAction(this.flag, continuation);
        saveSecondFlagAction.preferences = obj;
        return saveSecondFlagAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body finishes without suspending, so its return value is ignored and
        // kotlin.Unit.INSTANCE is returned instead.
        SaveSecondFlagAction saveSecondFlagActionCreate = (SaveSecondFlagAction) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        saveSecondFlagActionCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Throws the carried exception if the resume value is a failure; a kotlin.Unit value
        // passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        // Stored as a boxed Boolean, overwriting the previous value of this key.
        mutablePreferences.set(PreferenceKeys.nullLogsModeKey, Boolean.valueOf(this.flag));
        return kotlin.Unit.INSTANCE;
    }
}
