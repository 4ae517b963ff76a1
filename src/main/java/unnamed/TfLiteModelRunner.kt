/*
 * Template Processor that runs a model: process converts the input with preprocess, runs the
 * interpreter, then passes the raw result, together with the original input, to postprocess.
 * Subclasses supply all three steps.
 */
package unnamed

import java.io.Closeable

abstract class TfLiteModelRunner<Input : Any, MLInput : Any, Output : Any, MLOutput : Any>(
    val tfInterpreter: TfInterpreter,
) : Processor<Input, Any?, Output>, Closeable {
    /**
     * The state argument is ignored. Each call runs the three steps in order on the calling
     * coroutine.
     */
    override suspend fun process(data: Input, state: Any?): Output {
        val mlData = preprocess(data)
        val output = tfInterpreter.runInterpreter(mlData)

        return postprocess(data, output)
    }

    /**
     * Closing the runner closes the interpreter it was given, so that interpreter must not be
     * shared with runners still in use.
     */
    override fun close() {
        tfInterpreter.close()
    }

    abstract suspend fun TfInterpreter.runInterpreter(mlData: MLInput): MLOutput

    abstract suspend fun postprocess(
        data: Input,
        mlOutput: MLOutput
    ): Output

    abstract suspend fun preprocess(
        data: Input
    ): MLInput
}
