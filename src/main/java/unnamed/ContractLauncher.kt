package unnamed

class ContractLauncher<I, O> internal constructor(
    private val launcher: T4<I>,
    private val currentContract: Gz2<F4<I, O>>
) : S4<I>() {

    /**
     * Launching passes the same input and options straight to the wrapped launcher.
     */
    override fun b(input: I, options: z4?) {
        launcher.a(input, options)
    }

    // Registration is managed by the composable that created this launcher
    override fun c() {
        // Calling c() always throws.
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult")
    }
}
