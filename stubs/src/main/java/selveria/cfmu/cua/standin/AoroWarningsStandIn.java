/* Stand-in for the flight-plan server: the RPL server's AORO warnings. */
package selveria.cfmu.cua.standin;

import selveria.cfmu.common.iem.validation.MethodResult;
import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.ClientContext;
import selveria.cfmu.cua.client.chmi.domain.AoroWarningsManager;
import selveria.cfmu.cua.domain.flight.rpl.AoroWarning;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The AORO warnings, one per AORO id.
 */
public class AoroWarningsStandIn implements AoroWarningsManager {

	private final Map<String, String> messages = new LinkedHashMap<>();

	/**
	 * Adds the warning of the AORO, or replaces the one it has.
	 */
	@Override
	public synchronized void addAoroWarning(String aoroId, String warningMessage, ClientContext context) {
		messages.put(aoroId, warningMessage);
	}

	@Override
	public synchronized void updateAoroWarnings(String[] aoroIds, String warningMessage, ClientContext context) throws RemoteCUAException {
		for (String aoroId : aoroIds) {
			if (!messages.containsKey(aoroId)) {
				throw new RemoteCUAException("No AORO warning for " + aoroId);
			}
			messages.put(aoroId, warningMessage);
		}
	}

	@Override
	public synchronized void deleteAoroWarnings(String[] aoroIds, ClientContext context) throws RemoteCUAException {
		for (String aoroId : aoroIds) {
			if (!messages.containsKey(aoroId)) {
				throw new RemoteCUAException("No AORO warning for " + aoroId);
			}
			messages.remove(aoroId);
		}
	}

	@Override
	public synchronized MethodResult<AoroWarning[]> getAllAoroWarnings(ClientContext context) {
		final List<AoroWarning> warnings = new ArrayList<>();
		for (Map.Entry<String, String> message : messages.entrySet()) {
			final AoroWarning warning = new AoroWarning();
			warning.setAoroId(message.getKey());
			warning.setMessage(message.getValue());
			warnings.add(warning);
		}
		return MethodResult.success(warnings.toArray(new AoroWarning[0]));
	}
}
