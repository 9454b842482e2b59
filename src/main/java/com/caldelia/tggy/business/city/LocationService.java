package com.caldelia.tggy.business.city;

/**
 * The locator under the name the home screens use: see {@link CityLocator}.
 */
public class LocationService extends CityLocator {
}
