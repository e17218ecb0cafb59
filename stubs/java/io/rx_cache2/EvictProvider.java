// Stand-in for RxCache2's EvictProvider: when true, every cached result of the provider is dropped
// before the call.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
