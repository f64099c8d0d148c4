// Stand-in for the weather web-service client (com.kwabenaberko.openweathermaplib): one condition of the answer (id and description).
package com.kwabenaberko.openweathermaplib.models.currentweather;

public class Weather {
    private long id;
    private String description;

    public long getId() { return id; }

    public String getDescription() { return description; }
}
