package com.caldelia.tggy.business.city;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.business.app.AppContext;
import com.business.event.BaseEvent;
import com.business.event.EventDispatcher;
import com.business.util.BackgroundTaskRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the city the device is in: the newest fix of Android's LocationManager (or one fresh fix
 * when none is known), turned into a place name by the Geocoder and matched against the server's
 * city table ({@link CityManager}). Without the location permission, an enabled provider or a
 * matching city the answer is a failed {@link LocationEvent}.
 *
 * Answers go to the given callback (tag "only_location_city"), to the listeners added with
 * {@link #addListener} (tag "where_location_refresh"), or, for the String-tagged calls, to the
 * event bus as a {@link LocateEvent} carrying that tag. They come later, through the main looper,
 * as the platform's own location answers do, never within the call that asked.
 */
public class CityLocator {

    public interface Listener {
        void onLocation(BaseEvent event);
    }

    public static final String TAG_ONLY_CITY = "only_location_city";
    public static final String TAG_REFRESH = "where_location_refresh";

    private static CityLocator instance;

    private final List<Listener> listeners = new ArrayList<>();
    @Nullable
    private City locatedCity;

    protected CityLocator() {
    }

    @NonNull
    public static synchronized CityLocator getInstance() {
        if (instance == null) {
            instance = new CityLocator();
        }
        return instance;
    }

    /** The last located city with its coordinates (mLat/mLon), or null before a successful fix. */
    @Nullable
    public City getLocatedCity() {
        return locatedCity;
    }

    @Nullable
    public City getCurrentCity() {
        return locatedCity;
    }

    @Nullable
    public City getCity() {
        return locatedCity;
    }

    /** Keeps the listener for every later fix, until {@link #removeListener}, and locates now. */
    public void addListener(@NonNull Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        locate(null, null);
    }

    public void removeListener(@NonNull Listener listener) {
        listeners.remove(listener);
    }

    public void requestLocation(@NonNull Listener callback) {
        locate(callback, null);
    }

    public void locate(@NonNull Listener callback) {
        locate(callback, null);
    }

    /** Locates and posts a {@link LocateEvent} with the tag (e.g. "request") to the event bus. */
    public void locate(String tag) {
        locate(null, tag);
    }

    public void start(String tag) {
        locate(null, tag);
    }

    public void onPermissionGranted(String tag) {
        locate(null, tag);
    }

    @SuppressLint("MissingPermission")
    private void locate(@Nullable Listener callback, @Nullable String busTag) {
        Context context = AppContext.getAppContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !hasPermission(context)) {
            BackgroundTaskRunner.post(() -> deliver(null, callback, busTag));
            return;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best != null) {
            final Location found = best;
            BackgroundTaskRunner.post(() -> deliver(found, callback, busTag));
            return;
        }
        String provider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                : manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
        if (provider == null) {
            BackgroundTaskRunner.post(() -> deliver(null, callback, busTag));
            return;
        }
        manager.requestSingleUpdate(provider, location -> deliver(location, callback, busTag), Looper.getMainLooper());
    }

    private static boolean hasPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(@Nullable Location location, @Nullable Listener callback, @Nullable String busTag) {
        BackgroundTaskRunner.runInBackground(() -> {
            City city = location == null ? null : resolve(location);
            BackgroundTaskRunner.post(() -> {
                Float lat = location == null ? 0f : (float) location.getLatitude();
                Float lon = location == null ? 0f : (float) location.getLongitude();
                if (city != null) {
                    locatedCity = city;
                }
                if (busTag != null) {
                    EventDispatcher.post(new LocateEvent(city != null, city, lat, lon, busTag));
                } else if (callback != null) {
                    callback.onLocation(new LocationEvent(city != null, city, lat, lon, TAG_ONLY_CITY));
                }
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onLocation(new LocationEvent(city != null, city, lat, lon, TAG_REFRESH));
                }
            });
        });
    }

    /** The table's city named by the Geocoder for the fix, as a copy carrying the coordinates. */
    @Nullable
    private static City resolve(@NonNull Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        List<Address> addresses;
        try {
            addresses = new Geocoder(AppContext.getAppContext(), Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        City found = CityManager.getInstance().findByName(address.getLocality());
        if (found == null) {
            found = CityManager.getInstance().findByName(address.getSubAdminArea());
        }
        if (found == null) {
            found = CityManager.getInstance().findByName(address.getAdminArea());
        }
        if (found == null) {
            return null;
        }
        City city = new City(found.cityId, found.cityName, found.amapCode, found.provinceId, found.provinceName,
                found.provinceIndex, found.cityIndex, found.cityInProvinceIndex);
        city.mLat = (float) location.getLatitude();
        city.mLon = (float) location.getLongitude();
        return city;
    }
}
