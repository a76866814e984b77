package com.torsavio.nrbjobs.models.servicepackages;

/**
 * Product service of the resume bank membership; time is its length.
 */
public class ProductService___ extends ProductService_ {
}
