/*
 * Re-invokes SettingsTabKt.IpSetupDialog with every argument it was built with. These are an
 * expanded flag, twelve pairs of a one-argument content function and a title, a thirteenth content
 * function with no title, a no-argument footer action, and three ints of changed flags. invoke
 * takes a Composer and an int, ignores the int's value, runs each flag int through
 * updateChangedFlags and forwards everything in the order the constructor received it. Besides
 * these final fields it keeps no state, and it always returns Unit.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class MultiSectionContent implements kotlin.jvm.functions.Function2 {
    /**
     * The three flag ints reach the dialog as its last three arguments, in this order, and only
     * the first one has bit 0 ORed in before forwarding.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    /**
     * expanded is forwarded as the dialog's first argument, ahead of all content functions.
     */
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 section1Content;
    public final String section1Title;
    public final kotlin.jvm.functions.Function1 section2Content;
    public final String section2Title;
    public final kotlin.jvm.functions.Function1 section3Content;
    public final String section3Title;
    public final kotlin.jvm.functions.Function1 section4Content;
    public final String section4Title;
    public final kotlin.jvm.functions.Function1 section5Content;
    public final String section5Title;
    public final kotlin.jvm.functions.Function1 section6Content;
    public final String section6Title;
    public final kotlin.jvm.functions.Function1 section7Content;
    public final String section7Title;
    public final kotlin.jvm.functions.Function1 section8Content;
    public final String section8Title;
    public final kotlin.jvm.functions.Function1 section9Content;
    public final String section9Title;
    public final kotlin.jvm.functions.Function1 section10Content;
    public final String section10Title;
    public final kotlin.jvm.functions.Function1 section11Content;
    public final String section11Title;
    public final kotlin.jvm.functions.Function1 section12Content;
    public final String section12Title;
    /**
     * section13Content is the only content function without a matching title field.
     */
    public final kotlin.jvm.functions.Function1 section13Content;
    /**
     * footerAction takes no argument, unlike the one-argument section contents, and is passed just
     * before the Composer.
     */
    public final kotlin.jvm.functions.Function0 footerAction;

    /**
     * Many parameters share the types kotlin.jvm.functions.Function1 and String, so swapping two of them still compiles.
     * Their order must match IpSetupDialog exactly.
     */
    public MultiSectionContent(
            boolean expanded,
            kotlin.jvm.functions.Function1 section1Content,
            String section1Title,
            kotlin.jvm.functions.Function1 section2Content,
            String section2Title,
            kotlin.jvm.functions.Function1 section3Content,
            String section3Title,
            kotlin.jvm.functions.Function1 section4Content,
            String section4Title,
            kotlin.jvm.functions.Function1 section5Content,
            String section5Title,
            kotlin.jvm.functions.Function1 section6Content,
            String section6Title,
            kotlin.jvm.functions.Function1 section7Content,
            String section7Title,
            kotlin.jvm.functions.Function1 section8Content,
            String section8Title,
            kotlin.jvm.functions.Function1 section9Content,
            String section9Title,
            kotlin.jvm.functions.Function1 section10Content,
            String section10Title,
            kotlin.jvm.functions.Function1 section11Content,
            String section11Title,
            kotlin.jvm.functions.Function1 section12Content,
            String section12Title,
            kotlin.jvm.functions.Function1 section13Content,
            kotlin.jvm.functions.Function0 footerAction,
            int changedFlags,
            int changedFlags2,
            int changedFlags3
    ) {
        // Each parameter is stored in the field of the same name. Any reordering of the parameters
        // must be carried through here and into the IpSetupDialog call in invoke.
        this.expanded = expanded;
        this.section1Content = section1Content;
        this.section1Title = section1Title;
        this.section2Content = section2Content;
        this.section2Title = section2Title;
        this.section3Content = section3Content;
        this.section3Title = section3Title;
        this.section4Content = section4Content;
        this.section4Title = section4Title;
        this.section5Content = section5Content;
        this.section5Title = section5Title;
        this.section6Content = section6Content;
        this.section6Title = section6Title;
        this.section7Content = section7Content;
        this.section7Title = section7Title;
        this.section8Content = section8Content;
        this.section8Title = section8Title;
        this.section9Content = section9Content;
        this.section9Title = section9Title;
        this.section10Content = section10Content;
        this.section10Title = section10Title;
        this.section11Content = section11Content;
        this.section11Title = section11Title;
        this.section12Content = section12Content;
        this.section12Title = section12Title;
        this.section13Content = section13Content;
        this.footerAction = footerAction;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer;
        int updatedFlags;
        int updatedFlags2;
        int updatedFlags3;
        composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flags int gets bit 0 set; for example, a stored 0 becomes 1 here.
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // changedFlags2 and changedFlags3 go through updateChangedFlags without the extra bit.
        updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags3);
        // Arguments follow the constructor order exactly, with the Composer inserted after
        // footerAction and the three processed flag ints last.
        SettingsTabKt.IpSetupDialog(expanded, section1Content, section1Title, section2Content, section2Title, section3Content, section3Title, section4Content, section4Title, section5Content, section5Title, section6Content, section6Title, section7Content, section7Title, section8Content, section8Title, section9Content, section9Title, section10Content, section10Title, section11Content, section11Title, section12Content, section12Title, section13Content, footerAction, composer, updatedFlags, updatedFlags2, updatedFlags3);
        return kotlin.Unit.INSTANCE;
    }
}
