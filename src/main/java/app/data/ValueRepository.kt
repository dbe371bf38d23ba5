package app.data

import app.ui.SettingsStore
import app.ui.setSecret

// The settings store as PointerSuspendLambda kind 10 (the secret's auto-fill) saves to it.
typealias ValueRepository = SettingsStore

suspend fun SettingsStore.save(secret: String) = setSecret(secret)
