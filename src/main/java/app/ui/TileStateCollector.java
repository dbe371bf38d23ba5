/*
 * Mirrors a Boolean onto a Quick Settings tile. Each value passed to invoke is copied by create
 * into a fresh instance. That instance's invokeSuspend maps true to Tile.STATE_ACTIVE and false to
 * Tile.STATE_INACTIVE, then hands the state to ProxyTileService.updateTileState. The body never
 * suspends, so invoke runs it inline and returns kotlin.Unit.INSTANCE.
 */
package app.ui;

import android.service.quicksettings.Tile;

import com.amurcanov.tgwsproxy.ProxyTileService;

public final class TileStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public boolean running;

    public final ProxyTileService service;

    public TileStateCollector(ProxyTileService service, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        TileStateCollector tileStateCollector = new TileStateCollector(this.service, continuation);
        tileStateCollector.running = ((Boolean) obj).booleanValue();
        return tileStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing here throws NullPointerException on a null value, before any instance is made.
        boolean value = ((Boolean) obj).booleanValue();
        TileStateCollector tileStateCollector = (TileStateCollector) create(Boolean.valueOf(value), (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        tileStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean running = this.running;
        // Rethrows a failed resume value before the tile is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // True gives Tile.STATE_ACTIVE, which is 2, and false gives Tile.STATE_INACTIVE, which is
        // 1.
        int state = running ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE;
        this.service.updateTileState(Integer.valueOf(state));
        return kotlin.Unit.INSTANCE;
    }
}
