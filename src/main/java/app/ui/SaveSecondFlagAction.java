package app.ui;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Edit block that writes only secondFlagKey and leaves every other preference as stored.
 */
public final class SaveSecondFlagAction extends z1.i implements g2.e_2 {

    public Object preferences;

    public final boolean flag;

    public SaveSecondFlagAction(boolean flag, x1.d_2 continuation) {
        super(2, continuation);
        this.flag = flag;
    }

    @Override
    public final x1.d_2 create(Object obj, x1.d_2 continuation) {
        // A fresh instance is bound to each edit's MutablePreferences, so the captured flag is
        // reused across edits.
        SaveSecondFlagAction saveSecondFlagAction = new SaveSecondFlagAction(this.flag, continuation);
        saveSecondFlagAction.preferences = obj;
        return saveSecondFlagAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The block never suspends, so it completes inside invoke.
        SaveSecondFlagAction saveSecondFlagActionCreate = (SaveSecondFlagAction) create((MutablePreferences) obj, (x1.d_2) obj2);
        s1.j_2 unit = s1.j_2.a;
        saveSecondFlagActionCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        i2.a_2.K(obj);
        mutablePreferences.set(PreferenceKeys.secondFlagKey, Boolean.valueOf(this.flag));
        return s1.j_2.a;
    }
}
