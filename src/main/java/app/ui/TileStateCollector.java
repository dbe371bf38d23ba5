package app.ui;

import com.amurcanov.tgwsproxy.ProxyTileService;

/**
 * Receives each running-state Boolean and pushes a matching tile state to the service. Every value
 * gets a fresh instance from create, so calls never share the running field.
 */
public final class TileStateCollector extends z1.i implements g2.e_2 {

    public boolean running;

    public final ProxyTileService service;

    public TileStateCollector(ProxyTileService service, x1.d_2 continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final x1.d_2 create(Object obj, x1.d_2 continuation) {
        TileStateCollector tileStateCollector = new TileStateCollector(this.service, continuation);
        tileStateCollector.running = ((Boolean) obj).booleanValue();
        return tileStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean value = ((Boolean) obj).booleanValue();
        // The result is run at once and its return value ignored, so the tile update happens
        // before invoke returns.
        TileStateCollector tileStateCollector = (TileStateCollector) create(Boolean.valueOf(value), (x1.d_2) obj2);
        s1.j_2 unit = s1.j_2.a;
        tileStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean running = this.running;
        i2.a_2.K(obj);
        // Running maps to state 2 and stopped maps to 1.
        int state = running ? 2 : 1;
        this.service.updateTileState(Integer.valueOf(state));
        return s1.j_2.a;
    }
}
