/*
 * Returns the StateFlow held in ProxyService.isRunning, giving callers a static accessor to it.
 */
package app.ui;

import com.amurcanov.tgwsproxy.ProxyService;

import kotlinx.coroutines.flow.StateFlow;

public final class ServiceState {
    public static StateFlow runningState() {
        return ProxyService.isRunning;
    }

}
