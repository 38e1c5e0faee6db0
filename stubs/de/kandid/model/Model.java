package de.kandid.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for de.kandid's Model, which no registry serves: a model that passes each event on to its listeners. */
public interface Model {

	abstract class Abstract<L> {
		private final List<L> _all = new CopyOnWriteArrayList<L>();
		/** passes each call on to every listener given to addListener */
		protected final L _listeners;

		protected Abstract(Class<L> type) {
			_listeners = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
					(proxy, method, args) -> {
						if (method.getDeclaringClass() == Object.class)
							return method.invoke(_all, args);
						try {
							for (L l : _all)
								method.invoke(l, args);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						return null;
					}));
		}

		public void addListener(Object owner, L listener) {
			_all.add(listener);
		}
	}
}
