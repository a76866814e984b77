package com.torsavio.nrbjobs.models.paymentgateway.paycredentials;

/**
 * Live settings read by Bkash. The bKash checkout runs in a web page, so the app reads none of its
 * keys.
 */
public class Live {
}
