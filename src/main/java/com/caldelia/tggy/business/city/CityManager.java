package com.caldelia.tggy.business.city;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.business.adapter.DataEntity;
import com.business.network.JsonUtils;
import com.business.network.NetworkClient;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.caldelia.tggy.net.request.common.CityListRequest;
import com.caldelia.tggy.net.response.common.CityListResponse;
import com.caldelia.tggy.storage.PreferenceStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * The city table of the server's common/city_list, kept in memory and cached in the preferences
 * so that it is there at the next start before the server answers. The first access loads the
 * cache and asks the server; an access while the table is still empty asks again.
 *
 * Views of the one table: {@link #cityList} (= {@link #provinces}) holds a province row
 * (item type 1, data Pair of the province and its city rows of type 2) per province;
 * {@link #cities} (= cityMap, cityIdMap, provinceList) maps a city id to its {@link City};
 * {@link #provinceNames} and {@link #cityLists} feed the two wheels of the picker.
 */
public final class CityManager {

    private static final String KEY_CACHE = "city_list_cache";

    private static CityManager instance;

    public final List<DataEntity> cityList = new ArrayList<>();
    public final List<DataEntity> provinces = cityList;
    public final Map<Integer, City> cities = new HashMap<>();
    public final Map<Integer, City> cityMap = cities;
    public final Map<Integer, City> cityIdMap = cities;
    public final Map<Integer, City> provinceList = cities;
    public final List<String> provinceNames = new ArrayList<>();
    public final List<List<String>> cityLists = new ArrayList<>();

    private final List<List<City>> cityTable = new ArrayList<>();
    private boolean loading;

    private CityManager() {
        String cached = PreferenceStore.getInstance().get(KEY_CACHE, "");
        if (!TextUtils.isEmpty(cached)) {
            CityListResponse response = JsonUtils.GSON.fromJson(cached, CityListResponse.class);
            if (response != null && response.isValid()) {
                apply(response);
            }
        }
    }

    @NonNull
    public static synchronized CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        if (instance.cities.isEmpty() && !instance.loading) {
            instance.fetch();
        }
        return instance;
    }

    private void fetch() {
        loading = true;
        NetworkClient.request(new CityListRequest(), new ResponseCallback<CityListResponse>() {
            @Override
            public Class<CityListResponse> getResponseClass() {
                return CityListResponse.class;
            }

            @Override
            public void onSuccess(CityListResponse response) {
                loading = false;
                if (response.isValid()) {
                    apply(response);
                    PreferenceStore.getInstance().put(KEY_CACHE, JsonUtils.GSON.toJson(response));
                }
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {
                loading = false;
            }
        });
    }

    private synchronized void apply(@NonNull CityListResponse response) {
        cityList.clear();
        cities.clear();
        provinceNames.clear();
        cityLists.clear();
        cityTable.clear();
        int cityIndex = 0;
        for (int p = 0; p < response.data.size(); p++) {
            CityListResponse.Data province = response.data.get(p);
            List<DataEntity> rows = new ArrayList<>();
            List<String> names = new ArrayList<>();
            List<City> table = new ArrayList<>();
            for (int c = 0; c < province.cities.size(); c++) {
                CityListResponse.Data.City item = province.cities.get(c);
                City city = new City(item.city_id, item.city_name, item.amap_code, province.province_id,
                        province.title, p, cityIndex++, c);
                rows.add(new DataEntity(CityListItemType.CITY, item));
                names.add(item.city_name);
                table.add(city);
                cities.put(item.city_id, city);
            }
            cityList.add(new DataEntity(CityListItemType.PROVINCE, new Pair<>(province, rows)));
            provinceNames.add(province.title);
            cityLists.add(names);
            cityTable.add(table);
        }
    }

    /**
     * The city's name, with its province in front when withProvince is set and the province is
     * another name (separator between them, a space when null); fallback for an unknown id.
     */
    public String getCityName(int cityId, @Nullable String separator, String fallback, boolean withProvince) {
        City city = cities.get(cityId);
        if (city == null) {
            return fallback;
        }
        if (withProvince && !TextUtils.isEmpty(city.provinceName) && !city.provinceName.equals(city.cityName)) {
            return city.provinceName + (separator == null ? " " : separator) + city.cityName;
        }
        return city.cityName;
    }

    public String formatCity(int cityId, @Nullable String separator, String fallback, boolean withProvince) {
        return getCityName(cityId, separator, fallback, withProvince);
    }

    @Nullable
    public City findCity(int cityId) {
        return cities.get(cityId);
    }

    @Nullable
    public City findCityById(int cityId) {
        return cities.get(cityId);
    }

    @Nullable
    public City getCityById(int cityId) {
        return cities.get(cityId);
    }

    /** The city at the picker's wheel positions, or null when out of range. */
    @Nullable
    public City getCity(int provinceIndex, int cityIndex) {
        if (provinceIndex < 0 || provinceIndex >= cityTable.size()) {
            return null;
        }
        List<City> table = cityTable.get(provinceIndex);
        return cityIndex < 0 || cityIndex >= table.size() ? null : table.get(cityIndex);
    }

    @Nullable
    public City findByAmapCode(String amapCode) {
        for (City city : cities.values()) {
            if (city.amapCode != null && city.amapCode.equals(amapCode)) {
                return city;
            }
        }
        return null;
    }

    /** The city whose name the given place name starts with or contains (e.g. "广州市" finds 广州). */
    @Nullable
    public City findByName(String placeName) {
        if (TextUtils.isEmpty(placeName)) {
            return null;
        }
        for (City city : cities.values()) {
            if (!TextUtils.isEmpty(city.cityName) && (placeName.startsWith(city.cityName) || city.cityName.startsWith(placeName))) {
                return city;
            }
        }
        return null;
    }
}
