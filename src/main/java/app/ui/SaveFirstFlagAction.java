/*
 * Suspend lambda of arity two that takes MutablePreferences. create binds the preferences to a
 * fresh copy carrying the same flag. invoke runs that copy at once, and invokeSuspend performs the
 * single write.
 */
package app.ui;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Edit block that writes only dynamicColors and leaves every other preference as stored.
 */
public final class SaveFirstFlagAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Set by create to the MutablePreferences being edited; it is null on an instance built by the
     * constructor alone.
     */
    public Object preferences;

    public final boolean flag;

    public SaveFirstFlagAction(boolean flag, kotlin.coroutines.Continuation continuation) {
        // The 2 is the lambda's arity, matching Function2.
        super(2, continuation);
        this.flag = flag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SaveFirstFlagAction saveFirstFlagAction = new SaveFirstFlagAction(this.flag, continuation);
        saveFirstFlagAction.preferences = obj;
        return saveFirstFlagAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped and kotlin.Unit.INSTANCE is returned. This holds
        // because invokeSuspend completes without suspending.
        SaveFirstFlagAction saveFirstFlagActionCreate = (SaveFirstFlagAction) create((MutablePreferences) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        saveFirstFlagActionCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        // Rethrows if the resume value carries a failure, before the key is touched; for
        // kotlin.Unit it returns normally.
        kotlin.ResultKt.throwOnFailure(obj);
        // The flag is boxed, so the key stores a Boolean; set replaces any earlier value under it.
        mutablePreferences.set(PreferenceKeys.dynamicColors, Boolean.valueOf(this.flag));
        return kotlin.Unit.INSTANCE;
    }
}
