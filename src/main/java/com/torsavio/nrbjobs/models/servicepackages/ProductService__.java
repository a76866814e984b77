package com.torsavio.nrbjobs.models.servicepackages;

/**
 * Product service of the feature membership; time is its length.
 */
public class ProductService__ extends ProductService_ {
}
