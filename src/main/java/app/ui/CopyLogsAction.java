/*
 * A single Function0 whose behaviour is chosen by kind, with first and second holding that kind's
 * operands, cast on each call. Kind 0 resets an int state to -1 and a float state to 0. Kind 1
 * passes a string to a one-argument callback. Any other kind joins a list of log entries into
 * newline-separated text, puts it on the system clipboard and shows a short toast.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;

import com.amurcanov.tgwsproxy.R;

import collections.ResultMapper;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class CopyLogsAction implements Function0 {

    public final int kind;

    public final Object first;

    public final Object second;

    /**
     * The types of obj and obj2 must match the casts for kind, e.g. (List, Context) for kind 2, or
     * invoke throws ClassCastException.
     */
    public CopyLogsAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override 
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                ((MutableIntState) obj2).setIntValue(-1);
                ((MutableFloatState) obj).setFloatValue(0.0f);
                return unit;
            case 1:
                ((Function1) obj2).invoke((String) obj);
                return unit;
            default:
                List list = (List) obj2;
                Context context = (Context) obj;
                // A limit of -1 means no limit, so the "..." marker never appears. Each element is
                // first mapped through ResultMapper(7), and an empty list gives an empty string.
                String concat = CollectionsKt.joinToString(list, "\n", "", "", -1, "...", (Function1) new ResultMapper(7));
                Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Dereferences the service so that a null result throws NullPointerException
                // before the cast.
                systemService.getClass();
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("TgWsProxy Logs", concat));
                Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                return unit;
        }
    }
}
