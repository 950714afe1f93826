// Stand-in for Forge 40's net.minecraftforge.eventbus.api.IEventBus: register a class (static
// @SubscribeEvent methods) or an object (instance ones), post to every listener whose parameter
// type accepts the event; a cancelled event goes to no further listener.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public interface IEventBus {
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Calls every listener that accepts the event until one cancels it; answers whether it was cancelled. */
    boolean post(Event event);

    static IEventBus create() {
        return new IEventBus() {
            private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

            @Override
            public void register(Object target) {
                boolean isClass = target instanceof Class<?>;
                Class<?> type = isClass ? (Class<?>) target : target.getClass();
                for (Method method : type.getMethods()) {
                    if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1
                            || Modifier.isStatic(method.getModifiers()) != isClass) continue;
                    Class<?> eventType = method.getParameterTypes()[0];
                    Object receiver = isClass ? null : target;
                    listeners.add(new Object[] {eventType, (Consumer<Event>) event -> {
                        try {
                            method.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new RuntimeException(method + " failed on " + event, e.getCause() != null ? e.getCause() : e);
                        }
                    }});
                }
            }

            @Override
            public <T extends Event> void addListener(Class<T> type, Consumer<T> listener) {
                listeners.add(new Object[] {type, listener});
            }

            @Override
            @SuppressWarnings("unchecked")
            public boolean post(Event event) {
                for (Object[] listener : listeners) {
                    if (event.isCanceled()) break;
                    if (((Class<?>) listener[0]).isInstance(event)) ((Consumer<Event>) listener[1]).accept(event);
                }
                return event.isCanceled();
            }
        };
    }
}
