package ui.contextmenu;

/**
 * Base of the menu's statuses (foundation's ContextMenuState.Status, sealed there).
 */
public abstract class ContextMenuStatus {
}
