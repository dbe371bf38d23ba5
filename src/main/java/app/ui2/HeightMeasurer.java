/*
 * Callback that receives layout coordinates and writes the height computed by
 * FloatingToolbarKt.heightOf into a shared float state, so readers of that state see the latest
 * measured height.
 */
package app.ui2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * HeightMeasurer — сохраняет высоту измеренного элемента в состояние.
 */
public final class HeightMeasurer implements Function1 {

    public final MutableFloatState heightState;

    /**
     * Selects a switch branch, but both branches store the same height, so every value behaves
     * alike.
     */
    public final int type;

    public HeightMeasurer(MutableFloatState heightState, int type) {
        this.type = type;
        this.heightState = heightState;
    }

    @Override
    public final Object invoke(Object coordinatesArg) {
        switch (type) {
            case 0:
                LayoutCoordinates layoutCoordinates = (LayoutCoordinates) coordinatesArg;
                // getClass() forces a NullPointerException on null coordinates before heightOf is
                // reached.
                layoutCoordinates.getClass();
                heightState.setFloatValue(FloatingToolbarKt.heightOf(layoutCoordinates));
                return Unit.INSTANCE;
            default:
                LayoutCoordinates otherCoordinates = (LayoutCoordinates) coordinatesArg;
                otherCoordinates.getClass();
                heightState.setFloatValue(FloatingToolbarKt.heightOf(otherCoordinates));
                return Unit.INSTANCE;
        }
    }
}
