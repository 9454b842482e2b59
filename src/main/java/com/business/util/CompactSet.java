package com.business.util;

import java.util.LinkedHashSet;

/** A small insertion-ordered set. */
public class CompactSet<E> extends LinkedHashSet<E> {

    public CompactSet() {
        super(4);
    }
}
