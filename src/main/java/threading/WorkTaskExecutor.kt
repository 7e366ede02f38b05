package threading

import android.os.Handler
import android.os.Looper
import executor.SerialExecutor
import java.util.concurrent.Executor

/**
 * The task executor of background work (ComponentHolder's kind 11): first runs tasks one at a
 * time on the given executor, second is the main thread's Handler and third posts to it.
 */
class WorkTaskExecutor {
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    constructor(executor: Executor?) {
        second = Handler(Looper.getMainLooper())
        third = MainThreadExecutor(this)
        first = SerialExecutor(executor)
    }

    fun executeInBackground(r: Runnable?) {
        (first as SerialExecutor?)!!.execute(r)
    }
}
