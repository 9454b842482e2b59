package com.business;

/**
 * Marker of classes whose names and members must survive shrinking (request and response beans
 * read by reflection).
 */
public interface NoProguard {
}
