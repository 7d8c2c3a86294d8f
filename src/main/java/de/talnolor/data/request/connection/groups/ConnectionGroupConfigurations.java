package de.talnolor.data.request.connection.groups;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of the connection overview, in order; stored as JSON.
 */
public class ConnectionGroupConfigurations {

	private List<ConnectionGroupConfiguration> groups = new ArrayList<>();
}
