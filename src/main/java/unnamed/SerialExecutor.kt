/*
 * Runs submitted tasks one at a time on a delegate executor, in submission order. Each task is
 * wrapped so that its completion, even by exception, calls scheduleNext, which polls the next task
 * into currentTask and hands it to the delegate, leaving currentTask null once the queue is empty.
 */
package unnamed

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * 串行执行器：
 * 实现了 FIFO（先进先出）任务队列，确保任务按提交顺序执行（FIFO）。
 * 维护当前正在执行的任务（currentTask），确保同一时刻只有一个任务运行
 *
 * 内部通过维护自己的任务队列，逐个从队列中取出任务交给底层执行器处理
 */
internal class SerialExecutor(executor: Executor) : Executor {

    private val taskQueue: ArrayDeque<Runnable> = ArrayDeque()
    private val delegate: Executor = executor
    private var currentTask: Runnable? = null
    private val lock = Any()

    override fun execute(command: Runnable) {
        synchronized(lock) {
            taskQueue.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            // Only starts the chain when idle; otherwise the running task's wrapper will pick this
            // one up.
            if (currentTask == null)
                scheduleNext()
        }
    }

    fun scheduleNext() {
        synchronized(lock) {
            if (taskQueue.poll().also { currentTask = it } != null)
                delegate.execute(currentTask)
        }
    }
}
