/*
 * Click action that opens one of seven fixed web addresses through IntentLauncher.openUrl, using
 * the given Android context and the index chosen at construction.
 */
package app.ui2;

import android.content.Context;

import util.IntentLauncher;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * LinkOpener — открывает одну из ссылок приложения по номеру.
 */
public final class LinkOpener implements Function0 {

    /**
     * Values 0 to 5 each pick their own address; every other value, negatives included, takes the
     * default branch, so no index throws here.
     */
    public final int caseIndex;
    /**
     * Passed to openUrl on every invoke, so it stays referenced for as long as this opener is.
     */
    public final android.content.Context context;

    public LinkOpener(Context context, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
    }

    @Override public final Object invoke() {
        switch (caseIndex) {
            case 0: IntentLauncher.openUrl(context, "https://wallet.example/to/0000000000000/100"); return Unit.INSTANCE;
            case 1: IntentLauncher.openUrl(context, "https://donate.example/donation/upstream-author"); return Unit.INSTANCE;
            case 2: IntentLauncher.openUrl(context, "https://code.example/app-author"); return Unit.INSTANCE;
            case 3: IntentLauncher.openUrl(context, "https://code.example/app-author/tg-ws-proxy-android"); return Unit.INSTANCE;
            case 4: IntentLauncher.openUrl(context, "https://code.example/upstream-author/tg-ws-proxy"); return Unit.INSTANCE;
            case 5: IntentLauncher.openUrl(context, "https://code.example/upstream-author/tg-ws-proxy/issues/389"); return Unit.INSTANCE;
            default: IntentLauncher.openUrl(context, "https://code.example/app-author/tg-ws-proxy-android/issues"); return Unit.INSTANCE;
        }
    }
}
