package app.binding

import android.os.Binder
import android.os.IBinder
import java.util.concurrent.CopyOnWriteArraySet

/** The invalidation tracker a ServiceConnector serves: table ids and the observers of table changes. */
class ServiceConfig(val keyMap: Map<String, Int>) {
    val observers = CopyOnWriteArraySet<ServiceKeys>()

    fun addObserver(observer: ServiceKeys) {
        observers.add(observer)
    }

    fun removeObserver(observer: ServiceKeys) {
        observers.remove(observer)
    }

    /** Tells every observer of any of these tables (names compared ignoring case). */
    fun notifyObserversByTableNames(vararg tables: String) {
        for (observer in observers) {
            val hit = tables.filter { table -> observer.tables.any { it.equals(table, ignoreCase = true) } }
            if (hit.isNotEmpty()) observer.onInvalidated(hit.toSet())
        }
    }
}

/** Observes the tracked tables and broadcasts their invalidation to the other instances. */
class ServiceKeys(val connector: ServiceConnector, val tables: Array<String>) {
    fun onInvalidated(changed: Set<String>) {
        if (connector.connected.get()) return
        connector.listener?.broadcastInvalidation(connector.version, changed.toTypedArray())
    }
}

/** Kind 0 registers with the service and starts observing; kind 1 stops observing. */
class ConnectionCallback(val connector: ServiceConnector, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            val service = connector.listener ?: return
            connector.version = service.registerCallback(connector.connection, connector.action)
            connector.config.addObserver(connector.serviceKeys)
        } else {
            connector.config.removeObserver(connector.serviceKeys)
        }
    }
}

/** The callback the service calls with tables another instance changed. */
class AccountClickListener(val connector: ServiceConnector) : Binder() {
    fun onInvalidation(tables: Array<String>) {
        connector.executor.execute { connector.config.notifyObserversByTableNames(*tables) }
    }
}

/** The multi-instance invalidation service, reached through its binder. */
interface ServiceListener {
    fun registerCallback(callback: AccountClickListener, name: String): Int

    fun broadcastInvalidation(clientId: Int, tables: Array<String>)

    companion object {
        const val DESCRIPTOR = "app.binding.ServiceListener"

        /** The service behind a binder in this process, or null. */
        fun from(binder: IBinder): ServiceListener? = binder.queryLocalInterface(DESCRIPTOR) as? ServiceListener
    }
}
