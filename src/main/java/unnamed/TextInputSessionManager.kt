/*
 * Holds at most one current TextInputSession for a platform text input service. startInput starts
 * platform input, creates a new session and replaces the stored one. endInput, the keyboard call
 * and restartInput go through the same service.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

internal open class TextInputSessionManager(
    private val platformService: PlatformTextInputService
) {
    private val currentSession = AtomicReference<TextInputSession?>(null)

    open fun startInput(
        value: TextFieldValue,
        imeOptions: ImeOptions,
        onEditCommand: (List<EditCommand>) -> Unit,
        onImeActionPerformed: (ImeAction) -> Unit
    ): TextInputSession {
        platformService.startInput(
            value = value,
            imeOptions = imeOptions,
            onEditCommand = onEditCommand,
            onImeActionPerformed = onImeActionPerformed
        )

        val session = TextInputSession(this, platformService)
        currentSession.set(session)
        return session
    }

    open fun endInput(session: TextInputSession) {
        // Compare-and-set ends input only if this session is still current, so a stale session
        // cannot close a newer one.
        if (!currentSession.compareAndSet(session, null)) {
            return
        }
        platformService.a()
    }

    fun getSession(): TextInputSession? {
        return currentSession.get()
    }

    fun hideSoftwareKeyboard() {
        platformService.c()
    }

    fun restartInput() {
        // Restart happens only while a session is stored.
        if (getSession() != null) {
            platformService.e()
        }
    }
}
