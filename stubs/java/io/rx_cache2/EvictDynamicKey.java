// Stand-in for RxCache2's EvictDynamicKey: when true, the cached result(s) under the call's DynamicKey
// (all its groups) are dropped before the call.
package io.rx_cache2;

public class EvictDynamicKey extends EvictProvider {
    public EvictDynamicKey(boolean evict) {
        super(evict);
    }
}
