/*
 * Click action for the language choices. It writes the chosen code under "app_language" in the
 * given preferences, recreates the activity if there is one, and then sets the dialog state to
 * false. Kind 0 stores "ru" and every other kind stores "en".
 */
package app.ui2;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LanguageSelectAction implements Function0 {
    public final int kind;
    public final SharedPreferences preferences;
    public final Activity activity;
    public final MutableState dialogState;

    public LanguageSelectAction(SharedPreferences preferences, Activity activity, MutableState dialogState, int kind) {
        this.kind = kind;
        this.preferences = preferences;
        this.activity = activity;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // apply() writes asynchronously, but it updates the in-memory preferences at once,
                // so the recreated activity reads the new value.
                this.preferences.edit().putString("app_language", "ru").apply();
                // Recreate the activity so the new locale is applied
                Activity activity = this.activity;
                if (activity != null) {
                    activity.recreate();
                }
                // The dialog is closed even when activity is null; in that case the stored
                // language only takes effect when the activity is next created.
                this.dialogState.setValue(Boolean.FALSE);
                break;
            }
            default: {
                this.preferences.edit().putString("app_language", "en").apply();
                Activity activity = this.activity;
                if (activity != null) {
                    activity.recreate();
                }
                this.dialogState.setValue(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
