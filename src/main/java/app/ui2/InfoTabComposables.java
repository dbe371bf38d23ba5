/*
 * Holds shared composable lambdas for info screen content, each pairing a fixed key with either a
 * PreviewLambdaFactory kind or a ComposableLambdaDispatcher kind. The dispatcher-backed fields
 * render the "understood" label, two heart-and-label rows and two logo rows. Their keys match the
 * keys the dispatcher passes to its trace events. All fields are created when the class is first
 * initialised.
 */
package app.ui2;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.PreviewLambdaFactory;
import kotlin.jvm.functions.Function2;

public abstract class InfoTabComposables {

    public static final ComposableLambda previewLambda2 = ComposableLambdaKt.composableLambdaInstance(-1199282372, false, new PreviewLambdaFactory(2));
    /**
     * The four project link rows' icons (author, fork repository, original project, useful
     * material) are typed Function2, as projectLinkRow takes them.
     */
    public static final Function2 forkRepoIcon = ComposableLambdaKt.composableLambdaInstance(-1036128814, false, new PreviewLambdaFactory(8));
    /**
     * Dispatcher kind 2 gives a 16 sp bold label, larger than the default-size labels of kinds 0
     * and 7.
     */
    public static final ComposableLambda understoodLambda = ComposableLambdaKt.composableLambdaInstance(-678528686, false, new ComposableLambdaDispatcher(2));
    /**
     * Kinds 3 and 4 both place a heart icon before a 15 sp bold label; the donation row uses the
     * narrower gap.
     */
    public static final ComposableLambda supportDevelopmentLambda = ComposableLambdaKt.composableLambdaInstance(2001274700, false, new ComposableLambdaDispatcher(3));
    public static final ComposableLambda donationOptionsLambda = ComposableLambdaKt.composableLambdaInstance(-1591339425, false, new ComposableLambdaDispatcher(4));
    public static final Function2 originalProjectIcon = ComposableLambdaKt.composableLambdaInstance(655152280, false, new PreviewLambdaFactory(9));
    /**
     * Kinds 5 and 6 draw logos only, with no text beside them.
     */
    public static final ComposableLambda yooMoneyLogoLambda = ComposableLambdaKt.composableLambdaInstance(-154026050, false, new ComposableLambdaDispatcher(5));
    public static final ComposableLambda cryptoLogoLambda = ComposableLambdaKt.composableLambdaInstance(-2044918347, false, new ComposableLambdaDispatcher(6));
    public static final Function2 usefulMaterialIcon = ComposableLambdaKt.composableLambdaInstance(1963938724, false, new PreviewLambdaFactory(10));
    public static final ComposableLambda previewLambda11 = ComposableLambdaKt.composableLambdaInstance(931611533, false, new PreviewLambdaFactory(11));
    public static final ComposableLambda previewLambda12 = ComposableLambdaKt.composableLambdaInstance(315627876, false, new PreviewLambdaFactory(12));
    /**
     * PreviewLambdaFactory kinds 3 to 6 are separate from the dispatcher kinds with the same
     * numbers; the kind counts only within its own class.
     */
    public static final ComposableLambda issueIcon = ComposableLambdaKt.composableLambdaInstance(1843032589, false, new PreviewLambdaFactory(3));
    public static final ComposableLambda reportIcon = ComposableLambdaKt.composableLambdaInstance(1462650995, false, new PreviewLambdaFactory(4));
    public static final ComposableLambda helpIcon = ComposableLambdaKt.composableLambdaInstance(-1573349973, false, new PreviewLambdaFactory(5));
    public static final ComposableLambda updateIcon = ComposableLambdaKt.composableLambdaInstance(-1249745900, false, new PreviewLambdaFactory(6));
    public static final Function2 authorIcon = ComposableLambdaKt.composableLambdaInstance(1004546291, false, new PreviewLambdaFactory(7));
}
