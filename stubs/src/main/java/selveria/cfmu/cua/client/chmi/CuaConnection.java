/* Stand-in for the flight-plan server's client library: the connection, here to the in-process stand-in server. */
package selveria.cfmu.cua.client.chmi;

import selveria.cfmu.cua.RemoteCUAException;
import selveria.cfmu.cua.client.chmi.domain.ActivityLogManager;
import selveria.cfmu.cua.client.chmi.domain.AoroWarningsManager;
import selveria.cfmu.cua.client.chmi.domain.BulkManager;
import selveria.cfmu.cua.client.chmi.domain.FlightAlertManager;
import selveria.cfmu.cua.client.chmi.domain.FplDaedalusManager;
import selveria.cfmu.cua.client.chmi.domain.FplManager;
import selveria.cfmu.cua.client.chmi.domain.FplRegisterCallbackManager;
import selveria.cfmu.cua.client.chmi.domain.FplSysInfoManager;
import selveria.cfmu.cua.client.chmi.domain.IfpuvFplDaedalusManager;
import selveria.cfmu.cua.client.chmi.domain.IfpuvValidationManager;
import selveria.cfmu.cua.client.chmi.domain.LoggingManager;
import selveria.cfmu.cua.client.chmi.domain.RegisterCallbackManager;
import selveria.cfmu.cua.client.chmi.domain.ReprocessingManager;
import selveria.cfmu.cua.client.chmi.domain.RplDaedalusManager;
import selveria.cfmu.cua.client.chmi.domain.RplsManager;
import selveria.cfmu.cua.client.chmi.domain.SubmissionManager;
import selveria.cfmu.cua.client.chmi.domain.SysInfoManager;
import selveria.cfmu.cua.standin.StandInServer;

/**
 * A connection to the server, handing out its managers: IFPS, IFPUV and RPL each have their own.
 */
public class CuaConnection {

	private final StandInServer server;

	private CuaConnection(StandInServer server) {
		this.server = server;
	}

	public static CuaConnection connect() throws RemoteCUAException {
		return new CuaConnection(StandInServer.get());
	}

	public FplManager getIfpsFplManager() {
		return server.ifps;
	}

	public FplManager getIfpuvFplManager() {
		return server.ifpuv;
	}

	public FlightAlertManager getFplFlightAlertManager() {
		return server.ifps;
	}

	public FlightAlertManager getIfpuvFlightAlertManager() {
		return server.ifpuv;
	}

	public FlightAlertManager getRplFlightAlertManager() {
		return server.rpl;
	}

	public ActivityLogManager getFplActivityLogManager() {
		return server.ifps;
	}

	public ActivityLogManager getIfpuvActivityLogManager() {
		return server.ifpuv;
	}

	public ActivityLogManager getRplActivityLogManager() {
		return server.rpl;
	}

	public FplRegisterCallbackManager getIfpsFplRegisterCallbackManager() {
		return server.ifps;
	}

	public FplRegisterCallbackManager getIfpuvFplRegisterCallbackManager() {
		return server.ifpuv;
	}

	public RegisterCallbackManager getRplRegisterCallbackManager() {
		return server.rpl;
	}

	public FplSysInfoManager getIfpsFplSysInfoManager() {
		return server.ifps;
	}

	public FplSysInfoManager getIfpuvFplSysInfoManager() {
		return server.ifpuv;
	}

	public SysInfoManager getRplSysInfoManager() {
		return server.rpl;
	}

	public FplDaedalusManager getFplDaedalusManager() {
		return server.ifps;
	}

	public IfpuvFplDaedalusManager getIfpuvFplDaedalusManager() {
		return server.ifpuv;
	}

	public IfpuvValidationManager getIfpuvValidationManager() {
		return server.ifpuv;
	}

	public RplDaedalusManager getRplRplDaedalusManager() {
		return server.rpl.routes;
	}

	public BulkManager getRplBulkManager() {
		return server.rpl.bulk;
	}

	public ReprocessingManager getRplReprocessingManager() {
		return server.rpl.reprocessing;
	}

	public LoggingManager getRplLoggingManager() {
		return server.rpl.logging;
	}

	public RplsManager getRplRplsManager() {
		return server.rpl.rpls;
	}

	public AoroWarningsManager getRplAoroWarningsManager() {
		return server.rpl.aoroWarnings;
	}

	public SubmissionManager getRplSubmissionManager() {
		return server.rpl.submissions;
	}
}
