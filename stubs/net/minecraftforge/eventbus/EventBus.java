// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private final List<Map.Entry<Class<?>, Consumer<Event>>> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
                listeners.add(Map.entry(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(statics ? null : target, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }));
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(Map.entry(TypeResolver.resolveRawArgument(Consumer.class, listener.getClass()),
                event -> listener.accept((T) event)));
    }

    @Override
    public void post(Event event) {
        // Calls each listener whose event type matches, in the order they were added, with no
        // priorities and no cancellation, unlike Forge.
        for (Map.Entry<Class<?>, Consumer<Event>> listener : listeners) {
            if (listener.getKey().isInstance(event)) {
                listener.getValue().accept(event);
            }
        }
    }
}
