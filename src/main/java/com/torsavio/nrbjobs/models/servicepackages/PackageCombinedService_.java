package com.torsavio.nrbjobs.models.servicepackages;

/**
 * Service bundled in a 6-month combined offer and how many of it.
 */
public class PackageCombinedService_ extends PackageCombinedService {
}
