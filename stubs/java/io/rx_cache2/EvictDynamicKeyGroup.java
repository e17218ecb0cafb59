// Stand-in for RxCache2's EvictDynamicKeyGroup: when true, the cached result under the call's
// DynamicKeyGroup (that key and group only) is dropped before the call.
package io.rx_cache2;

public class EvictDynamicKeyGroup extends EvictDynamicKey {
    public EvictDynamicKeyGroup(boolean evict) {
        super(evict);
    }
}
