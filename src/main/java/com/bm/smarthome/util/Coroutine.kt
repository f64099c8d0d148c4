/*
 * Starts coroutines on the IO, Main and Default dispatchers, each in a new scope, and provides a
 * suspending helper that runs work on IO and returns its result.
 */
package com.bm.smarthome.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object Coroutine {

    fun <T> io(work: suspend () -> T) = CoroutineScope(Dispatchers.IO).launch { work() }

    /**
     * Adding job to the context makes it the parent, so cancelling job also cancels work.
     */
    fun <T> io(work: suspend () -> T, job: Job) = CoroutineScope(Dispatchers.IO + job).launch { work() }

    fun <T> ioThenMain(work: suspend () -> T, callback: ((T) -> Unit)?) = main {
        // Suspends until work finishes on IO, then hands the result to the callback on Main; a
        // null callback drops it.
        val result = async(work)
        callback?.invoke(result)
    }

    fun <T> main(work: suspend () -> T) = CoroutineScope(Dispatchers.Main).launch { work() }

    fun <T> defaultDispatcherAsync(work: suspend () -> T) = CoroutineScope(Dispatchers.Default).async { work() }

    suspend fun <T> async(work: suspend () -> T): T {
        return withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
            work()
        }
    }
}
