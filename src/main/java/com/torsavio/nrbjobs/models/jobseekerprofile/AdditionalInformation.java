package com.torsavio.nrbjobs.models.jobseekerprofile;

/**
 * Resume section for additional information. The resume screens read none of its fields yet.
 */
public class AdditionalInformation {
}
