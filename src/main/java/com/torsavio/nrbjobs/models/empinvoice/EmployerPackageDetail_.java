package com.torsavio.nrbjobs.models.empinvoice;

import com.torsavio.nrbjobs.models.packageoverview.EmployerPackageDetail;

/**
 * Package detail of a due invoice: the same keys as the package overview's EmployerPackageDetail.
 */
public class EmployerPackageDetail_ extends EmployerPackageDetail {
}
