package com.selradex.client.presenter;

import com.selradex.client.TestSupport;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/** Stands in for a view or callback interface: keeps the arguments of each call by method name. */
public final class Calls implements InvocationHandler {
    private final Map<String, Object[]> calls = new HashMap<>();
    private final Map<String, Object> answers = new HashMap<>();

    public static <T> T of(Class<T> type, Calls calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, calls));
    }

    /** What the stand-in returns from a getter. */
    public Calls answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    /** Waits on the main looper for the next call to the method and returns its first argument (null for none). */
    @SuppressWarnings("unchecked")
    public <T> T await(String method) {
        Object[] args = awaitArgs(method);
        return args.length == 0 ? null : (T) args[0];
    }

    /** Waits on the main looper for the next call to the method and returns its arguments. */
    public Object[] awaitArgs(String method) {
        TestSupport.idleUntil(() -> calls.containsKey(method));
        // Removing the entry makes the next await wait for a new call.
        return calls.remove(method);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getDeclaringClass() == Object.class) {
            // Object's methods never count as calls. equals is identity, hashCode is 0 and
            // toString is "Calls".
            return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "Calls";
        }
        calls.put(method.getName(), args == null ? new Object[0] : args);
        Object answer = answers.get(method.getName());
        Class<?> type = method.getReturnType();
        // Null cannot unbox, so with no answer a boolean method returns false and other primitive
        // ones 0.
        return answer != null || !type.isPrimitive() || type == void.class ? answer : type == boolean.class ? false : 0;
    }
}
