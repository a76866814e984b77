package com.torsavio.nrbjobs.models.jobseekerprofile;

/**
 * Resume section for publications. The resume screens read none of its fields yet.
 */
public class PublicationInformation {
}
