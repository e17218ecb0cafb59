// Stand-in for RxCache2's RxCache: turns an interface of providers into a working cache. Each
// provider method takes the source Observable plus a DynamicKey or DynamicKeyGroup and an Evict*
// argument, and returns Observable<T>. A result is kept in memory and on disk (JSON, in the
// persistence folder) per method name + key (+ group); a later call answers from the cache without
// subscribing to the source, unless its Evict* argument is true, which drops the matching entries
// first. Errors of the source pass through. Only what this app uses.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.DynamicKeyGroup;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictDynamicKeyGroup;
import io.rx_cache2.EvictProvider;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    /** Memory layer, shared by every RxCache on the same folder: file name -> cached result. */
    private static final Map<String, Map<String, Object>> MEMORY = new ConcurrentHashMap<>();

    private final File cacheDirectory;
    private final JolyglotGenerics jolyglot;
    private final Map<String, Object> memory;

    private RxCache(File cacheDirectory, JolyglotGenerics jolyglot) {
        this.cacheDirectory = cacheDirectory;
        this.jolyglot = jolyglot;
        this.memory = MEMORY.computeIfAbsent(cacheDirectory.getAbsolutePath(), k -> new ConcurrentHashMap<>());
    }

    public static class Builder {
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            if (cacheDirectory == null) throw new IllegalArgumentException("cacheDirectory is null");
            cacheDirectory.mkdirs();
            return new RxCache(cacheDirectory, jolyglot);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> classProviders) {
        return (T) Proxy.newProxyInstance(classProviders.getClassLoader(), new Class<?>[]{classProviders}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return classProviders.getName() + " provider";
                }
            }
            Observable<Object> source = null;
            Object dynamicKey = "";
            Object group = "";
            EvictProvider evict = null;
            for (Object arg : args == null ? new Object[0] : args) {
                if (arg instanceof Observable) source = (Observable<Object>) arg;
                else if (arg instanceof DynamicKey) dynamicKey = ((DynamicKey) arg).getDynamicKey();
                else if (arg instanceof DynamicKeyGroup) {
                    dynamicKey = ((DynamicKeyGroup) arg).getDynamicKey();
                    group = ((DynamicKeyGroup) arg).getGroup();
                } else if (arg instanceof EvictProvider) evict = (EvictProvider) arg;
            }
            Type type = method.getGenericReturnType() instanceof ParameterizedType
                    ? ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0] : Object.class;
            String provider = method.getName();
            String keyPart = hash(String.valueOf(dynamicKey));
            String groupPart = hash(String.valueOf(group));
            String name = provider + "$" + keyPart + "$" + groupPart;
            final Observable<Object> loader = source;
            final EvictProvider evictArg = evict;
            return Observable.defer(() -> {
                if (evictArg != null && evictArg.evict()) {
                    if (evictArg instanceof EvictDynamicKeyGroup) evict(name);
                    else if (evictArg instanceof EvictDynamicKey) evict(provider + "$" + keyPart + "$");
                    else evict(provider + "$");
                }
                Object cached = read(name, type);
                if (cached != null) return Observable.just(cached);
                if (loader == null) {
                    return Observable.error(new IllegalStateException("No source and no cached data for " + provider));
                }
                return loader.doOnNext(data -> write(name, data));
            });
        });
    }

    private Object read(String name, Type type) {
        Object cached = memory.get(name);
        if (cached != null) return cached;
        File file = new File(cacheDirectory, name);
        if (!file.isFile()) return null;
        try {
            cached = jolyglot.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            return null;
        }
        if (cached != null) memory.put(name, cached);
        return cached;
    }

    private synchronized void write(String name, Object data) {
        if (data == null) return;
        memory.put(name, data);
        try {
            Files.write(new File(cacheDirectory, name).toPath(), jolyglot.toJson(data).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The memory layer still holds the result.
        }
    }

    /** Drops every entry whose file name starts with the prefix, in memory and on disk. */
    private synchronized void evict(String prefix) {
        memory.keySet().removeIf(name -> name.startsWith(prefix));
        File[] files = cacheDirectory.listFiles((dir, name) -> name.startsWith(prefix));
        if (files != null) for (File file : files) file.delete();
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
