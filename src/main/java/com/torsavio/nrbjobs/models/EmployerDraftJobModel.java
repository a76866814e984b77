package com.torsavio.nrbjobs.models;

/**
 * Draft job row: the same title, jobPostedDeadline and deadline as a pending job row.
 */
public class EmployerDraftJobModel extends EmployerPendingJobModel {
}
