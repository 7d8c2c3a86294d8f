package de.talnolor.hci.model;

/**
 * Base of the request part ("req") of a service request frame.
 */
public abstract class HCIServiceRequest {
}
