package com.bigkoo.convenientbanner.holder;

// Stand-in for ConvenientBanner's CBViewHolderCreator: makes a new Holder for each page.

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
