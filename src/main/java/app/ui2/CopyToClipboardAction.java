/*
 * Copies the captured text to the system clipboard and shows a short toast when invoked as a
 * no-argument callback. actionIndex 0 uses one clip label and the copied message, and every other
 * index uses a report label and the report message.
 */
package app.ui2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.amurcanov.tgwsproxy.R;

public final class CopyToClipboardAction implements kotlin.jvm.functions.Function0 {
    public final int actionIndex;
    public final Context context;
    public final String clipText;

    public CopyToClipboardAction(Context context, String clipText, int actionIndex) {
        this.actionIndex = actionIndex;
        this.context = context;
        this.clipText = clipText;
    }

    @Override
    public final Object invoke() {
        int i = this.actionIndex;
        String str = this.clipText;
        Context context = this.context;
        switch (i) {
            case 0:
                // This branch casts the service result without a null check, so a missing
                // clipboard service fails here, before any toast is shown.
                Object systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText("Proxy", str));
                Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                break;
            default:
                // The typed lookup may return null.
                ClipboardManager clipboardManager = context.getSystemService(ClipboardManager.class);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("TgWsProxy Report", str));
                }
                // The toast appears even when the copy above was skipped because no clipboard
                // manager was found.
                Toast.makeText(context, context.getString(R.string.report_copied), Toast.LENGTH_SHORT).show();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
