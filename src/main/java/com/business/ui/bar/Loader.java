package com.business.ui.bar;

/** Marker type of the type-3 object of {@link SystemBars}. */
public interface Loader {
}
