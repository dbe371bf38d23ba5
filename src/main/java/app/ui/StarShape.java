/*
 * Appends a closed star outline, centered in the given Size, to the given Path. layoutDirection is
 * only null-checked.
 */
package app.ui;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Builds a star path whose vertices alternate between the outer and the inner radius.
public final class StarShape implements Function3 {
    public final float radius;
    public final int points;

    public StarShape(float radius, int points) {
        this.radius = radius;
        this.points = points;
    }

    @Override
    public final Object invoke(Object pathArg, Object sizeArg, Object directionArg) {
        Path outline = (Path) pathArg;
        Size rect = (Size) sizeArg;
        LayoutDirection layoutDirection = (LayoutDirection) directionArg;
        outline.getClass();
        layoutDirection.getClass();
        // These hold half the width and half the height, which is the center point, not the
        // dimensions.
        float width = StarShapesKt.sizeWidth(rect) / 2;
        float height = StarShapesKt.sizeHeight(rect) / 2;
        float min = Math.min(StarShapesKt.sizeWidth(rect), StarShapesKt.sizeHeight(rect)) / 2;
        // radius scales the outer radius min: a 100 by 80 size gives min 40, and a radius of 0.5
        // gives an inner radius of 20.
        float innerRadius = radius * min;
        // With points at or below 0 the loop never runs, and only close is applied.
        int vertexCount = points * 2;
        for (int vertex = 0; vertex < vertexCount; vertex++) {
            // Vertex 0 sits at angle -π/2, which is (50, 0) in that example, and each later vertex
            // adds π divided by points.
            double angle = ((vertex * Math.PI) / points) - Math.PI / 2;
            double distance = vertex % 2 == 0 ? min : innerRadius;
            float x = ((float) (Math.cos(angle) * distance)) + width;
            float y = ((float) (Math.sin(angle) * distance)) + height;
            if (vertex == 0) {
                outline.moveTo(x, y);
            } else {
                outline.lineTo(x, y);
            }
        }
        outline.close();
        return Unit.INSTANCE;
    }
}
