/* Stand-in for the flight-plan server's client library: a manager interface as the providers call it. */
package selveria.cfmu.cua.client.chmi.domain;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;

/**
 * Reaches the AORO warnings kept by the RPL server.
 */
public interface AoroWarningsManager {

	void addAoroWarning(String aoroId, String warningMessage, ClientContext context) throws RemoteCUAException;

	void deleteAoroWarnings(String[] aoroIds, ClientContext context) throws RemoteCUAException;

	MethodResult<AoroWarning[]> getAllAoroWarnings(ClientContext context) throws RemoteCUAException;

	/**
	 * Replaces the message of the warnings of every given AORO id.
	 */
	void updateAoroWarnings(String[] aoroIds, String warningMessage, ClientContext context) throws RemoteCUAException;
}
