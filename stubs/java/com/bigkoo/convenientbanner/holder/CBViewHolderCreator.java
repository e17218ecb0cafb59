// Stand-in for ConvenientBanner's holder.CBViewHolderCreator: gives a new Holder for each page (the app's
// creators are lambdas and method references, some declared to return Object).
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {
    Object createHolder();
}
