// Stand-in for the AndroidPicker library (cn.qqtheme.framework): province, city and county wheels
// over an address list; the province or county wheel can be hidden (a hidden county is reported
// as null).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/**
 * Keeps the wheels in step through three indices: makeWheels turns the names from setSelectedItem
 * into indices (a name not found gives 0) and fills the wheels. Turning the province or city wheel
 * refills every wheel after it from index 0, and onSubmit reads the three indices. A hidden
 * province wheel still counts, so the province reported is the one from setSelectedItem or the
 * first.
 */
public class AddressPicker extends WheelPicker {
    private final List<Province> provinces;
    private boolean hideProvince, hideCounty;
    private int provinceIndex, cityIndex, countyIndex;
    private String[] selectedNames;
    private OnAddressPickListener listener;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hide) {
        hideProvince = hide;
    }

    public void setHideCounty(boolean hide) {
        hideCounty = hide;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedNames = new String[]{province, city, county};
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    private List<City> cities() {
        return provinces.isEmpty() ? new ArrayList<>() : provinces.get(provinceIndex).getCities();
    }

    private List<County> counties() {
        return cities().isEmpty() ? new ArrayList<>() : cities().get(cityIndex).getCounties();
    }

    private static int find(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) if (areas.get(i).getAreaName().equals(name)) return i;
        return 0;
    }

    private static String[] names(List<? extends Area> areas) {
        String[] names = new String[areas.size()];
        for (int i = 0; i < names.length; i++) names[i] = areas.get(i).getAreaName();
        return names;
    }

    @Override
    protected NumberPicker[] makeWheels() {
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        if (selectedNames != null) {
            provinceIndex = find(provinces, selectedNames[0]);
            cityIndex = find(cities(), selectedNames[1]);
            countyIndex = find(counties(), selectedNames[2]);
        }
        setItems(provinceWheel, names(provinces), provinceIndex);
        setItems(cityWheel, names(cities()), cityIndex);
        setItems(countyWheel, names(counties()), countyIndex);
        provinceWheel.setOnValueChangedListener((w, o, n) -> {
            provinceIndex = n;
            cityIndex = countyIndex = 0;
            setItems(cityWheel, names(cities()), 0);
            setItems(countyWheel, names(counties()), 0);
        });
        cityWheel.setOnValueChangedListener((w, o, n) -> {
            cityIndex = n;
            countyIndex = 0;
            setItems(countyWheel, names(counties()), 0);
        });
        countyWheel.setOnValueChangedListener((w, o, n) -> countyIndex = n);
        if (hideProvince) provinceWheel.setVisibility(View.GONE);
        if (hideCounty) countyWheel.setVisibility(View.GONE);
        return new NumberPicker[]{provinceWheel, cityWheel, countyWheel};
    }

    @Override
    protected void onSubmit() {
        if (listener == null || provinces.isEmpty()) return;
        City city = cities().isEmpty() ? null : cities().get(cityIndex);
        County county = hideCounty || counties().isEmpty() ? null : counties().get(countyIndex);
        listener.onAddressPicked(provinces.get(provinceIndex), city, county);
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }
}
