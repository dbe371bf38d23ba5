/*
 * Each function takes the composer and changed flags that a compiled-form body passes, and runs
 * the ordinary composable of the same name through material.composed with that composer. The
 * changed flags are never read. The file-level suppression lets these calls reach members that are
 * not visible outside their library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import material.composed

// columnMeasurePolicy, rowMeasurePolicy and Spacer with the composer that a compiled-form body passes.
fun columnMeasurePolicy(verticalArrangement: Arrangement.Vertical, horizontalAlignment: Alignment.Horizontal, composer: Composer,
                        changed: Int): MeasurePolicy =
    composed(composer) { columnMeasurePolicy(verticalArrangement, horizontalAlignment) }

/**
 * Works like columnMeasurePolicy, with the axes swapped: the arrangement is horizontal and the
 * alignment vertical.
 */
fun rowMeasurePolicy(horizontalArrangement: Arrangement.Horizontal, verticalAlignment: Alignment.Vertical, composer: Composer,
                     changed: Int): MeasurePolicy =
    composed(composer) { rowMeasurePolicy(horizontalArrangement, verticalAlignment) }

/**
 * Only the modifier is forwarded.
 */
fun Spacer(modifier: Modifier, composer: Composer, changed: Int) = composed(composer) { Spacer(modifier) }
