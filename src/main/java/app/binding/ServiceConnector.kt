/*
 * Binds to a service through the application context during construction and hands connection
 * changes to the supplied executor. On connect, listener is set from the IBinder before
 * connectCallback is queued. On disconnect, disconnectCallback is queued first and listener is
 * then cleared.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ServiceConnector(
    context: Context,
    val action: String,
    intent: Intent,
    val config: ServiceConfig,
    val executor: Executor,
) {

    val connection = AccountClickListener(this)
    val connected = AtomicBoolean(false)
    val connectCallback = ConnectionCallback(this, 0)
    val disconnectCallback = ConnectionCallback(this, 1)
    var serviceKeys: ServiceKeys
    var version: Int = 0

    var listener: ServiceListener? = null

    init {
        val applicationContext = context.applicationContext
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                listener = ServiceListener.from(service)
                executor.execute(connectCallback)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                executor.execute(disconnectCallback)
                listener = null
            }
        }
        // serviceKeys is built from the key set of config.keyMap as an array, so it is assigned
        // before the bind call that ends init.
        val ss = config.keyMap.keys.toTypedArray()
        serviceKeys = ServiceKeys(this, ss)
        applicationContext.bindService(intent, serviceConnection, 1)
    }
}
