/*
 * Handles one settings-field change. invoke receives the new input, converts or filters it
 * according to caseIndex, writes the result into valueState and then calls
 * SettingsTabKt.applyState with the MutableIntState, all twenty-one MutableStates, the coroutine
 * scope and the SettingsStore. The stored states are not bound to fixed applyState argument
 * positions. Each case puts valueState at its own position and fills the rest with the other
 * states in field order. Text cases cast the input to String and the Boolean cases cast it to
 * Boolean, so a mismatched argument throws at the cast. Case 1 is the only path that can return
 * without writing or applying anything.
 */
package app.ui2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import app.ui.SettingsStore;

public final class StateUpdateAction implements kotlin.jvm.functions.Function1 {
    // Selects how the input is handled and where valueState goes in the applyState call
    public final int caseIndex;
    /**
     * intState is always the first applyState argument, whatever the case.
     */
    public final MutableIntState intState;
    /**
     * valueState receives the handled input in every case that writes, and its position in the
     * applyState call moves with caseIndex.
     */
    public final MutableState valueState;

    /**
     * The other states keep their relative order in every applyState call except in the final
     * branch, where secondState and thirdState trade places.
     */
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;
    public final MutableState ninthState;
    public final MutableState tenthState;
    public final MutableState eleventhState;
    public final MutableState twelfthState;
    public final MutableState thirteenthState;
    public final MutableState fourteenthState;
    public final MutableState fifteenthState;
    public final MutableState sixteenthState;
    public final MutableState seventeenthState;
    public final MutableState eighteenthState;
    public final MutableState nineteenthState;
    public final MutableState twentiethState;
    public final MutableState twentyFirstState;
    /**
     * scope and updater are passed straight through as the last two applyState arguments and are
     * not used here otherwise.
     */
    public final CoroutineScope scope;
    public final SettingsStore updater;

    // Variant that writes the checked value to both valueState and secondState
    public StateUpdateAction(
            MutableIntState intState,
            MutableState valueState,
            MutableState secondState,
            MutableState thirdState,
            MutableState fourthState,
            MutableState fifthState,
            MutableState sixthState,
            MutableState seventhState,
            MutableState eighthState,
            MutableState ninthState,
            MutableState tenthState,
            MutableState eleventhState,
            MutableState twelfthState,
            MutableState thirteenthState,
            MutableState fourteenthState,
            MutableState fifteenthState,
            MutableState sixteenthState,
            MutableState seventeenthState,
            MutableState eighteenthState,
            MutableState nineteenthState,
            MutableState twentiethState,
            MutableState twentyFirstState,
            CoroutineScope scope,
            SettingsStore updater
    ) {
        // 15 lies outside 0 to 14, so every instance built with this constructor reaches the
        // Boolean branch at the end of invoke.
        this.caseIndex = 15;
        this.intState = intState;
        this.valueState = valueState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.twelfthState = twelfthState;
        this.thirteenthState = thirteenthState;
        this.fourteenthState = fourteenthState;
        this.fifteenthState = fifteenthState;
        this.sixteenthState = sixteenthState;
        this.seventeenthState = seventeenthState;
        this.eighteenthState = eighteenthState;
        this.nineteenthState = nineteenthState;
        this.twentiethState = twentiethState;
        this.twentyFirstState = twentyFirstState;
        this.scope = scope;
        this.updater = updater;
    }

    public StateUpdateAction(
            int caseIndex,
            MutableIntState intState,
            MutableState valueState,
            MutableState secondState,
            MutableState thirdState,
            MutableState fourthState,
            MutableState fifthState,
            MutableState sixthState,
            MutableState seventhState,
            MutableState eighthState,
            MutableState ninthState,
            MutableState tenthState,
            MutableState eleventhState,
            MutableState twelfthState,
            MutableState thirteenthState,
            MutableState fourteenthState,
            MutableState fifteenthState,
            MutableState sixteenthState,
            MutableState seventeenthState,
            MutableState eighteenthState,
            MutableState nineteenthState,
            MutableState twentiethState,
            MutableState twentyFirstState,
            CoroutineScope scope,
            SettingsStore updater
    ) {
        // Any value outside 0 to 14 behaves like 15. Cases 0 and 1 filter text, case 2 takes a
        // Boolean, and cases 3 to 14 store text unchanged.
        this.caseIndex = caseIndex;
        this.intState = intState;
        this.valueState = valueState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.twelfthState = twelfthState;
        this.thirteenthState = thirteenthState;
        this.fourteenthState = fourteenthState;
        this.fifteenthState = fifteenthState;
        this.sixteenthState = sixteenthState;
        this.seventeenthState = seventeenthState;
        this.eighteenthState = eighteenthState;
        this.nineteenthState = nineteenthState;
        this.twentiethState = twentiethState;
        this.twentyFirstState = twentyFirstState;
        this.scope = scope;
        this.updater = updater;
    }

    @Override
    public final Object invoke(final Object string) {
        if (caseIndex == 0) {
            final String input;
            StringBuilder buffer;
            char ch;
            String result;
            input = (String) string;
            // Case 0 keeps digits and dots in their original order. For example, input 1.2.3x
            // becomes 1.2.3.
            buffer = new StringBuilder();
            int idx = 0;
            // Keep only digits and decimal points
            for (int len = input.length(); idx < len; idx = idx + 1) {
                ch = input.charAt(idx);
                // Character.isDigit also accepts digits from non-Latin scripts, so those pass the
                // filter too.
                if (Character.isDigit(ch)) {
                    buffer.append(ch);
                } else if (ch == '.') {
                    buffer.append(ch);
                }
            }
            result = buffer.toString();
            // The filtered text is stored before applyState runs, so the state handed over already
            // holds it.
            valueState.setValue(result);
            // In this case valueState is the seventeenth argument, right after sixteenthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, valueState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 1) {
            final String input;
            StringBuilder buffer;
            int idx2;
            int len2;
            String result;
            input = (String) string;
            buffer = new StringBuilder();
            idx2 = 0;
            // Case 1 keeps digits only and drops dots as well; for example, 12a345 becomes 12345.
            len2 = input.length();
            while (idx2 < len2) {
                char ch = input.charAt(idx2);
                if (Character.isDigit(ch)) {
                    buffer.append(ch);
                }
                idx2 = idx2 + 1;
            }
            result = buffer.toString();
            String sub = result;
            // A result longer than five characters is rejected whole: 123456 leaves valueState and
            // the settings untouched, while 12345 is accepted. An empty result also passes this
            // check and is stored.
            if (sub.length() <= 5) {
                valueState.setValue(sub);
                // In this case valueState is the eighteenth argument, after seventeenthState.
                SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, valueState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            }
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 2) {
            final boolean value;
            // A null or non-Boolean argument throws at this cast, and setValue boxes the primitive
            // again.
            value = ((Boolean) string).booleanValue();
            valueState.setValue(value);
            // In this case valueState is the sixteenth argument, after fifteenthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, valueState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 3) {
            final String raw;
            raw = (String) string;
            // Cases 3 to 14 store the raw text with no filtering and differ only in where
            // valueState goes. Case k places it as argument k plus 1, so case 3 puts it fourth,
            // right after thirdState.
            valueState.setValue(raw);
            SettingsTabKt.applyState(intState, secondState, thirdState, valueState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 4) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 4 places valueState fifth, after fourthState; the states that would have filled
            // that position shift one place later.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, valueState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 5) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 5 places valueState sixth, after fifthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, valueState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 6) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 6 places valueState seventh, after sixthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, valueState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 7) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 7 places valueState eighth, after seventhState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, valueState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 8) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 8 places valueState ninth, after eighthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, valueState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 9) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 9 places valueState tenth, after ninthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, valueState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 10) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 10 places valueState eleventh, after tenthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, valueState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 11) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 11 places valueState twelfth, after eleventhState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, valueState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 12) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 12 places valueState thirteenth, after twelfthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, valueState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 13) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 13 places valueState fourteenth, after thirteenthState.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, valueState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        if (caseIndex == 14) {
            final String raw;
            raw = (String) string;
            valueState.setValue(raw);
            // Case 14 places valueState fifteenth, after fourteenthState, the latest position
            // among the raw text cases.
            SettingsTabKt.applyState(intState, secondState, thirdState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, valueState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
            return kotlin.Unit.INSTANCE;
        }
        // Every caseIndex not matched above lands here, including the 15 set by the first
        // constructor and any negative value.
        final boolean checked;
        checked = ((Boolean) string).booleanValue();
        valueState.setValue(checked);
        // Both states get the same checked value before applyState runs, so they agree during that
        // call.
        secondState.setValue(checked);
        // Here thirdState is the second argument, secondState the third and valueState the
        // nineteenth, after eighteenthState. The positions that the other cases use do not apply
        // to this call.
        SettingsTabKt.applyState(intState, thirdState, secondState, fourthState, fifthState, sixthState, seventhState, eighthState, ninthState, tenthState, eleventhState, twelfthState, thirteenthState, fourteenthState, fifteenthState, sixteenthState, seventeenthState, eighteenthState, valueState, nineteenthState, twentiethState, twentyFirstState, scope, updater);
        return kotlin.Unit.INSTANCE;
    }
}
