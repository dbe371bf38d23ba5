/*
 * Holds five packed colour values for menu items. Equality, hashing and text are done field by
 * field with Color's helpers on the raw long values.
 */
package ui.contextmenu;

import app.gesture.ComposeNodeHelpersKt;

import packed.Color;

public final class ContextMenuColors {

    public final long backgroundColor;

    public final long textColor;

    public final long iconColor;

    public final long disabledTextColor;

    public final long disabledIconColor;

    /**
     * The arguments follow field order: background, text, icon, disabled text, disabled icon. All
     * are long, so a swapped pair compiles and silently mixes colours.
     */
    public ContextMenuColors(long j, long j2, long j3, long j4, long j5) {
        this.backgroundColor = j;
        this.textColor = j2;
        this.iconColor = j3;
        this.disabledTextColor = j4;
        this.disabledIconColor = j5;
    }

    /**
     * Null and other types are unequal; two instances are equal only when all five colours match
     * under Color.equals_impl0.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
        if (!Color.equals_impl0(this.backgroundColor, contextMenuColors.backgroundColor) || !Color.equals_impl0(this.textColor, contextMenuColors.textColor) || !Color.equals_impl0(this.iconColor, contextMenuColors.iconColor) || !Color.equals_impl0(this.disabledTextColor, contextMenuColors.disabledTextColor) || !Color.equals_impl0(this.disabledIconColor, contextMenuColors.disabledIconColor)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from the background hash times 31, folds text, icon and disabled text through
     * combineHash with 31, then adds the disabled icon hash; these are the same five fields equals
     * compares.
     */
    public final int hashCode() {
        return Color.hashCode_impl(this.disabledIconColor) + ComposeNodeHelpersKt.combineHash(this.disabledTextColor, ComposeNodeHelpersKt.combineHash(this.iconColor, ComposeNodeHelpersKt.combineHash(this.textColor, Color.hashCode_impl(this.backgroundColor) * 31, 31), 31), 31);
    }

    public final String toString() {
        // Each appendColor call writes a colour followed by the next field's label; the last
        // colour is appended directly before ')'.
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        ComposeNodeHelpersKt.appendColor(this.backgroundColor, sb, ", textColor=");
        ComposeNodeHelpersKt.appendColor(this.textColor, sb, ", iconColor=");
        ComposeNodeHelpersKt.appendColor(this.iconColor, sb, ", disabledTextColor=");
        ComposeNodeHelpersKt.appendColor(this.disabledTextColor, sb, ", disabledIconColor=");
        sb.append((Object) Color.toString_impl(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
