// Stand-in for the weather web-service client (com.kwabenaberko.openweathermaplib): the current-weather answer, only the fields read.
package com.kwabenaberko.openweathermaplib.models.currentweather;

import java.util.List;

public class CurrentWeather {
    private Main main;
    private List<Weather> weather;

    public Main getMain() { return main; }

    public List<Weather> getWeather() { return weather; }
}
