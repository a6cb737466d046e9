// Stand-in for the Bukkit API, not the real one: only the members SnowballFight calls.
package org.bukkit.plugin;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final PrintStream out;

	public PluginManager(PrintStream out) {
		this.out = out;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) handlers.put(method, listener);
		}
	}

	/**
	 * Calls each handler whose parameter takes this event; one that throws is reported and the rest still run.
	 */
	public void callEvent(Event event) {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
			if (!handler.getKey().getParameterTypes()[0].isInstance(event)) continue;
			try {
				handler.getKey().invoke(handler.getValue(), event);
			} catch (InvocationTargetException e) {
				out.println("could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getName() + ": " + e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
