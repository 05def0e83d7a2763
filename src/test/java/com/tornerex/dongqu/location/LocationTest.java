/*
 * Checks how a location fix and a weather answer reach the screens, without any real location or
 * network service. Both are fed straight to the listeners the app registered: the fix goes through
 * GaoDeLocationUtil's onLocationChanged, and the forecast is delivered to HomeFragment's
 * onWeatherForecastSearched. Effects are read from the "my_sp" preferences, the views, and the
 * StatisticsMainInit records. The field from marks where this test's records begin, and
 * lastAppStart reads only from there on.
 */
package com.tornerex.dongqu.location;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.example.sdk.statisticssdk.StatisticsMainInit;
import com.tornerex.dongqu.R;
import com.tornerex.dongqu.ServerRule;
import com.tornerex.dongqu.ui.activities.MyMainActivity;
import com.tornerex.dongqu.ui.fragment.HomeFragment;
import com.tornerex.dongqu.utils.GaoDeLocationUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * AMap cannot locate the device nor answer here, so its answers are handed to the listeners the
 * code gave it: the fix reaches the main screen (stores "city|district") and the home screen, whose
 * weather answer shows through WeatherUtils.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void fixIsStoredAndWeatherShown() {
        // The records are counted first, so appStart events logged before this test are ignored.
        from = StatisticsMainInit.getRecords().size();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        HomeFragment home = HomeFragment.getInstance();
        // No appStart is recorded until a fix arrives.
        assertNull(lastAppStart());

        // Both screens listen; each stops listening inside its callback.
        GaoDeLocationUtil.getInstance().onLocationChanged(fix("四川省", "攀枝花市", "东区"));
        assertEquals("攀枝花市|东区", main.getSharedPreferences("my_sp", 0).getString("address", null));
        // Element 1 of the appStart arguments is the "city|district" address.
        assertEquals("[攀枝花市|东区]", lastAppStart().subList(1, 2).toString());
        // The client is cleared once the callbacks ran, which shows listening has stopped.
        assertNull(GaoDeLocationUtil.getInstance().mlocationClient);

        LocalDayWeatherForecast today = new LocalDayWeatherForecast();
        today.setDayWeather("多云");
        today.setNightWeather("多云");
        today.setDayTemp("25");
        today.setNightTemp("12");
        LocalWeatherForecast forecast = new LocalWeatherForecast();
        forecast.setWeatherForecast(Collections.singletonList(today));
        home.onWeatherForecastSearched(LocalWeatherForecastResult.createPagedResult(
                new WeatherSearchQuery("东区", WeatherSearchQuery.WEATHER_TYPE_FORECAST), forecast), 1000);
        View view = home.getView();
        // The range is written night-day: night 12 and day 25 give "12-25°C".
        assertEquals("12-25°C", ((TextView) view.findViewById(R.id.weather_temp)).getText().toString());
        ImageView icon = view.findViewById(R.id.weather_icon);
        // The icon is checked by the resource it was created from, which is what WeatherUtils
        // picked for this weather.
        assertEquals(R.mipmap.a1, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Next start: a fix without the district sends an empty address and keeps the stored one.
        Robolectric.buildActivity(MyMainActivity.class).setup();
        GaoDeLocationUtil.getInstance().onLocationChanged(fix("", "攀枝花市", ""));
        // With no district the address argument is an empty string, and the list shows it as "[]".
        assertEquals("[]", lastAppStart().subList(1, 2).toString());
        assertEquals("攀枝花市|东区", main.getSharedPreferences("my_sp", 0).getString("address", null));
    }

    private static AMapLocation fix(String province, String city, String district) {
        AMapLocation location = new AMapLocation("lbs");
        location.setProvince(province);
        location.setCity(city);
        location.setDistrict(district);
        return location;
    }

    private int from;

    /** The arguments of the last appStart of this test. */
    private List<String> lastAppStart() {
        // The last match wins, so this returns the latest appStart; it is null when there is none.
        List<String> last = null;
        List<StatisticsMainInit.Record> all = StatisticsMainInit.getRecords();
        for (StatisticsMainInit.Record r : all.subList(from, all.size())) {
            if (r.event.equals("appStart")) last = r.args;
        }
        return last;
    }
}
