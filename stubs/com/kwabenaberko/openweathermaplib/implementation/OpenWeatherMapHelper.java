// Stand-in for the weather web-service client (com.kwabenaberko.openweathermaplib): asks the weather service over HTTP and parses its JSON with Gson; the system property openweathermap.base.url replaces the service address.
package com.kwabenaberko.openweathermaplib.implementation;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kwabenaberko.openweathermaplib.implementation.callbacks.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.models.currentweather.CurrentWeather;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Requests run on a background thread; callbacks come on the main thread. */
public class OpenWeatherMapHelper {
    private static final String DEFAULT_BASE_URL = "https://api.openweathermap.org/data/2.5/";

    private final String apiKey;
    private String units = "";
    private String lang = "";

    public OpenWeatherMapHelper(String apiKey) { this.apiKey = apiKey; }

    public void setUnits(String units) { this.units = units; }

    public void setLang(String lang) { this.lang = lang; }

    public void getCurrentWeatherByCityName(String city, CurrentWeatherCallback callback) {
        // Only this stub reads openweathermap.base.url. The library always uses its fixed service
        // address.
        String base = System.getProperty("openweathermap.base.url", DEFAULT_BASE_URL);
        if (!base.endsWith("/")) base += "/";
        String url = base + "weather?q=" + encode(city) + "&appid=" + encode(apiKey)
                + "&units=" + encode(units) + "&lang=" + encode(lang);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                CurrentWeather weather = new Gson().fromJson(get(url), CurrentWeather.class);
                main.post(() -> callback.onSuccess(weather));
            } catch (Exception e) {
                main.post(() -> callback.onFailure(e));
            }
        }, "openweathermap").start();
    }

    private static String get(String address) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        try {
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            String body = in == null ? "" : readAll(in);
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + ": " + body);
            return body;
        } finally {
            c.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
