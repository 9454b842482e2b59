package com.business;

import java.io.Serializable;

/**
 * Marker of classes whose names and members must survive shrinking (request and response beans
 * read by reflection). Beans are also handed between screens as intent extras, so they are
 * Serializable.
 */
public interface NoProguard extends Serializable {
}
