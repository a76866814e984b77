package com.torsavio.nrbjobs.models.servicepackages;

/**
 * Service bundled in a 12-month combined offer and how many of it.
 */
public class PackageCombinedService__ extends PackageCombinedService {
}
