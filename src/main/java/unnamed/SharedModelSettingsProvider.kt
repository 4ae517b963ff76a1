package unnamed

// Provides a default ModelSettings instance.
val instance = zS.e { ModelSettings() }
