/*
 * Open state of a context menu, holding where it opened as a packed Offset. The constructor
 * refuses an unspecified offset, and equality and hashing rest on the offset alone.
 */
package ui.contextmenu;

import packed.Offset;
import packed.OffsetKt;

import androidx.compose.ui.internal.InlineClassHelperKt;

public final class ContextMenuStatusOpen extends ContextMenuStatus {

    public final long offset;

    public ContextMenuStatusOpen(long j) {
        this.offset = j;
        // An unspecified offset goes to throwIllegalStateException before the object can be used.
        if (!OffsetKt.isSpecified_k_4lQ0M(j)) {
            InlineClassHelperKt.throwIllegalStateException("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ContextMenuStatusOpen)) {
            return false;
        }
        return Offset.equals_impl0(this.offset, ((ContextMenuStatusOpen) obj).offset);
    }

    public final int hashCode() {
        return Offset.hashCode_impl(this.offset);
    }

    public final String toString() {
        return "Open(offset=" + ((Object) Offset.toString_impl(this.offset)) + ")";
    }
}
