package com.torsavio.nrbjobs.models.servicepackages;

/**
 * Product service of the inner banner advertisement.
 */
public class ProductService_____ extends ProductService____ {
}
