package app.ui

// Names the second copy of the main screen (MainScreenContent, TabSelectionReset, NavigationBarContent)
// uses for the pieces that stand here under other names.
typealias Tab = NavItem
