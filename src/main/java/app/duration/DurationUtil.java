/*
 * Converts and formats durations stored as one long whose lowest bit picks the unit and whose
 * other bits hold the magnitude: a clear bit means nanoseconds and a set bit means milliseconds.
 * valueIn and toMillis shift the magnitude down one bit and convert it with TimeUnit. INFINITE and
 * NEG_INFINITE are reserved values that skip the shift. appendDecimalComponent writes a whole
 * part, an optional fraction trimmed to groups of three digits, and a unit suffix into the
 * caller's StringBuilder.
 */
package app.duration;

import androidx.compose.ui.internal.InlineClassHelperKt;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

public abstract class DurationUtil implements Comparable {

    public static final int ZERO = 0;

    public static final long INFINITE;

    public static final long NEG_INFINITE;

    static {
        // Long.MAX_VALUE has its low bit set, so it would decode as a millisecond count; valueIn
        // and toMillis test for it before shifting.
        INFINITE = Long.MAX_VALUE;
        NEG_INFINITE = -9223372036854775805L;
    }

    /**
     * i is the whole part, i2 the fraction digits as an integer, i3 the fraction's digit width and
     * str the suffix. For example (1, 500, 3, "s") appends "1.5s", and (2, 123400, 6, "ms")
     * appends "2.123400ms" because four significant digits round up to six.
     */
    public static final void appendDecimalComponent(StringBuilder sb, int i, int i2, int i3, String str) {
        sb.append(i);
        // A zero fraction writes neither the dot nor any digits, and i3 is then never checked.
        if (i2 != 0) {
            sb.append('.');
            String str2 = String.valueOf(i2);
            // A negative desired length goes to throwIllegalArgumentException, and nothing more is appended.
            if (i3 < 0) {
                InlineClassHelperKt.throwIllegalArgumentException("Desired length " + i3 + " is less than zero.");
                return;
            }
            CharSequence charSequenceSubSequence;
            // When the digits already fill or exceed the width, the string is used whole and never
            // truncated.
            if (i3 <= str2.length()) {
                charSequenceSubSequence = str2.subSequence(0, str2.length());
            } else {
                // left-pad with zeros up to the requested length
                StringBuilder padded = new StringBuilder(i3);
                for (int zeros = i3 - str2.length(); zeros > 0; zeros--) {
                    padded.append('0');
                }
                padded.append((CharSequence) str2);
                charSequenceSubSequence = padded;
            }
            String string = charSequenceSubSequence.toString();
            // Scans back from the end; length stops at the index of the last character that is not
            // '0'.
            int length = string.length();
            while (true) {
                length--;
                if (length < 0 || string.charAt(length) != '0') {
                    break;
                }
            }
            int i4 = length + 1;
            // With one or two significant digits they are written as is, e.g. "500" becomes "5".
            if (i4 < 3) {
                sb.append((CharSequence) string, 0, i4);
            } else {
                // keep whole groups of three digits
                sb.append((CharSequence) string, 0, ((length + 3) / 3) * 3);
            }
        }
        // The suffix is written whether or not a fraction was added.
        sb.append(str);
    }

    /**
     * The result is -1, 0 or 1, following the sign of the raw encoded value, which the one-bit
     * shift leaves unchanged. The first branch covers odd values of 1 or more and always gives 1;
     * for example j = 2001 gives (1 - 0) * 1 = 1.
     */
    public static int sign(long j) {
        if (j >= 0 && (((int) j) & 1) != 0) {
            int i = ((((int) j) & 1) - ((1 & ((int) 0L)) << 1)) * 1;
            return j < 0 ? -i : i;
        }
        if (j < 0) {
            return -1;
        }
        return j == ZERO ? 0 : 1;
    }

    public static final long toMillis(long j) {
        // Nanosecond values and both infinities go through valueIn. Odd finite values hold
        // milliseconds already, so j = 2001 returns 1000.
        if ((((int) j) & 1) != 1 || isInfinite(j)) {
            return valueIn(j, DurationUnit.MILLISECONDS);
        }
        return j >> 1;
    }

    public static final boolean isInfinite(long j) {
        return j == INFINITE || j == NEG_INFINITE;
    }

    /**
     * For example j = 4_000_000 has a clear low bit, so it is 2_000_000 ns, and asking for
     * milliseconds gives 2. TimeUnit.convert truncates when converting to a coarser unit and
     * saturates at the Long limits on overflow.
     */
    public static final long valueIn(long j, DurationUnit durationUnit) {
        if (j == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (j == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        long j2 = j >> 1;
        DurationUnit durationUnit2 = (((int) j) & 1) == 0 ? DurationUnit.NANOSECONDS : DurationUnit.MILLISECONDS;
        return DurationUnitKt.toTimeUnit(durationUnit).convert(j2, DurationUnitKt.toTimeUnit(durationUnit2));
    }
}
