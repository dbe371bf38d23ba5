package app.ui;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Edit block that writes only firstFlagKey and leaves every other preference as stored.
 */
public final class SaveFirstFlagAction extends z1.i implements g2.e_2 {

    public Object preferences;

    public final boolean flag;

    public SaveFirstFlagAction(boolean flag, x1.d_2 continuation) {
        super(2, continuation);
        this.flag = flag;
    }

    @Override
    public final x1.d_2 create(Object obj, x1.d_2 continuation) {
        // A fresh instance is bound to each edit's MutablePreferences, so the captured flag is
        // reused across edits.
        SaveFirstFlagAction saveFirstFlagAction = new SaveFirstFlagAction(this.flag, continuation);
        saveFirstFlagAction.preferences = obj;
        return saveFirstFlagAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The block never suspends, so it completes inside invoke.
        SaveFirstFlagAction saveFirstFlagActionCreate = (SaveFirstFlagAction) create((MutablePreferences) obj, (x1.d_2) obj2);
        s1.j_2 unit = s1.j_2.a;
        saveFirstFlagActionCreate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        i2.a_2.K(obj);
        mutablePreferences.set(PreferenceKeys.firstFlagKey, Boolean.valueOf(this.flag));
        return s1.j_2.a;
    }
}
