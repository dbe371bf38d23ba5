/*
 * Supplies several composable row bodies and one path builder through a single Function3, and the
 * kind fixed at construction picks the body. Kinds 0 to 7 read a row scope, a composer and changed
 * flags. They skip when the flags and the composer allow it, and otherwise emit a text label, an
 * icon with a gap and a label, or a logo through AppText and LambdaBodies, wrapped in trace events
 * while tracing runs. Any other kind treats the arguments as a path, a packed size and a layout
 * direction, and appends a closed star outline to the path. The kind is the only state, so one
 * instance can be invoked repeatedly.
 */
package app.ui2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;

import com.amurcanov.tgwsproxy.R;

import androidx.compose.material3.MaterialTheme;
import icons.ImageVectors;
import kotlin.Unit;
import material.AppText;
import androidx.compose.material3.Typography;
import kotlin.jvm.functions.Function3;

public final class ComposableLambdaDispatcher implements Function3 {
    /**
     * Selects the branch of invoke: 0 to 7 pick a row body, and every other value, negatives
     * included, falls to the star outline.
     */
    public final int kind;

    public ComposableLambdaDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0 to 7 expect a row scope, the composer and the changed flags. The default branch
     * expects a path, a packed size and a layout direction. Wrong argument types fail at the
     * casts.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch returns this same Unit instance; the real work goes through the composer or
        // the path, not the return value.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                // Flags arrive boxed; any Number is accepted and narrowed to int.
                int intValue = ((Number) obj3).intValue();
                // Only a null check: getClass throws NullPointerException on a null scope, and the
                // scope is not used otherwise.
                rowScope.getClass();
                // 17 masks bits 0 and 4 of the flags, so the body is skipped only when bit 4 is
                // set, bit 0 is clear and the composer reports it may skip. For flags 16 with
                // skipping on, control goes to skipToGroupEnd; for flags 17 or 0 the label is
                // emitted.
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    // Trace start and end sit under the same isTraceInProgress check, so a trace
                    // section opens only while tracing runs and is closed before the branch
                    // returns.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1075364165, intValue, -1, "com.sampledev.tgwsproxy.ui.ComposableSingletons$AppUpdateDialogKt.lambda$-1075364165.<anonymous> (AppUpdateDialog.kt:112)");
                    }
                    // The label string is resolved through the composer each time the body runs;
                    // semibold weight is the only override, and no text style is passed.
                    AppText.text(StringResources_androidKt.stringResource(R.string.later, composer, 0), null, 0L, 0L, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Leaves the current group as it is, keeping what the previous composition
                    // emitted.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                rowScope.getClass();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-735232736, intValue, -1, "com.sampledev.tgwsproxy.ui.ComposableSingletons$ConnectionTabKt.lambda$-735232736.<anonymous> (ConnectionTab.kt:228)");
                    }
                    String stringResource = StringResources_androidKt.stringResource(R.string.apply_in_telegram, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        // This nested trace around the typography read is closed right after the
                        // read, before the label is emitted, so it stays inside the outer section.
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:91)");
                    }
                    Typography typography = MaterialTheme.INSTANCE.getTypography(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    // Unlike kind 0, this label also takes the theme's large label style, passed
                    // as the text style argument alongside the semibold weight.
                    TextStyle labelStyle = typography.getLabelLarge();
                    AppText.text(stringResource, null, 0L, 0L, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 196608, 0, 65502);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                rowScope.getClass();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-678528686, intValue, -1, "com.sampledev.tgwsproxy.ui.ComposableSingletons$InfoTabKt.lambda$-678528686.<anonymous> (InfoTab.kt:493)");
                    }
                    // Sets a 16 sp size and a bold weight, where kinds 0 and 7 leave the size at
                    // its default and use semibold.
                    AppText.text(StringResources_androidKt.stringResource(R.string.understood, composer, 0), null, 0L, TextUnitKt.getSp(16), FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                rowScope.getClass();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2001274700, intValue, -1, "com.sampledev.tgwsproxy.ui.ComposableSingletons$InfoTabKt.lambda$2001274700.<anonymous> (InfoTab.kt:607)");
                    }
                    // Kinds 3 and 4 share this layout: a heart icon at size 18, a gap, then a 15
                    // sp bold label. They differ only in the gap (10 here, 8 in kind 4) and in the
                    // string.
                    ImageVector vector = ImageVectors.heart();
                    LambdaBodies.icon(vector, 18, composer, 0);
                    LambdaBodies.gap(10, composer, 0);
                    AppText.text(StringResources_androidKt.stringResource(R.string.support_development, composer, 0), null, 0L, TextUnitKt.getSp(15), FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                rowScope.getClass();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1591339425, intValue, -1, "com.sampledev.tgwsproxy.ui.ComposableSingletons$InfoTabKt.lambda$-1591339425.<anonymous> (InfoTab.kt:1007)");
                    }
                    ImageVector vector = ImageVectors.heart();
                    LambdaBodies.icon(vector, 18, composer, 0);
                    LambdaBodies.gap(8, composer, 0);
                    AppText.text(StringResources_androidKt.stringResource(R.string.open_donation_options, composer, 0), null, 0L, TextUnitKt.getSp(15), FontWeight.Companion.getBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131030);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                rowScope.getClass();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-154026050, intValue, -1, "com.sampledev.tgwsproxy.ui.ComposableSingletons$InfoTabKt.lambda$-154026050.<anonymous> (InfoTab.kt:1161)");
                    }
                    // Kinds 5 and 6 draw a drawable painter through LambdaBodies.logo with a fixed
                    // description and two size values, 126 by 28 here and 138 by 24 in kind 6; no
                    // text label is emitted.
                    Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_yoomoney, composer, 0);
                    LambdaBodies.logo(painter, "ЮMoney", 126, 28, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                rowScope.getClass();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2044918347, intValue, -1, "com.sampledev.tgwsproxy.ui.ComposableSingletons$InfoTabKt.lambda$-2044918347.<anonymous> (InfoTab.kt:1178)");
                    }
                    Painter painter = PainterResources_androidKt.painterResource(R.drawable.ic_crypto_wordmark, composer, 0);
                    LambdaBodies.logo(painter, "Crypto", 138, 24, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                rowScope.getClass();
                if ((intValue & 17) != 16 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1236532625, intValue, -1, "com.sampledev.tgwsproxy.ui.ComposableSingletons$SettingsTabKt.lambda$-1236532625.<anonymous> (SettingsTab.kt:598)");
                    }
                    // Same call shape as kind 0 with a different string, so a styling change to
                    // one of these labels does not carry over to the other.
                    AppText.text(StringResources_androidKt.stringResource(R.string.done, composer, 0), null, 0L, 0L, FontWeight.Companion.getSemiBold(), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // The casts come first, so a kind outside 0 to 7 that is invoked with row
                // arguments fails here with ClassCastException before touching the path.
                Path path = (Path) obj;
                // Kept as an Object and read only through LambdaBodies.sizeWidth and sizeHeight,
                // which supply the width and height used below.
                Object packedSize = obj2;
                path.getClass();
                ((LayoutDirection) obj3).getClass();
                // The centre of the bounds; for a 100 by 80 size it is (50, 40).
                float centerX = LambdaBodies.sizeWidth(packedSize) / 2.0f;
                float centerY = LambdaBodies.sizeHeight(packedSize) / 2.0f;
                // The smaller side sets the outer radius, so the star fits both axes; for 100 by
                // 80 it is 40, and the inner radius becomes 36.8.
                float outerRadius = Math.min(LambdaBodies.sizeWidth(packedSize), LambdaBodies.sizeHeight(packedSize)) / 2.0f;
                float innerRadius = outerRadius * 0.92f;
                // Star outline: 28 points alternating between the outer and inner radius, starting at the top
                for (int point = 0; point < 28; point++) {
                    // Each step advances pi/14, so 28 steps make a full turn; the -pi/2 offset
                    // puts point 0 straight up, which gives (50, 0) in the 100 by 80 example,
                    // since y grows downward.
                    double angle = ((point * Math.PI) / 14) + (-Math.PI / 2);
                    // Even points lie on the outer radius and odd points on the inner one, giving
                    // 14 tips and 14 shallow notches at 92 percent depth.
                    double radius = point % 2 == 0 ? outerRadius : innerRadius;
                    float x = ((float) (Math.cos(angle) * radius)) + centerX;
                    float y = ((float) (radius * Math.sin(angle))) + centerY;
                    // The first point starts a new subpath; each later point draws a segment from
                    // the one before it.
                    if (point == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                // Joins point 27 back to point 0, so the outline is a closed shape.
                path.close();
                return unit;
            }
        }
    }
}
