package com.torsavio.nrbjobs.models.jobseekerprofile;

/**
 * Resume section for references. The resume screens read none of its fields yet.
 */
public class ReferenceInformation {
}
