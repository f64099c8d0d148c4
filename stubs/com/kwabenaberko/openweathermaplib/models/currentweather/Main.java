// Stand-in for the weather web-service client (com.kwabenaberko.openweathermaplib): the "main" block of the answer (temperature).
package com.kwabenaberko.openweathermaplib.models.currentweather;

public class Main {
    private double temp;

    public double getTemp() { return temp; }
}
