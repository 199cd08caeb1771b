/*
 * Builds an asynchronous Handler on the main looper and wraps it as a coroutine dispatcher, using
 * reflection to reach Handler factories and constructors that are not otherwise called directly.
 */
package app.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
    /**
     * Any Throwable during creation, reflection errors included, leaves the dispatcher null
     * instead of failing object initialisation.
     */
    private val instance: HandlerDispatcher? = try {
            createHandler(
                Looper.getMainLooper()
            )
            .asCoroutineDispatcher()
    } catch (th: Throwable) {
        null
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // On API 28 and above the static Handler.createAsync is invoked reflectively with the
        // given looper.
        return if (Build.VERSION.SDK_INT >= 28) {
            val createAsyncMethod = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            createAsyncMethod.invoke(null, looper) as Handler
        } else {
            try {
                // Below API 28 the (Looper, Callback, boolean) constructor is looked up; if it is
                // absent, a plain synchronous Handler is returned.
                val constructor = Handler::class.java.getDeclaredConstructor(*arrayOf(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                ))
                // Passing true marks its messages asynchronous, so synchronization barriers on the
                // looper do not hold them back.
                constructor.newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
