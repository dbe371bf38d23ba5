// The node set-up below uses compose runtime members that are only published for inlined code.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import columnupdates.ColumnNodeUpdates
import functions.ComposeFunction2
import functions.ComposeFunction3
import layout.SpacedBy
import nodeupdates.RowNodeUpdates
import theme.AppTheme
import theme.ThemedIcon
import theme.ThemedText
import theme.TintedSurface

/**
 * Fixed Composable content for one of four tiles. tileKind 0, 1 and 2 expect content to be a
 * ComposeFunction2 and label and detail to be strings. Any other tileKind reads content as
 * PaddingValues, label as Arrangement.Vertical and detail as a non-null ComposeFunction3, so mismatched or
 * null fields fail with a cast exception when invoke runs.
 */
class ComposableSlot(
    val content: Any?,
    val label: Any?,
    val detail: Any?,
    val tileKind: Int,
) : ComposeFunction2 {
    /**
     * p1 must be the Composer and p2 the changed flags as an Int. The result is always
     * Unit, whichever tile ran.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // tileKind selects which tile body runs
        when (tileKind) {
            // tileKind 0 draws the wide action tile. A non-String detail makes this cast throw
            // before anything is composed, while a null label or detail passes the String? cast
            // and is handed on as null.
            0 -> invokeWideAction(content as ComposeFunction2?, label as String?, detail as String?, p1 as Composer, p2 as Int)
            1 -> invokeProjectLink(content as ComposeFunction2?, label as String?, detail as String?, p1 as Composer, p2 as Int)
            2 -> invokeInfoAction(content as ComposeFunction2?, label as String?, detail as String?, p1 as Composer, p2 as Int)
            else -> invokeSectionCard(content as PaddingValues, label as Arrangement.Vertical?, detail as ComposeFunction3, p1 as Composer, p2 as Int)
        }
        // No branch yields a value, so Unit is returned for every tileKind, including the fallback
        // section card.
        return Unit
    }

    /**
     * Builds a horizontal row with an icon surface on the left, a weighted title-and-detail column
     * in the middle and a trailing arrow icon, padded 16dp sideways and 15dp vertically.
     */
    private fun invokeWideAction(
        content: ComposeFunction2?,
        label: String?,
        detail: String?,
        composer: Composer,
        changed: Int,
    ) {
        // When the low two bits of changed equal 2 and the composer reports skipping, the whole
        // body is skipped and the previous nodes stay as they were; otherwise every node below is
        // emitted again.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // This trace start pairs with the traceEventEnd at the bottom; both sit behind
                // isTraceInProgress, so the pair stays balanced.
                traceEventStart(1424320254, changed, -1, "com.example.tgwsproxy.ui.WideActionTile.<anonymous> (InfoTab.kt:820)")
            }
            val companion = Modifier
            val modifier = companion.fillMaxWidth(1f)
            // tileInset is both the horizontal padding and the corner radius of the icon surface
            // below, so changing it moves both together.
            val tileInset = 16.dp
            val modifier1 = modifier.padding(horizontal = tileInset, vertical = 15.dp)
            val spacing = SpacedBy(12.dp.value)
            val alignments = Alignment
            // Row children are spaced 12dp apart and centred vertically, so the icon, the text
            // column and the arrow share one centre line whatever their heights.
            val rowPolicy = rowMeasurePolicy(spacing, alignments.CenterVertically, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            // The modifier is materialized against this composer before it is stored on the node
            // at the SetModifier step.
            val materialized = composer.materializeModifier(modifier1)
            val uiNode = ComposeUiNode
            val constructor = uiNode.Constructor
            // The applier check runs before any node is started, so a composer without an applier
            // fails here rather than part-way through the tree.
            if (composer.applier == null) {
                invalidApplier()
            }
            // Every node follows one order: start a reusable node, create it on first insertion or
            // reuse it on recomposition, set measure policy, key hash and modifier, emit children,
            // then endNode. Breaking that order leaves the node tree out of step with the
            // composer.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // row node
            val rowUpdater = Updater<ComposeUiNode>(composer)
            val keyHashSetter = RowNodeUpdates.applyMeasurePolicy(uiNode, composer, rowPolicy, composer, localMap)
            // The key-hash update runs only on first insertion or when the remembered value no
            // longer equals the current compound key hash, so a recomposition at the same position
            // leaves it alone.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                RowNodeUpdates.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, keyHashSetter)
            }
            rowUpdater.set(materialized, uiNode.SetModifier)
            // The icon surface is the row's first child. content is wrapped in a composableLambda
            // with its own key, and IconContent receives 2 here, unlike the other two tiles.
            TintedSurface.draw(null, RoundedCornerShape(tileInset), AppTheme.colors(composer).iconContainer, 0L, 0f, 0f, null,
                composableLambda(composer, -818907779, true, IconContent(content, 2)), composer, 12582912, 121)
            // Weight 1 with fill true gives the text column all the width the row has left. In a
            // 360dp row, 32dp of padding, 24dp for the two 12dp gaps and the fixed surface and
            // arrow are taken first, and the rest goes to the column, pushing the arrow to the far
            // end.
            val modifier3 = companion.then(LayoutWeightElement(1f, true))
            // Title and detail sit 3dp apart, left aligned inside the weighted column.
            val columnPolicy = columnMeasurePolicy(SpacedBy(3.dp.value), alignments.Start, composer, 6)
            val compositeKeyHash1 = composer.compoundKeyHash
            val localMap1 = composer.currentCompositionLocalMap
            val materialized1 = composer.materializeModifier(modifier3)
            val constructor1 = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            // text column node
            val columnUpdater = Updater<ComposeUiNode>(composer)
            val keyHashSetter1 = ColumnNodeUpdates.applyMeasurePolicy(uiNode, composer, columnPolicy, composer, localMap1)
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash1) {
                RowNodeUpdates.updateCompositeKeyHash(compositeKeyHash1, composer, compositeKeyHash1, keyHashSetter1)
            }
            columnUpdater.set(materialized1, uiNode.SetModifier)
            val titleStyle = AppTheme.typography(composer).titleStyle
            val bold = FontWeight.Bold
            // label can be null here, because the String? cast in invoke lets null through.
            ThemedText.text(label, null, AppTheme.colors(composer).titleText, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                composer, 196608, 0, 65498)
            val bodyStyle = AppTheme.typography(composer).bodyStyle
            ThemedText.text(detail, null, AppTheme.colors(composer).supportingText, 0L, null, null, 0L, null, 18.sp.packedValue, 0,
                false, 0, 0, bodyStyle, composer, 0, 6, 64506)
            // This endNode closes the text column, so the arrow that follows is added to the row,
            // and the next endNode closes the row itself.
            composer.endNode()
            val vector = Icons.AutoMirrored.Rounded.KeyboardArrowRight
            val tint = AppTheme.colors(composer).supportingText
            // The arrow is fixed at 18dp and tinted with the same supporting colour as the detail
            // text.
            ThemedIcon.icon(vector, null, companion.size(18.dp), tint, composer, 432, 0)
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Same row layout as the wide action tile, except for 14dp vertical padding, 2dp between title
     * and detail, and IconContent given 1.
     */
    private fun invokeProjectLink(
        content: ComposeFunction2?,
        label: String?,
        detail: String?,
        composer: Composer,
        changed: Int,
    ) {
        // Same skip test as the wide tile: changed bits equal to 2 while skipping keep the earlier
        // output.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-976833554, changed, -1, "com.example.tgwsproxy.ui.ProjectLinkRow.<anonymous> (InfoTab.kt:882)")
            }
            val companion = Modifier
            val modifier = companion.fillMaxWidth(1f)
            val tileInset = 16.dp
            // With 14dp instead of 15dp of vertical padding, this row is 2dp shorter than the wide
            // tile for the same text.
            val modifier1 = modifier.padding(horizontal = tileInset, vertical = 14.dp)
            val spacing = SpacedBy(12.dp.value)
            val alignments = Alignment
            val rowPolicy = rowMeasurePolicy(spacing, alignments.CenterVertically, composer, 54)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier1)
            val uiNode = ComposeUiNode
            val constructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // row node
            val rowUpdater = Updater<ComposeUiNode>(composer)
            val keyHashSetter = RowNodeUpdates.applyMeasurePolicy(uiNode, composer, rowPolicy, composer, localMap)
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                RowNodeUpdates.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, keyHashSetter)
            }
            rowUpdater.set(materialized, uiNode.SetModifier)
            // The shape's 16dp corner comes from tileInset, as in the wide tile.
            TintedSurface.draw(null, RoundedCornerShape(tileInset), AppTheme.colors(composer).iconContainer, 0L, 0f, 0f, null,
                composableLambda(composer, 1074905709, true, IconContent(content, 1)), composer, 12582912, 121)
            val modifier3 = companion.then(LayoutWeightElement(1f, true))
            val columnPolicy = columnMeasurePolicy(SpacedBy(2.dp.value), alignments.Start, composer, 6)
            val compositeKeyHash1 = composer.compoundKeyHash
            val localMap1 = composer.currentCompositionLocalMap
            val materialized1 = composer.materializeModifier(modifier3)
            val constructor1 = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            // text column node
            val columnUpdater = Updater<ComposeUiNode>(composer)
            val keyHashSetter1 = ColumnNodeUpdates.applyMeasurePolicy(uiNode, composer, columnPolicy, composer, localMap1)
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash1) {
                RowNodeUpdates.updateCompositeKeyHash(compositeKeyHash1, composer, compositeKeyHash1, keyHashSetter1)
            }
            columnUpdater.set(materialized1, uiNode.SetModifier)
            val titleStyle = AppTheme.typography(composer).titleStyle
            val bold = FontWeight.Bold
            ThemedText.text(label, null, AppTheme.colors(composer).titleText, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                composer, 196608, 0, 65498)
            val bodyStyle = AppTheme.typography(composer).bodyStyle
            ThemedText.text(detail, null, AppTheme.colors(composer).supportingText, 0L, null, null, 0L, null, 18.sp.packedValue, 0,
                false, 0, 0, bodyStyle, composer, 0, 6, 64506)
            // Closing the text column first makes the arrow the row's third child rather than a
            // child of the column.
            composer.endNode()
            val vector = Icons.AutoMirrored.Rounded.KeyboardArrowRight
            val tint = AppTheme.colors(composer).supportingText
            ThemedIcon.icon(vector, null, companion.size(18.dp), tint, composer, 432, 0)
            // Closes the row; the two endNode calls match the two startReusableNode calls above.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Builds a vertical card instead of a row, with the icon surface on top, then a
     * title-and-detail column, and no trailing arrow.
     */
    private fun invokeInfoAction(
        content: ComposeFunction2?,
        label: String?,
        detail: String?,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1886462026, changed, -1, "com.example.tgwsproxy.ui.InfoActionTile.<anonymous> (InfoTab.kt:768)")
            }
            val companion = Modifier
            // heightIn comes before padding, so the 116dp minimum includes the 16dp inset on each
            // side, leaving at least 84dp for the surface, the 12dp gap and the text.
            val modifier = companion.fillMaxWidth(1f).heightIn(min = 116.dp)
            val tileInset = 16.dp
            val modifier1 = modifier.padding(tileInset)
            val spacing = SpacedBy(12.dp.value)
            val alignments = Alignment
            // The outer column stacks the surface and the text block 12dp apart, left aligned.
            val columnPolicy = columnMeasurePolicy(spacing, alignments.Start, composer, 6)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier1)
            val uiNode = ComposeUiNode
            val constructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // outer column node
            val columnUpdater = Updater<ComposeUiNode>(composer)
            val keyHashSetter = ColumnNodeUpdates.applyMeasurePolicy(uiNode, composer, columnPolicy, composer, localMap)
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                RowNodeUpdates.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, keyHashSetter)
            }
            columnUpdater.set(materialized, uiNode.SetModifier)
            // IconContent receives 0 for this tile.
            TintedSurface.draw(null, RoundedCornerShape(tileInset), AppTheme.colors(composer).iconContainer, 0L, 0f, 0f, null,
                composableLambda(composer, -123029351, true, IconContent(content, 0)), composer, 12582912, 121)
            // Title and detail are 4dp apart here, more than the 3dp and 2dp of the two row tiles.
            val textPolicy = columnMeasurePolicy(SpacedBy(4.dp.value), alignments.Start, composer, 6)
            val compositeKeyHash1 = composer.compoundKeyHash
            val localMap1 = composer.currentCompositionLocalMap
            // The text column gets the bare Modifier, with no weight or padding, so it sizes to
            // its text.
            val materialized1 = composer.materializeModifier(companion)
            val constructor1 = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            // text column node
            val textUpdater = Updater<ComposeUiNode>(composer)
            val keyHashSetter1 = ColumnNodeUpdates.applyMeasurePolicy(uiNode, composer, textPolicy, composer, localMap1)
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash1) {
                RowNodeUpdates.updateCompositeKeyHash(compositeKeyHash1, composer, compositeKeyHash1, keyHashSetter1)
            }
            textUpdater.set(materialized1, uiNode.SetModifier)
            val titleStyle = AppTheme.typography(composer).titleStyle
            val bold = FontWeight.Bold
            ThemedText.text(label, null, AppTheme.colors(composer).titleText, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                composer, 196608, 0, 65498)
            val bodyStyle = AppTheme.typography(composer).bodyStyle
            ThemedText.text(detail, null, AppTheme.colors(composer).supportingText, 0L, null, null, 0L, null, 18.sp.packedValue, 0,
                false, 0, 0, bodyStyle, composer, 0, 6, 64506)
            // The first endNode closes the text column and the second closes the outer column,
            // with nothing emitted between them.
            composer.endNode()
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * Wraps caller-supplied content in one full-width padded column; it is the only tile whose
     * children come from outside.
     */
    private fun invokeSectionCard(
        contentPadding: PaddingValues,
        verticalArrangement: Arrangement.Vertical?,
        content: ComposeFunction3,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -407767509,
                    changed,
                    -1,
                    "com.example.tgwsproxy.ui.AppSectionCard.<anonymous> (AppSectionCard.kt:56)",
                )
            }
            // fillMaxWidth comes before padding, so the padding insets the content within the full
            // width. For example, 16dp start and end padding on a 360dp parent leaves 328dp for
            // the children.
            val modifier = Modifier.fillMaxWidth(1f).padding(contentPadding)
            // A null arrangement falls back to Arrangement.Top, so children pack at the top with
            // no extra spacing.
            val columnPolicy = columnMeasurePolicy(verticalArrangement ?: Arrangement.Top, Alignment.Start, composer, 0)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val uiNode = ComposeUiNode
            val constructor = uiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            // card column node
            val columnUpdater = Updater<ComposeUiNode>(composer)
            val keyHashSetter = ColumnNodeUpdates.applyMeasurePolicy(uiNode, composer, columnPolicy, composer, localMap)
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                RowNodeUpdates.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, keyHashSetter)
            }
            columnUpdater.set(materialized, uiNode.SetModifier)
            // content runs between the node start and endNode, so every node it emits becomes a
            // child of this column. ColumnScopeInstance gives it column scope members such as
            // weight.
            content.invoke(ColumnScopeInstance, composer, 6)
            // Closes the card column; it must stay after content, or the caller's children would
            // attach to the parent instead.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
